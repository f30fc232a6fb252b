/*
 * Encodes bitmaps to byte arrays, either as JPEG under a size cap or as lossless PNG.
 */
package com.evtara.house.app.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ImageUtils {

    /**
     * JPEG 压缩, 逐步降低质量直到不超过 maxKb
     */
    public static byte[] bitmap2Bytes(Bitmap bitmap, int maxKb) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality steps 100, 90, ... 10. With maxKb 200 the cap is 204800 bytes, and if quality 10
        // is still larger, that result is returned anyway.
        while (out.size() > maxKb * 1024 && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }

    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG ignores the quality value; recycling comes after compress, so the bitmap is unusable
        // afterwards.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (needRecycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }
}

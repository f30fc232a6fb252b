/*
 * Turns a string into a QR code Bitmap with ZXing. Encoding hints for character set, error
 * correction and margin are collected, and QRCodeWriter produces a BitMatrix at the requested
 * size. Each cell of that matrix is mapped to one of two colors in a row-major pixel array, and
 * the array is copied into a new ARGB_8888 Bitmap.
 */
package com.evtara.house.app.utils.encrypt;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/**
 * 二维码工具类
 *
 * 生成二维码图片
 */
public class QRCodeUtil {

    /**
     * 生成二维码bitmap
     * content:内容
     * qrcodeWidth:宽
     * qrcodeHeight:高
     */
    public static Bitmap createQRCodeBitmap(String content, int qrcodeWidth, int qrcodeHeight) {
        // Shorthand for the full overload with UTF-8, error correction level "H", a margin of "2",
        // and black modules on a white background.
        return createQRCodeBitmap(content, qrcodeWidth, qrcodeHeight, "UTF-8",
                "H", "2", Color.BLACK, Color.WHITE);
    }

    /**
     * Returns null for empty content, for a negative width or height, or when encoding fails. An
     * empty or null hint string is simply not put in the table, so that hint is left to the
     * encoder.
     */
    public static Bitmap createQRCodeBitmap(String content, int qrcodeWidth, int qrcodeHeight,
                                            String character_set, String error_correction, String margin,
                                            int color_black, int color_white) {
        // 字符串内容判空
        if (TextUtils.isEmpty(content))
            return null;
        // 宽和高>=0
        if (qrcodeWidth < 0 || qrcodeHeight < 0)
            return null;
        try {
            /* 1.设置二维码相关配置 */
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            // 字符转码格式
            if (!TextUtils.isEmpty(character_set))
                hints.put(EncodeHintType.CHARACTER_SET, character_set);
            // 容错率
            if (!TextUtils.isEmpty(error_correction))
                hints.put(EncodeHintType.ERROR_CORRECTION, error_correction);
            // 空白边距
            if (!TextUtils.isEmpty(margin))
                hints.put(EncodeHintType.MARGIN, margin);
            /*2.将配置参数传入到QRCodeWriter的encode方法生成BitMatrix(位矩阵)对象*/
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, qrcodeWidth,
                    qrcodeHeight, hints);
            /*3.创建像素数组,并根据BitMatrix(位矩阵)对象为数组元素赋颜色值*/
            int[] pixels = new int[qrcodeWidth * qrcodeHeight];
            for (int y = 0; y < qrcodeHeight; y++) {
                for (int x = 0; x < qrcodeWidth; x++) {
                    //bitMatrix.get(x,y)方法返回true是黑色色块，false是白色色块
                    if (bitMatrix.get(x, y)) {
                        // Row-major index. For example, with width 200, the cell x=5, y=3 lands at
                        // 3*200+5 = 605, which is the layout setPixels reads back.
                        pixels[y * qrcodeWidth + x] = color_black;//黑色色块像素设置
                    } else {
                        pixels[y * qrcodeWidth + x] = color_white;// 白色色块像素设置
                    }
                }
            }
            /*4.创建Bitmap对象,根据像素数组设置Bitmap每个像素点的颜色值,之后返回Bitmap对象*/
            Bitmap bitmap = Bitmap.createBitmap(qrcodeWidth, qrcodeHeight, Bitmap.Config.ARGB_8888);
            // Offset 0 and stride qrcodeWidth make every row start at y*qrcodeWidth, exactly as
            // the loop above wrote it.
            bitmap.setPixels(pixels, 0, qrcodeWidth, 0, 0, qrcodeWidth, qrcodeHeight);
            return bitmap;
        } catch (WriterException e) {
            // The exception is only logged. The caller gets the same null as for invalid input.
            e.printStackTrace();
        }
        return null;
    }

}

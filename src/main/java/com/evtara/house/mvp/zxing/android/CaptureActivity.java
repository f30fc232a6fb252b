/*
 * Shows a text hint as its whole layout and opens ScanCamera with itself as the callback while
 * resumed, closing it on pause. onFrame copies each frame's pixels into a luminance source and
 * runs the shared reader on it. The first frame that decodes sets the result and finishes the
 * activity; other frames are dropped.
 */
package com.evtara.house.mvp.zxing.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

import stubdevice.ScanCamera;

/**
 * Scanner: decodes the camera's frames until one holds a bar code or QR code, then returns its
 * text as RESULT_OK with the extra "codedContent". Back returns RESULT_CANCELED.
 */
public class CaptureActivity extends Activity implements ScanCamera.FrameCallback {
    /**
     * Callers read the decoded text under this key.
     */
    private static final String DECODED_CONTENT_KEY = "codedContent";
    /**
     * Reused for every frame, and configured by setHints in onCreate before onResume opens the
     * camera.
     */
    private final MultiFormatReader mReader = new MultiFormatReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView hint = new TextView(this);
        hint.setGravity(Gravity.CENTER);
        hint.setText("将二维码/条码放入框内，即可自动扫描");
        setContentView(hint);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Reads byte-mode content as UTF-8, so Chinese text decodes correctly.
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        mReader.setHints(hints);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ScanCamera.open(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ScanCamera.close(this);
    }

    @Override
    public void onFrame(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        // One ARGB int per pixel; for example, a 640x480 frame fills 307200 entries.
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            // decodeWithState keeps the hints set in onCreate, and throws NotFoundException when
            // the frame holds no code.
            Result result = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
            setResult(RESULT_OK, new Intent().putExtra(DECODED_CONTENT_KEY, result.getText()));
            finish();
        } catch (NotFoundException e) {
            // No code in this frame: keep scanning.
        } finally {
            // Clears the reader's per-decode state after each frame, whether it was a hit or a
            // miss.
            mReader.reset();
        }
    }
}

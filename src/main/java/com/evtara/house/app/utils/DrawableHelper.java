/*
 * Renders an already laid-out View into a new ARGB_8888 bitmap of the view's current size.
 */
package com.evtara.house.app.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class DrawableHelper {

    /**
     * 把已布局的 View 画成 Bitmap
     */
    public static Bitmap createBitmapFromView(View view) {
        // A view with zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}

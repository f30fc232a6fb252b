package me.mvp.frame.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class CommonUtils {

    /** Creates, shows and returns a progress dialog; the caller dismisses it. */
    public static ProgressDialog showLoadingDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }
}

// Stand-in for Glide 4's RequestManager (com.bumptech.glide): only the members this app calls.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class RequestManager {
    private final Context mContext;

    RequestManager(Context context) {
        mContext = context;
    }

    /** A URL ("http…"), a file path or "file://" / "content://" string, a File, a Uri or a resource id. */
    public RequestBuilder<Drawable> load(Object model) {
        return new RequestBuilder<>(mContext, Drawable.class).load(model);
    }

    public RequestBuilder<Bitmap> asBitmap() {
        return new RequestBuilder<>(mContext, Bitmap.class);
    }
}

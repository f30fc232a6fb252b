// Stand-in for Glide 4's RequestManager (com.bumptech.glide): only the members this app calls.
package com.bumptech.glide;

import android.content.Context;

public class RequestManager {
    private final Context mContext;

    RequestManager(Context context) {
        mContext = context;
    }

    /** A URL ("http…"), a file path or a "file://" / "content://" string. */
    public RequestBuilder load(String model) {
        return new RequestBuilder(mContext, model);
    }
}

// Stand-in for Glide 4's RequestBuilder (com.bumptech.glide): only the members this app calls.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** URLs are fetched on a background thread; everything else loads at once. Results reach the target on the main thread. */
public class RequestBuilder extends BaseRequestOptions<RequestBuilder> {
    private static final ExecutorService SOURCE = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "glide-source");
        t.setDaemon(true);
        return t;
    });
    /** The latest request of each ImageView / target, so a late answer never overwrites a newer one. */
    private static final Map<Object, RequestBuilder> CURRENT = new WeakHashMap<>();

    private final Context mContext;
    private final String mModel;

    RequestBuilder(Context context, String model) {
        mContext = context;
        mModel = model;
    }

    public Target<Drawable> into(ImageView view) {
        return start(new Target<Drawable>() {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                view.setImageDrawable(placeholder);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                view.setImageDrawable(errorDrawable);
            }

            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                view.setImageDrawable(resource);
            }
        }, view);
    }

    public <Y extends Target<Drawable>> Y into(Y target) {
        return start(target, target);
    }

    private <Y extends Target<Drawable>> Y start(Y target, Object key) {
        CURRENT.put(key, this);
        target.onLoadStarted(drawable(placeholderId));
        if (mModel != null && mModel.startsWith("http")) {
            SOURCE.execute(() -> {
                Bitmap result = fetch(mModel);
                new Handler(Looper.getMainLooper()).post(() -> deliver(target, key, result));
            });
        } else {
            // Local files and content URIs are decoded right here on the calling thread, so the
            // target gets its result before into returns; Glide decodes off the main thread and
            // caches results, while this stub reads and decodes the image again on every call, at
            // full size rather than scaled to the target.
            deliver(target, key, loadLocal());
        }
        return target;
    }

    private static Bitmap fetch(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = c.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                c.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }

    private Bitmap loadLocal() {
        try {
            if (mModel == null) return null;
            Uri uri = Uri.parse(mModel);
            if ("content".equals(uri.getScheme())) {
                try (InputStream in = mContext.getContentResolver().openInputStream(uri)) {
                    return BitmapFactory.decodeStream(in);
                }
            }
            return BitmapFactory.decodeFile("file".equals(uri.getScheme()) ? uri.getPath() : mModel);
        } catch (Exception e) {
            return null;
        }
    }

    private void deliver(Target<Drawable> target, Object key, Bitmap result) {
        if (CURRENT.get(key) != this) return;
        CURRENT.remove(key);
        if (result == null) {
            target.onLoadFailed(drawable(errorId));
            return;
        }
        if (circleCrop) result = circle(result);
        target.onResourceReady(new BitmapDrawable(mContext.getResources(), result), null);
    }

    private Drawable drawable(int id) {
        return id == 0 ? null : mContext.getDrawable(id);
    }

    /**
     * Crops to a circle the size of the shorter side without scaling to the target's dimensions,
     * which Glide's circleCrop does.
     */
    private static Bitmap circle(Bitmap src) {
        int d = Math.min(src.getWidth(), src.getHeight());
        Bitmap out = Bitmap.createBitmap(d, d, Bitmap.Config.ARGB_8888);
        BitmapShader shader = new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix m = new Matrix();
        m.setTranslate((d - src.getWidth()) / 2f, (d - src.getHeight()) / 2f);
        shader.setLocalMatrix(m);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        new Canvas(out).drawCircle(d / 2f, d / 2f, d / 2f, paint);
        return out;
    }
}

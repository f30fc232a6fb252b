/*
 * Turns a GlideConfig into Glide request options (error drawable, optional circle crop) and loads
 * its URL into its ImageView.
 */
package me.mvp.frame.widget.imageloader;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import me.mvp.frame.widget.imageloader.glide.GlideConfig;

/** Loads images with Glide as a GlideConfig describes. */
public class ImageLoader {

    public void load(Context context, GlideConfig config) {
        RequestOptions options = new RequestOptions().error(config.getError());
        // RequestOptions returns a new object, so the result must be reassigned.
        if (config.isCircle()) {
            options = options.circleCrop();
        }
        Glide.with(context).load(config.getUrl()).apply(options).into(config.getImageView());
    }
}

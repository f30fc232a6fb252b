/*
 * Renders one banner item into an ImageView. String items are loaded as URLs through the app's
 * image loader, with a fixed error image, and every other item is treated as an Integer drawable
 * resource id.
 */
package com.evtara.house.mvp.first;

import android.content.Context;
import android.widget.ImageView;

import com.evtara.house.R;
import com.youth.banner.loader.ImageLoader;

import me.mvp.frame.utils.AppUtils;
import me.mvp.frame.widget.imageloader.glide.GlideConfig;

public class GlideBanner extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        if (path instanceof String) {
            AppUtils.Companion.obtainAppComponentFromContext(context).getImageLoader()
                    .load(context, GlideConfig
                            .builder()
                            .url((String) path)
                            .imageView(imageView)
                            .error(R.mipmap.mine_banner)// 设置错误图片
                            .build());

        } else {
            // An item that is neither a String nor an Integer fails this cast with a
            // ClassCastException.
            imageView.setImageResource((Integer) path);
        }
    }

}

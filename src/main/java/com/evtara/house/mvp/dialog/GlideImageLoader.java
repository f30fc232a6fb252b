/*
 * Supplies the banner with rounded image views and loads each slide's picture through the app's
 * injected image loader. The banner passes each entry of its image list back as the path.
 */
package com.evtara.house.mvp.dialog;

import android.content.Context;

import com.evtara.house.R;
import com.evtara.house.entity.base.PhotosBean;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.loader.ImageLoaderInterface;

import me.mvp.frame.utils.AppUtils;
import me.mvp.frame.widget.imageloader.glide.GlideConfig;

@SuppressWarnings("all")
public class GlideImageLoader implements ImageLoaderInterface<RoundedImageView> {
    @Override
    public void displayImage(Context context, Object path, RoundedImageView imageView) {
        // The path is cast to PhotosBean, so any banner using this loader must be given a list of
        // PhotosBean. Failed loads show the mine_banner placeholder.
        AppUtils.Companion.obtainAppComponentFromContext(context).getImageLoader().load(context, GlideConfig.builder()
                .url(((PhotosBean) path).getUrl())
                .imageView(imageView)
                .error(R.mipmap.mine_banner)
                .build());
    }

    @Override
    public RoundedImageView createImageView(Context context) {
        RoundedImageView imageView = new RoundedImageView(context);
        // Each slide gets its own view with corners rounded by 16.
        imageView.setCornerRadius(16);
        return imageView;
    }
}

/*
 * Supplies ViewPager pages that are each a single centre-cropped ImageView, backed either by
 * bundled resource ids or by image URLs, depending on which constructor was used. When the URL
 * list is empty, the adapter reads from the id array. Otherwise each page loads its URL through
 * the app component's image loader and shows a fixed error image on failure. Each page view is
 * itself the key object, so lookup compares that view and removal casts it back.
 */
package com.evtara.house.mvp.first;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.evtara.house.R;

import java.util.List;

import me.mvp.frame.di.component.AppComponent;
import me.mvp.frame.utils.DataTypeUtils;
import me.mvp.frame.widget.imageloader.glide.GlideConfig;

public class FirstLaunchPageAdapter extends PagerAdapter {

    private List<String> mImageUrls ;
    private int[] mImageIds ;
    private Context context;
    private AppComponent mAppComponent;

    public FirstLaunchPageAdapter(int[] imageIds, Context context, AppComponent appComponent) {
        mImageIds = imageIds;
        this.context = context;
        mAppComponent = appComponent;
    }

    public FirstLaunchPageAdapter(List<String> imageUrls, Context context, AppComponent appComponent) {
        mImageUrls = imageUrls;
        this.context = context;
        mAppComponent = appComponent;
    }

    @Override
    public int getCount() {
        // Example: a list of two URLs gives 2 pages; otherwise the page count is the length of the
        // id array.
        if (DataTypeUtils.isEmpty(mImageUrls)) {
            return mImageIds.length;
        }
        return mImageUrls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Picks the same source as getCount, so position always indexes the collection that was
        // counted.
        if (DataTypeUtils.isEmpty(mImageUrls)) {
            imageView.setImageResource(mImageIds[position]);
        } else {
            mAppComponent.getImageLoader()
                    .load(context, GlideConfig
                            .builder()
                            .url(mImageUrls.get(position))
                            .imageView(imageView)
                            .error(R.mipmap.mine_banner)// 设置错误图片
                            .build());
        }

        // The view is added to the container before it is returned, because the pager expects
        // instantiateItem to attach the page itself.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}

// Stand-in for Banner 1.4 (com.youth.banner.Banner): only the members this app calls; one page per image, one shown at a time.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private static final int NUM_INDICATOR = 2;
    private static final long DELAY_TIME = 2000;

    private ImageLoaderInterface mImageLoader;
    private List<?> mImages = new ArrayList<>();
    private final List<View> mPages = new ArrayList<>();
    private int mBannerStyle = 1;
    private int mCurrent;
    private TextView mNumIndicator;
    private final Runnable mAutoPlay = new Runnable() {
        @Override
        public void run() {
            showPage(mCurrent + 1);
            postDelayed(this, DELAY_TIME);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> images) {
        mImages = images;
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        mBannerStyle = bannerStyle;
        return this;
    }

    /** Builds a page for each image through the loader, shows the first and starts auto play. */
    @SuppressWarnings("unchecked")
    public Banner start() {
        stopAutoPlay();
        removeAllViews();
        mPages.clear();
        mNumIndicator = null;
        for (Object image : mImages) {
            View page = mImageLoader.createImageView(getContext());
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mImageLoader.displayImage(getContext(), image, page);
            mPages.add(page);
        }
        // Only style 2 (NUM_INDICATOR) gets an indicator here, while Banner draws circle dots for
        // the default style 1; here, style 1 and every other value show no indicator.
        if (mBannerStyle == NUM_INDICATOR && !mPages.isEmpty()) {
            mNumIndicator = new TextView(getContext());
            addView(mNumIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        }
        showPage(0);
        if (mPages.size() > 1) {
            startAutoPlay();
        }
        return this;
    }

    /**
     * Pages change only by auto play here, because this stub has no swiping, unlike Banner's
     * ViewPager.
     */
    private void showPage(int index) {
        if (mPages.isEmpty()) {
            return;
        }
        mCurrent = index % mPages.size();
        for (int i = 0; i < mPages.size(); i++) {
            mPages.get(i).setVisibility(i == mCurrent ? VISIBLE : INVISIBLE);
        }
        if (mNumIndicator != null) {
            mNumIndicator.setText((mCurrent + 1) + "/" + mPages.size());
        }
    }

    public void startAutoPlay() {
        removeCallbacks(mAutoPlay);
        postDelayed(mAutoPlay, DELAY_TIME);
    }

    public void stopAutoPlay() {
        removeCallbacks(mAutoPlay);
    }
}

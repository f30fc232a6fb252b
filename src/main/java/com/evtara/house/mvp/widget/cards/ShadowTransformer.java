package com.evtara.house.mvp.widget.cards;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

/**
 * Follows the pager's scrolling and lifts the card moving to the middle: its elevation goes from
 * the base up to ten times the base and, once scaling is enabled, its scale up to 1.1, while the
 * card leaving goes back down.
 */
public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {
    private static final float MAX_SCALE = 0.1f;
    private final ViewPager mViewPager;
    private final CardAdapter mAdapter;
    private float mLastOffset;
    private boolean mScalingEnabled;

    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        mViewPager = viewPager;
        mAdapter = adapter;
        viewPager.addOnPageChangeListener(this);
    }

    public void enableScaling() {
        if (mScalingEnabled) return;
        mScalingEnabled = true;
        liftCard(mViewPager.getCurrentItem(), 1f);
    }

    @Override
    public void transformPage(View page, float position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int current;
        int next;
        float offset;
        // A falling offset means the user drags back towards the previous card.
        if (mLastOffset > positionOffset) {
            current = position + 1;
            next = position;
            offset = 1 - positionOffset;
        } else {
            current = position;
            next = position + 1;
            offset = positionOffset;
        }
        mLastOffset = positionOffset;
        int count = mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
        if (current < count) liftCard(current, 1 - offset);
        if (next < count) liftCard(next, offset);
    }

    /**
     * lift 1 is the card in the middle, 0 a card at the side.
     */
    private void liftCard(int position, float lift) {
        CardView card = mAdapter.getCardViewAt(position);
        if (card == null) return;
        if (mScalingEnabled) {
            card.setScaleX(1 + MAX_SCALE * lift);
            card.setScaleY(1 + MAX_SCALE * lift);
        }
        float base = mAdapter.getBaseElevation();
        card.setCardElevation(base + base * 9 * lift);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

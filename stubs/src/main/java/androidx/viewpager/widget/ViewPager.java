// Stand-in for AndroidX ViewPager (androidx.viewpager.widget): only the members this app calls; pages side by side, the current one in view.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages jump without animation. The current page sits at the padding edge and each other page lies
 * one pager width per position away. Drags move nothing on screen and only feed onPageScrolled,
 * and onPageScrollStateChanged is never called, unlike AndroidX.
 */
public class ViewPager extends ViewGroup {
    private PagerAdapter mAdapter;
    private int mCurItem;
    private int mOffscreenPageLimit = 1;
    private boolean mPopulatePending;
    private final List<ItemInfo> mItems = new ArrayList<>();
    private final List<OnPageChangeListener> mListeners = new ArrayList<>();
    private OnPageChangeListener mListener;
    private PageTransformer mPageTransformer;
    private final int mTouchSlop;
    private float mDownX, mDownY;

    private static class ItemInfo {
        final Object object;
        int position;

        ItemInfo(Object object, int position) {
            this.object = object;
            this.position = position;
        }
    }

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Old pages are destroyed without the startUpdate and finishUpdate calls that AndroidX wraps
     * around them.
     */
    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.mPager = null;
            for (ItemInfo ii : mItems) {
                mAdapter.destroyItem(this, ii.position, ii.object);
            }
            mItems.clear();
            mCurItem = 0;
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.mPager = this;
            // Like the real pager, pages are made on the first measure unless setCurrentItem comes first.
            mPopulatePending = true;
        }
        requestLayout();
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    /**
     * Jumps straight to the page, whereas AndroidX smooth-scrolls to it once the pager has been
     * laid out.
     */
    public void setCurrentItem(int item) {
        if (mAdapter == null || mAdapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        boolean changed = item != mCurItem;
        if (!changed && !mItems.isEmpty()) {
            return;
        }
        mCurItem = item;
        populate();
        if (changed) {
            for (OnPageChangeListener l : listeners()) {
                l.onPageSelected(item);
            }
            for (OnPageChangeListener l : listeners()) {
                l.onPageScrolled(item, 0, 0);
            }
        }
    }

    public void setOffscreenPageLimit(int limit) {
        limit = Math.max(1, limit);
        if (limit != mOffscreenPageLimit) {
            mOffscreenPageLimit = limit;
            if (!mPopulatePending) {
                populate();
            }
        }
    }

    /**
     * The reverseDrawingOrder flag is ignored. The transformer gets whole-page offsets at each
     * layout, rather than AndroidX's fractional positions on every scroll step.
     */
    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        mPageTransformer = transformer;
        requestLayout();
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mListeners.add(listener);
    }

    @Deprecated
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mListener = listener;
    }

    private List<OnPageChangeListener> listeners() {
        List<OnPageChangeListener> all = new ArrayList<>();
        if (mListener != null) {
            all.add(mListener);
        }
        all.addAll(mListeners);
        return all;
    }

    void dataSetChanged() {
        int count = mAdapter.getCount();
        for (ItemInfo ii : new ArrayList<>(mItems)) {
            int newPos = mAdapter.getItemPosition(ii.object);
            if (newPos == PagerAdapter.POSITION_NONE) {
                mItems.remove(ii);
                mAdapter.destroyItem(this, ii.position, ii.object);
            } else if (newPos != PagerAdapter.POSITION_UNCHANGED) {
                if (ii.position == mCurItem) {
                    mCurItem = newPos;
                }
                ii.position = newPos;
            }
        }
        mCurItem = Math.max(0, Math.min(mCurItem, count - 1));
        populate();
    }

    /** Makes the pages from current - limit to current + limit, destroys the others, and marks the current one primary. */
    void populate() {
        mPopulatePending = false;
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        int start = Math.max(0, mCurItem - mOffscreenPageLimit);
        int end = Math.min(count - 1, mCurItem + mOffscreenPageLimit);
        for (ItemInfo ii : new ArrayList<>(mItems)) {
            if (ii.position < start || ii.position > end) {
                mItems.remove(ii);
                mAdapter.destroyItem(this, ii.position, ii.object);
            }
        }
        for (int i = start; i <= end; i++) {
            if (infoForPosition(i) == null) {
                mItems.add(new ItemInfo(mAdapter.instantiateItem(this, i), i));
            }
        }
        ItemInfo current = infoForPosition(mCurItem);
        if (current != null) {
            mAdapter.setPrimaryItem(this, mCurItem, current.object);
        }
        // Like the real pager's scroll, the new page is in place at once, not at the next layout pass.
        if (isLaidOut()) {
            layoutPages();
        }
        requestLayout();
        invalidate();
    }

    private ItemInfo infoForPosition(int position) {
        for (ItemInfo ii : mItems) {
            if (ii.position == position) {
                return ii;
            }
        }
        return null;
    }

    private ItemInfo infoForChild(View child) {
        for (ItemInfo ii : mItems) {
            if (mAdapter.isViewFromObject(child, ii.object)) {
                return ii;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured in layoutPages, not here as in AndroidX.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        if (mPopulatePending) {
            populate();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutPages();
    }

    /** Puts each page its position's distance from the current one to the side, one pager width per step. */
    private void layoutPages() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY));
            ItemInfo ii = mAdapter == null ? null : infoForChild(child);
            int offset = ii == null ? 0 : ii.position - mCurItem;
            int left = getPaddingLeft() + offset * width;
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            if (mPageTransformer != null && ii != null) {
                mPageTransformer.transformPage(child, offset);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = ev.getX() - mDownX;
            return Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)
                    && !canScroll(this, dx < 0 ? 1 : -1, ev.getX(), ev.getY());
        }
        return false;
    }

    /** Whether a child under (x, y) can scroll that way itself; its drag is then left to it. */
    private static boolean canScroll(ViewGroup group, int direction, float x, float y) {
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            float cx = x + group.getScrollX() - child.getLeft();
            float cy = y + group.getScrollY() - child.getTop();
            if (child.getVisibility() == VISIBLE && cx >= 0 && cx < child.getWidth() && cy >= 0 && cy < child.getHeight()
                    && (child.canScrollHorizontally(direction)
                    || child instanceof ViewGroup && canScroll((ViewGroup) child, direction, cx, cy))) {
                return true;
            }
        }
        return false;
    }

    /** A horizontal swipe longer than the touch slop turns to the neighbouring page. */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return false;
        }
        float dx = ev.getX() - mDownX;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(dx) > mTouchSlop) {
            // Only listeners hear the drag; the pages stay put until release.
            dispatchScrolled(dx);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dx) > mTouchSlop) {
            // The last frame of the settle, one pixel before the page lands.
            dispatchScrolled(dx < 0 ? 1 - getWidth() : getWidth() - 1);
            // Any release past the touch slop moves exactly one page, whereas AndroidX picks the
            // page from drag distance and fling velocity.
            setCurrentItem(mCurItem + (dx < 0 ? 1 : -1));
        }
        return true;
    }

    /** Reports a drag of dx pixels from the current page as the scroll position between two pages. */
    private void dispatchScrolled(float dx) {
        int width = getWidth();
        int position = dx < 0 ? mCurItem : mCurItem - 1;
        if (width <= 0 || position < 0 || position + 1 >= mAdapter.getCount()) {
            return;
        }
        float moved = Math.min(width - 1, Math.abs(dx)) / width;
        float offset = dx < 0 ? moved : 1 - moved;
        for (OnPageChangeListener l : listeners()) {
            l.onPageScrolled(position, offset, (int) (offset * width));
        }
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public static class SimpleOnPageChangeListener implements OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    public interface PageTransformer {
        void transformPage(View page, float position);
    }
}

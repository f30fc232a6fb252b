/*
 * Lays its children side by side from x=0 and makes the row as wide as the first child, so later
 * children start off-screen to the right. They are revealed by scrolling the layout's content.
 * onInterceptTouchEvent claims a gesture once it moves sideways past the touch slop. From then on
 * onTouchEvent scrolls by the finger's movement, clamped between 0 and the second child's width.
 * mDownX, mLastX and mDragging carry the gesture's state between the two handlers.
 */
package com.evtara.house.mvp.widget.slide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Row whose first child is the content and whose second child is a menu laid out just right of
 * it. Dragging left reveals the menu; on release the row snaps open when more than half of the
 * menu shows, otherwise closed.
 */
public class EasySwipeMenuLayout extends ViewGroup {
    /**
     * Minimum finger travel, in pixels, before a move counts as a swipe rather than a tap.
     */
    private final int mTouchSlop;
    private float mDownX;
    private float mLastX;
    private boolean mDragging;

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            height = Math.max(height, child.getMeasuredHeight());
        }
        // The row's width comes from the first child alone, so the menu adds nothing to it.
        int width = getChildCount() > 0 ? getChildAt(0).getMeasuredWidth() : 0;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        // Every child fills the row's height.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Measures again with EXACTLY specs: child 0 takes the row width and later children
            // keep their own measured width.
            child.measure(MeasureSpec.makeMeasureSpec(i == 0 ? getMeasuredWidth() : child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children sit edge to edge. Example: 1080px of content and a 240px menu put the menu
            // at 1080 to 1320, fully shown at scrollX 240.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    private int getMenuWidth() {
        // Returns 0 when there is no menu child, which pins scrolling at 0.
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal distance from the down point counts, so vertical moves never
                // start a drag here.
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    // Stops a scrolling parent, such as a list, from taking the gesture once the
                    // row has claimed it.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        // Returning true sends the rest of the gesture to onTouchEvent, and the children get a
        // cancel.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left raises scrollX. Example: scrollX 100, last x 300 and new
                // x 260 give 140.
                int x = getScrollX() + (int) (mLastX - ev.getX());
                scrollTo(Math.max(0, Math.min(x, getMenuWidth())), 0);
                mLastX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Example with a 240px menu: releasing at scrollX 130 opens to 240, and releasing
                // at 120 closes to 0.
                scrollTo(getScrollX() > getMenuWidth() / 2 ? getMenuWidth() : 0, 0);
                mDragging = false;
                break;
        }
        // Consumes every event so the whole gesture stays with this row.
        return true;
    }
}

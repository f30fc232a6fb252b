// Stand-in for SwipeLayout (com.daimajia.swipe): only the members this app calls.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.EnumMap;
import java.util.Map;

/**
 * The last child is the surface. A horizontal drag moves it and pulls the drag view of that edge in
 * beside it; on release the edge opens when more than half of its view shows, else it closes.
 */
public class SwipeLayout extends FrameLayout {
    /**
     * Only the horizontal edges; the library's DragEdge also has Top and Bottom.
     */
    public enum DragEdge { Left, Right }

    private final Map<DragEdge, View> mDragViews = new EnumMap<>(DragEdge.class);
    private final int mTouchSlop;
    private float mOffset, mStartOffset, mDownX, mDownY;
    private boolean mDragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addDrag(DragEdge edge, View child) {
        mDragViews.put(edge, child);
        if (child.getParent() != this) addView(child, 0);
        setOffset(mOffset);
    }

    private int width(DragEdge edge) {
        View v = mDragViews.get(edge);
        return v == null ? 0 : v.getWidth();
    }

    private void setOffset(float offset) {
        mOffset = Math.max(-width(DragEdge.Right), Math.min(width(DragEdge.Left), offset));
        View surface = getChildAt(getChildCount() - 1);
        if (surface == null) return;
        surface.setTranslationX(mOffset);
        View left = mDragViews.get(DragEdge.Left);
        View right = mDragViews.get(DragEdge.Right);
        if (left != null && left != surface) {
            left.setTranslationX(surface.getLeft() + mOffset - left.getRight());
            left.setVisibility(mOffset > 0 ? VISIBLE : INVISIBLE);
        }
        if (right != null && right != surface) {
            right.setTranslationX(surface.getRight() + mOffset - right.getLeft());
            right.setVisibility(mOffset < 0 ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        setOffset(mOffset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mStartOffset = mOffset;
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mDragging) {
            float dx = ev.getX() - mDownX;
            if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                mDragging = true;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setOffset(mStartOffset + ev.getX() - mDownX);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int full = mOffset > 0 ? width(DragEdge.Left) : -width(DragEdge.Right);
                // Snaps straight to the open or closed offset with no animation and ignores fling
                // speed, where the library settles with a smooth scroll and weighs the release
                // velocity.
                setOffset(Math.abs(mOffset) * 2 > Math.abs(full) ? full : 0);
                mDragging = false;
                break;
        }
        return true;
    }
}

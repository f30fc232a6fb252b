package com.evtara.house.mvp.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid spacing: every row gets spanCount + 1 equal horizontal gaps (outer edges included), and
 * every item a vertical gap below it, plus one above the first row.
 */
public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {
    private final int mHorizontal;
    private final int mVertical;

    public ItemOffsetDecoration(int horizontal, int vertical) {
        mHorizontal = horizontal;
        mVertical = vertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int column = position % spanCount;
        // For two columns and 8dp: 8 | 4 + 4 | 8.
        outRect.left = mHorizontal - column * mHorizontal / spanCount;
        outRect.right = (column + 1) * mHorizontal / spanCount;
        outRect.top = position < spanCount ? mVertical : 0;
        outRect.bottom = mVertical;
    }
}

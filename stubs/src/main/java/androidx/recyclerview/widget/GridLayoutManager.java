// Stand-in for AndroidX GridLayoutManager (androidx.recyclerview.widget): only the members this app calls.
package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Every item fills one span; unlike AndroidX, there is no SpanSizeLookup.
 */
public class GridLayoutManager extends LinearLayoutManager {
    private final int mSpanCount;

    public GridLayoutManager(Context context, int spanCount) {
        this(context, spanCount, VERTICAL, false);
    }

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        mSpanCount = spanCount;
    }

    public int getSpanCount() {
        return mSpanCount;
    }

    @Override
    int spans() {
        return mSpanCount;
    }
}

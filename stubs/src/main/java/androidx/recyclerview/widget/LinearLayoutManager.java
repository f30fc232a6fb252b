// Stand-in for AndroidX LinearLayoutManager (androidx.recyclerview.widget): only the members this app calls.
package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Keeps only the orientation; unlike AndroidX, the reverseLayout argument is ignored.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private int mOrientation;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        mOrientation = orientation;
    }

    public void setOrientation(int orientation) {
        mOrientation = orientation;
    }

    @Override
    int orientation() {
        return mOrientation;
    }
}

// Stand-in for AndroidX RecyclerView (androidx.recyclerview.widget): only the members this app calls; no recycling, every item is a child.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Measures and lays out all items itself, in rows of span cells. Each cell gets an equal share of
 * the cross size, and each row takes its tallest item plus summed decoration offsets and margins.
 * In AndroidX, the LayoutManager does this work.
 */
public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private Adapter mAdapter;
    private LayoutManager mLayout;
    private final List<ItemDecoration> mDecorations = new ArrayList<>();
    private final List<ViewHolder> mHolders = new ArrayList<>();
    /**
     * The animator is a fixed no-op, whereas AndroidX gives a DefaultItemAnimator that can be
     * replaced or set to null.
     */
    private final ItemAnimator mItemAnimator = new ItemAnimator() { };
    private final State mState = new State();
    private Rect[] mOffsets = new Rect[0];

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null && mAdapter.mHost == this) {
            mAdapter.mHost = null;
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.mHost = this;
        }
        rebuild();
    }

    public void setLayoutManager(LayoutManager layout) {
        mLayout = layout;
        rebuild();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    public void addItemDecoration(ItemDecoration decor) {
        mDecorations.add(decor);
        requestLayout();
    }

    /**
     * Ignored here, unlike AndroidX, where it lets item changes skip remeasuring the RecyclerView.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public ItemAnimator getItemAnimator() {
        return mItemAnimator;
    }

    /**
     * The child index equals the adapter position only because every item is a child in adapter
     * order; AndroidX reads the position from the view's holder instead.
     */
    public int getChildAdapterPosition(View child) {
        return indexOfChild(child);
    }

    /** Removes every item view and creates and binds one holder per adapter position. */
    void rebuild() {
        removeAllViews();
        mHolders.clear();
        if (mAdapter == null || mLayout == null) {
            return;
        }
        for (int i = 0, n = mAdapter.getItemCount(); i < n; i++) {
            int type = mAdapter.getItemViewType(i);
            ViewHolder holder = mAdapter.onCreateViewHolder(this, type);
            holder.mItemViewType = type;
            bind(holder, i);
            mHolders.add(holder);
            addView(holder.itemView);
        }
    }

    /** Rebinds the holders in place; a changed view type or count falls back to a rebuild. */
    void rebind(int start, int count) {
        if (mAdapter == null || mLayout == null) {
            return;
        }
        if (mHolders.size() != mAdapter.getItemCount()) {
            rebuild();
            return;
        }
        for (int i = Math.max(0, start); i < Math.min(start + count, mHolders.size()); i++) {
            ViewHolder holder = mHolders.get(i);
            if (holder.mItemViewType != mAdapter.getItemViewType(i)) {
                rebuild();
                return;
            }
            bind(holder, i);
        }
        requestLayout();
    }

    @SuppressWarnings("unchecked")
    private void bind(ViewHolder holder, int position) {
        holder.mPosition = position;
        mAdapter.onBindViewHolder(holder, position);
    }

    private boolean vertical() {
        return mLayout == null || mLayout.orientation() == VERTICAL;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean vertical = vertical();
        int span = mLayout == null ? 1 : Math.max(1, mLayout.spans());
        int crossSpec = vertical ? widthMeasureSpec : heightMeasureSpec;
        int mainSpec = vertical ? heightMeasureSpec : widthMeasureSpec;
        int crossPad = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int mainPad = vertical ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        int crossMode = MeasureSpec.getMode(crossSpec);
        int cellSpec = MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(crossSpec) - crossPad) / span,
                crossMode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : crossMode);
        int mainFree = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int n = getChildCount();
        mOffsets = new Rect[n];
        int mainTotal = 0, rowMain = 0, maxCell = 0;
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            Rect offsets = new Rect();
            for (ItemDecoration decor : mDecorations) {
                Rect r = new Rect();
                decor.getItemOffsets(r, child, this, mState);
                offsets.left += r.left;
                offsets.top += r.top;
                offsets.right += r.right;
                offsets.bottom += r.bottom;
            }
            mOffsets[i] = offsets;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int extraW = offsets.left + offsets.right + lp.leftMargin + lp.rightMargin;
            int extraH = offsets.top + offsets.bottom + lp.topMargin + lp.bottomMargin;
            if (vertical) {
                child.measure(getChildMeasureSpec(cellSpec, extraW, lp.width), getChildMeasureSpec(mainFree, extraH, lp.height));
            } else {
                child.measure(getChildMeasureSpec(mainFree, extraW, lp.width), getChildMeasureSpec(cellSpec, extraH, lp.height));
            }
            int cellMain = vertical ? child.getMeasuredHeight() + extraH : child.getMeasuredWidth() + extraW;
            maxCell = Math.max(maxCell, vertical ? child.getMeasuredWidth() + extraW : child.getMeasuredHeight() + extraH);
            rowMain = Math.max(rowMain, cellMain);
            if (i % span == span - 1 || i == n - 1) {
                mainTotal += rowMain;
                rowMain = 0;
            }
        }
        int cross = resolveSize(maxCell * span + crossPad, crossSpec);
        int main = resolveSize(mainTotal + mainPad, mainSpec);
        if (vertical) {
            setMeasuredDimension(cross, main);
        } else {
            setMeasuredDimension(main, cross);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean vertical = vertical();
        int span = mLayout == null ? 1 : Math.max(1, mLayout.spans());
        int cell = vertical ? (getWidth() - getPaddingLeft() - getPaddingRight()) / span
                : (getHeight() - getPaddingTop() - getPaddingBottom()) / span;
        int main = vertical ? getPaddingTop() : getPaddingLeft();
        int rowMain = 0;
        int n = Math.min(getChildCount(), mOffsets.length);
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            Rect o = mOffsets[i];
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int col = i % span;
            int left, top;
            if (vertical) {
                left = getPaddingLeft() + col * cell + o.left + lp.leftMargin;
                top = main + o.top + lp.topMargin;
                rowMain = Math.max(rowMain, child.getMeasuredHeight() + o.top + o.bottom + lp.topMargin + lp.bottomMargin);
            } else {
                left = main + o.left + lp.leftMargin;
                top = getPaddingTop() + col * cell + o.top + lp.topMargin;
                rowMain = Math.max(rowMain, child.getMeasuredWidth() + o.left + o.right + lp.leftMargin + lp.rightMargin);
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            if (col == span - 1 || i == n - 1) {
                main += rowMain;
                rowMain = 0;
            }
        }
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration decor : mDecorations) {
            decor.onDraw(c, this, mState);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Plain MarginLayoutParams take the place of the RecyclerView.LayoutParams that AndroidX
        // uses.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView mHost;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            if (mHost != null) {
                mHost.rebuild();
            }
        }

        /**
         * The payload is dropped: onBindViewHolder gets no payload list, unlike AndroidX.
         */
        public final void notifyItemChanged(int position, Object payload) {
            notifyItemRangeChanged(position, 1);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            if (mHost != null) {
                mHost.rebind(positionStart, itemCount);
            }
        }

        /**
         * Inserts and removals rebuild every holder, without the animations AndroidX runs.
         */
        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        public final void notifyItemRemoved(int position) {
            notifyDataSetChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mItemViewType;
        int mPosition;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        /**
         * Returns the position from the last bind, rather than AndroidX's NO_POSITION while an
         * update is pending.
         */
        public final int getAdapterPosition() {
            return mPosition;
        }
    }

    public abstract static class LayoutManager {
        int orientation() {
            return VERTICAL;
        }

        int spans() {
            return 1;
        }
    }

    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public abstract static class ItemAnimator {
        /**
         * Ignored, since this stub runs no animations.
         */
        public void setChangeDuration(long changeDuration) {
        }
    }

    public static class State {
    }
}

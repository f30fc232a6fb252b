/*
 * Base RecyclerView adapter that keeps a list of T items and turns each change into the matching
 * notify call. setData with a page number replaces the list on page 1 and appends on later pages,
 * which is how paged lists feed it. Subclasses only create and bind the holders. onBindViewHolder
 * sets the item click listener before handing off, while the portrait and delete listeners are
 * only stored here for subclasses to use.
 */
package me.mvp.frame.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** @description: RecyclerView+SmartRefreshLayout Adapter */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter {

    //通过context来获取LayoutInflater
    protected Context mContext;
    //设置泛型的集合,泛型为T
    protected List<T> mData = new ArrayList<>();
    //为常用的item设计点击事件
    protected OnItemClickListener listener;
    //为常用的照片进行点击监听
    protected OnPortraitClickListener mPortraitListener;
    //删除Item时的点击
    protected OnDeleteClickListener mDeleteListener;
    //维护的LayoutInflater对象
    protected LayoutInflater mInflater;

    public BaseAdapter(Context context) {
        this.mContext = context;
        // The inflater is taken once from the constructor context and reused by subclasses for
        // every holder.
        mInflater = LayoutInflater.from(context);
    }

    /**
     * 替换全部数据
     */
    public void setData(List<T> data) {
        // A null or empty list returns early, so the current items stay on screen; clearData is
        // the way to empty the adapter.
        if (isEmpty(data)) {
            return;
        }
        if (!mData.isEmpty()) {
            mData.clear();
        }
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 设置刷新数据,第一页替换,其余页追加
     */
    public void setData(List<T> data, int pager) {
        if (isEmpty(data)) {
            return;
        }
        // Example: page 1 with 15 items replaces whatever is shown; page 2 with 7 items goes
        // through addDatas, which notifies only the 7 new rows at positions 15 to 21.
        if (1 == pager) {
            if (!mData.isEmpty()) {
                mData.clear();
            }
            mData.addAll(data);
            notifyDataSetChanged();
        } else {
            addDatas(data);
        }
    }

    /**
     * 添加T Data
     */
    public void addData(T data, boolean front) {
        if (mData == null || data == null) {
            return;
        }
        if (front) {
            // Inserting at index 0 shifts every position, so a full notifyDataSetChanged is used
            // instead of a range insert.
            mData.add(0, data);
        } else {
            mData.add(data);
        }
        notifyDataSetChanged();
    }

    public void addData(T data) {
        if (mData == null || data == null) {
            return;
        }
        int oldSize = mData.size();
        mData.add(data);
        // oldSize is both the index of the new item and the start of the inserted range.
        notifyItemRangeInserted(oldSize, 1);
    }

    public void addData(T data, int pos) {
        if (mData == null || data == null) {
            return;
        }
        // pos must lie between 0 and the current size; otherwise List.add throws
        // IndexOutOfBoundsException.
        mData.add(pos, data);
        notifyItemRangeInserted(pos, 1);
    }

    /**
     * 添加部分数据
     */
    public void addDatas(List<T> data) {
        if (isEmpty(data)) {
            return;
        }
        int oldSize = mData.size();
        mData.addAll(data);
        notifyItemRangeInserted(oldSize, data.size());
    }

    /**
     * 根据position覆写item
     */
    public void setData(T data, int pos) {
        if (mData == null || data == null) {
            return;
        }
        mData.set(pos, data);
        // The item is passed as the change payload; pos must be an existing index, or set throws.
        notifyItemChanged(pos, data);
    }

    /**
     * Data集合数据的清除
     */
    public void clearData() {
        if (mData.isEmpty()) {
            return;
        }
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * 获取Data
     */
    public List<T> getData() {
        return mData;
    }

    /**
     * 获取某个item数据
     */
    public T getItemAt(int pos) {
        // A negative or out-of-range position returns null instead of throwing.
        if (isEmpty(mData) || pos < 0 || pos >= mData.size()) {
            return null;
        }
        return mData.get(pos);
    }

    public int getItemPosition(T data) {
        if (isEmpty(mData)) {
            return -1;
        }
        int index = 0;
        for (T item : mData) {
            if (item != null && item.equals(data)) {
                return index;
            }
            index++;
        }
        return -1;
    }

    /**
     * 删除指定位置的数据
     */
    public void removeAt(int pos) {
        if (!isEmpty(mData)) {
            if (pos >= 0 && pos < mData.size()) {
                // The removal runs only for a valid index. The notifyItemRangeChanged after it
                // rebinds the rows from pos to the end, which have each moved up by one, so their
                // click listeners pick up their new positions.
                mData.remove(pos);
                notifyItemRemoved(pos);
            }
            //这里做一个判断,防止删除的时候刚好滚动到底部
            if (mData.size() >= pos) {
                notifyItemRangeChanged(pos, mData.size() - pos);
            }
        }
    }

    /**
     * 删除某个对于的data
     */
    public void remove(T data) {
        if (!isEmpty(mData)) {
            // Only the first element equal to data is removed; data that is not in the list leaves
            // it unchanged but still triggers a full refresh.
            mData.remove(data);
            notifyDataSetChanged();
        }
    }

    /**
     * 创建 ViewHolder,交由子类实现
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return onCreateDataItemViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Nothing is bound when there are no items.
        if (holder == null || (isEmpty(mData) && getItemCount() == 0)) {
            return;
        }
        if (listener != null) {
            // A new click listener is set on every bind, and it reports the holder's position at
            // click time, which follows later insertions.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(holder.getAdapterPosition());
                }
            });
        }
        onBindDataItemViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        if (isEmpty(mData)) {
            return 0;
        }
        return mData.size();
    }

    /**
     * 复写两个抽象方法
     */
    protected abstract RecyclerView.ViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType);
    protected abstract void onBindDataItemViewHolder(RecyclerView.ViewHolder holder, final int position);

    public void setItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setPortraitClickListener(OnPortraitClickListener listener) {
        this.mPortraitListener = listener;
    }

    public void setDeleteClickListener(OnDeleteClickListener listener) {
        this.mDeleteListener = listener;
    }

    public interface OnItemClickListener { void onItemClick(int position); }

    public interface OnDeleteClickListener {
        void onShareClick(int parentPosition, int position);
        void onDeleteClick(int parentPosition, int position);
        void onCancelClick(int parentPosition, int position);
    }

    public interface OnPortraitClickListener { void onPortraitClick(String uid, String imSrNo); }

    //由于NPE原因,封装isEmpty比较工具
    public boolean isEmpty(List list) {
        // Null and empty are treated alike, so callers never dereference a null list.
        return list == null || list.isEmpty();
    }
}

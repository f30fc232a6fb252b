/*
 * RecyclerView adapter for the publish form's attachment grid. It renders the caller's LocalMedia
 * list and adds an add cell while the list is below selectMax. It also shows an upload percentage
 * per index, which setImageProgress stores in a SparseIntArray. All clicks go to one listener that
 * the host sets.
 */
package com.evtara.house.mvp.Community.pull;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtara.house.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import me.mvp.frame.utils.AppUtils;
import me.mvp.frame.widget.imageloader.glide.GlideConfig;

/**
 * Grid of the attached media; while fewer than selectMax are attached an "add" cell follows them.
 * A tap on a media cell reports onItemClick, a tap on the add cell onClickDialog.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private static final int TYPE_PICTURE = 0;
    private static final int TYPE_ADD = 1;
    private final Context mContext;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Default cap of nine; changing it does not refresh the grid by itself.
     */
    private int selectMax = 9;
    // Upload percent per attachment index.
    private final SparseIntArray mProgress = new SparseIntArray();
    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, View v);

        void onClickDialog();
    }

    public GridImageAdapter(Context context) {
        mContext = context;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * Returns the live list, so changes made through it show on the next refresh.
     */
    public List<LocalMedia> getData() {
        return list;
    }

    public void setList(List<LocalMedia> list) {
        // Keeps the caller's list rather than a copy and drops all progress, whose indexes
        // belonged to the old items. Neither this method nor addList refreshes the grid.
        this.list = list;
        mProgress.clear();
    }

    public void addList(LocalMedia media) {
        list.add(media);
    }

    public void setImageProgress(int position, int percent) {
        mProgress.put(position, percent);
        // Redraws the whole grid for a single index's change.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With 3 items and a cap of 9 there are 4 cells, the last being the add cell; at 9 items
        // there are 9 cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // When the list is full, no position equals its size, so every cell is a picture.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // The add cell reuses the picture layout with a system add icon and never shows the
            // overlay.
            holder.mImg.setImageResource(android.R.drawable.ic_menu_add);
            holder.mProgress.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(v -> {
                if (mItemClickListener != null) mItemClickListener.onClickDialog();
            });
            return;
        }
        String path = list.get(position).getPath();
        AppUtils.Companion.obtainAppComponentFromContext(mContext).getImageLoader().load(mContext, GlideConfig.builder()
                .url(path != null && path.startsWith("/") ? "file://" + path : path)
                .imageView(holder.mImg)
                .error(R.mipmap.mine_banner)
                .build());
        int percent = mProgress.get(position, -1);
        // -1 means no progress was recorded. The overlay shows only for 0 to 99, so 100 hides it
        // once the upload finishes.
        holder.mProgress.setVisibility(percent >= 0 && percent < 100 ? View.VISIBLE : View.GONE);
        holder.mProgress.setText(percent + "%");
        holder.itemView.setOnClickListener(v -> {
            // Clicks are ignored until a listener is set; position is the index at bind time.
            if (mItemClickListener != null) mItemClickListener.onItemClick(position, v);
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        TextView mProgress;

        ViewHolder(View itemView) {
            super(itemView);
            mImg = itemView.findViewById(R.id.fiv);
            mProgress = itemView.findViewById(R.id.tv_progress);
        }
    }
}

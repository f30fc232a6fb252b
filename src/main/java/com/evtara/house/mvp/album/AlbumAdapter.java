/*
 * Feeds the album list. Adapter position 0 is always a fixed header of four category tiles, and
 * each later position shows one album from the base adapter's data, shifted by one. Album rows get
 * a computed height, a cover loaded through the shared image loader, and the album name. Header
 * tile taps are reported as a type string through the single listener set by setOnClickListener,
 * while taps on album rows go through the base adapter's own item listener.
 */
package com.evtara.house.mvp.album;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evtara.house.R;
import com.evtara.house.entity.base.AlbumBean;

import me.mvp.frame.base.BaseAdapter;
import me.mvp.frame.base.BaseViewHolder;
import me.mvp.frame.di.component.AppComponent;
import me.mvp.frame.utils.DeviceUtils;
import me.mvp.frame.widget.imageloader.glide.GlideConfig;

public class AlbumAdapter extends BaseAdapter<AlbumBean> {

    public static final int TAG_HEAD_TYPE = 1;

    private AppComponent mAppComponent;

    /**
     * Height in pixels given to each album row: the screen height minus 150dp, divided by three
     * using integer division. For example, a 1920px screen at density 3 gives (1920 - 450) / 3 =
     * 490.
     */
    private int mHeight;

    public AlbumAdapter(Context context, AppComponent appComponent) {
        super(context);
        mAppComponent = appComponent;
        // 三等分屏幕高度（扣除 150dp）
        mHeight = (DeviceUtils.getScreenHeight(context) - DeviceUtils.dpToPx(context, 150.0F)) / 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every other position takes the base adapter's type.
        if (position == 0) {
            return TAG_HEAD_TYPE;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // The extra slot is for the header, so an empty album list still shows the header row.
        return super.getItemCount() + 1;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TAG_HEAD_TYPE) {
            return new HeadViewHolder(mInflater.inflate(R.layout.item_album_head, parent, false));
        } else {
            return new AlbumViewHolder(mInflater.inflate(R.layout.item_album_list, parent, false));
        }

    }

    @Override
    protected void onBindDataItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AlbumViewHolder) {
            // Adapter position 2 maps to data index 1, because the header takes position 0.
            AlbumBean bean = getItemAt(position - 1);
            AlbumViewHolder albumViewHolder = (AlbumViewHolder) holder;
            ViewGroup.LayoutParams layoutParams = albumViewHolder.mAlbum_Frag.getLayoutParams();
            // Overrides whatever height the layout declares, so every row gets the same third of
            // the usable screen.
            layoutParams.height = mHeight;
            albumViewHolder.mAlbum_Frag.setLayoutParams(layoutParams);

            mAppComponent.getImageLoader().load(mContext, GlideConfig.builder()
                    .url(bean.getCover())
                    .imageView(albumViewHolder.mAlbumImg)
                    .error(R.mipmap.mine_banner)
                    .build());

            albumViewHolder.mAlbumTitle.setText(bean.getName());
        } else {
            HeadViewHolder headViewHolder = (HeadViewHolder) holder;
            // Listeners are set on every bind and read mListener only when tapped. A listener set
            // after binding is therefore still used, and while it is null, taps do nothing.
            headViewHolder.mAlbumEquity.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onClick("BENEFIT");
                }
            });
            headViewHolder.mAlbumZone.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onClick("ZONE");
                }
            });
            headViewHolder.mAlbumFood.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onClick("FOOD");
                }
            });
            headViewHolder.mAlbumEvent.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onClick("EVENT");
                }
            });
        }
    }

    static class HeadViewHolder extends BaseViewHolder {
        @BindView(R.id.mAlbum_Equity)
        FrameLayout mAlbumEquity;
        @BindView(R.id.mAlbum_zone)
        FrameLayout mAlbumZone;
        @BindView(R.id.mAlbum_food)
        FrameLayout mAlbumFood;
        @BindView(R.id.mAlbum_event)
        FrameLayout mAlbumEvent;

        HeadViewHolder(View view) {
            super(view);
        }
    }

    static class AlbumViewHolder extends BaseViewHolder {
        @BindView(R.id.mAlbum_Frag)
        FrameLayout mAlbum_Frag;
        @BindView(R.id.mAlbum_Img)
        ImageView mAlbumImg;
        @BindView(R.id.mAlbum_Title)
        TextView mAlbumTitle;

        AlbumViewHolder(View view) {
            super(view);
        }
    }

    OnClickListener mListener;

    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    public interface OnClickListener {

        /**
         * In this adapter the type is one of BENEFIT, ZONE, FOOD or EVENT, one for each header
         * tile.
         */
        void onClick(String type);

    }
}

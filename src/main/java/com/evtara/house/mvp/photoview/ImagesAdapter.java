/*
 * Feeds a ViewPager with zoomable photo pages drawn from one of two lists, album items or photo
 * items, each filled page by page through its own setData. The album list decides the count and
 * each page's image whenever it is non-empty; otherwise the photo list does. Each page loads
 * either the full-size url or the thumbnail, depending on the item's artwork flag. The adapter
 * reports every page as changed, so flipping a flag reloads that image.
 */
package com.evtara.house.mvp.photoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.evtara.house.R;
import com.evtara.house.entity.base.AlbumsListBean;
import com.evtara.house.entity.base.PhotosBean;
import com.luck.picture.lib.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

import me.mvp.frame.di.component.AppComponent;
import me.mvp.frame.utils.DataTypeUtils;
import me.mvp.frame.widget.imageloader.glide.GlideConfig;

public class ImagesAdapter extends PagerAdapter {

    private Context mContext;
    private List<AlbumsListBean> albumsListBeans;
    private List<PhotosBean> photosBeans;
    private AppComponent mAppComponent;
    private LayoutInflater mInflater;

    public ImagesAdapter(Context context, AppComponent appComponent) {
        mContext = context;
        albumsListBeans = new ArrayList<>();
        photosBeans = new ArrayList<>();
        mAppComponent = appComponent;
        mInflater = (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Page 1 replaces the album list and any later page appends, e.g. page 1 with 30 items then
     * page 2 with 30 leaves 60; the caller owns the page numbering.
     */
    public void setData(List<AlbumsListBean> list, int page){
        if (page == 1 && !albumsListBeans.isEmpty()) {
            albumsListBeans.clear();
        }
        albumsListBeans.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Same replace-or-append rule for the photo list; type is not read here.
     */
    public void setData(int type, List<PhotosBean> list, int page){
        if (page == 1 && !photosBeans.isEmpty()) {
            photosBeans.clear();
        }
        photosBeans.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, so a caller that changes an item's artwork flag must call
     * notifyDataSetChanged to show it.
     */
    public List<AlbumsListBean> getAlbumsListBeans() {
        return albumsListBeans;
    }

    public List<PhotosBean> getPhotosBeans() {
        return photosBeans;
    }

    @Override
    public int getCount() {
        return DataTypeUtils.isEmpty(albumsListBeans) ? photosBeans.size() : albumsListBeans.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mInflater.inflate(R.layout.item_photo_view, container, false);
        PhotoView mItemPhotoView = view.findViewById(R.id.mItem_photoView);
        // Artwork items show their full url and others their thumbnail; position must lie within
        // whichever list was chosen.
        String url = !DataTypeUtils.isEmpty(albumsListBeans) ? (albumsListBeans.get(position).isArtwork() ? albumsListBeans.get(position).getUrl() : albumsListBeans.get(position).getThumbnail())
                : (photosBeans.get(position).isArtwork() ? photosBeans.get(position).getUrl() : photosBeans.get(position).getThumbnail());
        mAppComponent.getImageLoader().load(mContext, GlideConfig.builder().url(url).imageView(mItemPhotoView).error(R.mipmap.mine_banner).build());
        mItemPhotoView.setOnClickListener(v -> {
            // The listener fires only when the album list covers this position, and it is handed
            // the thumbnail rather than the url shown.
            if (albumsListBeans.size() > position && listener != null)
                listener.onItemClick(position, albumsListBeans.get(position).getThumbnail());
        });

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, final Object object) {
        container.removeView((View)object);
    }

    protected OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position, String url);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every page as gone makes notifyDataSetChanged rebuild all live pages, which is
        // what lets an artwork toggle reload its image.
        return POSITION_NONE;
    }

}

/*
 * Feeds a ViewPager with zoomable pages, one per image url in a single list, loading each into a
 * PhotoView with a fallback image on error. A tap on a page passes its position and url to an
 * optional listener.
 */
package com.evtara.house.mvp.photoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.evtara.house.R;
import com.luck.picture.lib.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

import me.mvp.frame.di.component.AppComponent;
import me.mvp.frame.widget.imageloader.glide.GlideConfig;

public class ImagesViewAdapter extends PagerAdapter {

    private Context mContext;
    private List<String> mList;
    private AppComponent mAppComponent;
    private LayoutInflater mInflater;

    public ImagesViewAdapter(Context context, AppComponent appComponent) {
        mContext = context;
        mList = new ArrayList<>();
        mAppComponent = appComponent;
        mInflater = (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Page 1 replaces the urls and later pages append; for example a list of 3 followed by page 2
     * with 2 more gives 5 pages.
     */
    public void setData(List<String> list, int page){
        if (page == 1 && !mList.isEmpty()) {
            mList.clear();
        }
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mInflater.inflate(R.layout.item_photo_view, container, false);
        PhotoView mItemPhotoView = view.findViewById(R.id.mItem_photoView);
        mAppComponent.getImageLoader().load(mContext, GlideConfig.builder().url(mList.get(position)).imageView(mItemPhotoView).error(R.mipmap.mine_banner).build());
        mItemPhotoView.setOnClickListener(v -> {
            // The url is looked up at tap time, so it reflects the list as it is then rather than
            // when the page was built.
            if (listener != null)
                listener.onItemClick(position, mList.get(position));
        });

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, final Object object) {
        // Removing exactly the view returned by instantiateItem keeps the identity check in
        // isViewFromObject consistent.
        container.removeView((View)object);
    }

    protected OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position, String url);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}

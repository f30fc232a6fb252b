/*
 * Shows a full-screen swipeable gallery of album or photo items passed in its arguments, with a
 * toolbar title that tracks the current position and a menu action that switches the current
 * picture to its full-size version. For album galleries it fetches further pages from the album
 * service as the user nears the end, using pager, isLastPage and isLoading to move forward one
 * request at a time. Tapping a picture opens a share popup that downloads the tapped image and
 * sends it to WeChat. Arguments must be set through one of the newInstance factories before create
 * runs.
 */
package com.evtara.house.mvp.photoview;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.evtara.house.R;
import com.evtara.house.app.api.service.AlbumApi;
import com.evtara.house.app.utils.RxSubscriber;
import com.evtara.house.app.utils.RxUtils;
import com.evtara.house.app.utils.WeChatUtils;
import com.evtara.house.entity.base.AlbumsListBean;
import com.evtara.house.entity.base.Page;
import com.evtara.house.entity.base.PhotosBean;
import com.evtara.house.mvp.dialog.SharePopWin;

import java.util.ArrayList;
import java.util.List;

import me.mvp.frame.base.BaseFragment;
import me.mvp.frame.frame.IPresenter;
import me.mvp.frame.utils.DataTypeUtils;
import me.mvp.frame.widget.MyToolbar;

public class PhotoFragment extends BaseFragment implements Toolbar.OnMenuItemClickListener {

    @BindView(R.id.mPhoto_viewPager)
    FixedViewPager mPhotoViewPager;

    @BindView(R.id.mToolbar)
    MyToolbar mToolbar;

    private ImagesAdapter mImagesAdapter;
    private int mAlbumId;
    /**
     * Last page number merged into the adapter; starts at 1 for the list passed in the arguments.
     */
    private int pager = 1;
    private boolean isLastPage;
    // true while a next page is being fetched
    private boolean isLoading;
    /**
     * 1 means the arguments hold album items; any other value means photo items.
     */
    private int type;

    /**
     * The list must really be an ArrayList of Parcelable items or the cast fails; count is used
     * only as the title's total.
     */
    public static PhotoFragment newInstance(int type, int albumsId, int position, int count, List<AlbumsListBean> list){
        PhotoFragment photoFragment = new PhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("albumId", albumsId);
        bundle.putInt("size", count);
        bundle.putInt("position", position);
        bundle.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) list);
        photoFragment.setArguments(bundle);
        return photoFragment;
    }

    /**
     * No album id is stored here, so create reads 0 and the paging branch in onPageSelected never
     * runs.
     */
    public static PhotoFragment newInstance(int type, int position, int count, List<PhotosBean> list){
        PhotoFragment photoFragment = new PhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("position", position);
        bundle.putInt("size", count);
        bundle.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) list);
        photoFragment.setArguments(bundle);
        return photoFragment;
    }

    @Override
    public void initData() {

    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_photo;
    }

    @Override
    public void create(Bundle savedInstanceState) {
        mToolbar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        mToolbar.inflateMenu(R.menu.artwork);
        mToolbar.setOnMenuItemClickListener(this);

        // Without arguments the toolbar is set up but no adapter is attached.
        Bundle bundle = getArguments();
        if (bundle == null)
            return;
        mAlbumId = bundle.getInt("albumId");
        type = bundle.getInt("type");
        int position = bundle.getInt("position");
        int size = bundle.getInt("size");
        // The title shows the one-based position over the total, e.g. position 4 with size 30
        // reads 5/30; size stays fixed even as pages are added.
        mToolbar.setTitle("当前图片" + (position + 1) + "/" + size);

        mImagesAdapter = new ImagesAdapter(getContext(), mAppComponent);
        mPhotoViewPager.setAdapter(mImagesAdapter);

        // Both branches pass page 1, so the initial list replaces anything already in the adapter.
        if (type == 1) {
            List<AlbumsListBean> list = bundle.getParcelableArrayList("list");
            mImagesAdapter.setData(list, 1);
        } else {
            List<PhotosBean> list = bundle.getParcelableArrayList("list");
            mImagesAdapter.setData(1, list, 1);
        }

        mImagesAdapter.setItemClickListener((itemPosition, uri) -> {
            // The popup is built once and kept; each tap keeps its uri, so the image tapped last is
            // shared.
            mShareUri = uri;
            if (mSharePopWin == null) {
                mSharePopWin = new SharePopWin(getContext(), new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // The bitmap comes back through a main-looper handler, so sharing and
                        // dismissing run on the UI thread; a picture that failed to load is not shared.
                        WeChatUtils.returnBitMap(mShareUri, new Handler(Looper.getMainLooper()){

                            @Override
                            public void handleMessage(@NonNull Message msg) {
                                super.handleMessage(msg);
                                Bitmap bitmap = (Bitmap) msg.obj;
                                // The button id picks the target: the WeChat button sends to a
                                // friend, and any other button sends to moments.
                                if (bitmap != null)
                                    WeChatUtils.WxBitmapShare(getContext(), bitmap, v.getId() == R.id.mShare_wechat ? WeChatUtils.WECHAT_FRIEND : WeChatUtils.WECHAT_MOMENT);
                                // Dismissed whether or not the share ran.
                                mSharePopWin.dismiss();
                            }
                        });

                    }
                });
            }
            mSharePopWin.showPopupWindow();
        });

        mPhotoViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Records in the pager's tag the index of the page at the left edge of the current
                // scroll.
                mPhotoViewPager.setTag(position);
            }

            @Override
            public void onPageSelected(int position) {
                mToolbar.setTitle("当前图片" + (position + 1) + "/" + size);
                // isLastPage holds the server's last-page flag, so fetching stops once the final
                // page has arrived; one page is fetched at a time.
                if (mAlbumId > 0 && !isLastPage && !isLoading) {
                    // Fetches the next page when the user reaches the second-to-last item, e.g.
                    // item 28 of 30 triggers page 2; the counter moves on when that page arrives.
                    if (mPhotoViewPager.getCurrentItem() == mPhotoViewPager.getAdapter().getCount() - 2) {
                        isLoading = true;
                        getAlbumsPictures(mAlbumId, pager + 1, 30);
                    }
                }
            }
        });
    }

    /**
     * Asks for one page of album pictures and appends it through the adapter, moving the fragment's
     * page counter on to it.
     */
    private void getAlbumsPictures(int id, int pager, int size) {
        // doFinally clears isLoading after success or error, so a failed request lets a later page
        // selection try again.
        mAppComponent.getRepositoryManager().createRetrofitService(AlbumApi.class).getAlbumsPictures(id, pager, size)
                .compose(RxUtils.handleResult()).doFinally(() -> isLoading = false)
                .subscribe(new RxSubscriber<Page<AlbumsListBean>>(this) {
            @Override
            public void onNext(Page<AlbumsListBean> albumsListBeanPage) {
                // Assigning the field inside the call both advances the fragment's counter and
                // passes the new page number, which is above 1, so the adapter appends.
                mImagesAdapter.setData(albumsListBeanPage.getContent(), PhotoFragment.this.pager = pager);
                isLastPage = albumsListBeanPage.isLast();
            }
        });
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Marks the current item as artwork so its page reloads with the full-size url instead of
        // the thumbnail; the pages rebuild because the adapter reports POSITION_NONE.
        if (item.getItemId() == R.id.mArtwork) {
            // Reads the same list that create filled, which type also chose.
            if (type == 1) {
                List<AlbumsListBean> list = mImagesAdapter.getAlbumsListBeans();
                if (!DataTypeUtils.isEmpty(list)) {
                    // getCurrentItem indexes straight into the list, so it relies on the pager and
                    // the list having the same length.
                    AlbumsListBean albumsListBean = list.get(mPhotoViewPager.getCurrentItem());
                    if (!DataTypeUtils.isEmpty(albumsListBean)) {
                        albumsListBean.setArtwork(true);
                        mImagesAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                List<PhotosBean> list = mImagesAdapter.getPhotosBeans();
                if (!DataTypeUtils.isEmpty(list)) {
                    PhotosBean photosBean = list.get(mPhotoViewPager.getCurrentItem());
                    if (!DataTypeUtils.isEmpty(photosBean)) {
                        photosBean.setArtwork(true);
                        mImagesAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
        // Returns true for every menu item, marking each click as handled.
        return true;
    }

    SharePopWin mSharePopWin;
    private String mShareUri;
}

/*
 * Shows the album list screen. create builds the adapter and hooks its taps to the presenter,
 * initData asks for the current page of albums, and the presenter's results come back through the
 * view setters. Album pages go to the paging base class. Photo lists, whether from a header tile
 * or an album, open a PhotoFragment through the parent MainFragment, or show a toast when there is
 * nothing to show.
 */
package com.evtara.house.mvp.album;

import android.os.Bundle;

import butterknife.BindView;

import com.evtara.house.R;
import com.evtara.house.entity.base.AlbumBean;
import com.evtara.house.entity.base.AlbumsListBean;
import com.evtara.house.entity.base.Page;
import com.evtara.house.entity.base.PhotosBean;
import com.evtara.house.mvp.main.fragment.MainFragment;
import com.evtara.house.mvp.photoview.PhotoFragment;

import java.util.List;

import me.mvp.frame.base.BaseAdapter;
import me.mvp.frame.base.BasePagerFragment;
import me.mvp.frame.utils.DataTypeUtils;
import me.mvp.frame.widget.MyToolbar;

import org.simple.eventbus.EventBus;

/**
 * @describe 相册
 */
public class AlbumFragment extends BasePagerFragment<AlbumPresenter> implements AlbumContract.View {

    @BindView(R.id.mToolbar)
    MyToolbar mToolbar;

    private AlbumAdapter mAlbumAdapter;

    public static AlbumFragment newInstance() {
        return new AlbumFragment();
    }

    @Override
    public void initData() {
        mPresenter.getAlbumsList(getPager(), MAX_PAGER);
    }

    @Override
    public void create(Bundle savedInstanceState) {
        mToolbar.setTitle("官 方 相 薄");
        mToolbar.setNavigationOnClickListener(v -> {
            EventBus.getDefault().post("", " show_home");
        });
        // The adapter is reused if create runs again, and createAdapter hands this same field to
        // the base class.
        if (mAlbumAdapter == null) {
            mAlbumAdapter = new AlbumAdapter(getContext(), mAppComponent);
        }
        mAlbumAdapter.setItemClickListener(position -> {
            // Position counts the header, so subtracting one gives the album's data index. The
            // album's first page of up to 30 pictures is then requested.
            AlbumBean bean = mAlbumAdapter.getItemAt(position - 1);
            mPresenter.getAlbumsPictures(bean.getId(), 1, 30);
        });
        mAlbumAdapter.setOnClickListener(type -> {
            mPresenter.getResourcesPhotos(type);
        });
    }

    /**
     * 初始化 Presenter
     */
    @Override
    public AlbumPresenter obtainPresenter() {
        return new AlbumPresenter(mAppComponent, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_album;
    }

    @Override
    protected BaseAdapter createAdapter() {
        return mAlbumAdapter;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.mRecyclerView;
    }

    @Override
    protected int getRefreshViewId() {
        return R.id.mSmart_refresh_layout;
    }

    @Override
    public boolean isAddHeaderView() {
        return true;
    }

    @Override
    public void setAlbumsList(Page<AlbumBean> page) {
        // Only the page content is handed to the base class; the rest of the page is not used
        // here.
        super.onComplete(page.getContent());
    }

    @Override
    public void setResourcesPhotos(List<PhotosBean> list) {
        // A null or empty list ends with a toast. Otherwise the whole list and its size go to the
        // photo viewer started by the parent, which must be a MainFragment for the cast to hold.
        if (DataTypeUtils.isEmpty(list)) {
            showMessage("暂时没有图片可预览");
            return;
        }
        ((MainFragment) getParentFragment()).start(PhotoFragment.newInstance(2, 0, list.size(), list));
    }

    @Override
    public void onErrorMsg(int errorCode, String msg) {
        super.onError(errorCode, msg);
    }

    @Override
    public void setAlbumsPictures(int albumId, Page<AlbumsListBean> page) {
        // The viewer gets the album id and the page's total element count along with the first
        // page's pictures.
        if (DataTypeUtils.isEmpty(page.getContent())) {
            showMessage("暂时没有图片可预览");
            return;
        }
        ((MainFragment) getParentFragment()).start(PhotoFragment
                .newInstance(1, albumId, 0, page.getTotalElements(), page.getContent()));
    }

}

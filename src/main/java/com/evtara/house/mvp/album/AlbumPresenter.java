/*
 * Runs the album screen's requests. Each method subscribes to the matching model Flowable, tied to
 * the view's lifecycle through RxLifecycleUtils, and hands the result to the matching view setter
 * from onNext. The model is created by the repository manager in the constructor.
 */
package com.evtara.house.mvp.album;

import com.evtara.house.app.utils.RxSubscriber;
import com.evtara.house.entity.base.AlbumBean;
import com.evtara.house.entity.base.AlbumsListBean;
import com.evtara.house.entity.base.Page;
import com.evtara.house.entity.base.PhotosBean;

import java.util.List;

import me.mvp.frame.di.component.AppComponent;
import me.mvp.frame.frame.BasePresenter;
import me.mvp.frame.utils.RxLifecycleUtils;

public class AlbumPresenter extends BasePresenter<AlbumContract.Model, AlbumContract.View> implements AlbumContract.Presenter {

    public AlbumPresenter(AppComponent appComponent, AlbumContract.View rootView) {
        super(appComponent.getRepositoryManager().createRepository(AlbumModel.class), rootView);
    }

    @Override
    public void getAlbumsList(int pageNum, int size) {
        mModel.getAlbumsList(pageNum, size)
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<Page<AlbumBean>>(mView) {
                    @Override
                    public void onNext(Page<AlbumBean> base) {
                        mView.setAlbumsList(base);
                    }

                    // Only the album list forwards errors to the view, where the fragment passes
                    // them on to its base onError. The two photo requests leave errors to
                    // RxSubscriber's own handling.
                    @Override
                    protected void onErrorMsg(int errorCode, String msg) {
                        mView.onErrorMsg(errorCode, msg);
                    }
                });
    }

    @Override
    public void getResourcesPhotos(String type) {
        mModel.getResourcesPhotos(type)
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<List<PhotosBean>>(mView) {
                    @Override
                    public void onNext(List<PhotosBean> base) {
                        mView.setResourcesPhotos(base);
                    }
                });
    }

    @Override
    public void getAlbumsPictures(int albumId, int pageNum, int size) {
        mModel.getAlbumsPictures(albumId, pageNum, size)
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<Page<AlbumsListBean>>(mView) {
                    @Override
                    public void onNext(Page<AlbumsListBean> base) {
                        // albumId is the method argument captured by the subscriber, so the view
                        // learns which album this page belongs to.
                        mView.setAlbumsPictures(albumId, base);
                    }
                });
    }
}

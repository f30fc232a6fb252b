/*
 * Builds the album screen's network streams. Each method creates a Retrofit service from the
 * repository manager, calls one endpoint, and passes the response through RxUtils.handleResult.
 * The resulting Flowable is returned for the presenter to subscribe to.
 */
package com.evtara.house.mvp.album;

import com.evtara.house.app.api.service.AlbumApi;
import com.evtara.house.app.api.service.TokenApi;
import com.evtara.house.app.utils.RxUtils;
import com.evtara.house.entity.base.AlbumBean;
import com.evtara.house.entity.base.AlbumsListBean;
import com.evtara.house.entity.base.Page;
import com.evtara.house.entity.base.PhotosBean;

import io.reactivex.Flowable;

import java.util.List;

import me.mvp.frame.frame.BaseModel;
import me.mvp.frame.integration.IRepositoryManager;

public class AlbumModel extends BaseModel implements AlbumContract.Model {

    public AlbumModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Flowable<Page<AlbumBean>> getAlbumsList(int pageNum, int size) {
        return mRepositoryManager.createRetrofitService(AlbumApi.class).getAlbumsList(pageNum, size)
                .compose(RxUtils.handleResult());
    }

    @Override
    public Flowable<List<PhotosBean>> getResourcesPhotos(String type) {
        // Photos by category type come from TokenApi, while both album calls use AlbumApi.
        return mRepositoryManager.createRetrofitService(TokenApi.class).getResourcesPhotos(type)
                .compose(RxUtils.handleResult());
    }

    @Override
    public Flowable<Page<AlbumsListBean>> getAlbumsPictures(int albumId, int pageNum, int size) {
        return mRepositoryManager.createRetrofitService(AlbumApi.class).getAlbumsPictures(albumId, pageNum, size)
                .compose(RxUtils.handleResult());
    }

}

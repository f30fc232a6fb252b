/*
 * Declares the album screen's MVP contract. The presenter's three requests mirror the model's
 * three Flowable sources, and each result goes to one view setter: a page of albums, a flat photo
 * list for a category type, or a page of pictures for one album passed along with that album's id.
 */
package com.evtara.house.mvp.album;

import com.evtara.house.entity.base.AlbumBean;
import com.evtara.house.entity.base.AlbumsListBean;
import com.evtara.house.entity.base.Page;
import com.evtara.house.entity.base.PhotosBean;

import io.reactivex.Flowable;

import java.util.List;

import me.mvp.frame.frame.IModel;
import me.mvp.frame.frame.IView;

public interface AlbumContract {

    interface View extends IView {
        void setAlbumsList(Page<AlbumBean> page);

        void setResourcesPhotos(List<PhotosBean> list);

        void setAlbumsPictures(int id, Page<AlbumsListBean> page);
    }

    interface Model extends IModel {

        Flowable<Page<AlbumBean>> getAlbumsList(int pageNum, int size);

        Flowable<List<PhotosBean>> getResourcesPhotos(String type);

        Flowable<Page<AlbumsListBean>> getAlbumsPictures(int albumId, int pageNum, int size);

    }

    interface Presenter {
        void getAlbumsList(int pageNum, int size);

        void getResourcesPhotos(String type);

        void getAlbumsPictures(int albumId, int pageNum, int size);
    }
}

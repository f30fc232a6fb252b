/*
 * Declares the three roles for the activity details screen. The presenter receives the user's
 * requests, the model turns each one into an RxJava Flowable, and the view is given the results:
 * the activity itself, a booking confirmation, or a page of album pictures.
 */
package com.evtara.house.mvp.activity.details;

import com.evtara.house.entity.base.ActivityBean;
import com.evtara.house.entity.base.AlbumsListBean;
import com.evtara.house.entity.base.BaseResponse;
import com.evtara.house.entity.base.Page;

import io.reactivex.Flowable;

import me.mvp.frame.frame.IModel;
import me.mvp.frame.frame.IView;

public interface ActivityDetailsContract {
    interface Presenter {
        void getActivityDetails(int id);

        void bookActivity(int id, int amount);

        void getAlbumsPictures(int albumId, int pageNo, int pageSize);
    }

    interface Model extends IModel {
        Flowable<ActivityBean> getActivityDetails(int id);

        Flowable<BaseResponse> bookActivity(int id, int amount);

        Flowable<Page<AlbumsListBean>> getAlbumsPictures(int albumId, int pageNo, int pageSize);
    }

    interface View extends IView {
        void setActivityDetails(ActivityBean mActivityBean);

        /**
         * Takes no argument: a call means the booking request emitted a response, and the view
         * decides what follows.
         */
        void bookActivity();

        void setAlbumsPictures(Page<AlbumsListBean> pageResult);
    }
}

/*
 * Declares the reservation list contract. The model returns the list page and the cancel or delete
 * responses as Flowables, and the presenter takes a row position along with each id. The view is
 * called back with the page, or with the position of the row whose cancel or delete succeeded.
 */
package com.evtara.house.mvp.reservation;

import com.evtara.house.entity.base.BaseResponse;
import com.evtara.house.entity.base.Page;
import com.evtara.house.entity.base.ReservationListBean;

import io.reactivex.Flowable;

import me.mvp.frame.frame.IModel;
import me.mvp.frame.frame.IView;

public interface ReservationListContract {

    interface Model extends IModel {

        Flowable<Page<ReservationListBean>> getReservationList();

        Flowable<BaseResponse> reservationCancel(long id);

        Flowable<BaseResponse> reservationDelete(long id);
    }

    interface View extends IView {

        void getReservationList(Page<ReservationListBean> result);

        void reservationCancel(int position);

        void reservationDelete(int position);
    }

    interface Presenter {

        void getReservationList();

        void reservationCancel(int position, long id);

        void reservationDelete(int position, long id);
    }
}

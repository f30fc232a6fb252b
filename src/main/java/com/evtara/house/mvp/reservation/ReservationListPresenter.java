/*
 * Connects the reservation list view to its model. The constructor obtains a ReservationListModel
 * from the repository manager. Each method subscribes to a model Flowable bound to the view's
 * lifecycle and relays the result to the view. Cancel and delete carry the row position through to
 * the view so the matching row can be removed; the id goes only to the model.
 */
package com.evtara.house.mvp.reservation;

import com.evtara.house.app.utils.RxSubscriber;
import com.evtara.house.entity.base.BaseResponse;
import com.evtara.house.entity.base.Page;
import com.evtara.house.entity.base.ReservationListBean;

import me.mvp.frame.di.component.AppComponent;
import me.mvp.frame.frame.BasePresenter;
import me.mvp.frame.utils.RxLifecycleUtils;

public class ReservationListPresenter extends BasePresenter<ReservationListContract.Model, ReservationListContract.View> implements ReservationListContract.Presenter {

    public ReservationListPresenter(AppComponent appComponent, ReservationListContract.View view) {
        super(appComponent.getRepositoryManager().createRepository(ReservationListModel.class), view);
    }

    @Override
    public void getReservationList() {
        mModel.getReservationList()
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<Page<ReservationListBean>>(mView) {
                    @Override
                    public void onNext(Page<ReservationListBean> result) {
                        mView.getReservationList(result);
                    }

                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {
                        // Load errors are forwarded so the fragment can show them through its
                        // error state.
                        mView.onErrorMsg(errorCode, errorMsg);
                    }
                });
    }

    @Override
    public void reservationCancel(int position, long id) {
        mModel.reservationCancel(id)
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<BaseResponse>(mView, true) {
                    @Override
                    public void onNext(BaseResponse result) {
                        mView.reservationCancel(position);
                    }
                });
    }

    @Override
    public void reservationDelete(int position, long id) {
        mModel.reservationDelete(id)
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<BaseResponse>(mView, true) {
                    @Override
                    public void onNext(BaseResponse result) {
                        mView.reservationDelete(position);
                    }
                });
    }
}

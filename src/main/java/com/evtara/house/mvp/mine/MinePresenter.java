/*
 * Loads the member center data as a chain: user info first, then booked activities, then
 * reservations, each started from the previous request's onNext. If a step fails, its onNext never
 * runs, so later lists are not requested. Every request is bound to the view's lifecycle.
 */
package com.evtara.house.mvp.mine;

import com.evtara.house.app.utils.RxSubscriber;
import com.evtara.house.entity.base.ActivityListBean;
import com.evtara.house.entity.base.MemberInfoBean;
import com.evtara.house.entity.base.Page;
import com.evtara.house.entity.base.ReservationListBean;

import me.mvp.frame.di.component.AppComponent;
import me.mvp.frame.frame.BasePresenter;
import me.mvp.frame.utils.RxLifecycleUtils;

public class MinePresenter extends BasePresenter<MineContract.Model, MineContract.View>
        implements MineContract.Presenter {

    public MinePresenter(AppComponent appComponent, MineContract.View rootView) {
        // The model is created by the repository manager from the MineModel class.
        super(appComponent.getRepositoryManager().createRepository(MineModel.class), rootView);
    }

    @Override
    public void getUseInfo() {
        mModel.getUseInfo()
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<MemberInfoBean>(mView) {
                    @Override
                    public void onNext(MemberInfoBean memberInfoBean) {
                        mView.setUseInfo(memberInfoBean);
                        // Starting the next load here keeps the order fixed; calling
                        // getBookActivityList on its own loads activities and reservations but not
                        // user info.
                        getBookActivityList();
                    }
                });
    }

    @Override
    public void getBookActivityList() {
        mModel.getBookActivityList()
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<Page<ActivityListBean>>(mView) {
                    @Override
                    public void onNext(Page<ActivityListBean> pageBean) {
                        mView.setBookActivityList(pageBean);
                        // Reservations are requested only after the activity page arrives.
                        getReservationList();
                    }
                });
    }

    @Override
    public void getReservationList() {
        mModel.getReservationList()
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<Page<ReservationListBean>>(mView) {
                    @Override
                    public void onNext(Page<ReservationListBean> pageBean) {
                        // Last link of the chain; it starts nothing further.
                        mView.setReservationList(pageBean);
                    }
                });
    }
}

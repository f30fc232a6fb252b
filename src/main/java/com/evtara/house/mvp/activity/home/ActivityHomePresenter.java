/*
 * Connects the activity home view to ActivityHomeModel: each request subscribes to the model's
 * Flowable with a lifecycle binding to the view, passes the received page to a setActivityList
 * overload and routes errors to the view's onErrorMsg. The model is created by the repository
 * manager in the constructor.
 */
package com.evtara.house.mvp.activity.home;

import com.evtara.house.app.utils.RxSubscriber;
import com.evtara.house.entity.base.ActivityBean;
import com.evtara.house.entity.base.Page;

import me.mvp.frame.di.component.AppComponent;
import me.mvp.frame.frame.BasePresenter;
import me.mvp.frame.utils.RxLifecycleUtils;

public class ActivityHomePresenter extends BasePresenter<ActivityHomeContract.Model,
        ActivityHomeContract.View> implements ActivityHomeContract.Presenter {

    public ActivityHomePresenter(AppComponent appComponent, ActivityHomeContract.View view) {
        super(appComponent.getRepositoryManager()
                        .createRepository(ActivityHomeModel.class),
                view);
    }

    @Override
    public void getActivityList(int page, int pageSize) {
        mModel.getActivityList(page, pageSize)
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<Page<ActivityBean>>(mView) {
                    @Override
                    public void onNext(Page<ActivityBean> activityBeanPage) {
                        mView.setActivityList(activityBeanPage);
                    }

                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {
                        mView.onErrorMsg(errorCode, errorMsg);
                    }
                });
    }


    @Override
    public void getActivityList(int page, int pageSize, String selectedMonth, boolean loadMore, boolean showLoading) {
        // The subscriber captures selectedMonth and loadMore so the view gets back the same flags
        // it sent and can tell the first batch of a month from the follow-up batch.
        mModel.getActivityList(page, pageSize, selectedMonth, loadMore)
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<Page<ActivityBean>>(mView,showLoading) {
                    @Override
                    public void onNext(Page<ActivityBean> activityBeanPage) {
                        mView.setActivityList(activityBeanPage, selectedMonth, loadMore);
                    }

                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {
                        mView.onErrorMsg(errorCode, errorMsg);
                    }
                });
    }
}

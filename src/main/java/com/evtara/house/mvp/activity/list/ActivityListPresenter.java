package com.evtara.house.mvp.activity.list;

import com.evtara.house.app.utils.RxSubscriber;
import com.evtara.house.entity.base.ActivityListBean;
import com.evtara.house.entity.base.BaseResponse;
import com.evtara.house.entity.base.Page;

import me.mvp.frame.di.component.AppComponent;
import me.mvp.frame.frame.BasePresenter;
import me.mvp.frame.utils.RxLifecycleUtils;

/**
 * Presenter for the booking list; every request is bound to the view lifecycle so results are not
 * delivered after it ends.
 */
public class ActivityListPresenter extends BasePresenter<ActivityListContract.Model, ActivityListContract.View> implements ActivityListContract.Presenter {

    public ActivityListPresenter(AppComponent appComponent, ActivityListContract.View rootView) {
        // The model is created through the repository manager rather than constructed directly.
        super(appComponent.getRepositoryManager().createRepository(ActivityListModel.class), rootView);
    }

    @Override
    public void getBookActivityList() {
        mModel.getBookActivityList().compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<Page<ActivityListBean>>(mView) {
                    @Override
                    public void onNext(Page<ActivityListBean> bean) {
                        mView.getBookActivityList(bean);
                    }

                    @Override
                    protected void onErrorMsg(int errorCode, String message) {
                        // List errors are forwarded to the view so the pager can show its error
                        // state.
                        mView.onErrorMsg(errorCode, message);
                    }
                });
    }

    @Override
    public void bookingCancel(int position, long actionId) {
        mModel.bookingCancel(actionId)
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse bean) {
                        // Success only removes the row; an error code in the answer keeps it and
                        // shows its message, other errors are left to RxSubscriber's default handling.
                        if (bean.isSuccess())
                            mView.bookingCancel(position);
                        else
                            mView.showMessage(bean.getMessage());
                    }
                });
    }

    @Override
    public void bookingDelete(int position, long actionId) {
        mModel.bookingDelete(actionId)
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse bean) {
                        if (bean.isSuccess())
                            mView.bookingDelete(position);
                        else
                            mView.showMessage(bean.getMessage());
                    }
                });
    }

    @Override
    public void bookingShare(int position, int actionId) {
        mModel.bookingShare(actionId)
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<BaseResponse>(mView) {
                    // On a share error the view gets no callback and the row stays unchanged;
                    // the message is shown.
                    @Override
                    protected void onErrorMsg(int errorCode, String message) {
                        mView.showMessage(message);
                    }

                    @Override
                    public void onNext(BaseResponse bean) {
                        // The position is passed back so the view can mark that row as sharing and
                        // open the share popup, once the server has marked it as shared.
                        if (bean.isSuccess())
                            mView.bookingShare(position);
                        else
                            mView.showMessage(bean.getMessage());
                    }
                });
    }
}

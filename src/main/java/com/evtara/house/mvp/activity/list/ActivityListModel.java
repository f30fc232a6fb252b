/*
 * Builds the ActivityApi Retrofit calls for the booked-activity list screen and returns them as
 * Flowables for the presenter. The list call is composed with RxUtils.handleResult. Cancel, delete
 * and share are composed with RxUtils.io_main and return the BaseResponse itself, whose success
 * flag the presenter checks.
 */
package com.evtara.house.mvp.activity.list;

import com.evtara.house.app.api.service.ActivityApi;
import com.evtara.house.app.utils.RxUtils;
import com.evtara.house.entity.base.ActivityListBean;
import com.evtara.house.entity.base.BaseResponse;
import com.evtara.house.entity.base.Page;

import io.reactivex.Flowable;

import me.mvp.frame.frame.BaseModel;
import me.mvp.frame.integration.IRepositoryManager;

public class ActivityListModel extends BaseModel implements ActivityListContract.Model {
    public ActivityListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);//这里传了需要被管理的 仓库
    }

    @Override
    public Flowable<Page<ActivityListBean>> getBookActivityList() {
        // This is the only call composed with handleResult, and its Flowable carries the page
        // itself rather than a BaseResponse.
        return mRepositoryManager.createRetrofitService(ActivityApi.class).getBookActivityList()
                .compose(RxUtils.handleResult());
    }

    @Override
    public Flowable<BaseResponse> bookingCancel(long actionId) {
        return mRepositoryManager.createRetrofitService(ActivityApi.class).bookingCancel(actionId)
                .compose(RxUtils.io_main());
    }

    @Override
    public Flowable<BaseResponse> bookingDelete(long actionId) {
        return mRepositoryManager.createRetrofitService(ActivityApi.class).bookingDelete(actionId)
                .compose(RxUtils.io_main());
    }

    @Override
    public Flowable<BaseResponse> bookingShare(int actionId) {
        return mRepositoryManager.createRetrofitService(ActivityApi.class).bookingShare(actionId)
                .compose(RxUtils.io_main());
    }
}

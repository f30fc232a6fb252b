/*
 * Fetches pages of activities from ActivityApi through a Retrofit service made by the repository
 * manager, and applies RxUtils.handleResult() to each call before returning it as a Flowable of
 * Page<ActivityBean>.
 */
package com.evtara.house.mvp.activity.home;

import com.evtara.house.app.api.service.ActivityApi;
import com.evtara.house.app.utils.RxUtils;
import com.evtara.house.entity.base.ActivityBean;
import com.evtara.house.entity.base.Page;

import io.reactivex.Flowable;

import me.mvp.frame.frame.BaseModel;
import me.mvp.frame.integration.IRepositoryManager;

public class ActivityHomeModel extends BaseModel implements ActivityHomeContract.Model {

    public ActivityHomeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Flowable<Page<ActivityBean>> getActivityList(int page, int pageSize) {

        return mRepositoryManager.createRetrofitService(ActivityApi.class)
                .getActivityList(page, pageSize)
                .compose(RxUtils.handleResult());
    }


    @Override
    public Flowable<Page<ActivityBean>> getActivityList(int page, int pageSize, String date, boolean loadMore) {
        // Forwards page, pageSize, the month and the loadMore flag unchanged to the API; the
        // presenter decides their values.
        return mRepositoryManager.createRetrofitService(ActivityApi.class)
                .getActivityList(page, pageSize, date,loadMore)
                .compose(RxUtils.handleResult());
    }
}

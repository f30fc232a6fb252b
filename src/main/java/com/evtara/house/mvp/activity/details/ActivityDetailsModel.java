/*
 * Carries out the contract's three requests. Each method builds the Retrofit service from the
 * repository manager and composes the call through a shared RxUtils transformer. Activity details
 * and album pages pass through handleResult, which yields the data type itself. Booking passes
 * through io_main instead and returns the raw BaseResponse.
 */
package com.evtara.house.mvp.activity.details;

import com.evtara.house.app.api.service.ActivityApi;
import com.evtara.house.app.api.service.AlbumApi;
import com.evtara.house.app.utils.RxUtils;
import com.evtara.house.entity.base.ActivityBean;
import com.evtara.house.entity.base.AlbumsListBean;
import com.evtara.house.entity.base.BaseResponse;
import com.evtara.house.entity.base.Page;

import io.reactivex.Flowable;

import me.mvp.frame.frame.BaseModel;
import me.mvp.frame.integration.IRepositoryManager;

public class ActivityDetailsModel extends BaseModel implements ActivityDetailsContract.Model {
    public ActivityDetailsModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Flowable<ActivityBean> getActivityDetails(int id) {
        return mRepositoryManager.createRetrofitService(ActivityApi.class)
                .getActivityDetails(id)
                .compose(RxUtils.handleResult());
    }

    @Override
    public Flowable<BaseResponse> bookActivity(int id, int amount) {
        // io_main is used here in place of handleResult, so the caller gets the response wrapper
        // itself, as the BaseResponse return type shows, not an extracted payload.
        return mRepositoryManager.createRetrofitService(ActivityApi.class)
                .bookActivity(id, amount)
                .compose(RxUtils.io_main());
    }

    @Override
    public Flowable<Page<AlbumsListBean>> getAlbumsPictures(int albumId, int pageNo, int pageSize) {
        return mRepositoryManager.createRetrofitService(AlbumApi.class)
                .getAlbumsPictures(albumId, pageNo, pageSize)
                .compose(RxUtils.handleResult());
    }
}

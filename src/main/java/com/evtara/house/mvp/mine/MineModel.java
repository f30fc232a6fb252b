/*
 * Builds the member center requests for MinePresenter: user info from TokenApi, booked activities
 * from ActivityApi and reservations from ReservationApi. Each goes through handleResult, so the
 * Flowables emit the payload type, a MemberInfoBean or a Page, not a response wrapper.
 */
package com.evtara.house.mvp.mine;

import com.evtara.house.app.api.service.ActivityApi;
import com.evtara.house.app.api.service.ReservationApi;
import com.evtara.house.app.api.service.TokenApi;
import com.evtara.house.app.utils.RxUtils;
import com.evtara.house.entity.base.ActivityListBean;
import com.evtara.house.entity.base.MemberInfoBean;
import com.evtara.house.entity.base.Page;
import com.evtara.house.entity.base.ReservationListBean;

import io.reactivex.Flowable;

import me.mvp.frame.frame.BaseModel;
import me.mvp.frame.integration.IRepositoryManager;

public class MineModel extends BaseModel implements MineContract.Model {

    public MineModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Flowable<MemberInfoBean> getUseInfo() {
        // The same TokenApi call and transform that MineDataFragment makes directly in its own
        // getUseInfo.
        return mRepositoryManager.createRetrofitService(TokenApi.class).getUseInfo()
                .compose(RxUtils.handleResult());
    }

    @Override
    public Flowable<Page<ActivityListBean>> getBookActivityList() {
        // Takes no paging arguments, unlike the order history request.
        return mRepositoryManager.createRetrofitService(ActivityApi.class).getBookActivityList()
                .compose(RxUtils.handleResult());
    }

    @Override
    public Flowable<Page<ReservationListBean>> getReservationList() {
        return mRepositoryManager.createRetrofitService(ReservationApi.class).getReservationList()
                .compose(RxUtils.handleResult());
    }
}

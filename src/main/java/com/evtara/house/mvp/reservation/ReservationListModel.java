package com.evtara.house.mvp.reservation;

import com.evtara.house.app.api.service.ReservationApi;
import com.evtara.house.app.utils.ApiException;
import com.evtara.house.app.utils.RxUtils;
import com.evtara.house.entity.base.BaseResponse;
import com.evtara.house.entity.base.Page;
import com.evtara.house.entity.base.ReservationListBean;

import io.reactivex.Flowable;

import me.mvp.frame.frame.BaseModel;
import me.mvp.frame.integration.IRepositoryManager;

/**
 * Wraps the reservation API; the list call goes through handleResult, while cancel and delete
 * switch threads and pass on the response only when it reports success.
 */
public class ReservationListModel extends BaseModel implements ReservationListContract.Model {

    public ReservationListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Flowable<Page<ReservationListBean>> getReservationList() {
        // handleResult unwraps the response into a Page, so errors reach the subscriber as error
        // codes.
        return mRepositoryManager.createRetrofitService(ReservationApi.class)
                .getReservationList()
                .compose(RxUtils.handleResult());
    }

    @Override
    public Flowable<BaseResponse> reservationCancel(long id) {
        // The BaseResponse is passed on only when it reports success; an error code reaches the
        // subscriber as an ApiException.
        return mRepositoryManager.createRetrofitService(ReservationApi.class)
                .reservationCancel(id)
                .compose(RxUtils.io_main())
                .flatMap(this::success);
    }

    @Override
    public Flowable<BaseResponse> reservationDelete(long id) {
        return mRepositoryManager.createRetrofitService(ReservationApi.class)
                .reservationDelete(id)
                .compose(RxUtils.io_main())
                .flatMap(this::success);
    }

    private Flowable<BaseResponse> success(BaseResponse response) {
        return response.isSuccess() ? Flowable.just(response)
                : Flowable.error(new ApiException(response.getCode(), response.getMessage()));
    }
}

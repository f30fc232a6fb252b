/*
 * Builds the two order-history requests on the MenuApi Retrofit service. The page request goes
 * through handleResult, which yields the Page itself. The delete request only gets io_main and
 * keeps the BaseResponse wrapper, so the presenter checks isSuccess on it.
 */
package com.evtara.house.mvp.menu.order;

import com.evtara.house.app.api.service.MenuApi;
import com.evtara.house.app.utils.RxUtils;
import com.evtara.house.entity.base.BaseResponse;
import com.evtara.house.entity.base.MenuHistoryBean;
import com.evtara.house.entity.base.Page;

import io.reactivex.Flowable;

import me.mvp.frame.frame.BaseModel;
import me.mvp.frame.integration.IRepositoryManager;

public class OrderListModel extends BaseModel implements OrderListContract.Model {

    public OrderListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Flowable<Page<MenuHistoryBean>> getMenuHistory(int pageNum, int pageSize) {
        return mRepositoryManager.createRetrofitService(MenuApi.class).getMenuHistory(pageNum, pageSize)
                .compose(RxUtils.handleResult());
    }

    @Override
    public Flowable<BaseResponse<Object>> deleteHistoryOrder(String orderID) {
        return mRepositoryManager.createRetrofitService(MenuApi.class).deleteHistoryOrder(orderID)
                .compose(RxUtils.io_main());
    }
}

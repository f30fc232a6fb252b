/*
 * Connects the order list view to OrderListModel: each request is bound to the view's lifecycle
 * and its result is passed back to the view. Page loads report failures through the view's
 * onErrorMsg. A refused delete is shown as a message and the row is kept.
 */
package com.evtara.house.mvp.menu.order;

import com.evtara.house.app.utils.RxSubscriber;
import com.evtara.house.entity.base.BaseResponse;
import com.evtara.house.entity.base.MenuHistoryBean;
import com.evtara.house.entity.base.Page;

import me.mvp.frame.di.component.AppComponent;
import me.mvp.frame.frame.BasePresenter;
import me.mvp.frame.utils.RxLifecycleUtils;

public class OrderListPresenter extends BasePresenter<OrderListContract.Model, OrderListContract.View>
        implements OrderListContract.Presenter {

    public OrderListPresenter(AppComponent appComponent, OrderListContract.View rootView) {
        // The model comes from the repository manager, which creates the OrderListModel from its
        // class.
        super(appComponent.getRepositoryManager().createRepository(OrderListModel.class), rootView);
    }

    @Override
    public void getMenuHistory(int pageNum, int pageSize) {
        // pageNum and pageSize are passed through unchanged to the service call.
        mModel.getMenuHistory(pageNum, pageSize)
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<Page<MenuHistoryBean>>(mView) {
                    @Override
                    public void onNext(Page<MenuHistoryBean> pageBean) {
                        mView.getMenuHistory(pageBean);
                    }

                    @Override
                    protected void onErrorMsg(int errorCode, String msg) {
                        mView.onErrorMsg(errorCode,msg);
                    }
                });

    }

    @Override
    public void deleteHistoryOrder(int position, String orderId) {
        // Only the order id goes to the server; position is kept in the closure so the success
        // callback can name the row.
        mModel.deleteHistoryOrder(orderId)
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<BaseResponse<Object>>(mView,true) {
                    @Override
                    public void onNext(BaseResponse<Object> response) {
                        // Position and id are echoed back so the view removes the row it asked to
                        // delete; an error code in the answer keeps the row and shows its message.
                        if (response.isSuccess())
                            mView.deleteHistoryOrder(position, orderId);
                        else
                            mView.showMessage(response.getMessage());
                    }
                });
    }
}

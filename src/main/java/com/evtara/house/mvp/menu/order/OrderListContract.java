/*
 * Ties the order history screen together. The model pages through past orders and deletes an order
 * by its id, and the presenter asks for a page or a deletion. The view receives either the page or
 * the result of deleting the row at a given position, along with that order's id.
 */
package com.evtara.house.mvp.menu.order;

import com.evtara.house.entity.base.BaseResponse;
import com.evtara.house.entity.base.MenuHistoryBean;
import com.evtara.house.entity.base.Page;

import io.reactivex.Flowable;

import me.mvp.frame.frame.IModel;
import me.mvp.frame.frame.IView;

public interface OrderListContract {
    interface View extends IView {
        void getMenuHistory(Page<MenuHistoryBean> data);

        void deleteHistoryOrder(int position, String id);
    }

    interface Model extends IModel {
        Flowable<Page<MenuHistoryBean>> getMenuHistory(int page, int size);

        Flowable<BaseResponse<Object>> deleteHistoryOrder(String orderId);
    }

    interface Presenter {
        void getMenuHistory(int page, int size);

        void deleteHistoryOrder(int position, String orderId);
    }
}

/*
 * Declares the member center contract: the presenter asks for user info, booked activities and
 * reservations, the model returns each as a Flowable, and the view receives each result through a
 * matching setter. MinePresenter runs the three loads as a chain in that order.
 */
package com.evtara.house.mvp.mine;

import com.evtara.house.entity.base.ActivityListBean;
import com.evtara.house.entity.base.MemberInfoBean;
import com.evtara.house.entity.base.Page;
import com.evtara.house.entity.base.ReservationListBean;

import io.reactivex.Flowable;

import me.mvp.frame.frame.IModel;
import me.mvp.frame.frame.IView;

public interface MineContract {

    /**
     * Presenter methods return nothing; results reach the View setters.
     */
    interface Presenter {
        //获取用户信息
        void getUseInfo();
        //获取活动列表
        void getBookActivityList();
        //获取预定列表
        void getReservationList();
    }

    interface View extends IView {
        //设置用户信息
        void setUseInfo(MemberInfoBean bean);
        //设置活动列表
        void setBookActivityList(Page<ActivityListBean> pageBean);
        //设置预定列表
        void setReservationList(Page<ReservationListBean> pageBean);
    }

    interface Model extends IModel {
        //获取用户信息
        Flowable<MemberInfoBean> getUseInfo();
        //获取活动列表
        Flowable<Page<ActivityListBean>> getBookActivityList();
        //获取预定列表
        Flowable<Page<ReservationListBean>> getReservationList();
    }
}

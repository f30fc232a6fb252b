/*
 * Defines the view, model and presenter roles of the activity home screen, each with a plain paged
 * fetch and a fetch for a chosen month that carries a loadMore flag; only the presenter's month
 * fetch also takes showLoading, which the model does not need.
 */
package com.evtara.house.mvp.activity.home;

import com.evtara.house.entity.base.ActivityBean;
import com.evtara.house.entity.base.Page;

import io.reactivex.Flowable;

import me.mvp.frame.frame.IModel;
import me.mvp.frame.frame.IView;

public interface ActivityHomeContract {

  interface View extends IView {
    void setActivityList(Page<ActivityBean> data);

    void setActivityList(Page<ActivityBean> pageData, String selectedMonth, boolean loadMore);
  }

  interface Model extends IModel {
    Flowable<Page<ActivityBean>> getActivityList(int page, int pageSize);

    Flowable<Page<ActivityBean>> getActivityList(int page, int pageSize,String date,boolean loadMore);

  }

  interface Presenter {
    void getActivityList(int page, int pageSize );

    void getActivityList(int page, int pageSize,String date,boolean loadMore,boolean showLoading);
  }
}

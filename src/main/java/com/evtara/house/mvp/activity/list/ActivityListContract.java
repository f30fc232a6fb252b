/*
 * Declares the three layers of the booked-activity list screen. The view receives the loaded page
 * and per-row results, the model returns server calls as Flowables, and the presenter takes a row
 * position together with an id so each answer can be matched back to its row.
 */
package com.evtara.house.mvp.activity.list;

import com.evtara.house.entity.base.ActivityListBean;
import com.evtara.house.entity.base.BaseResponse;
import com.evtara.house.entity.base.Page;

import io.reactivex.Flowable;

import me.mvp.frame.frame.IModel;
import me.mvp.frame.frame.IView;

public interface ActivityListContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {

        void getBookActivityList(Page<ActivityListBean> page);

        /**
         * Each of these takes the adapter position the action was started from and is called only
         * after the server reports success.
         */
        void bookingCancel(int position);

        void bookingDelete(int position);

        void bookingShare(int position);

    }

    //Model 层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {
        Flowable<Page<ActivityListBean>> getBookActivityList();

        Flowable<BaseResponse> bookingCancel(long actionId);

        Flowable<BaseResponse> bookingDelete(long actionId);

        Flowable<BaseResponse> bookingShare(int actionId);
    }

    interface Presenter {
        void getBookActivityList();

        void bookingCancel(int position, long actionId);

        void bookingDelete(int position, long actionId);

        void bookingShare(int position, int actionId);
    }

}

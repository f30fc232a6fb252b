/*
 * Declares the phone-entry step: the presenter sends a phone number for checking, the model
 * returns a PhoneInfoBean, and the view gets that bean together with the number that was checked.
 */
package com.evtara.house.mvp.login.login;

import com.evtara.house.entity.base.PhoneInfoBean;

import io.reactivex.Flowable;

import me.mvp.frame.frame.IModel;
import me.mvp.frame.frame.IView;

/**
 * 手机号登录
 */
public interface LoginContract {
    interface Presenter {

        void verifyPhoneInfo(String phone);

    }

    interface View extends IView {

        void verifyPhoneInfo(PhoneInfoBean phoneInfoBean, String phone);
    }

    interface Model extends IModel {

        Flowable<PhoneInfoBean> verifyPhoneInfo(String phone);

    }
}

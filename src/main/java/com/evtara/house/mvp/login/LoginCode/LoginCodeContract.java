/*
 * Declares the three roles of the SMS-code login step: the presenter takes requests to send a code
 * and to trade phone plus code for a token, the model returns both as Flowables, and the view
 * receives the token or the sent notice.
 */
package com.evtara.house.mvp.login.LoginCode;

import com.evtara.house.entity.base.BaseResponse;
import com.evtara.house.entity.base.TokenBean;

import io.reactivex.Flowable;

import me.mvp.frame.frame.IModel;
import me.mvp.frame.frame.IView;

/**
 * 手机验证码登录
 */
public interface LoginCodeContract {
    interface Presenter {

        void getUseToken(String phone, String smsCode, String smsType);

        void getPhoneCode(String phone);
    }

    interface View extends IView {

        void setUseToken(TokenBean tokenBean);

        void setPhoneCode();
    }

    interface Model extends IModel {
        Flowable<BaseResponse> getPhoneCode(String phone);

        Flowable<TokenBean> getUseToken(String phone, String smsCode, String smsType);
    }
}

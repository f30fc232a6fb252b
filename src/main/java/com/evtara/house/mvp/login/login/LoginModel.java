/*
 * Hands the phone check to the presenter as a Flowable: it calls verifyPhoneInfo on the TokenApi
 * Retrofit service from the repository manager and composes the result with RxUtils.handleResult
 * to yield a PhoneInfoBean.
 */
package com.evtara.house.mvp.login.login;

import com.evtara.house.app.api.service.TokenApi;
import com.evtara.house.app.utils.RxUtils;
import com.evtara.house.entity.base.PhoneInfoBean;

import io.reactivex.Flowable;

import me.mvp.frame.frame.BaseModel;
import me.mvp.frame.integration.IRepositoryManager;

public class LoginModel extends BaseModel implements LoginContract.Model {
    public LoginModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Flowable<PhoneInfoBean> verifyPhoneInfo(String phone) {
        return mRepositoryManager.createRetrofitService(TokenApi.class)
                .verifyPhoneInfo(phone)
                .compose(RxUtils.handleResult());
    }

}

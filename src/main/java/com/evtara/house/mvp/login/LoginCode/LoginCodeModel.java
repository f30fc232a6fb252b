/*
 * Turns the two SMS-login calls into Flowables built on the TokenApi Retrofit service taken from
 * the repository manager.
 */
package com.evtara.house.mvp.login.LoginCode;

import com.evtara.house.app.api.service.TokenApi;
import com.evtara.house.app.utils.RxUtils;
import com.evtara.house.entity.base.BaseResponse;
import com.evtara.house.entity.base.TokenBean;

import io.reactivex.Flowable;

import me.mvp.frame.frame.BaseModel;
import me.mvp.frame.integration.IRepositoryManager;

public class LoginCodeModel extends BaseModel implements LoginCodeContract.Model {
    public LoginCodeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Flowable<TokenBean> getUseToken(String phone, String smsCode, String smsType) {
        // Composed with RxUtils.handleResult, this yields a TokenBean for the presenter.
        return mRepositoryManager.createRetrofitService(TokenApi.class)
                .getUseToken(phone, smsCode, smsType)
                .compose(RxUtils.handleResult());
    }

    @Override
    public Flowable<BaseResponse> getPhoneCode(String phone) {
        // Unlike the token call, this uses RxUtils.io_main and hands the whole BaseResponse on,
        // and nothing here inspects it.
        return mRepositoryManager.createRetrofitService(TokenApi.class)
                .getPhoneCode(phone)
                .compose(RxUtils.io_main());
    }

}

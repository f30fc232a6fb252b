/*
 * Runs the SMS-login requests from LoginCodeFragment. Each call subscribes to the model's Flowable
 * bound to mView through RxLifecycleUtils, and an RxSubscriber tied to mView forwards the emitted
 * value to the matching view callback.
 */
package com.evtara.house.mvp.login.LoginCode;

import com.evtara.house.app.utils.RxSubscriber;
import com.evtara.house.entity.base.BaseResponse;
import com.evtara.house.entity.base.TokenBean;

import me.mvp.frame.di.component.AppComponent;
import me.mvp.frame.frame.BasePresenter;
import me.mvp.frame.utils.RxLifecycleUtils;

public class LoginCodePresenter extends BasePresenter<LoginCodeContract.Model, LoginCodeContract.View> implements LoginCodeContract.Presenter {
    public LoginCodePresenter(AppComponent appComponent, LoginCodeContract.View rootView) {
        // The model instance comes from the app's repository manager, not from a constructor call
        // here.
        super(appComponent.getRepositoryManager().createRepository(LoginCodeModel.class), rootView);
    }

    @Override
    public void getUseToken(String phone, String smsCode, String smsType) {
        mModel.getUseToken(phone, smsCode, smsType)
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<TokenBean>(mView, true) {
                    @Override
                    public void onNext(TokenBean tokenBean) {
                        mView.setUseToken(tokenBean);
                    }
                });
    }

    @Override
    public void getPhoneCode(String phone) {
        mModel.getPhoneCode(phone)
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // Only a successful BaseResponse counts as sent.
                        if (baseResponse.isSuccess())
                            mView.setPhoneCode();
                    }
                });
    }
}

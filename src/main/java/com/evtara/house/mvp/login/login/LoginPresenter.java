/*
 * Runs the phone lookup for LoginFragment: it subscribes to the model's Flowable bound to the
 * view's lifecycle and hands each PhoneInfoBean back with the number it was made for.
 */
package com.evtara.house.mvp.login.login;

import com.evtara.house.app.utils.RxSubscriber;
import com.evtara.house.entity.base.PhoneInfoBean;

import me.mvp.frame.di.component.AppComponent;
import me.mvp.frame.frame.BasePresenter;
import me.mvp.frame.utils.RxLifecycleUtils;

public class LoginPresenter extends BasePresenter<LoginModel, LoginContract.View> implements LoginContract.Presenter {
    public LoginPresenter(AppComponent appComponent, LoginContract.View rootView) {
        super(appComponent.getRepositoryManager().createRepository(LoginModel.class), rootView);
    }

    @Override
    public void verifyPhoneInfo(String phone) {
        mModel.verifyPhoneInfo(phone)
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<PhoneInfoBean>(mView, true) {
                    @Override
                    public void onNext(PhoneInfoBean phoneInfoBean) {
                        // The phone captured from the call is passed back instead of being re-read
                        // from the input, so navigation uses the number that was actually checked.
                        mView.verifyPhoneInfo(phoneInfoBean, phone);
                    }
                });
    }
}

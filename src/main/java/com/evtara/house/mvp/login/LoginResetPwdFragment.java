/*
 * Changes the signed-in user's password, given the old one and a new one. The screen has no
 * presenter: once the form passes its checks, resetPwd calls TokenApi directly through the app
 * component's Retrofit service. On success it shows a message and pops the screen. Failures are
 * left to RxSubscriber, since only onNext is overridden.
 */
package com.evtara.house.mvp.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtara.house.R;
import com.evtara.house.app.api.service.TokenApi;
import com.evtara.house.app.utils.RxSubscriber;
import com.evtara.house.app.utils.RxUtils;
import com.evtara.house.entity.base.BaseResponse;
import com.gyf.immersionbar.ImmersionBar;
import com.ruffian.library.widget.RTextView;

import me.mvp.frame.base.BaseFragment;
import me.mvp.frame.frame.IPresenter;
import me.mvp.frame.widget.MyToolbar;

/**
 * 描述：重新设置密码的界面
 */
public class LoginResetPwdFragment extends BaseFragment {
    @BindView(R.id.mToolbar)
    MyToolbar mToolbar;
    @BindView(R.id.et_login_pwd_old)
    EditText etLoginPwdOld;
    @BindView(R.id.et_login_set_pwd)
    EditText etLoginSetPwd;
    @BindView(R.id.et_login_ver_pwd)
    EditText etLoginVerPwd;
    @BindView(R.id.tv_login_ok)
    RTextView tvLoginOk;

    public static LoginResetPwdFragment newInstance() {
        return new LoginResetPwdFragment();
    }

    @Override
    public void create(Bundle savedInstanceState) {

    }

    @Override
    public IPresenter obtainPresenter() {
        // No presenter is built, and mPresenter is not used here; the request in resetPwd goes
        // through mAppComponent instead.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login_reset_pwd;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Runs the base setup first, then asks ImmersionBar for a dark status bar font, passing
        // 0.2f as the method's second argument.
        ImmersionBar.with(this).statusBarDarkFont(true,0.2f).init();
    }

    @OnClick(R.id.tv_login_ok)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login_ok:
                String oldPwd = etLoginPwdOld.getText().toString();
                String newPwd = etLoginSetPwd.getText().toString();
                String newPwdVer = etLoginVerPwd.getText().toString();
                if (TextUtils.isEmpty(oldPwd)) {
                    showMessage("请输入旧密码");
                    return;
                }

                if (TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(newPwdVer)) {
                    showMessage("请输入新密码");
                    return;
                }

                // Only the new password's length is checked, and before it is compared with the
                // confirmation. For example, "abc12" (5 characters) gets the 6-20 message even if
                // both fields match, while "abcdef" against "abcdeg" gets the mismatch message.
                int length = newPwd.length();
                if (6 <= length && length <= 20) {
                    if (newPwd.equals(newPwdVer)) {//密码相同
                        resetPwd(oldPwd, newPwd);//重新设置新密码
                    } else {
                        showMessage("两次输入的新密码不一样");
                    }
                } else {
                    showMessage("请设置6-20位密码");
                }
                break;
        }
    }

    //重新设置新密码
    private void resetPwd(String oldPwd, String newPwd) {
        // TokenApi.resetPwd takes the new password first and the old one second, the reverse of
        // this method's own parameters.
        mAppComponent.getRepositoryManager().createRetrofitService(TokenApi.class)
                .resetPwd(newPwd, oldPwd)
                .compose(RxUtils.io_main())
                .subscribe(new RxSubscriber<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse response) {
                        showMessage("修改密码成功");
                        // pop runs only after a successful response, so the form stays open when
                        // the request fails.
                        pop();//关闭当前的界面
                    }
                });

    }
}

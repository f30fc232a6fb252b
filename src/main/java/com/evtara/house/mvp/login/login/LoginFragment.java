/*
 * First login screen. It checks the typed phone number and the privacy checkbox, asks the
 * presenter to look the number up, and then navigates by the account state the server reports. The
 * isForget field carries which button was pressed across the asynchronous lookup, so the same
 * result can lead to a code login or a password login. The other links each open WebFragment with
 * its own page number.
 */
package com.evtara.house.mvp.login.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtara.house.R;
import com.evtara.house.entity.base.PhoneInfoBean;
import com.evtara.house.mvp.first.FirstLaunchPageActivity;
import com.evtara.house.mvp.login.LoginCode.LoginCodeFragment;
import com.evtara.house.mvp.login.LoginPwdFragment;
import com.evtara.house.mvp.web.WebFragment;

import me.mvp.frame.base.BaseFragment;
import me.mvp.frame.widget.MyToolbar;

/**
 * 登录主页面
 */

public class LoginFragment extends BaseFragment<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.mToolbar)
    MyToolbar mToolbar;
    @BindView(R.id.et_login_phone)
    EditText et_login_phone;
    @BindView(R.id.cb_check_confirm_result)
    CheckBox checkBox;

    /**
     * Set just before each lookup, false for the login button and true for the forgot-password
     * button, and read only in verifyPhoneInfo.
     */
    private boolean isForget;

    public static LoginFragment newInstance() {

        return new LoginFragment();
    }

    @Override
    public void create(Bundle savedInstanceState) {
        // The toolbar's back arrow starts FirstLaunchPageActivity instead of popping this
        // fragment.
        mToolbar.setNavigationOnClickListener(view -> {
            getContext().startActivity(new Intent(getContext(), FirstLaunchPageActivity.class));
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return false;
    }

    @OnClick({R.id.tv_login_ok, R.id.tv_login_forget, R.id.tv_agreement_login, R.id.mLogin_Member, R.id.mLogin_Rules, R.id.tv_login_plan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login_ok:
                String loginName = et_login_phone.getText().toString();
                if (TextUtils.isEmpty(loginName)) {
                    showMessage("手机号码是11位");
                    return;
                }
                // The number must be exactly 11 characters and the checkbox ticked, and a
                // 10-character entry, like an empty one, only shows the length message.
                if (loginName.length() == 11) {
                    if (checkBox.isChecked()) {
                        isForget = false;
                        mPresenter.verifyPhoneInfo(loginName);
                    } else {
                        showMessage("请先勾选隐私");
                    }
                } else {
                    showMessage("手机号码是11位");
                }
                break;
            case R.id.tv_login_plan:
                start(WebFragment.newInstance(5));
                break;
            case R.id.tv_login_forget:
                // Same checks as the login button, and only the isForget value differs.
                String loginForgetName = et_login_phone.getText().toString();
                if (TextUtils.isEmpty(loginForgetName)) {
                    showMessage("手机号码是11位");
                    return;
                }
                if (loginForgetName.length() == 11) {
                    if (checkBox.isChecked()) {
                        isForget = true;
                        mPresenter.verifyPhoneInfo(loginForgetName);
                    } else {
                        showMessage("请先勾选隐私");
                    }
                } else {
                    showMessage("手机号码是11位");
                }
                break;
            case R.id.tv_agreement_login:
                start(WebFragment.newInstance(1));
                break;
            case R.id.mLogin_Member:
                start(WebFragment.newInstance(2));
                break;
            case R.id.mLogin_Rules:
                start(WebFragment.newInstance(3));
                break;
        }
    }

    @Override
    public LoginPresenter obtainPresenter() {
        return new LoginPresenter(mAppComponent, this);
    }

    @Override
    public void verifyPhoneInfo(PhoneInfoBean loginInfo, String phone) {
        // The result string picks the next screen: an empty one shows a message, and any value
        // other than the three below does nothing.
        String accountState = loginInfo.getLoginInfo();

        if (TextUtils.isEmpty(accountState)) {
            showMessage("服务器返回的空数据");
            return;
        }
        switch (accountState) {
            case "NOT_REGISTERED":
                showMessage("账号不存在");
                break;
            case "PASSWORD_UNSET":
                // No password yet, so this goes to code login with status 1, which after the token
                // leads to setting a password.
                start(LoginCodeFragment.newInstance(phone, 1));
                break;
            case "PASSWORD_SET":
                // With a password set, the forgot button goes to code login with status 2 and the
                // login button goes to password entry.
                if (isForget) {
                    start(LoginCodeFragment.newInstance(phone, 2));
                } else {
                    start(LoginPwdFragment.newInstance(phone, 2));
                }
                break;
        }
    }
}

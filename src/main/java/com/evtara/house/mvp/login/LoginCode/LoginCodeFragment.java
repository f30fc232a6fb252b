/*
 * Second login step. As soon as its data is initialised, it asks the presenter to text a code to
 * the phone passed in. It then checks the typed code and trades it for a token. The token is saved
 * to SPUtils and Constants.TEMP_TOKEN, and the status given by the caller decides whether the user
 * goes on to set a password or straight into MainActivity.
 */
package com.evtara.house.mvp.login.LoginCode;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtara.house.R;
import com.evtara.house.app.config.Constants;
import com.evtara.house.app.utils.SPUtils;
import com.evtara.house.entity.base.TokenBean;
import com.evtara.house.mvp.login.LoginSetPwdFragment;
import com.evtara.house.mvp.main.MainActivity;
import com.tuo.customview.VerificationCodeView;

import me.mvp.frame.base.BaseFragment;
import me.mvp.frame.utils.DataTypeUtils;

/**
 * 登录手机验证码
 */

public class LoginCodeFragment extends BaseFragment<LoginCodePresenter> implements LoginCodeContract.View {

    @BindView(R.id.icv)
    VerificationCodeView et_login_code;

    private String mPhone;
    private int mStatusLogin;// 1：未设置密码，去设置密码；2：忘记密码，直接进入首页

    /**
     * The arguments travel in the Bundle under "phone" and "type" so they survive fragment
     * re-creation, and create reads them back.
     */
    public static LoginCodeFragment newInstance(String phone, int statusLogin) {
        LoginCodeFragment fragment = new LoginCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        bundle.putInt("type", statusLogin);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void create(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mPhone = arguments.getString("phone");
            // Without arguments mStatusLogin stays 0, and setUseToken then saves the token but
            // takes neither navigation branch.
            mStatusLogin = arguments.getInt("type");
        }
    }

    @Override
    public void initData() {
        mPresenter.getPhoneCode(mPhone);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login_code;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    public LoginCodePresenter obtainPresenter() {
        return new LoginCodePresenter(mAppComponent, this);
    }

    @OnClick(R.id.tv_login_ok)
    public void onViewClicked() {
        String code = et_login_code.getInputContent();
        if (TextUtils.isEmpty(code)) {
            showMessage("请输入验证码");
            return;
        }

        // Only exactly five characters are sent, tagged "CODE": "12345" goes to the presenter,
        // while "1234" only shows a message.
        if (code.length() == 5) {
            mPresenter.getUseToken(mPhone, code, "CODE");
        } else {
            showMessage("请输入正确的验证码");
        }
    }

    @Override
    public void setUseToken(TokenBean tokenBean) {
        // An empty bean returns silently, while an empty token inside a bean is reported to the
        // user.
        if (DataTypeUtils.isEmpty(tokenBean)) {
            return;
        }
        String token = tokenBean.getToken();

        if (TextUtils.isEmpty(token)) {
            showMessage("服务器返回的空数据");
            return;
        }
        // The token is stored before branching so both the set-password path and the main-screen
        // path find it.
        SPUtils.getInstance().setValue("app_token", token);
        Constants.TEMP_TOKEN = token;

        if (mStatusLogin == 1) {
            start(LoginSetPwdFragment.newInstance(mPhone, 1));
        } else if (mStatusLogin == 2) {
            hideKeyboard();
            SPUtils.getInstance().setValue("app_token", token);
            Constants.TEMP_TOKEN = token;
            SPUtils.getInstance().setValue("first_set_pwd", true);

            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        }
    }

    @Override
    public void setPhoneCode() {
        showMessage("验证码已经发送");
    }
}

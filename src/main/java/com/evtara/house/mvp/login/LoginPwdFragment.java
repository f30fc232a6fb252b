/*
 * Lets a user sign in with the phone number passed in its arguments and a typed password, or
 * switch to code login. A confirm click checks the password and hands it to the shared
 * LoginCodePresenter. The presenter answers through the LoginCodeContract.View callbacks, where
 * setUseToken stores the returned token and opens MainActivity. The phone must come through
 * newInstance, because create reads it back from the arguments before any click can use it.
 */
package com.evtara.house.mvp.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtara.house.R;
import com.evtara.house.app.config.Constants;
import com.evtara.house.app.utils.SPUtils;
import com.evtara.house.entity.base.TokenBean;
import com.evtara.house.mvp.login.LoginCode.LoginCodeContract;
import com.evtara.house.mvp.login.LoginCode.LoginCodeFragment;
import com.evtara.house.mvp.login.LoginCode.LoginCodePresenter;
import com.evtara.house.mvp.main.MainActivity;

import me.mvp.frame.base.BaseFragment;
import me.mvp.frame.utils.DataTypeUtils;

/**
 * 描述：人员登录的fragment
 */
public class LoginPwdFragment extends BaseFragment<LoginCodePresenter> implements LoginCodeContract.View {
    @BindView(R.id.et_login_pwd)
    EditText et_login_pwd;

    private String mPhone;
    private int mStatusLogin;

    /**
     * Stores phone under "phone" and type under "type"; create reads the same keys, so renaming
     * one side leaves mPhone null or mStatusLogin 0.
     */
    public static LoginPwdFragment newInstance(String phone, int type) {
        LoginPwdFragment fragment = new LoginPwdFragment();
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public LoginCodePresenter obtainPresenter() {
        return new LoginCodePresenter(mAppComponent, this);
    }

    @Override
    public void create(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mPhone = bundle.getString("phone");
            mStatusLogin = bundle.getInt("type");
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login_pwd;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return false;
    }

    @OnClick({R.id.tv_login_ok, R.id.tv_login_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login_ok:
                // Only an empty string is rejected, because TextUtils.isEmpty checks length alone,
                // so a password made only of spaces is still sent.
                String pwd = et_login_pwd.getText().toString();
                if (TextUtils.isEmpty(pwd)) {
                    showMessage("请输入密码");
                    return;
                }
                mPresenter.getUseToken(mPhone, pwd, "APP");//登录
                break;
            case R.id.tv_login_code:
                // Opens the code login screen for the same phone, passing 2 as its type argument.
                start(LoginCodeFragment.newInstance(mPhone, 2));
                break;
        }
    }

    //登录的绑定
    @Override
    public void setUseToken(TokenBean bean) {
        // A missing bean returns silently, while an empty token below shows a message.
        if (DataTypeUtils.isEmpty(bean)) {
            return;
        }
        String token = bean.getToken();
        if (TextUtils.isEmpty(token)) {
            showMessage("服务器返回的空数据");
        } else {
            // The token is written to SPUtils and to Constants.TEMP_TOKEN before MainActivity
            // starts with type 1, so both are in place when that screen opens.
            hideKeyboard();
            SPUtils.getInstance().setValue("app_token", token);//保存
            Constants.TEMP_TOKEN = token;
            SPUtils.getInstance().setValue("first_set_pwd", true);//已经设置过密码的
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        }
    }

    @Override
    public void setPhoneCode() {
        showMessage("验证码发送成功");
    }

}

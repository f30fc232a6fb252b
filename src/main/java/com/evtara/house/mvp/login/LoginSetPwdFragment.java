/*
 * Sets a password for the first time, then enters the main screen. A confirm click checks that
 * both fields are filled, that the password is 6 to 20 characters, and that the two entries match.
 * Only then does it call TokenApi.setPwd directly, since the screen has no presenter. On success
 * it records in SPUtils that a password exists and opens MainActivity the same way the password
 * login does.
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
import com.evtara.house.app.api.service.TokenApi;
import com.evtara.house.app.utils.RxSubscriber;
import com.evtara.house.app.utils.RxUtils;
import com.evtara.house.app.utils.SPUtils;
import com.evtara.house.entity.base.BaseResponse;
import com.evtara.house.mvp.main.MainActivity;

import me.mvp.frame.base.BaseFragment;
import me.mvp.frame.frame.IPresenter;

/**
 * 描述：初次设置密码的界面
 */
public class LoginSetPwdFragment extends BaseFragment {
    @BindView(R.id.et_login_set_pwd)
    EditText et_login_set_pwd;
    @BindView(R.id.et_login_ver_pwd)
    EditText et_login_ver_pwd;

    /**
     * Phone and type are put in the arguments, but create does not read them back, so only the
     * password is sent.
     */
    public static LoginSetPwdFragment newInstance(String phone, int type) {
        LoginSetPwdFragment fragment = new LoginSetPwdFragment();
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void create(Bundle savedInstanceState) {

    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login_set_pwd;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return false;
    }

    @OnClick(R.id.tv_login_ok)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login_ok:
                String pwd = et_login_set_pwd.getText().toString();
                String verPwd = et_login_ver_pwd.getText().toString();
                // If either field is empty the method stops here. A length or match failure below
                // shows its own message and also sends nothing.
                if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(verPwd)) {
                    showMessage("请输入密码");
                    return;
                }
                int length = pwd.length();
                // The bounds are inclusive: 6 and 20 characters pass, 5 and 21 do not, counted on
                // the first field only.
                if (6 <= length && length <= 20) {
                    if (pwd.equals(verPwd)) {//密码相同
                        setPwd(pwd);//设置密码
                    } else {
                        showMessage("两次输入的密码不一样");
                    }
                } else {
                    showMessage("请设置6-20位密码");
                }
                break;
        }
    }

    //设置密码
    private void setPwd(String pwd) {
        mAppComponent.getRepositoryManager().createRetrofitService(TokenApi.class)
                .setPwd(pwd)
                .compose(RxUtils.io_main())
                .subscribe(new RxSubscriber<BaseResponse>(this, true) {
                    @Override
                    public void onNext(BaseResponse response) {
                        hideKeyboard();
                        // This is the same flag LoginPwdFragment sets after login; no token is
                        // written here.
                        SPUtils.getInstance().setValue("first_set_pwd", true);//已经设置过密码的
                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    }
                });
    }
}

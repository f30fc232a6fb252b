/*
 * Hosts the login screens: it loads LoginFragment into its container, checks for a new app version
 * 1.5 seconds after creation, and closes itself when the tagged login event arrives.
 */
package com.evtara.house.mvp.login.login;

import android.os.Bundle;
import android.os.Handler;

import com.evtara.house.R;
import com.evtara.house.mvp.update.UpdateVersion;
import com.gyf.immersionbar.ImmersionBar;

import me.mvp.frame.base.BaseActivity;
import me.mvp.frame.frame.IPresenter;

import org.simple.eventbus.Subscriber;

/**
 * 登录类
 */
public class LoginActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    public void create(Bundle savedInstanceState) {
        LoginFragment loginFragment = findFragment(LoginFragment.class);
        // Loads the root fragment only when none is found, so an existing LoginFragment is kept
        // and no second one is added.
        if (loginFragment == null) {
            loadRootFragment(R.id.login_fl_container, LoginFragment.newInstance());
        }
        checkUpdate();
    }

    /**
     * The String payload is ignored, and receiving an event with this tag just finishes the
     * activity.
     */
    @Subscriber(tag = " login_Success")
    private void toMine(String msg) {

        finish();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f)
                .init();
    }

    private void checkUpdate() {
        new Handler().postDelayed(() -> {
            new UpdateVersion(this).checkNewVersion();
        }, 1500);
    }
}

/*
 * Launch screen that routes at once. Unless both the first_set_pwd flag is true and an app_token
 * is stored, it opens the first-launch page; otherwise it opens MainActivity with type 2. It stays
 * in the back stack until MainActivity posts " login_Success", then finishes itself.
 */
package com.evtara.house.mvp.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.evtara.house.R;
import com.evtara.house.app.utils.SPUtils;
import com.evtara.house.mvp.first.FirstLaunchPageActivity;

import me.mvp.frame.base.BaseActivity;
import me.mvp.frame.frame.IPresenter;

import org.simple.eventbus.Subscriber;

public class WelcomeActivity extends BaseActivity {
    private long TOUCH_TIME = 0;
    private static final long WAIT_TIME = 2000L;

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void create(Bundle savedInstanceState) {
        startNextActivity();
    }

    private void startNextActivity() {
        Boolean isLoginSuccess = SPUtils.getInstance().getValue("first_set_pwd", false);
        String token = SPUtils.getInstance().getValue("app_token", "");
        // Either gap sends the user to the first-launch page. For example, the flag true with
        // token "" still goes there.
        if (!isLoginSuccess || TextUtils.isEmpty(token)) {
            Intent intent = new Intent(WelcomeActivity.this, FirstLaunchPageActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
            intent.putExtra("type", 2);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscriber(tag = " login_Success")
    private void toMine(String s) {
        finish();
    }

    @Override
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            setFinish();
        }
    }

    private void setFinish() {
        // Same two-press rule as MainActivity: a second press within 2000 ms of the stored time
        // finishes.
        if (System.currentTimeMillis() - TOUCH_TIME < WAIT_TIME) {
            finish();
        } else {
            TOUCH_TIME = System.currentTimeMillis();
            Toast.makeText(this, R.string.press_again_exit, Toast.LENGTH_SHORT).show();
        }
    }

}

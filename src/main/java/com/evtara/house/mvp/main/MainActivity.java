/*
 * Hosts the app's root screen. When findFragment finds no MainFragment, it loads one into the
 * container and posts " login_Success". It then reads the query parameters of a VIEW intent,
 * fetching member info when code is "200" and offering a shared-ticket claim when appointmentId is
 * present. After that it schedules an update check and prompts for notification permission if
 * notifications are off. Back presses are routed by MainFragment's current page, with a two-press
 * exit. EventBus subscribers set the isDialog flag that gates the benefit popup in onResume, or
 * reload that popup on demand.
 */
package com.evtara.house.mvp.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.evtara.house.R;
import com.evtara.house.app.api.service.ActivityApi;
import com.evtara.house.app.api.service.TokenApi;
import com.evtara.house.app.utils.RxSubscriber;
import com.evtara.house.app.utils.RxUtils;
import com.evtara.house.entity.base.BaseResponse;
import com.evtara.house.entity.base.MemberInfoBean;
import com.evtara.house.mvp.dialog.BenefitPopWin;
import com.evtara.house.mvp.dialog.MemberDialog;
import com.evtara.house.mvp.dialog.TwoButtonsDialog;
import com.evtara.house.mvp.main.fragment.MainFragment;
import com.evtara.house.mvp.update.UpdateVersion;

import me.mvp.frame.base.BaseActivity;
import me.mvp.frame.frame.IPresenter;
import me.mvp.frame.utils.AppUtils;
import me.mvp.frame.utils.NotificationUtils;
import me.yokeyword.fragmentation.ISupportFragment;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MainActivity extends BaseActivity {
    private TwoButtonsDialog mTwoButtonsDialog;
    private TwoButtonsDialog mNotifyDialog;
    /**
     * Window in milliseconds for the second back press. TOUCH_TIME starts at 0, so the difference
     * from it is huge and the first press only shows the toast.
     */
    private static final long WAIT_TIME = 2000L;
    private long TOUCH_TIME = 0;

    private BenefitPopWin mBenefitPopWin;
    /**
     * Starts true, so the first onResume loads the benefit popup. Only the " is_dialog" event
     * changes it.
     */
    private boolean isDialog = true;

    @Override
    public IPresenter obtainPresenter() {
        // No presenter is used; this screen makes its network calls directly.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void create(Bundle savedInstanceState) {
        // After a restore the fragment manager already holds MainFragment, so findFragment returns
        // it and neither the load nor the login event is repeated.
        MainFragment mainFragment = findFragment(MainFragment.class);
        if (mainFragment == null) {
            loadRootFragment(R.id.fl_container, MainFragment.newInstance());
            // The tag, with its leading space, must match the subscriber exactly;
            // WelcomeActivity.toMine finishes that screen on it.
            EventBus.getDefault().post("", " login_Success");
        }

        Intent intent = getIntent();
        if (intent != null) {
            String action = intent.getAction();
            // Only a VIEW intent carries the link parameters. Other launches go straight to the
            // update and notification checks.
            if (Intent.ACTION_VIEW.equals(action)) {
                Uri uri = intent.getData();
                if (uri != null) {
                    String code = uri.getQueryParameter("code");
                    if (!TextUtils.isEmpty(code)) {
                        // Only the exact value "200" triggers the fetch. The code and
                        // appointmentId checks are independent, so one link can do both.
                        if (code.equals("200")) {
                            getUseInfo();
                        }
                    }
                    String appointmentId = uri.getQueryParameter("appointmentId");
                    if (!TextUtils.isEmpty(appointmentId)) {
                        // The ticket prompt has its own dialog; the notification prompt below
                        // uses mNotifyDialog, so each confirm button keeps its own action.
                        if (mTwoButtonsDialog == null) {
                            mTwoButtonsDialog = new TwoButtonsDialog(this, view -> {
                                mTwoButtonsDialog.dismiss();
                                // An id that is not a plain integer names no ticket to claim.
                                try {
                                    applyBookingShare(Integer.parseInt(appointmentId));
                                } catch (NumberFormatException e) {
                                    Toast.makeText(MainActivity.this, "该分享已失效", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                        // The text is set on every create, including when the dialog object is
                        // reused.
                        mTwoButtonsDialog.setText("", "送你活动入场票确定领取吗？", "取消", "确定");
                        mTwoButtonsDialog.show();
                    }
                }
            }
        }

        // Both run on every create, after link handling. The update check is deferred and the
        // notification prompt is not.
        checkUpdate();
        startNotification();
    }

    private void startNotification() {
        // The prompt appears only when notifications are off. Its dialog is built once, and
        // confirming hands off to NotificationUtils.requestNotify.
        boolean notificationEnabled = NotificationUtils.isNotifyEnabled(MainActivity.this);
        if (!notificationEnabled) {
            if (mNotifyDialog == null) {
                mNotifyDialog = new TwoButtonsDialog(this, view -> {
                    mNotifyDialog.dismiss();
                    NotificationUtils.requestNotify(MainActivity.this);
                });
            }
            mNotifyDialog.setText("开启通知权限", "活动提醒需要开启[通知]权限", "暂不开启", "开启权限");
            mNotifyDialog.show();
        }
    }

    @Override
    public void onBackPressedSupport() {
        // With MainFragment on top, page 1 is the exit point and any other page posts " show_home"
        // instead. For example, back on page 0 sends the event, while two presses on page 1 within
        // the window finish the activity. Other top fragments pop while the back stack has more
        // than one entry.
        ISupportFragment topFragment = getTopFragment();
        if (topFragment instanceof MainFragment) {
            MainFragment mainFragment = (MainFragment) topFragment;
            int currentItem = mainFragment.getCurrentItem();
            if (currentItem == 1) {
                setFinish();
            } else {
                EventBus.getDefault().post("", " show_home");
            }
        } else {
            if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                pop();
            } else {
                setFinish();
            }
        }
    }

    private void setFinish() {
        // Example: a press at t=10000 stores 10000 and toasts. A press at 11500 gives 1500 < 2000
        // and finishes, while a press at 12500 gives 2500 and restarts the window.
        if (System.currentTimeMillis() - TOUCH_TIME < WAIT_TIME) {
            finish();
        } else {
            TOUCH_TIME = System.currentTimeMillis();
            Toast.makeText(this, R.string.press_again_exit, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen reloads the popup's photos while
        // isDialog is true.
        if (isDialog) {
            if (mBenefitPopWin == null) {
                mBenefitPopWin = new BenefitPopWin(MainActivity.this);
            }
            mBenefitPopWin.getConfigPhotos();
        }
    }

    //延迟检测版本更新
    private void checkUpdate() {
        // new Handler() binds to the calling thread's looper, here the one create runs on.
        // UpdateVersion is built only after the 1500 ms delay.
        new Handler().postDelayed(() -> {
            UpdateVersion updateVersion = new UpdateVersion(MainActivity.this);
            updateVersion.checkNewVersion();
        }, 1500);
    }

    private void getUseInfo() {
        // handleResult unwraps the response into MemberInfoBean. On success only the preferred
        // name is passed to customerVisit, and errors are dropped silently.
        AppUtils.Companion.obtainAppComponentFromContext(MainActivity.this).getRepositoryManager()
                .createRetrofitService(TokenApi.class)
                .getUseInfo()
                .compose(RxUtils.handleResult())
                .subscribe(new RxSubscriber<MemberInfoBean>(MainActivity.this) {
                    @Override
                    public void onNext(MemberInfoBean memberInfoBean) {
                        if (memberInfoBean != null) {
                            try {
                                customerVisit(memberInfoBean.getPreferredName());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {
                    }
                });
    }

    private void applyBookingShare(int appointmentId) {
        // io_main switches threads without unwrapping. Success toasts a fixed message and failure
        // toasts the server's error text.
        AppUtils.Companion.obtainAppComponentFromContext(MainActivity.this).getRepositoryManager()
                .createRetrofitService(ActivityApi.class)
                .applyBookingShare(appointmentId)
                .compose(RxUtils.io_main())
                .subscribe(new RxSubscriber<BaseResponse>(MainActivity.this) {
                    @Override
                    public void onNext(BaseResponse response) {
                        Toast.makeText(MainActivity.this, "领取成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {
                        Toast.makeText(MainActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public void customerVisit(String name) {
        // Called from here and from HomeFragment after a scan. The member dialog opens only when
        // the visit call succeeds, with the name captured from the caller.
        AppUtils.Companion.obtainAppComponentFromContext(MainActivity.this).getRepositoryManager()
                .createRetrofitService(ActivityApi.class)
                .customerVisit()
                .compose(RxUtils.io_main())
                .subscribe(new RxSubscriber<BaseResponse>(MainActivity.this) {
                    @Override
                    public void onNext(BaseResponse response) {
                        MemberDialog memberDialog = new MemberDialog(MainActivity.this, name);
                        memberDialog.showPopupWindow();
                    }

                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {

                    }
                });
    }

    /**
     * Sets whether onResume loads the benefit popup; it does not hide a popup already shown.
     */
    @Subscriber(tag = " is_dialog")
    private void isDialog(boolean is) {
        isDialog = is;
    }

    @Subscriber(tag = " show_dialog")
    private void showDialog(boolean is) {
        if (mBenefitPopWin == null) {
            mBenefitPopWin = new BenefitPopWin(MainActivity.this);
        }
        mBenefitPopWin.getConfigPhotos();
    }

}

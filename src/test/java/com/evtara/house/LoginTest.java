/*
 * Drives the app under Robolectric from WelcomeActivity through onboarding, the phone, password
 * and code steps of login, first-password setup, the linked web pages and a rejected saved token.
 * Each test starts with host.launch or launchLoggedIn and then acts through the small helpers
 * below, which find views on the top screen, type into fields and read back toasts, screens and
 * the HTML the WebView loaded. The phone step has to come first, because the phone screen's OK
 * decides which fragment follows. The saved token and first_set_pwd in SPUtils carry a login
 * across host.closeAll and a relaunch.
 */
package com.evtara.house;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.evtara.house.app.utils.SPUtils;
import com.evtara.house.mvp.first.FirstLaunchPageActivity;
import com.evtara.house.mvp.login.LoginCode.LoginCodeFragment;
import com.evtara.house.mvp.login.LoginPwdFragment;
import com.evtara.house.mvp.login.LoginSetPwdFragment;
import com.evtara.house.mvp.login.login.LoginActivity;
import com.evtara.house.mvp.login.login.LoginFragment;
import com.evtara.house.mvp.main.MainActivity;
import com.evtara.house.mvp.main.WelcomeActivity;
import com.evtara.house.mvp.web.WebFragment;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** S1–S3, L1–L6, W1–W5 and the 401 path: onboarding, login and the web pages, from the launcher. */
public class LoginTest extends AppTest {

    /**
     * Some field ids name the EditText itself and others a wrapping layout. For a wrapper the text
     * goes to its first child, so an id whose first child is not an EditText fails with a
     * ClassCastException.
     */
    private void type(int id, String text) {
        View v = view(id);
        ((EditText) (v instanceof EditText ? v : ((ViewGroup) v).getChildAt(0))).setText(text);
    }

    /**
     * With no saved login, WelcomeActivity shows onboarding, and its login entry opens
     * LoginActivity; tests that need the login screen start here.
     */
    private void openLogin() {
        host.launch(WelcomeActivity.class, null);
        click(host.top().findViewById(R.id.tv_first_login));
    }

    /** Login screen: types the phone, ticks the box and taps the button (login or forgot). */
    private String phone(String phone, boolean tick, int button) {
        // Both the number and the privacy box are set on every call, so one screen can be reused
        // to check each refusal in turn; callers compare the string tap returns with the expected
        // message.
        type(R.id.et_login_phone, phone);
        ((CheckBox) view(R.id.cb_check_confirm_result)).setChecked(tick);
        return tap(button);
    }

    private String webPage() {
        // Reads the HTML that the page fragment last passed to loadDataWithBaseURL, through the
        // Robolectric shadow.
        return shadowOf((WebView) view(R.id.mWebView)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void onboardingShowsLoginPhotosThenOpensLogin() {
        Activity first = host.launch(WelcomeActivity.class, null);
        // Host.texts describes images as "[picture WxH]", which lets a test check that the picture
        // is shown and what size it is.
        assertTrue(Host.texts(first).toString(), Host.texts(first).contains("[picture 320x200]"));
        click(first.findViewById(R.id.tv_first_login));
        assertEquals(LoginActivity.class, host.top().getClass());
        // Onboarding finishes itself as the login activity opens.
        assertTrue(first.isFinishing());
    }

    @Test
    public void aboutOpensItsPageAndReturnsToOnboarding() {
        Activity first = host.launch(WelcomeActivity.class, null);
        // The loop closes the about page both ways; each time onboarding must be on top again with
        // its picture and both entries intact.
        for (int i = 0; i < 2; i++) {
            click(first.findViewById(R.id.tv_first_about));
            assertTrue(screen() instanceof WebFragment);
            assertTrue(Host.texts(first).contains("关 于 我 们"));
            assertTrue(webPage().contains("客服电话"));
            // The toolbar's arrow the first time, the Back key the second.
            if (i == 0) {
                click(((ViewGroup) view(R.id.mToolbar)).getChildAt(0));
            } else {
                back();
            }
            assertEquals(first, host.top());
            assertTrue(Host.texts(first).toString(), Host.texts(first).containsAll(
                    Arrays.asList("[picture 320x200]", "登录", "关于我们")));
        }
        // The full login still works afterwards from the same onboarding activity: phone first,
        // then the password on the next fragment.
        click(first.findViewById(R.id.tv_first_login));
        phone(MEMBER, true, R.id.tv_login_ok);
        type(R.id.et_login_pwd, PASSWORD);
        tap(R.id.tv_login_ok);
        assertEquals(MainActivity.class, host.top().getClass());
        assertTrue(host.top().findViewById(R.id.mHome_Positive).isShown());
    }

    @Test
    public void loginLinksOpenTheirPages() {
        openLogin();
        // The label of each link, stripped of its 《》 brackets, must appear again as the page
        // title. Spaces are removed before comparing because titles can be spaced out, as in 关 于 我
        // 们.
        int[] links = {R.id.tv_agreement_login, R.id.mLogin_Member, R.id.mLogin_Rules, R.id.tv_login_plan};
        for (int link : links) {
            String name = ((TextView) view(link)).getText().toString().replaceAll("[《》]", "");
            tap(link);
            assertTrue(screen() instanceof WebFragment);
            assertTrue(name, texts().stream().anyMatch(t -> t.replace(" ", "").equals(name)));
            assertTrue(webPage().startsWith("<html>"));
            // Back must pop only the web page and leave LoginFragment for the next link.
            back();
            assertTrue(screen() instanceof LoginFragment);
        }
    }

    @Test
    public void backArrowReturnsToOnboarding() {
        openLogin();
        // The toolbar's first child is taken as its navigation arrow. Onboarding comes back as a
        // FirstLaunchPageActivity, not a WelcomeActivity.
        click(((ViewGroup) view(R.id.mToolbar)).getChildAt(0));
        assertEquals(FirstLaunchPageActivity.class, host.top().getClass());
    }

    @Test
    public void phoneCheckRoutesByAccount() {
        openLogin();
        // An unregistered number stays on the phone screen with a refusal, while MEMBER moves on
        // to the password fragment.
        assertEquals("账号不存在", phone("13900000000", true, R.id.tv_login_ok));
        phone(MEMBER, true, R.id.tv_login_ok);
        assertTrue(screen() instanceof LoginPwdFragment);
    }

    @Test
    public void phoneCheckMessages() {
        openLogin();
        // Both buttons run the same checks: an empty number and a 10-digit number get the same
        // length message, and a valid number with the box unticked gets the privacy message.
        for (int button : new int[]{R.id.tv_login_ok, R.id.tv_login_forget}) {
            assertEquals("手机号码是11位", phone("", true, button));
            assertEquals("手机号码是11位", phone("1380000000", true, button));
            assertEquals("请先勾选隐私", phone(MEMBER, false, button));
        }
    }

    @Test
    public void passwordLoginOpensHomeAndIsKept() {
        openLogin();
        phone(MEMBER, true, R.id.tv_login_ok);
        // An empty, then a wrong, then the right password are all entered on the same password
        // fragment.
        assertEquals("请输入密码", tap(R.id.tv_login_ok));
        type(R.id.et_login_pwd, "654321");
        assertEquals("密码错误", tap(R.id.tv_login_ok));
        type(R.id.et_login_pwd, PASSWORD);
        tap(R.id.tv_login_ok);
        assertEquals(MainActivity.class, host.top().getClass());
        // Entries 0 and 2 of host.activities must be finishing once login succeeds, so only the
        // home screen stays open.
        assertTrue(host.activities.get(0).isFinishing());
        assertTrue(host.activities.get(2).isFinishing());
        // Next start of the app: the saved token and flag skip onboarding.
        host.closeAll();
        host.launch(WelcomeActivity.class, null);
        assertEquals(MainActivity.class, host.top().getClass());
    }

    @Test
    public void forgotPasswordLogsInByCode() {
        openLogin();
        // Forgot password sends a code straight from the phone screen and opens the code fragment.
        assertEquals("验证码已经发送", phone(MEMBER, true, R.id.tv_login_forget));
        assertTrue(screen() instanceof LoginCodeFragment);
        assertEquals("请输入验证码", tap(R.id.tv_login_ok));
        type(R.id.icv, "1234");
        // A 4-digit entry gets the format message. After that, a code of the sent code's form that
        // differs from server.lastCode gets the mismatch message; for example, 99998 is used if
        // 99999 was sent.
        assertEquals("请输入正确的验证码", tap(R.id.tv_login_ok));
        String code = server.lastCode(MEMBER);
        type(R.id.icv, code.equals("99999") ? "99998" : "99999");
        assertEquals("验证码错误", tap(R.id.tv_login_ok));
        type(R.id.icv, code);
        tap(R.id.tv_login_ok);
        assertEquals(MainActivity.class, host.top().getClass());
    }

    @Test
    public void newMemberSetsFirstPasswordThenLogsInWithIt() throws Exception {
        openLogin();
        // For a new member, OK on the phone screen sends a code instead of asking for a password,
        // and once the code is entered the set-password fragment opens.
        assertEquals("验证码已经发送", phone(NEW_MEMBER, true, R.id.tv_login_ok));
        type(R.id.icv, server.lastCode(NEW_MEMBER));
        tap(R.id.tv_login_ok);
        assertTrue(screen() instanceof LoginSetPwdFragment);
        // Each row holds password, confirmation and expected message: empty, then 5 and 21
        // characters outside the 6-20 range, then two entries that differ.
        String[][] wrong = {{"", "654321", "请输入密码"}, {"65432", "65432", "请设置6-20位密码"},
                {"654321098765432109876", "654321098765432109876", "请设置6-20位密码"}, {"654321", "654322", "两次输入的密码不一样"}};
        for (String[] w : wrong) {
            type(R.id.et_login_set_pwd, w[0]);
            type(R.id.et_login_ver_pwd, w[1]);
            assertEquals(w[2], tap(R.id.tv_login_ok));
        }
        type(R.id.et_login_set_pwd, "654321");
        type(R.id.et_login_ver_pwd, "654321");
        tap(R.id.tv_login_ok);
        assertEquals(MainActivity.class, host.top().getClass());
        host.closeAll();
        // Logging in again with the new password shows that the server stored it.
        assertEquals(MainActivity.class, launchLoggedIn(NEW_MEMBER, "654321").getClass());
    }

    @Test
    public void unknownTokenClearsItAndOpensLogin() {
        // An unknown token with first_set_pwd set sends Welcome to MainActivity at entry 1, which
        // must then be finishing while login sits on top and the saved token is empty.
        SPUtils.getInstance().setValue("app_token", "revoked");
        SPUtils.getInstance().setValue("first_set_pwd", true);
        host.launch(WelcomeActivity.class, null);
        assertEquals(LoginActivity.class, host.top().getClass());
        assertEquals(MainActivity.class, host.activities.get(1).getClass());
        assertTrue(host.activities.get(1).isFinishing());
        assertEquals("", savedToken());
    }
}

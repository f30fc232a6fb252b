/*
 * Tests the profile screen, opened from the home card's settings icon after a full login, and the
 * update check on the home screen. Helpers fill the reset-password form, hand a generated picture
 * to PictureSelector and read back the avatar the server saved. Results are checked on screen and
 * also at the server through call and form, so the password test puts the old password back at its
 * end.
 */
package com.evtara.house;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.evtara.house.app.utils.SPUtils;
import com.evtara.house.mvp.first.FirstLaunchPageActivity;
import com.evtara.house.mvp.login.login.LoginActivity;
import com.evtara.house.mvp.main.WelcomeActivity;
import com.evtara.house.mvp.mine.MineDataFragment;
import com.evtara.house.mvp.update.UpdateDialog;
import com.luck.picture.lib.PictureSelector;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** U1–U4 and Up1: the profile screen (from the home card's settings icon) and the update check. */
public class MineTest extends AppTest {

    private Activity openProfile() throws Exception {
        // The flag is set before launchLoggedIn, so it is already in place when the home screen
        // starts.
        SPUtils.getInstance().setValue("is_first_login", true);
        Activity main = launchLoggedIn(MEMBER, PASSWORD);
        click(main.findViewById(R.id.mHome_Set_Positive));
        return main;
    }

    /** The reset-password form: old, new, confirm, then OK; returns the toast. */
    private String resetPwd(String old, String pwd, String again) {
        int[] ids = {R.id.et_login_pwd_old, R.id.et_login_set_pwd, R.id.et_login_ver_pwd};
        String[] values = {old, pwd, again};
        // All three fields are set on every call, so each check starts from a fully written form.
        for (int i = 0; i < 3; i++) {
            ((EditText) view(ids[i])).setText(values[i]);
        }
        return tap(R.id.tv_login_ok);
    }

    /** Width of the avatar the stand-in has saved for the member. */
    private int savedAvatarWidth() throws Exception {
        // The member detail's profilePhoto is passed to served, and the width of the resulting
        // image is returned.
        return served(call("GET", "customers/detail", savedToken()).getAsJsonObject("data").get("profilePhoto").getAsString()).getWidth();
    }

    private void changeAvatar(int button, int w, int h) throws Exception {
        String picked = picture("pick" + w + ".png", w, h, 0);
        click(view(R.id.iv_me_head));
        // The picture is created and handed to PictureSelector.choose before the popup button is
        // tapped, so picking or taking a photo yields that file.
        PictureSelector.choose(picked);
        click(popup().getContentView().findViewById(button));
    }

    @Test
    public void profileShowsMemberThenSavesEachNewAvatar() throws Exception {
        Activity main = openProfile();
        assertTrue(screen() instanceof MineDataFragment);
        assertTrue(Host.texts(main).toString(), Host.texts(main).containsAll(java.util.Arrays.asList(
                "会 员 中 心", "[picture 200x200]", "张三", "男", MEMBER)));
        changeAvatar(R.id.btn_pick_photo, 40, 30);
        // A 40×30 pick is shown and saved as 30×30, and a 60×50 pick as 50×50: the avatar becomes
        // a square of the shorter side.
        assertTrue(Host.texts(main).toString(), Host.texts(main).contains("[picture 30x30]"));
        assertEquals(30, savedAvatarWidth());
        changeAvatar(R.id.btn_take_photo, 60, 50);
        assertTrue(Host.texts(main).toString(), Host.texts(main).contains("[picture 50x50]"));
        assertEquals(50, savedAvatarWidth());
    }

    @Test
    public void passwordChangeChecksInputThenNewPasswordLogsIn() throws Exception {
        openProfile();
        click(view(R.id.rl_me_set));
        // The checks run in this order: empty old password, empty confirmation (which gets the
        // new-password message), 5 characters, a mismatch, a wrong old password, then success.
        assertEquals("请输入旧密码", resetPwd("", "654321", "654321"));
        assertEquals("请输入新密码", resetPwd(PASSWORD, "654321", ""));
        assertEquals("请设置6-20位密码", resetPwd(PASSWORD, "65432", "65432"));
        assertEquals("两次输入的新密码不一样", resetPwd(PASSWORD, "654321", "654329"));
        assertEquals("原密码错误", resetPwd("000000", "654321", "654321"));
        assertEquals("修改密码成功", resetPwd(PASSWORD, "654321", "654321"));
        assertTrue(screen() instanceof MineDataFragment);
        String login = "type=APP&username=" + MEMBER + "&password=";
        // A 400 code for the old password and a 0 for the new one show the change reached the
        // server; the last call sets PASSWORD back for later logins.
        assertEquals(400, form("user/token", login + PASSWORD, null).get("code").getAsInt());
        assertEquals(0, form("user/token", login + "654321", null).get("code").getAsInt());
        form("user/password/reset", "oldPassword=654321&newPassword=" + PASSWORD, savedToken());
    }

    @Test
    public void logoutClearsTokenOpensLoginAndNextLaunchIsOnboarding() throws Exception {
        Activity main = openProfile();
        tap(R.id.tv_login_out);
        // Logout empties the saved token, so the next start shows onboarding instead of home.
        assertEquals("", savedToken());
        assertEquals(LoginActivity.class, host.top().getClass());
        assertTrue(main.isFinishing());
        host.closeAll();
        assertEquals(FirstLaunchPageActivity.class, host.launch(WelcomeActivity.class, null).getClass());
    }

    @Test
    public void emptyUpdateEntryShowsNoDialog() throws Exception {
        launchLoggedIn(MEMBER, PASSWORD);
        // The main looper is advanced 1.6 s so that any update check scheduled within that time
        // runs before the dialog check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        host.settle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateDialog);
    }
}

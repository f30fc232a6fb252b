package com.evtara.house;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.evtara.house.app.utils.SPUtils;
import com.evtara.house.mvp.first.FirstLaunchPageActivity;
import com.evtara.house.mvp.login.login.LoginActivity;
import com.evtara.house.mvp.main.WelcomeActivity;
import com.evtara.house.mvp.mine.MineDataFragment;
import com.evtara.house.mvp.update.UpdateDialog;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import me.yokeyword.fragmentation.SupportActivity;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** U1–U4 and Up1: the profile screen (from the home card's settings icon) and the update check. */
public class MineTest extends AppTest {

    private Activity openProfile() throws Exception {
        SPUtils.getInstance().setValue("is_first_login", true);
        Activity main = launchLoggedIn(MEMBER, PASSWORD);
        click(main.findViewById(R.id.mHome_Set_Positive));
        return main;
    }

    private Fragment top() {
        return (Fragment) ((SupportActivity) host.top()).getTopFragment();
    }

    private String tap(int id) {
        ShadowToast.reset();
        click(top().getView().findViewById(id));
        return toast();
    }

    /** The reset-password form: old, new, confirm, then OK; returns the toast. */
    private String resetPwd(String old, String pwd, String again) {
        int[] ids = {R.id.et_login_pwd_old, R.id.et_login_set_pwd, R.id.et_login_ver_pwd};
        String[] values = {old, pwd, again};
        for (int i = 0; i < 3; i++) {
            ((EditText) top().getView().findViewById(ids[i])).setText(values[i]);
        }
        return tap(R.id.tv_login_ok);
    }

    /** The stand-in's answer to a plain call made with the token the app saved. */
    private Response http(String method, String path) throws Exception {
        Request.Builder b = new Request.Builder().url(server.baseUrl() + path)
                .header("Authorization", "Bearer " + SPUtils.getInstance().getValue("app_token", ""));
        return new OkHttpClient().newCall(method.equals("GET") ? b.build() : b.method(method, RequestBody.create(null, new byte[0])).build()).execute();
    }

    /** Width of the avatar the stand-in has saved for the member. */
    private int savedAvatarWidth() throws Exception {
        String url = new JsonParser().parse(http("GET", "customers/detail").body().string()).getAsJsonObject()
                .getAsJsonObject("data").get("profilePhoto").getAsString();
        return BitmapFactory.decodeStream(new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().byteStream()).getWidth();
    }

    private void changeAvatar(int button, int w, int h) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick" + w + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(top().getView().findViewById(R.id.iv_me_head));
        PictureSelector.choose(f.getAbsolutePath());
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(button));
    }

    @Test
    public void profileShowsMemberThenSavesEachNewAvatar() throws Exception {
        Activity main = openProfile();
        assertTrue(top() instanceof MineDataFragment);
        assertTrue(Host.texts(main).toString(), Host.texts(main).containsAll(java.util.Arrays.asList(
                "会 员 中 心", "[picture 200x200]", "张三", "男", MEMBER)));
        changeAvatar(R.id.btn_pick_photo, 40, 30);
        assertTrue(Host.texts(main).toString(), Host.texts(main).contains("[picture 30x30]"));
        assertEquals(30, savedAvatarWidth());
        changeAvatar(R.id.btn_take_photo, 60, 50);
        assertTrue(Host.texts(main).toString(), Host.texts(main).contains("[picture 50x50]"));
        assertEquals(50, savedAvatarWidth());
    }

    @Test
    public void passwordChangeChecksInputThenNewPasswordLogsIn() throws Exception {
        openProfile();
        click(top().getView().findViewById(R.id.rl_me_set));
        assertEquals("请输入旧密码", resetPwd("", "654321", "654321"));
        assertEquals("请输入新密码", resetPwd(PASSWORD, "654321", ""));
        assertEquals("请设置6-20位密码", resetPwd(PASSWORD, "65432", "65432"));
        assertEquals("两次输入的新密码不一样", resetPwd(PASSWORD, "654321", "654329"));
        assertEquals("原密码错误", resetPwd("000000", "654321", "654321"));
        assertEquals("修改密码成功", resetPwd(PASSWORD, "654321", "654321"));
        assertTrue(top() instanceof MineDataFragment);
        assertEquals(400, http("POST", "user/token?type=APP&username=" + MEMBER + "&password=" + PASSWORD).code());
        assertEquals(200, http("POST", "user/token?type=APP&username=" + MEMBER + "&password=654321").code());
        http("POST", "user/password/reset?oldPassword=654321&newPassword=" + PASSWORD).close();
    }

    @Test
    public void logoutClearsTokenOpensLoginAndNextLaunchIsOnboarding() throws Exception {
        Activity main = openProfile();
        tap(R.id.tv_login_out);
        assertEquals("", SPUtils.getInstance().getValue("app_token", ""));
        assertEquals(LoginActivity.class, host.top().getClass());
        assertTrue(main.isFinishing());
        host.closeAll();
        assertEquals(FirstLaunchPageActivity.class, host.launch(WelcomeActivity.class, null).getClass());
    }

    @Test
    public void emptyUpdateEntryShowsNoDialog() throws Exception {
        launchLoggedIn(MEMBER, PASSWORD);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        host.settle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateDialog);
    }
}

/*
 * Drives the logged-in home screen under Robolectric and checks what it shows and starts: the
 * card's texts, logo and background, the invite ball's count, the flip to a QR code and balance,
 * the one-time guide, pager swipes, Back handling, the WeChat invite share, the camera permission
 * and scan flow, deep links that greet or offer a ticket, and the notification prompt. Each test
 * gets its main activity from launchLoggedIn, often after setting server state through call and
 * token. The private helpers find views, dialogs and popups by id or text, and hand results to the
 * activity through Robolectric shadows. Each hand-off is followed by host.settle, so queued work
 * and started activities run before the assertions.
 */
package com.evtara.house;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.evtara.house.app.utils.WeChatUtils;
import com.evtara.house.app.utils.encrypt.QRCodeUtil;
import com.evtara.house.mvp.activity.list.ActivityListFragment;
import com.evtara.house.mvp.Community.CommunityFragment;
import com.evtara.house.mvp.album.AlbumFragment;
import com.evtara.house.mvp.main.MainActivity;
import com.evtara.house.mvp.main.fragment.MainFragment;
import com.evtara.house.mvp.zxing.android.CaptureActivity;
import com.release.floatingview.FloatView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import me.yokeyword.fragmentation.SupportActivity;
import stubdevice.ScanCamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9: the main screen and the home card (H1-H6, X1-X3 with A10, D1, D2). */
public class HomeTest extends AppTest {
    /**
     * Password that newMemberToken sets for NEW_MEMBER after its code login;
     * launchLoggedIn(NEW_MEMBER, NEW_PASSWORD) only works once that call has run.
     */
    private static final String NEW_PASSWORD = "654321";

    @Test
    public void h1MemberCardShowsTheMemberWithTheStandInBackground() throws Exception {
        Activity main = launchLoggedIn(MEMBER, PASSWORD);
        // Host.texts collects only shown, non-empty TextViews, so the number and name must appear
        // as this exact string, with two spaces, in a single view.
        assertTrue(Host.texts(main).contains("57  张三"));
        // resId reads the resource id the drawable was created from, so this checks which mipmap
        // was set rather than its pixels.
        assertEquals(R.mipmap.icon_home_logo_yes, resId(main.findViewById(R.id.mHome_logo)));
        assertFalse(main.findViewById(R.id.mHome_temporary).isShown());
        BitmapDrawable bg = (BitmapDrawable) main.findViewById(R.id.mHome_bg).getBackground();
        // getPixel returns ARGB, so the background bitmap's corner must be this exact opaque
        // colour.
        assertEquals(0xFF808080, bg.getBitmap().getPixel(0, 0));
        // D1: the stand-in's seed has no BENEFIT photos, so no popup.
        assertNull(popup());
    }

    /**
     * A full member who is not booked on the next activity gets no ball; a temporary member who is
     * booked gets one that counts the invites still needed.
     */
    @Test
    public void h1TemporaryMemberAndH5InviteBall() throws Exception {
        // Not booked on the next activity: no ball.
        assertFalse(ball(launchLoggedIn(MEMBER, PASSWORD)).isShown());
        // Destroys the first member's activities so that the next launch starts fresh as the other
        // user.
        host.closeAll();
        // Must run before the launch below because it sets the password; its token is kept for
        // sharing booking 1 later.
        String token = newMemberToken();
        Activity main = launchLoggedIn(NEW_MEMBER, NEW_PASSWORD);
        assertTrue(Host.texts(main).contains("T  0000  0058"));
        assertEquals(R.mipmap.icon_home_logo_no, resId(main.findViewById(R.id.mHome_logo)));
        assertTrue(main.findViewById(R.id.mHome_temporary).isShown());
        // Booked the next activity (seed booking 1), nobody invited yet: 3 still needed.
        assertTrue(ball(main).isShown());
        // Child 0 of the FloatView is the ImageView, and the _3 icon means three invites are still
        // needed.
        assertEquals(R.mipmap.icon_floating_3, resId((ImageView) ball(main).getChildAt(0)));
        click(ball(main));
        assertTrue(screen() instanceof ActivityListFragment);
        // Shared meanwhile and claimed by a friend; Back pops the list and the ball counts one invite.
        call("POST", "appointments/booking/share?bookingId=1", token);
        call("DELETE", "appointments/booking/share/apply?bookingId=1", token(MEMBER, PASSWORD, "APP"));
        back();
        assertTrue(screen() instanceof MainFragment);
        // One invite is now counted, so the icon drops from _3 to _2 without a relaunch.
        assertEquals(R.mipmap.icon_floating_2, resId((ImageView) ball(main).getChildAt(0)));
    }

    @Test
    public void h2TapFlipsTheCardToTheQrAndBalance() throws Exception {
        Activity main = launchLoggedIn(MEMBER, PASSWORD);
        click(main.findViewById(R.id.mHome_holder));
        // Time has to pass for the flip before the back face shows; settle then runs what has
        // become due.
        SystemClock.sleep(600);
        host.settle();
        assertTrue(main.findViewById(R.id.mHome_Back).isShown());
        assertTrue(Host.texts(main).contains("余额：1288.5"));
        // decodeQr reads the QR view's bitmap, which must encode the member's number.
        assertEquals(MEMBER, decodeQr(main.findViewById(R.id.mHome_show_qr)));
    }

    @Test
    public void h3GuideShowsUntilTappedOnce() throws Exception {
        String guide = "左右滑动会员卡进入活动或预定，点击卡片翻面";
        Activity main = launchLoggedIn(MEMBER, PASSWORD);
        assertTrue(Host.texts(main).contains(guide));
        // A single tap on the guide's background hides it at once.
        click(main.findViewById(R.id.mGuide_bg));
        assertFalse(Host.texts(main).contains(guide));
        host.closeAll();
        // After closeAll and a fresh login the guide stays hidden, so the dismissal is kept beyond
        // the activity.
        main = launchLoggedIn(MEMBER, PASSWORD);
        assertFalse(Host.texts(main).contains(guide));
    }

    @Test
    public void h4SwipeToAlbumAndCommunityAndBackHomeAgainAndAgain() throws Exception {
        Activity main = launchLoggedIn(MEMBER, PASSWORD);
        // Pager items are 0 album, 1 home and 2 community; the loop runs twice to show the trip
        // can be repeated.
        for (int i = 0; i < 2; i++) {
            // Dragging rightwards (positive dx) moves to the previous page.
            swipe(main, false);
            assertEquals(0, mainFragment(main).getCurrentItem());
            // Page 0 has an album toolbar arrow that leads back to home, item 1.
            click(navigation(main, 0));
            assertEquals(1, mainFragment(main).getCurrentItem());
            swipe(main, true);
            assertEquals(2, mainFragment(main).getCurrentItem());
            // Back from community also returns to home, not to the album visited earlier.
            back();
            assertEquals(1, mainFragment(main).getCurrentItem());
        }
        // Leaves the album by Back and the community by its arrow, then checks that the pager ends
        // on home.
        swipe(main, false);
        back();
        swipe(main, true);
        click(navigation(main, 2));
        assertEquals(1, mainFragment(main).getCurrentItem());
    }

    @Test
    public void h6BackOnHomeAsksThenExits() throws Exception {
        Activity main = launchLoggedIn(MEMBER, PASSWORD);
        // The first Back only shows the exit hint and keeps the activity; the second one finishes
        // it.
        main.onBackPressed();
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void x1InviteSharesTheLinkToWeChatFriendOrMoments() throws Exception {
        Activity main = launchLoggedIn(MEMBER, PASSWORD);
        // Cleared so that the size check counts only the two requests made below.
        WXAPIFactory.SENT_REQUESTS.clear();
        for (int button : new int[]{R.id.mShare_wechat, R.id.mShare_circle}) {
            // The popup is opened again on each pass because choosing a target dismisses it.
            click(main.findViewById(R.id.mHome_Invitation));
            PopupWindow popup = popup();
            click(popup.getContentView().findViewById(button));
            assertFalse(popup.isShowing());
        }
        assertEquals(2, WXAPIFactory.SENT_REQUESTS.size());
        for (int i = 0; i < 2; i++) {
            SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.SENT_REQUESTS.get(i);
            // Requests follow the order of the button array: friend first, then moments.
            assertEquals(i == 0 ? WeChatUtils.WECHAT_FRIEND : WeChatUtils.WECHAT_MOMENT, req.scene);
            // Both targets get the same invite link, title and description, built from the
            // member's name and id.
            assertEquals("http://www.club.example/#/linkusm?id=1", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
            assertEquals("张三邀请您加入Example Club大家庭", req.message.title);
            assertEquals("张三以会员身份推荐您加入我们，我们会优先处理您的申请", req.message.description);
        }
    }

    @Test
    public void x2ScanAsksForTheCameraThenGreetsOnTheWelcomeCode() throws Exception {
        Activity main = launchLoggedIn(MEMBER, PASSWORD);
        View scan = main.findViewById(R.id.mHome_scan_Positive);
        click(scan);
        // answerPermission consumes the permission request intent and refuses it, which must
        // produce the camera warning toast.
        answerPermission(main, false);
        assertEquals("你拒绝了权限申请，可能无法打开相机扫码哟！", toast());
        click(scan);
        // The second tap asks again, and granting it opens the scanner on top.
        answerPermission(main, true);
        assertEquals(CaptureActivity.class, host.top().getClass());
        scanAndReturn(main, "hello");
        // Plain text that is not the welcome link opens no greeting popup.
        assertNull(popup());
        // The camera is granted now, so the scanner opens with no permission request to answer.
        click(scan);
        scanAndReturn(main, "http://www.club.example/customerWelcome");
        assertEquals("张三，您好", greeting());
    }

    @Test
    public void x3VisitLinkGreetsOnCode200() throws Exception {
        // openLink starts a new MainActivity with a VIEW intent, as a link opened from outside
        // would.
        launchLoggedIn(MEMBER, PASSWORD);
        openLink("http://www.club.example/app?code=500");
        // The code parameter decides the outcome: 500 gives no popup, while 200 greets by name.
        assertNull(popup());
        openLink("http://www.club.example/app?code=200");
        assertEquals("张三，您好", greeting());
    }

    /**
     * With notifications off, the new member gets the notification prompt at launch and again with
     * each ticket link; the ticket prompt comes only from the link, and each prompt's buttons act
     * only on their own dialog.
     */
    @Test
    public void d2NotificationPromptAndA10TicketPromptEachKeepTheirOwnButtons() throws Exception {
        // A10: the member books the garden tea (activity 4) and shares the ticket with the new member.
        String owner = token(MEMBER, PASSWORD, "APP");
        call("POST", "appointments/book?activityId=4&count=1", owner);
        // Takes the id of the first booking in the list, which must be the one just made.
        int booking = call("GET", "appointments/bookings", owner).getAsJsonObject("data").getAsJsonArray("content")
                .get(0).getAsJsonObject().get("id").getAsInt();
        call("POST", "appointments/booking/share?bookingId=" + booking, owner);
        newMemberToken();
        // Notifications are turned off before the launch so that the app shows its prompt.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        launchLoggedIn(NEW_MEMBER, NEW_PASSWORD);
        String link = "http://www.club.example/share?appointmentId=" + booking;
        String notify = "开启通知权限\n活动提醒需要开启[通知]权限", ticket = "送你活动入场票确定领取吗？";
        // At a plain launch with no link, there is no ticket prompt yet.
        assertNull(asking(ticket));
        click(asking(notify).findViewById(R.id.dialog_two_cancel));
        openLink(link);
        // Cleared so that a later toast() can only reflect clicks on the prompts.
        ShadowToast.reset();
        click(asking(notify).findViewById(R.id.dialog_two_ok));
        // settle files intents that name no app Activity under external, so the last one is the
        // settings request.
        Intent settings = host.external.get(host.external.size() - 1);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals("com.evtara.house", settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        assertNull(asking(notify));
        // Cancelling the ticket makes no claim, so no toast appears.
        click(asking(ticket).findViewById(R.id.dialog_two_cancel));
        assertNull(asking(ticket));
        assertNull(toast());
        // The same link again: claimed now, then already claimed.
        for (String expected : new String[]{"领取成功", "该分享已失效"}) {
            openLink(link);
            // The notification prompt comes back with every link while notifications stay off.
            click(asking(notify).findViewById(R.id.dialog_two_cancel));
            click(asking(ticket).findViewById(R.id.dialog_two_ok));
            assertEquals(expected, toast());
        }
    }

    @Test
    public void a10TicketLinkWhoseIdIsNoNumberClaimsNothing() throws Exception {
        launchLoggedIn(MEMBER, PASSWORD);
        // An appointmentId that is not a number leads to the same invalid-share toast as a ticket
        // already claimed.
        openLink("http://www.club.example/share?appointmentId=2a");
        ShadowToast.reset();
        click(asking("送你活动入场票确定领取吗？").findViewById(R.id.dialog_two_ok));
        assertEquals("该分享已失效", toast());
    }

    /** The two-button dialog in view that asks the question, or null. */
    private static Dialog asking(String question) {
        // Goes through every dialog Robolectric has seen shown and returns the first still-showing
        // one whose message view matches; tests use null to prove that a prompt has closed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && question.equals(text(dialog.getWindow().getDecorView(), R.id.dialog_two_msg))) {
                return dialog;
            }
        }
        return null;
    }

    private void openLink(String uri) {
        // host.launch settles, so the prompts the link opens already exist when this returns.
        host.launch(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }

    private static String greeting() {
        // A popup that has been dismissed fails here instead of returning a stale name.
        assertTrue(popup().isShowing());
        return text(popup().getContentView(), R.id.mDialog_Name);
    }

    /** The system's permission dialog, started by the app for its result: the user allows or refuses the camera. */
    private void answerPermission(Activity main, boolean allow) {
        String extra = "android.content.pm.extra.REQUEST_PERMISSIONS_";
        Intent asked = host.external.remove(host.external.size() - 1);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", asked.getAction());
        String[] names = asked.getStringArrayExtra(extra + "NAMES");
        assertEquals(Manifest.permission.CAMERA, names[0]);
        if (allow) {
            // The permission is granted before the result is delivered, so later permission checks
            // agree with the answer; a refusal leaves it ungranted.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        // The reply lists the requested names with one grant result each, in the same order,
        // answering the request intent.
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra(extra + "NAMES", names)
                .putExtra(extra + "RESULTS", new int[]{allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED}));
        host.settle();
    }

    /** The open scanner's camera sees a QR code of the text; the system hands its result to the app. */
    private void scanAndReturn(Activity main, String text) {
        // The scanner is captured first because scanning finishes it.
        Activity capture = host.top();
        // Feeds the scanner's camera a 300x300 QR bitmap of the text; show must report true.
        assertTrue(ScanCamera.show(QRCodeUtil.createQRCodeBitmap(text, 300, 300)));
        assertTrue(capture.isFinishing());
        // The finished scanner's result code and intent go to main by hand, with the scanner's
        // launch intent as the request being answered.
        shadowOf(main).receiveResult(capture.getIntent(), shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        host.settle();
    }

    private void swipe(Activity main, boolean toNext) {
        View pager = main.findViewById(R.id.mMainViewPager);
        // Drags 60% of the pager's width; a 1000 px pager gives -600 to go to the next page or
        // +600 to go back.
        drag(pager, pager.getWidth() * (toNext ? -0.6f : 0.6f), 0);
    }

    private static MainFragment mainFragment(Activity main) {
        // Looks up the MainFragment through the Fragmentation library's findFragment on the
        // activity.
        return ((SupportActivity) main).findFragment(MainFragment.class);
    }

    /** The toolbar back arrow of the album (0) or community (2) page. */
    private static View navigation(Activity main, int page) {
        // Searches the main fragment's child fragments for the page's class; any page other than 0
        // means community, and null is returned if it is not attached.
        for (androidx.fragment.app.Fragment f : mainFragment(main).getChildFragmentManager().getFragments()) {
            if (f.getClass() == (page == 0 ? AlbumFragment.class : CommunityFragment.class)) {
                return ((ViewGroup) f.getView().findViewById(R.id.mToolbar)).getChildAt(0);
            }
        }
        return null;
    }

    private static FloatView ball(Activity main) {
        // The ball is looked for only among direct children of the content view.
        ViewGroup content = main.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof FloatView) return (FloatView) content.getChildAt(i);
        }
        return null;
    }

    private static int resId(ImageView image) {
        // The drawable's shadow records the resource it was created from.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /** The temporary member's token after a code login in which a password was set. */
    private static String newMemberToken() throws IOException {
        // Requests a login code, reads it back from the test server, logs in with type CODE, and
        // then sets NEW_PASSWORD with that token.
        call("POST", "user/code?phoneNumber=" + NEW_MEMBER, null);
        String token = token(NEW_MEMBER, server.lastCode(NEW_MEMBER), "CODE");
        form("user/password/set", "password=" + NEW_PASSWORD, token);
        return token;
    }
}

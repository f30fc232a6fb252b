/*
 * Robolectric tests of the club-activity screens, run against the stub HouseServer. Each test logs
 * in as MEMBER, navigates by clicks and drags, and checks the visible texts and views. It then
 * checks the server's side through authenticated API calls such as bookings(). Helpers build on
 * each other: openActHome reaches the activity home, openMyBookings books through the API and
 * opens the booking list, and row finds a list item by its text. The server is restarted after
 * every test, so bookings made or cancelled do not carry over.
 */
package com.evtara.house;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.NumberPicker;

import com.evtara.house.app.utils.SPUtils;
import com.evtara.house.app.utils.WeChatUtils;
import com.evtara.house.mvp.activity.details.ActivityDetailsFragment;
import com.evtara.house.mvp.activity.home.ActivityHomeFragment;
import com.evtara.house.mvp.activity.list.ActivityListFragment;
import com.evtara.house.mvp.activity.share.ActivityShareFragment;
import com.evtara.house.mvp.photoview.PhotoFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import stubserver.HouseServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A1–A9: club activities by month, details, booking, album, my bookings, cancel, delete, invite, invitation card. */
public class ActivitiesTest extends AppTest {

    /** Every test starts from the seed: 张三 holds booking 2 (新年音乐会, 1 person): a new stand-in
     * for the next test's app, which reads its address at start. */
    @After
    public void freshServer() {
        // Stopping first means that whichever server the test left running, including one a test
        // started itself, is shut down before the seeded one starts.
        stopServer();
        startServer();
    }

    /** Logged in, the home card dragged sideways and its left panel tapped: the activity home. */
    private void openActHome() throws Exception {
        // Written before launchLoggedIn, so the flag is already in place when the app starts.
        SPUtils.getInstance().setValue("is_first_login", true);
        launchLoggedIn(MEMBER, PASSWORD);
        View card = host.top().findViewById(R.id.mHomeSwipeLayout);
        // Drags the card half its width sideways and not at all vertically, which uncovers the
        // left panel clicked next.
        drag(card, card.getWidth() / 2f, 0);
        click(host.top().findViewById(R.id.mHome_Left));
        assertTrue(screen() instanceof ActivityHomeFragment);
    }

    /** The activity home ▸ 我的活动: my bookings, after booking these at the stand-in. */
    private void openMyBookings(String... book) throws Exception {
        openActHome();
        // Each query books through the API before the list opens, so the list shows it on its
        // first load. For example, "activityId=4&count=2" books 2 people for activity 4.
        for (String query : book) api("POST", "appointments/book?" + query);
        click(view(R.id.mActivity_reserve));
        assertTrue(screen() instanceof ActivityListFragment);
    }

    private ViewGroup rows() {
        return view(R.id.mRecyclerView);
    }

    /**
     * Searches only the rows currently laid out and returns the first whose subtree contains the
     * text. Otherwise it fails with every visible text in the message.
     */
    private View row(String text) {
        ArrayList<View> found = new ArrayList<>();
        for (int i = 0; i < rows().getChildCount(); i++) {
            rows().getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) return rows().getChildAt(i);
        }
        throw new AssertionError(text + " not in " + texts());
    }

    /**
     * Looks inside the content view of the popup window that is showing.
     */
    private static View popup(int id) {
        return popup().getContentView().findViewById(id);
    }

    /**
     * The label must be one of the picker's displayed values, such as "2019/Jan". Its index
     * becomes the picker value before confirming.
     */
    private void pickMonth(String label) {
        click(view(R.id.mActivity_Month_Rel));
        NumberPicker picker = (NumberPicker) popup(R.id.mDialog_Number_Picker);
        picker.setValue(Arrays.asList(picker.getDisplayedValues()).indexOf(label));
        click(popup(R.id.mDialog_confirm));
    }

    /** The stand-in's answer (data) to the logged-in member's request. */
    private static JsonObject api(String method, String path) throws Exception {
        return call(method, path, savedToken()).getAsJsonObject("data");
    }

    /** My bookings at the stand-in, as "activity:people:status". */
    private static List<String> bookings() throws Exception {
        List<String> out = new ArrayList<>();
        // peopleCount is appended as a JsonElement, so a number prints plainly, giving for example
        // "春季品酒会:3:APPLIED".
        for (JsonElement e : api("GET", "appointments/bookings").getAsJsonArray("content")) {
            JsonObject b = e.getAsJsonObject();
            out.add(b.getAsJsonObject("activity").get("name").getAsString() + ":" + b.get("peopleCount") + ":" + b.get("status").getAsString());
        }
        return out;
    }

    private void assertNext(List<String> texts, String first, String next) {
        // Checks the text right after first. If first is absent, indexOf gives -1 and the list's
        // first element is compared.
        assertEquals(texts.toString(), next, texts.get(texts.indexOf(first) + 1));
    }

    @Test
    public void a1ActivitiesOfThisMonthPagedThenOfAPickedMonth() throws Exception {
        // Each activity's status label follows its name. The first page shows 15 rows, and pulling
        // up loads a 16th.
        openActHome();
        List<String> texts = texts();
        assertNext(texts, "花园下午茶", "报名进行中");
        assertNext(texts, "主厨私宴", "报名已满，等待候补");
        assertNext(texts, "新年音乐会", "报名已结束");
        assertEquals(15, rows().getChildCount());
        // An upward drag on the refresh layout asks for the next page.
        drag(view(R.id.mSmartRefreshLayout), 0, -200);
        assertEquals(16, rows().getChildCount());
        assertTrue(texts().contains("读书会第1期"));

        // The header is the English short month name of the date 40 days ahead followed by the
        // suffix, for example "Mar最新活动推荐".
        String recommended = LocalDate.now().plusDays(40).getMonth().getDisplayName(TextStyle.SHORT, Locale.ENGLISH) + "最新活动推荐";
        // A month with no activities shows the empty notice, then the recommendation header, then
        // this month's activities below it.
        pickMonth("2019/Jan");
        texts = texts();
        assertNext(texts, "2019/Jan", "我的活动");
        assertNext(texts, "此月无活动", recommended);
        assertTrue(texts.indexOf("花园下午茶") > texts.indexOf(recommended));

        // Forty days back lands in the month of 读书会第12期, which must be listed above the
        // recommendation header with no empty notice.
        LocalDate d = LocalDate.now().minusDays(40);
        pickMonth(d.getYear() + "/" + d.getMonth().getDisplayName(TextStyle.SHORT, Locale.ENGLISH));
        texts = texts();
        int own = texts.indexOf("读书会第12期");
        assertTrue(texts.toString(), own >= 0 && own < texts.indexOf(recommended));
        assertFalse(texts.contains("此月无活动"));
        assertTrue(texts.indexOf("花园下午茶") > texts.indexOf(recommended));
    }

    @Test
    public void a1MonthWhoseActivitiesAreAllShowsThem() throws Exception {
        // The stand-in again at the address the app read at start, with 读书会第12期 its only activity.
        int port = new URL(server.baseUrl()).getPort();
        stopServer();
        // The seed is read from HouseServer's resources as UTF-8, so the Chinese names survive.
        JsonObject seed = new JsonParser().parse(new InputStreamReader(HouseServer.class.getResourceAsStream("seed.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray acts = seed.getAsJsonArray("activities");
        // Walking backward keeps the indices of elements not yet visited stable while others are
        // removed.
        for (int i = acts.size() - 1; i >= 0; i--) if (acts.get(i).getAsJsonObject().get("id").getAsInt() != 5) acts.remove(i);
        server = HouseServer.start(port, new StringReader(seed.toString()));
        openActHome();
        LocalDate d = LocalDate.now().minusDays(40);
        pickMonth(d.getYear() + "/" + d.getMonth().getDisplayName(TextStyle.SHORT, Locale.ENGLISH));
        // The month's only activity is listed, and the "请先预定活动" prompt is not shown.
        assertTrue(texts().toString(), texts().contains("读书会第12期") && !texts().contains("请先预定活动"));
    }

    @Test
    public void a2DetailsByStatus() throws Exception {
        // Each status shows a different set of controls on the details screen.
        openActHome();
        click(row("花园下午茶"));
        assertTrue(screen() instanceof ActivityDetailsFragment);
        // Expected time range is built from the server's own start and end times.
        JsonObject act = api("GET", "activities/detail?id=4");
        assertTrue(texts().containsAll(Arrays.asList("花园下午茶",
                act.get("startTime").getAsString() + " - " + act.get("endTime").getAsString())));
        // The description is checked through the WebView shadow's last loadDataWithBaseURL call.
        assertTrue(shadowOf((WebView) view(R.id.wv_activity_details)).getLastLoadDataWithBaseURL().data.contains("花园草坪上的英式下午茶"));
        assertTrue(((ImageView) view(R.id.iv_me_head)).getDrawable() instanceof BitmapDrawable);
        // An open activity shows the order bar and the more button and hides the status label.
        assertTrue(view(R.id.cl_activity_order).isShown() && view(R.id.mDetails_more).isShown());
        assertFalse(view(R.id.tv_activity_status).isShown());
        back();

        // A full activity shows the spaced-out waiting-list status and hides order, more and the
        // stop icon.
        click(row("主厨私宴"));
        assertTrue(texts().contains("报  名  已  满，等  待  候  补"));
        assertFalse(view(R.id.cl_activity_order).isShown() || view(R.id.mDetails_more).isShown() || view(R.id.iv_activity_stop).isShown());
        back();

        // An ended activity shows the stop icon and more but no order bar.
        click(row("新年音乐会"));
        assertTrue(texts().contains("报  名  已  结  束"));
        assertTrue(view(R.id.iv_activity_stop).isShown() && view(R.id.mDetails_more).isShown());
        assertFalse(view(R.id.cl_activity_order).isShown());
    }

    @Test
    public void a3BookBetweenOneAndTheMaximum() throws Exception {
        openActHome();
        click(row("春季品酒会"));
        // Minus at 1 raises the minimum toast and leaves 1.
        click(view(R.id.iv_activity_minus));
        assertEquals("最少是1张", toast());
        assertEquals("1", text(screen().getView(), R.id.tv_activity_amount));
        // Five adds go 2, 3, 4, 4, 4, because the count stops at 4. One minus then leaves 3, which
        // is what gets booked.
        for (int i = 0; i < 5; i++) click(view(R.id.iv_activity_add));
        assertEquals("4", text(screen().getView(), R.id.tv_activity_amount));
        click(view(R.id.iv_activity_minus));
        click(view(R.id.tv_details_order));
        assertEquals("预定成功", toast());
        assertTrue(screen() instanceof ActivityHomeFragment);
        // The booking reaches the server with 3 people and status APPLIED.
        assertTrue(bookings().toString(), bookings().contains("春季品酒会:3:APPLIED"));
    }

    @Test
    public void a4AlbumInPhotoViewerOrNone() throws Exception {
        openActHome();
        click(row("新年音乐会"));
        // This album opens the photo viewer on picture 1 of 4.
        click(view(R.id.mDetails_more));
        assertTrue(screen() instanceof PhotoFragment);
        assertTrue(texts().contains("当前图片1/4"));
        back();
        // Two backs leave the viewer and then the details screen.
        back();
        click(row("读书会第12期"));
        // An activity without pictures shows a toast and stays on details.
        click(view(R.id.mDetails_more));
        assertEquals("暂时没有图片可预览", toast());
        assertTrue(screen() instanceof ActivityDetailsFragment);
    }

    @Test
    public void a5MyBookings() throws Exception {
        // With the seed booking, the list has two rows: 2 people for 花园下午茶 and 1 for 新年音乐会.
        openMyBookings("activityId=4&count=2");
        String start = api("GET", "activities/detail?id=3").get("startTime").getAsString();
        // The row shows characters 5 to 15 of the server's start time.
        assertTrue(texts().containsAll(Arrays.asList("花园下午茶", "2人", "新年音乐会", start.substring(5, 16), "1人")));
        assertEquals(2, rows().getChildCount());
    }

    @Test
    public void a5SharedBookingShowsOnlyItsLabel() throws Exception {
        // 李四 shares booking 1 (主厨私宴) and 张三 claims it.
        call("POST", "user/code?phoneNumber=" + NEW_MEMBER, null);
        // NEW_MEMBER logs in with the code the server last issued to that number, then shares
        // booking 1.
        call("POST", "appointments/booking/share?bookingId=1", token(NEW_MEMBER, server.lastCode(NEW_MEMBER), "CODE"));
        // MEMBER claims the shared booking through DELETE on share/apply.
        call("DELETE", "appointments/booking/share/apply?bookingId=1", token(MEMBER, PASSWORD, "APP"));
        openMyBookings();
        View shared = row("主厨私宴"), own = row("新年音乐会");
        // A claimed booking shows only the share label, while the member's own booking keeps
        // cancel and delete.
        assertTrue(shared.findViewById(R.id.tv_share).isShown());
        assertFalse(shared.findViewById(R.id.tv_cancel).isShown() || shared.findViewById(R.id.tv_delete).isShown());
        assertTrue(own.findViewById(R.id.tv_cancel).isShown() && own.findViewById(R.id.tv_delete).isShown());
    }

    @Test
    public void a6CancelFromListAfterConfirmationAndFromCard() throws Exception {
        openMyBookings("activityId=4&count=2");
        click(row("新年音乐会").findViewById(R.id.tv_cancel));
        // The dialog's cancel button dismisses it, and both rows remain.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_two_cancel));
        assertEquals(2, rows().getChildCount());
        click(row("新年音乐会").findViewById(R.id.tv_cancel));
        confirm("确认取消预约吗？");
        assertEquals("取消预约成功", toast());
        assertFalse(texts().contains("新年音乐会"));
        // Only the booking made in this test is left on the server.
        assertEquals(Arrays.asList("花园下午茶:2:APPLIED"), bookings());

        // Cancelling from the details card returns to the list, which is then empty both on screen
        // and on the server.
        click(row("花园下午茶").findViewById(R.id.content));
        click(view(R.id.tv_details_cancel));
        assertEquals("取消预约成功", toast());
        assertTrue(screen() instanceof ActivityListFragment);
        assertEquals(0, rows().getChildCount());
        assertEquals(0, bookings().size());
    }

    @Test
    public void a7DeleteFromList() throws Exception {
        openMyBookings();
        // Deleting the seed booking after confirming empties the list and the server.
        click(row("新年音乐会").findViewById(R.id.tv_delete));
        confirm("确认删除预约吗？");
        assertEquals("删除预约成功", toast());
        assertEquals(0, rows().getChildCount());
        assertEquals(0, bookings().size());
    }

    @Test
    public void a6a7CancelDeleteOrInviteRefusedByTheServerKeepTheRow() throws Exception {
        openMyBookings();
        // Within the block, the server answers with this error. The cancel, delete and invite
        // actions must each show its message and change nothing.
        answering("{\"code\":1001,\"message\":\"活动已开始\"}", () -> {
            click(row("新年音乐会").findViewById(R.id.tv_cancel));
            confirm("确认取消预约吗？");
            assertEquals("活动已开始", toast());
            // Clearing recorded toasts means the next assertion can only pass on a toast raised by
            // the following action.
            ShadowToast.reset();
            click(row("新年音乐会").findViewById(R.id.tv_delete));
            confirm("确认删除预约吗？");
            assertEquals("活动已开始", toast());
            ShadowToast.reset();
            click(row("新年音乐会").findViewById(R.id.mActivity_Invitation));
            assertEquals("活动已开始", toast());
        });
        assertEquals(1, rows().getChildCount());
        // A refused invite leaves no share popup open.
        assertFalse(popup() != null && popup().isShowing());
    }

    @Test
    public void a8InviteFromListAndFromCard() throws Exception {
        openMyBookings("activityId=4&count=2");
        click(row("新年音乐会").findViewById(R.id.mActivity_Invitation));
        // Inviting marks the booking SHARING on the server before any share is sent.
        assertTrue(bookings().toString(), bookings().contains("新年音乐会:1:SHARING"));
        click(popup(R.id.mShare_wechat));
        SendMessageToWX.Req sent = lastSent();
        assertEquals("新年音乐会邀请函(By 张三)", sent.message.title);
        // The decoded page address must end in the invite query, whose aid is this booking's id,
        // 2.
        assertTrue(URLDecoder.decode(((WXWebpageObject) sent.message.mediaObject).webpageUrl, "UTF-8")
                .endsWith("invite?cid=1&title=新年音乐会邀请函(By 张三)&desc= &aid=2"));

        click(row("花园下午茶").findViewById(R.id.content));
        // Sharing from the details card also marks that booking SHARING.
        click(view(R.id.tv_details_share));
        assertTrue(bookings().toString(), bookings().contains("花园下午茶:2:SHARING"));
        click(popup(R.id.mShare_circle));
        sent = lastSent();
        assertEquals(WeChatUtils.WECHAT_MOMENT, sent.scene);
        byte[] image = ((WXImageObject) sent.message.mediaObject).imageData;
        View card = view(R.id.ll_share);
        Bitmap picture = BitmapFactory.decodeByteArray(image, 0, image.length);
        // The moments share carries an image with the same pixel size as the card view.
        assertEquals(card.getWidth() + "x" + card.getHeight(), picture.getWidth() + "x" + picture.getHeight());
        back();
        // After going back, both rows remain and the card now shows "分享中".
        assertEquals(2, rows().getChildCount());
        click(row("花园下午茶").findViewById(R.id.content));
        assertTrue(texts().contains("分享中"));
    }

    @Test
    public void a9InvitationCard() throws Exception {
        openMyBookings();
        // Tapping the seed booking's row opens its invitation card.
        click(row("新年音乐会").findViewById(R.id.content));
        assertTrue(screen() instanceof ActivityShareFragment);
        JsonObject act = api("GET", "activities/detail?id=3");
        String s = act.get("startTime").getAsString(), e = act.get("endTime").getAsString();
        // The card's texts are checked against the server's start and end times and a one-person
        // count.
        assertTrue(texts().toString(), texts().containsAll(Arrays.asList("已预约", "新年音乐会", "时间：" + s + "~" + e, "数量：1人",
                "张三 预定了 1 张\n新年音乐会", s + " - " + e, "示例市示例区示例路1号1号楼1层\n一楼宴会厅")));
        // The QR code must encode the share address for booking 2.
        assertEquals("http://crm.portal.example:8007/web/appointment/share?appointmentId=2", decodeQr(view(R.id.iv_share_qr)));
        // The activity has ended, so the stop icon shows.
        assertTrue(view(R.id.iv_activity_stop).isShown());
    }
}

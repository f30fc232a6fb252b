/*
 * Tests table reservations reached from the home card's right panel: room availability by slot and
 * party size, confirming, calling, listing, cancelling, deleting and sending an invitation to
 * WeChat. Helpers tap wheel rows by their text, read room cells from mMeal_RecyclerView and swipe
 * a reservation row open to reach its cancel, delete and invite buttons. Expected dates come from
 * day(), which counts from today, and a reservation made with the defaults lands on the day after
 * tomorrow at 18:00.
 */
package com.evtara.house;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evtara.house.app.utils.WeChatUtils;
import com.evtara.house.mvp.reservation.home.ReservationHomeFragment;
import com.google.gson.JsonArray;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** R1–R7: table reservations (slot, size and room, confirm, call, my reservations, cancel, delete, invite). */
public class ReservationTest extends AppTest {

    /** Each test starts with no reservations: a new stand-in for the next test's app, which reads its address at start. */
    @After
    public void freshServer() {
        stopServer();
        startServer();
    }

    /** Home card dragged to its right panel, tapped: the reservation home. */
    private void openReservations() throws Exception {
        launchLoggedIn(MEMBER, PASSWORD);
        View card = host.top().findViewById(R.id.mHomeSwipeLayout);
        drag(card, -card.getWidth() / 2f, 0);
        click(host.top().findViewById(R.id.mHome_Right));
        assertTrue(screen() instanceof ReservationHomeFragment);
    }

    private TextView room(int i) {
        // Returns room i's label cell. Its parent takes the click, while the label's clickable
        // flag shows whether the room can be picked.
        return ((ViewGroup) view(R.id.mMeal_RecyclerView)).getChildAt(i).findViewById(R.id.mItem_Meal);
    }

    /** Taps the row of a wheel that shows this text. */
    private void pick(int wheelId, String text) {
        ListView wheel = (ListView) view(wheelId);
        for (int i = 0; i < wheel.getChildCount(); i++) {
            if (text.equals(((TextView) wheel.getChildAt(i).findViewById(R.id.item_name)).getText().toString())) {
                // performItemClick expects the adapter position, so the child index is offset by
                // the first visible position. Only rows on screen are searched, and a missing text
                // fails the test.
                wheel.performItemClick(wheel.getChildAt(i), wheel.getFirstVisiblePosition() + i, 0);
                host.settle();
                return;
            }
        }
        throw new AssertionError(text);
    }

    /** From the reservation home: the public area at the preselected slot, confirm, reserve. */
    private void reserve() {
        // The public area is chosen for the default party of one. The first OK goes from the home
        // to the confirm page, and the second OK makes the reservation.
        click((View) room(0).getParent());
        click(view(R.id.tv_res_ok));
        click(view(R.id.tv_res_ok));
    }

    /** A day from now in the given pattern; the wheel preselects the day after tomorrow. */
    private static String day(int plus, String pattern) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, plus);
        // Locale.CHINA writes weekday and month text in Chinese as the app shows them; with plus =
        // 2 this gives the preselected day.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(c.getTime());
    }

    /** My active reservations as the stand-in lists them. */
    private static JsonArray reservations() throws Exception {
        return call("GET", "appointments/reservations", savedToken()).getAsJsonObject("data").getAsJsonArray("content");
    }

    private List<View> rows() {
        List<View> out = new ArrayList<>();
        ViewGroup list = (ViewGroup) view(R.id.mRecyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only children that hold a swip layout are counted as reservation rows; other
            // children of the list are skipped.
            if (list.getChildAt(i).findViewById(R.id.swip) != null) out.add(list.getChildAt(i).findViewById(R.id.swip));
        }
        return out;
    }

    /** One reservation made, then my reservations opened and its row swiped open. */
    private View reservedRow() throws Exception {
        openReservations();
        reserve();
        click(view(R.id.tv_reservation));
        View row = rows().get(0);
        // Dragging left by half the row's width opens its buttons.
        drag(row, -row.getWidth() / 2f, 0);
        return row;
    }

    @Test
    public void r1RoomsFollowSlotAndPartySize() throws Exception {
        openReservations();
        assertTrue(texts().containsAll(List.of("1    位", "公共区域", "牡丹厅", "兰亭阁", "贵宾厅")));
        assertEquals("公共区域", room(0).getText().toString());
        // one person: only the public area can be had; a greyed room can't be picked
        assertFalse(room(1).isClickable());
        // Minus at one person leaves the party at 1.
        click(view(R.id.iv_res_minus));
        assertTrue(texts().contains("1    位"));
        click((View) room(1).getParent());
        // Tapping the greyed room and then OK is refused, because nothing was picked.
        click(view(R.id.tv_res_ok));
        assertEquals("请选择餐位", toast());
        // One person plus 20 taps would make 21, but 20 is shown, so the size stops at 20. At that
        // size only rooms 0 and 3 can be picked.
        for (int i = 0; i < 20; i++) click(view(R.id.iv_res_add));
        assertTrue(texts().contains("20    位"));
        assertTrue(room(0).isClickable() && !room(1).isClickable() && !room(2).isClickable() && room(3).isClickable());
        // a choice, then another day: the rooms reload and the choice is gone
        click((View) room(3).getParent());
        pick(R.id.wheel_view_my, day(3, "MM月dd日      EEE"));
        // The earlier toast with the same text is cleared, so the check below can only pass on a
        // new one.
        ShadowToast.reset();
        click(view(R.id.tv_res_ok));
        assertEquals("请选择餐位", toast());
        // a choice, then another size whose rooms fail to come: the choice is gone too
        click((View) room(3).getParent());
        // A failed room reply after the size change must still clear the choice, so OK is refused.
        answering("{\"code\":500,\"message\":\"系统繁忙\"}", () -> click(view(R.id.iv_res_minus)));
        assertEquals("请选择餐位", tap(R.id.tv_res_ok));
    }

    @Test
    public void r2ConfirmAndReserveRoom() throws Exception {
        openReservations();
        // Three taps make four people, enough for room 1. The confirm page shows the member, the
        // phone, the preselected day, the party and 6:00 PM.
        for (int i = 0; i < 3; i++) click(view(R.id.iv_res_add));
        click((View) room(1).getParent());
        click(view(R.id.tv_res_ok));
        assertTrue(texts().toString(), texts().containsAll(List.of("预 定", "张三", "+86  13800000001",
                day(2, "EEE  MM月dd日"), "4人", "6:00 PM")));
        ((EditText) view(R.id.et_res_edit)).setText("靠窗");
        click(view(R.id.tv_res_ok));
        assertEquals("我们已收到您的预订要求，最终预订信息将以短信形式发送到您的手机", toast());
        // The success toast uses the long duration.
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        assertTrue(screen() instanceof ReservationHomeFragment);
        // the stand-in holds the room at that slot, not at another time
        pick(R.id.wheel_view_time, "6:30");
        // Room 1 is free at 6:30 and taken at 6:00, the slot just reserved.
        assertTrue(room(1).isClickable());
        pick(R.id.wheel_view_time, "6:00");
        assertFalse(room(1).isClickable());
    }

    @Test
    public void r3CallAsksThenDials() throws Exception {
        openReservations();
        click(view(R.id.tv_res_phone));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否致电010-00000000?", shadowOf(dialog).getMessage().toString());
        click(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        // Cancelling the dialog adds nothing to host.external, while the positive button adds a
        // dial intent carrying the number.
        assertTrue(host.external.isEmpty());
        click(view(R.id.tv_res_phone));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        Intent dial = host.external.get(0);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-00000000", dial.getDataString());
    }

    @Test
    public void r4MyReservations() throws Exception {
        openReservations();
        click(view(R.id.tv_reservation));
        // With no reservations, the list shows the prompt to reserve first.
        assertTrue(texts().contains("请先预定餐位"));
        back();
        reserve();
        click(view(R.id.tv_reservation));
        // The row shows the reserved day with 18:00 and one person.
        assertTrue(texts().containsAll(List.of(day(2, "yyyy-MM-dd") + "   18:00", "1人")));
        assertFalse(texts().contains("请先预定餐位"));
    }

    @Test
    public void r5CancelReservation() throws Exception {
        click(reservedRow().findViewById(R.id.tv_cancel));
        confirm("确认取消预约吗？");
        assertEquals("取消预约成功", toast());
        // The row goes from the list, the prompt comes back, and the server lists no active
        // reservations either.
        assertTrue(rows().isEmpty() && texts().contains("请先预定餐位"));
        assertEquals(0, reservations().size());
    }

    @Test
    public void r6DeleteReservation() throws Exception {
        click(reservedRow().findViewById(R.id.tv_delete));
        confirm("确认删除预约吗？");
        assertEquals("删除预约成功", toast());
        assertTrue(rows().isEmpty() && texts().contains("请先预定餐位"));
        assertEquals(0, reservations().size());
    }

    @Test
    public void r8CancelOrDeleteRefusedByTheServerKeepsTheRow() throws Exception {
        View row = reservedRow();
        // Both requests get the refusal reply, and each shows the server's message. Resetting the
        // toasts in between means the second message is checked on its own.
        answering("{\"code\":1001,\"message\":\"预约已确认\"}", () -> {
            click(row.findViewById(R.id.tv_cancel));
            confirm("确认取消预约吗？");
            assertEquals("预约已确认", toast());
            ShadowToast.reset();
            click(row.findViewById(R.id.tv_delete));
            confirm("确认删除预约吗？");
            assertEquals("预约已确认", toast());
        });
        // The refused requests leave the one row in place.
        assertEquals(1, rows().size());
    }

    @Test
    public void r7InviteSendsLinkToWeChat() throws Exception {
        // The list of sent requests is cleared, so lastSent returns this test's request.
        WXAPIFactory.SENT_REQUESTS.clear();
        click(reservedRow().findViewById(R.id.mReserve_Invitation));
        click(popup().getContentView().findViewById(R.id.mShare_wechat));
        SendMessageToWX.Req req = lastSent();
        String title = "您的朋友张三邀请您来Demo Lounge公共区域聚聚", id = reservations().get(0).getAsJsonObject().get("id").getAsString();
        assertEquals(title, req.message.title);
        assertEquals("请您于" + day(2, "MM-dd") + " 18:00莅临Demo Lounge", req.message.description);
        assertEquals(WeChatUtils.WECHAT_FRIEND, req.scene);
        String url = ((WXWebpageObject) req.message.mediaObject).webpageUrl;
        // The link carries the URL-encoded title and ends with the reservation id the server gave;
        // the message goes to the friend-chat scene.
        assertTrue(url, url.contains("invite?cid=1&title=" + URLEncoder.encode(title, "UTF-8")) && url.endsWith("&aid=" + id));
    }
}

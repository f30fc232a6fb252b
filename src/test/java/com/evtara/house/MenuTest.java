/*
 * Tests the dining menu reached from the home card: categories, dish properties, the cart, placing
 * a pre-order and the paged order history. Navigation helpers swipe the card, open its right panel
 * and tap down to the menu, cart or history, and views(id) walks the shown view tree so that
 * assertions see only what is on screen. History tests create orders directly at the server with
 * order(), which posts dish lines built from LEMON_TEA and RICE, so they do not depend on the
 * cart. Totals and rows are read back from the mShopping_Price views and the shown mRecyclerView.
 */
package com.evtara.house;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evtara.house.app.utils.SPUtils;
import com.evtara.house.mvp.menu.cart.ShoppingCartFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import stubserver.HouseServer;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** M1–M7: the dining menu, the cart, pre-orders and the order history (a BasePagerFragment list). */
public class MenuTest extends AppTest {
    /**
     * Order-line templates for order(), where %d is the count; the tea carries propertyId 1 and
     * the rice has no property. The tea is 18.00 and the rice 68.00, so two teas and one rice come
     * to 36 + 68 = 104.00.
     */
    private static final String LEMON_TEA = "{\"dishId\":\"101\",\"propertyId\":1,\"count\":%d}", RICE = "{\"dishId\":\"202\",\"count\":%d}";

    @Test
    public void m1CategoriesInTwoColumnsAndTheCartButton() throws Exception {
        openMenu();
        assertTrue(texts().toString(), texts().containsAll(asList("点菜", "饮品", "主食")));
        ViewGroup grid = (ViewGroup) shown(R.id.mRecyclerView);
        // Two columns: the first two cells share a top edge, and the second cell starts to the
        // right of the first.
        assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(1).getTop());
        assertTrue(grid.getChildAt(1).getLeft() > grid.getChildAt(0).getRight());
        click(shown(R.id.mShopping));
        assertTrue(texts().toString(), texts().containsAll(asList("购物车", "暂无数据")));
    }

    @Test
    public void m2AddingADishNeedsAPropertyChosenForIt() throws Exception {
        openDrinks();
        assertTrue(texts().toString(), texts().containsAll(asList("饮品", "柠檬茶", "少冰", "去冰", "正常冰", "￥18.00", "美式咖啡", "￥22.00")));
        // Adding before any chip is chosen is refused. The choice belongs to one dish, so after 去冰
        // is chosen on the first dish the second dish is still refused.
        click(views(R.id.mMenu_Details_add).get(0));
        assertEquals("请先选择规格", toast());
        chip(1);
        click(views(R.id.mMenu_Details_add).get(0));
        assertEquals("已添加到购物车", toast());
        click(views(R.id.mMenu_Details_add).get(1));
        assertEquals("请先选择规格", toast());
        click(shown(R.id.mShopping));
        // The cart holds only the dish that was added, with its property, a count of 1 and its
        // price.
        assertTrue(texts().toString(), texts().containsAll(asList("柠檬茶", "去冰", "1", "18.00")));
        assertFalse(texts().contains("美式咖啡"));
    }

    @Test
    public void m3CartCountsTotalsAndDropsRowsAtZero() throws Exception {
        openDrinks();
        addBoth();
        click(shown(R.id.mShopping));
        // 18 + 22 = 40.00. + on the coffee makes 2 × 22 + 18 = 62.00. − on the tea at count 1
        // removes its row, leaving 44.00. Two more − taps on the coffee empty the cart to 0.00
        // with no rows.
        assertEquals("40.00", total());
        click(cartRow("美式咖啡").findViewById(R.id.mShopping_add));
        assertEquals("2", text(cartRow("美式咖啡"), R.id.mShopping_number));
        assertEquals("62.00", total());
        click(cartRow("柠檬茶").findViewById(R.id.mShopping_reduce));
        assertFalse(texts().contains("柠檬茶"));
        assertEquals("44.00", total());
        click(cartRow("美式咖啡").findViewById(R.id.mShopping_reduce));
        click(cartRow("美式咖啡").findViewById(R.id.mShopping_reduce));
        assertEquals("0.00", total());
        assertEquals(0, ((ViewGroup) shown(R.id.mShopping_RecyclerView)).getChildCount());
        assertTrue(texts().contains("暂无数据"));
    }

    @Test
    public void m4ConfirmPlacesTheOrderAndEmptiesTheCart() throws Exception {
        openDrinks();
        addBoth();
        click(shown(R.id.mShopping));
        List<View> buttons = views(R.id.mShopping_add);
        buttons.addAll(views(R.id.mShopping_reduce));
        // The window centres of every row's + and − are recorded before confirming, so the later
        // taps land exactly where those buttons were.
        List<int[]> spots = new ArrayList<>();
        for (View button : buttons) {
            int[] at = new int[2];
            button.getLocationInWindow(at);
            spots.add(new int[]{at[0] + button.getWidth() / 2, at[1] + button.getHeight() / 2});
        }
        click(shown(R.id.mShopping_confirm));
        assertEquals("下单成功", toast());
        assertEquals("0.00", total());
        assertTrue(texts().contains("暂无数据"));
        // Taps where the ordered rows' + and − were reach nothing.
        for (int[] spot : spots) tapAt(spot[0], spot[1]);
        // The total did not change and the list has no child views, so no leftover row took the
        // taps.
        assertEquals("0.00", total());
        assertEquals(0, ((ViewGroup) screen().getView().findViewById(R.id.mShopping_RecyclerView)).getChildCount());
        back();
        // Back on the dishes screen the earlier chip on the tea still counts, so one tap adds it;
        // the new cart has only that 18.00 line and not the coffee already ordered.
        click(views(R.id.mMenu_Details_add).get(0));
        click(shown(R.id.mShopping));
        assertEquals("18.00", total());
        assertFalse(texts().toString(), texts().contains("美式咖啡"));
        click(shown(R.id.mHistory));
        // The order just placed heads the history, shown as minus its 40.00 total.
        assertEquals("-￥40.00", text(rows().getChildAt(0), R.id.mOrder_Price));
    }

    @Test
    public void m5HistoryPagesBy15WithLoadMoreAndRefresh() throws Exception {
        launchLoggedIn(MEMBER, PASSWORD);
        // Sixteen orders fill more than one page of 15. The expected count is read from the
        // server, so it includes any orders the member already had.
        for (int i = 0; i < 16; i++) order(String.format(LEMON_TEA, 1));
        int total = call("GET", "orders/histories?page=1&size=1", savedToken()).getAsJsonObject("data").get("totalElements").getAsInt();
        openHistory();
        assertEquals(15, rows().getChildCount());
        // A divider separates the rows: each row spans the list, the next starts below the divider.
        assertEquals(rows().getWidth(), rows().getChildAt(0).getRight());
        assertTrue(rows().getChildAt(1).getTop() > rows().getChildAt(0).getBottom());
        // Row 0 is the latest order, one tea at 18.00, and its time is shown as yyyy-MM-dd
        // HH:mm:ss.
        assertTrue(text(rows().getChildAt(0), R.id.mOrder_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("-￥18.00", text(rows().getChildAt(0), R.id.mOrder_Price));
        // Dragging up loads the next page, bringing the row count to total; a second drag finds
        // nothing more and keeps the count; dragging down refreshes back to the first 15 rows.
        drag(shown(R.id.mSmartRefreshLayout), 0, -300);
        assertEquals(total, rows().getChildCount());
        drag(shown(R.id.mSmartRefreshLayout), 0, -300);
        assertEquals(total, rows().getChildCount());
        drag(shown(R.id.mSmartRefreshLayout), 0, 300);
        assertEquals(15, rows().getChildCount());
    }

    @Test
    public void m6OrderDetailsShowTheDishesOfTheOrder() throws Exception {
        launchLoggedIn(MEMBER, PASSWORD);
        order(String.format(LEMON_TEA, 2) + "," + String.format(RICE, 1));
        openHistory();
        click(rows().getChildAt(0).findViewById(R.id.mOrder_content));
        // Only the texts from the 订单详情 title to the end are compared: the total, then each dish
        // with its property in brackets, its unit price and its count.
        assertEquals(asList("订单详情", "-￥104.00", "柠檬茶(少冰)", "￥18.00(*2)", "海鲜炒饭", "￥68.00(*1)"),
                texts().subList(texts().indexOf("订单详情"), texts().size()));
    }

    @Test
    public void m7DeleteRemovesTheOrderHereAndAtTheServer() throws Exception {
        launchLoggedIn(MEMBER, PASSWORD);
        order(String.format(RICE, 2));
        openHistory();
        int count = rows().getChildCount();
        assertEquals("-￥136.00", text(rows().getChildAt(0), R.id.mOrder_Price));
        // Deleting 2 × 68 = 136.00 removes the row on screen straight away, and a refresh then
        // shows the server no longer returns it.
        click(rows().getChildAt(0).findViewById(R.id.mOrder_delete));
        assertEquals("订单删除成功", toast());
        assertEquals(count - 1, rows().getChildCount());
        drag(shown(R.id.mSmartRefreshLayout), 0, 300);
        assertFalse(texts().contains("-￥136.00"));
    }

    @Test
    public void cartViewMadeAgainShowsTheSameCartAndTotal() throws Exception {
        openDrinks();
        addBoth();
        click(shown(R.id.mShopping));
        // Detaching and then attaching tears down and rebuilds the cart's view while the fragment
        // instance stays, which is the case where a new view has to show the existing cart.
        Fragment cart = screen();
        cart.getFragmentManager().detach(cart);
        cart.getFragmentManager().attach(cart);
        // as Fragmentation does for a fragment's new view
        ((ShoppingCartFragment) cart).initData();
        host.settle();
        // The rebuilt view must show both lines and the 40.00 total, not an empty cart or
        // duplicated rows.
        assertEquals(2, ((ViewGroup) shown(R.id.mShopping_RecyclerView)).getChildCount());
        assertEquals("40.00", total());
    }

    @Test
    public void deleteRefusedByTheServerKeepsTheOrder() throws Exception {
        launchLoggedIn(MEMBER, PASSWORD);
        order(String.format(RICE, 1));
        openHistory();
        int count = rows().getChildCount();
        // answering makes the server reply with this JSON while the click runs; the nonzero code's
        // message becomes the toast, and the row stays.
        answering("{\"code\":1001,\"message\":\"订单已出餐\"}", () -> click(rows().getChildAt(0).findViewById(R.id.mOrder_delete)));
        assertEquals("订单已出餐", toast());
        assertEquals(count, rows().getChildCount());
    }

    /** BasePagerFragment: a failed first load shows the failure view; retry loads again (empty), the empty view's retry and refresh show new rows. */
    @Test
    public void historyFailureRetryEmptyAndRefresh() throws Exception {
        launchLoggedIn(MEMBER, PASSWORD);
        int port = Integer.parseInt(server.baseUrl().replaceAll(".*:(\\d+)/$", "$1"));
        server.stop();
        openHistory();
        // With the server stopped, the first load fails and the failure view with its retry button
        // appears.
        assertTrue(texts().toString(), texts().containsAll(asList("未知错误", "重试")));
        server = HouseServer.start(port);
        // A token is fetched again from the restarted server and saved before the retry, which
        // then finds no orders.
        SPUtils.getInstance().setValue("app_token", token(MEMBER, PASSWORD, "APP"));
        click(shown(R.id.mError_btn));
        assertTrue(texts().toString(), texts().contains("暂无数据"));
        order(String.format(RICE, 1));
        // The empty view's retry carries the same id, and after one order it loads that single
        // row.
        click(shown(R.id.mError_btn));
        assertEquals(1, rows().getChildCount());
        drag(shown(R.id.mSmartRefreshLayout), 0, 300);
        // A refresh keeps the one row, and the empty text stays hidden.
        assertEquals(1, rows().getChildCount());
        assertFalse(texts().contains("暂无数据"));
    }

    /** Home card dragged open to its right panel ▸ reservations ▸ "点菜". */
    private void openMenu() throws Exception {
        launchLoggedIn(MEMBER, PASSWORD);
        navigateToMenu();
    }

    private void navigateToMenu() {
        View card = shown(R.id.mHomeSwipeLayout);
        // Dragging the card left by half its width uncovers mHome_Right, and tv_order then opens
        // the menu.
        drag(card, -card.getWidth() / 2f, 0);
        click(shown(R.id.mHome_Right));
        click(shown(R.id.tv_order));
    }

    /** From the launched home card: menu ▸ cart ▸ history. */
    private void openHistory() {
        navigateToMenu();
        click(shown(R.id.mShopping));
        click(shown(R.id.mHistory));
    }

    private void openDrinks() throws Exception {
        openMenu();
        // The first category cell opens the drinks, whose dishes the tests below use.
        click(((ViewGroup) shown(R.id.mRecyclerView)).getChildAt(0));
    }

    /** Chooses 去冰 on 柠檬茶 and 热 on 美式咖啡 and adds both. */
    private void addBoth() {
        chip(1);
        click(views(R.id.mMenu_Details_add).get(0));
        // Chips are numbered across the whole screen, so index 1 is the tea's second chip and
        // index 3 is the first chip of the second dish.
        chip(3);
        click(views(R.id.mMenu_Details_add).get(1));
    }

    /** Taps the n-th property chip on the dishes screen. */
    private void chip(int n) {
        // The click goes to the label's parent.
        click((View) views(R.id.mSortTv).get(n).getParent());
    }

    private View cartRow(String name) {
        ViewGroup list = (ViewGroup) shown(R.id.mShopping_RecyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows are matched by dish name; if no row matches, the test fails instead of getting
            // null.
            if (text(list.getChildAt(i), R.id.mShopping_name).equals(name)) return list.getChildAt(i);
        }
        throw new AssertionError("no cart row " + name);
    }

    /** The cart's running total (the last shown mShopping_Price; the rows use the same id). */
    private String total() {
        List<View> prices = views(R.id.mShopping_Price);
        return ((TextView) prices.get(prices.size() - 1)).getText().toString();
    }

    private ViewGroup rows() {
        return (ViewGroup) shown(R.id.mRecyclerView);
    }

    private void order(String lines) throws Exception {
        // A code of 0 means the server accepted the order.
        assertEquals(0, call("POST", "orders/pre_order", savedToken(), "{\"orderDishes\":[" + lines + "]}").get("code").getAsInt());
    }

    /** A finger tap at a point of the top screen's window. */
    private void tapAt(float x, float y) {
        View root = host.top().getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart are dispatched to the decor view, so
        // whatever lies under the point receives them as it would a real touch; settle then lets
        // any click run.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        host.settle();
    }

    /** The shown views with this id on the top screen, in layout order. */
    private List<View> views(int id) {
        List<View> out = new ArrayList<>();
        collect(host.top().getWindow().getDecorView(), id, out);
        return out;
    }

    private static void collect(View v, int id, List<View> out) {
        // A hidden subtree is skipped whole. The walk is depth-first, which gives layout order.
        if (!v.isShown()) return;
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
        }
    }

    private View shown(int id) {
        // Returns the first match and throws if no shown view has the id.
        return views(id).get(0);
    }
}

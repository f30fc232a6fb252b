/*
 * Checks that the app's own code inflates every layout in R.layout. The test walks through the
 * screens: the login fragments, web, video, home, and the fragments pushed with open. After each
 * step it records the getLayoutId of every open activity and fragment. It then cycles
 * LoadingLayout's states, creates a holder from each adapter, and builds each popup and dialog,
 * recording each one through made. made also requires every View field of the built object to be
 * set. At the end every R.layout field must be in the set, and a failure names the layout that
 * nothing inflated.
 */
package com.evtara.house;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtara.house.entity.base.ActivityListBean;
import com.evtara.house.entity.base.MenuBean;
import com.evtara.house.entity.base.MenuHistoryBean;
import com.evtara.house.entity.base.PhotosBean;
import com.evtara.house.entity.base.TimeDay;
import com.evtara.house.entity.base.UpdateApkInfo;
import com.evtara.house.entity.base.WeekDay;
import com.evtara.house.mvp.Community.VideoPlayerActivity;
import com.evtara.house.mvp.Community.pull.CameraViewFragment;
import com.evtara.house.mvp.Community.pull.CommunityPublishFragment;
import com.evtara.house.mvp.Community.pull.GridImageAdapter;
import com.evtara.house.mvp.activity.details.ActivityDetailsFragment;
import com.evtara.house.mvp.activity.home.ActivityHomeAdapter;
import com.evtara.house.mvp.activity.home.ActivityHomeFragment;
import com.evtara.house.mvp.activity.home.DatePickerPopWin;
import com.evtara.house.mvp.activity.list.ActivityListAdapter;
import com.evtara.house.mvp.activity.list.ActivityListFragment;
import com.evtara.house.mvp.activity.share.ActivityShareFragment;
import com.evtara.house.mvp.album.AlbumAdapter;
import com.evtara.house.mvp.dialog.BenefitPopWin;
import com.evtara.house.mvp.dialog.MemberDialog;
import com.evtara.house.mvp.dialog.PhoneDialog;
import com.evtara.house.mvp.dialog.SelectPicPopWin;
import com.evtara.house.mvp.dialog.SharePopWin;
import com.evtara.house.mvp.dialog.ShowQrPopup;
import com.evtara.house.mvp.dialog.TwoButtonsDialog;
import com.evtara.house.mvp.first.FirstLaunchPageFragment;
import com.evtara.house.mvp.login.LoginCode.LoginCodeFragment;
import com.evtara.house.mvp.login.LoginPwdFragment;
import com.evtara.house.mvp.login.LoginResetPwdFragment;
import com.evtara.house.mvp.login.LoginSetPwdFragment;
import com.evtara.house.mvp.main.WelcomeActivity;
import com.evtara.house.mvp.menu.cart.ShoppingCartAdapter;
import com.evtara.house.mvp.menu.cart.ShoppingCartFragment;
import com.evtara.house.mvp.menu.details.MenuDetailsAdapter;
import com.evtara.house.mvp.menu.details.MenuDetailsFragment;
import com.evtara.house.mvp.menu.details.PropertyAdapter;
import com.evtara.house.mvp.menu.list.MenuListAdapter;
import com.evtara.house.mvp.menu.list.MenuListFragment;
import com.evtara.house.mvp.menu.order.OrderDetailsAdapter;
import com.evtara.house.mvp.menu.order.OrderDetailsFragment;
import com.evtara.house.mvp.menu.order.OrderListAdapter;
import com.evtara.house.mvp.menu.order.OrderListFragment;
import com.evtara.house.mvp.mine.MineDataFragment;
import com.evtara.house.mvp.mine.MineFragment;
import com.evtara.house.mvp.photoview.PhotoFragment;
import com.evtara.house.mvp.photoview.PhotoListFragment;
import com.evtara.house.mvp.photoview.PhotoViewFragment;
import com.evtara.house.mvp.reservation.ReservationListAdapter;
import com.evtara.house.mvp.reservation.ReservationListFragment;
import com.evtara.house.mvp.reservation.home.MealAdapter;
import com.evtara.house.mvp.reservation.home.ReservationHomeFragment;
import com.evtara.house.mvp.reservation.meal.ReservationMealFragment;
import com.evtara.house.mvp.update.UpdateDialog;
import com.evtara.house.mvp.web.WebFragment;
import com.google.gson.Gson;

import org.junit.Test;

import butterknife.ButterKnife;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import me.mvp.frame.base.App;
import me.mvp.frame.base.BaseActivity;
import me.mvp.frame.base.BaseFragment;
import me.mvp.frame.di.component.AppComponent;
import me.mvp.frame.widget.LoadingLayout;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportActivity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Issue 6: every layout the app's classes inflate inflates as its class inflates it (screens, then rows and dialogs). */
public class LayoutsTest extends AppTest {
    /**
     * Layout ids seen so far; recording a layout twice leaves one entry.
     */
    private final Set<Integer> inflated = new HashSet<>();

    /** Records the layouts of the open activities and of every fragment with a view. */
    private void seen() {
        // host.activities keeps finished activities too, so every activity ever opened is
        // recorded.
        for (Activity a : host.activities) {
            ButterKnife.bind(a); // BaseActivity only logs a failed binding: bind again, as it does, to see it fail
            // The cast requires every opened activity to be a BaseActivity.
            inflated.add(((BaseActivity<?>) a).getLayoutId());
            if (a instanceof SupportActivity) seen(((SupportActivity) a).getSupportFragmentManager());
        }
    }

    private void seen(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            // Fragments without a view add no layout, but their child managers are still walked,
            // so nested pages count.
            if (f.getView() != null) inflated.add(((BaseFragment<?>) f).getLayoutId());
            seen(f.getChildFragmentManager());
        }
    }

    /** Opens a screen the way the app does, on top of the current one; returns its view. */
    private View open(ISupportFragment screen) {
        ((SupportActivity) host.top()).start(screen);
        // start only queues the Fragmentation transaction; settle runs it so the fragment gets a
        // view.
        host.settle();
        // Fails if a different fragment ends up on top, for example when the start is refused.
        assertSame(screen, ((SupportActivity) host.top()).getTopFragment());
        View view = ((Fragment) screen).getView();
        // The message is the screen's class name, so a missing view says which screen failed.
        assertNotNull(screen.getClass().getSimpleName(), view);
        // Records everything again after each open; the set absorbs repeats.
        seen();
        return view;
    }

    /** Records a layout that its class inflated into {@code made}, whose view fields must all be found. */
    private void made(int layout, Object made) throws IllegalAccessException {
        // A null target fails here; the LoadingLayout check passes null when a state added no
        // child.
        assertNotNull(made);
        // Climbs the superclasses while they are still app classes, so fields from app base
        // classes are checked and framework classes are skipped.
        for (Class<?> c = made.getClass(); c.getName().startsWith("com.evtara"); c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (View.class.isAssignableFrom(f.getType())) {
                    f.setAccessible(true);
                    // Every View-typed field, private ones included, must be set; a failure names
                    // the class and field.
                    assertNotNull(c.getSimpleName() + "." + f.getName(), f.get(made));
                }
            }
        }
        // The layout is recorded only after all its fields pass.
        inflated.add(layout);
    }

    private static <T> T bean(String json, Class<T> type) {
        // Builds an entity from minimal JSON, so fields not named in it stay at their Gson
        // defaults.
        return new Gson().fromJson(json, type);
    }

    @Test
    public void everyLayoutInflates() throws Exception {
        // Tapping first login leaves a SupportActivity on top, which open needs for the login
        // screens below.
        click(host.launch(WelcomeActivity.class, null).findViewById(R.id.tv_first_login));
        open(LoginCodeFragment.newInstance(NEW_MEMBER, 1));
        open(LoginPwdFragment.newInstance(MEMBER, 2));
        open(LoginSetPwdFragment.newInstance(NEW_MEMBER, 1));
        open(WebFragment.newInstance(1));
        // Opens the video player with a clip URL from the test server in the "type" extra.
        host.launch(VideoPlayerActivity.class, new Intent().putExtra("type", server.baseUrl() + "files/clip.mp4"));

        // MainActivity's home includes the guide and the community card, so they are recorded
        // through views found in it.
        Activity a = launchLoggedIn(MEMBER, PASSWORD);
        made(R.layout.include_home_guide, a.findViewById(R.id.mGuide_bg));
        made(R.layout.item_community_card, a.findViewById(R.id.mCommunity_title));
        open(ActivityHomeFragment.newInstance(1, "张三"));
        open(ActivityDetailsFragment.newInstance(1));
        // The list's view is kept for the LoadingLayout check further down.
        View list = open(ActivityListFragment.newInstance(1, "张三"));
        open(ActivityShareFragment.newInstance(bean("{\"status\":\"APPLIED\",\"activity\":{\"status\":\"ACCEPTING\"}}", ActivityListBean.class)));
        open(MineDataFragment.newInstance());
        open(LoginResetPwdFragment.newInstance());
        open(MineFragment.newInstance());
        open(MenuListFragment.newInstance());
        open(MenuDetailsFragment.newInstance(bean("{\"category\":{\"categoryName\":\"饮品\"},\"dishes\":[]}", MenuBean.class)));
        open(ShoppingCartFragment.newInstance());
        open(OrderListFragment.newInstance());
        open(OrderDetailsFragment.newInstance(bean("{\"amount\":100,\"dishes\":[]}", MenuHistoryBean.class)));
        String photo = server.baseUrl() + "files/red.png";
        // The photo layout is checked through the photo view found in the opened fragment.
        made(R.layout.item_photo_view, open(PhotoFragment.newInstance(2, 0, 1, new ArrayList<>(Arrays.asList(
                bean("{\"url\":\"" + photo + "\",\"thumbnail\":\"" + photo + "\"}", PhotosBean.class))))).findViewById(R.id.mItem_photoView));
        made(R.layout.item_photo_view, open(PhotoViewFragment.newInstance("text", new ArrayList<>(Arrays.asList(photo))))
                .findViewById(R.id.mItem_photoView));
        open(new PhotoListFragment());
        // The reservation home fragment shows day rows, recorded through their item_name view.
        made(R.layout.item_wheel_day, open(ReservationHomeFragment.newInstance(1, "张三")).findViewById(R.id.item_name));
        open(ReservationListFragment.newInstance(1, "张三"));
        open(ReservationMealFragment.newInstance(new WeekDay(), new TimeDay(), 2, "0"));
        open(CommunityPublishFragment.newInstance());
        open(CameraViewFragment.newInstance(2));
        open(FirstLaunchPageFragment.newInstance());

        // LoadingLayout inflates its four state layouts itself; each state shows its own.
        LoadingLayout loading = list.findViewById(R.id.loading_layout_id);
        int[] states = {LoadingLayout.LOADING_STATE, LoadingLayout.NET_ERROR_STATE, LoadingLayout.LOAD_FAILURE_STATE,
                LoadingLayout.NULL_DATA_STATE};
        int[] layouts = {R.layout.default_loading_layout, R.layout.default_net_error_layout,
                R.layout.default_load_failure_layout, R.layout.default_null_data_layout};
        for (int i = 0; i < states.length; i++) {
            // The previous state view is removed first so that each refresh must add exactly one
            // child: three children before means four after, or made gets null.
            loading.removeStateView();
            int children = loading.getChildCount();
            loading.refreshView(states[i]);
            made(layouts[i], loading.getChildCount() == children + 1 ? loading : null);
        }

        // Rows: each adapter makes its holder in a RecyclerView, as the list does.
        AppComponent c = ((App) a.getApplication()).getAppComponent();
        // One detached RecyclerView serves as the parent for every holder.
        RecyclerView rv = new RecyclerView(a);
        // View type 0 gives the default row; the TAG_ constants select title, empty and head rows.
        made(R.layout.item_activity_list, new ActivityHomeAdapter(a, c).onCreateViewHolder(rv, 0));
        made(R.layout.item_activity_title, new ActivityHomeAdapter(a, c).onCreateViewHolder(rv, ActivityHomeAdapter.TAG_TITLE_TYPE));
        made(R.layout.item_activity_empty, new ActivityHomeAdapter(a, c).onCreateViewHolder(rv, ActivityHomeAdapter.TAG_EMPTY_TYPE));
        made(R.layout.item_activity_my_list, new ActivityListAdapter(a).onCreateViewHolder(rv, 0));
        made(R.layout.item_album_head, new AlbumAdapter(a, c).onCreateViewHolder(rv, AlbumAdapter.TAG_HEAD_TYPE));
        made(R.layout.item_album_list, new AlbumAdapter(a, c).onCreateViewHolder(rv, 0));
        made(R.layout.item_grid_image, new GridImageAdapter(a).onCreateViewHolder(rv, 0));
        made(R.layout.item_menu_list, new MenuListAdapter(a, c).onCreateViewHolder(rv, 0));
        made(R.layout.item_menu_details, new MenuDetailsAdapter(a, c).onCreateViewHolder(rv, 0));
        made(R.layout.item_menu_bottom, new PropertyAdapter(a).onCreateViewHolder(rv, 0));
        made(R.layout.item_shopping_cart, new ShoppingCartAdapter(a, c).onCreateViewHolder(rv, 0));
        made(R.layout.item_order_list, new OrderListAdapter(a).onCreateViewHolder(rv, 0));
        made(R.layout.item_order_details, new OrderDetailsAdapter(a).onCreateViewHolder(rv, 0));
        made(R.layout.item_reserve_my_list, new ReservationListAdapter(a).onCreateViewHolder(rv, 0));
        made(R.layout.item_reserve_text, new MealAdapter(a).onCreateViewHolder(rv, 0));

        // Popups and dialogs inflate their content when made (UpdateDialog when shown).
        made(R.layout.dialog_benefit, new BenefitPopWin(a));
        made(R.layout.dialog_date_picker, new DatePickerPopWin(a));
        made(R.layout.dialog_member, new MemberDialog(a, "张三"));
        made(R.layout.dialog_selectpic, new SelectPicPopWin(a, null));
        made(R.layout.dialog_share, new SharePopWin(a, null));
        made(R.layout.dialog_qr_show, new ShowQrPopup(a, MEMBER));
        made(R.layout.dialog_two_button, new TwoButtonsDialog(a, null));
        made(R.layout.dialog_phone, new PhoneDialog(a));
        // UpdateDialog's (Context, UpdateApkInfo, boolean) constructor is reached by reflection
        // because it is not accessible here.
        Constructor<UpdateDialog> update = UpdateDialog.class.getDeclaredConstructor(Context.class, UpdateApkInfo.class, boolean.class);
        update.setAccessible(true);
        Dialog dialog = update.newInstance(a, bean("{\"maxVer\":\"9.9.9\"}", UpdateApkInfo.class), false);
        dialog.show();
        made(R.layout.dialog_update_hint, dialog);

        // Reads each static int field of R.layout (hence getInt(null)) and fails with that
        // layout's name if it was never recorded.
        for (Field layout : R.layout.class.getFields()) {
            assertTrue(layout.getName(), inflated.contains(layout.getInt(null)));
        }
    }
}

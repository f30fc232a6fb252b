/*
 * Hosts the main pager, which opens on page 1 and allows swiping only there, plus a floating
 * button that advertises an activity. create sets up the pager and the floating button. Each time
 * the fragment becomes visible, activitiesBall asks ActivityApi for the current ball state and
 * shows or hides the button. Becoming invisible always hides the button. An event tagged "
 * show_home" returns the pager to page 1.
 */
package com.evtara.house.mvp.main.fragment;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.evtara.house.R;
import com.evtara.house.app.api.service.ActivityApi;
import com.evtara.house.app.config.Constants;
import com.evtara.house.app.utils.RxSubscriber;
import com.evtara.house.app.utils.RxUtils;
import com.evtara.house.entity.base.ActivityBean;
import com.evtara.house.entity.base.BallBean;
import com.evtara.house.mvp.activity.list.ActivityListFragment;
import com.evtara.house.mvp.main.MainViewPagerAdapter;
import com.evtara.house.mvp.widget.CustomScrollViewPager;
import com.release.floatingview.FloatRootView;
import com.release.floatingview.FloatingManage;
import com.release.floatingview.listener.FloatClickListener;

import me.mvp.frame.base.BaseFragment;
import me.mvp.frame.frame.IPresenter;
import me.mvp.frame.utils.DataTypeUtils;
import me.mvp.frame.utils.TimeUtils;

import org.simple.eventbus.Subscriber;

public class MainFragment extends BaseFragment {

    /**
     * Assigned by MainFragment_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.mMainViewPager)
    CustomScrollViewPager mMainViewPager;

    /**
     * Null until create runs showFloating; activitiesBall returns early while it is null.
     */
    private FloatingManage mFloatingManage;
    private MainViewPagerAdapter mViewPagerAdapter;

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public void initData() {

    }

    @Override
    public void create(Bundle savedInstanceState) {
        // The adapter is built only once per fragment instance, using the child fragment manager
        // so the pages are nested in this fragment.
        if (mViewPagerAdapter == null) {
            mViewPagerAdapter = new MainViewPagerAdapter(getChildFragmentManager());
            mMainViewPager.setAdapter(mViewPagerAdapter);
        }
        mMainViewPager.setCurrentItem(1);
        // Keeps up to two pages on each side of the current one alive, so from page 1 the pages on
        // both sides stay loaded while switching.
        mMainViewPager.setOffscreenPageLimit(2);
        mMainViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Swiping is enabled only while the home page (1) is selected; the album and
                // community pages go back home through " show_home".
                mMainViewPager.setScrollable(position == 1);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        showFloating();
    }

    /**
     * The tag, leading space included, must match the poster's tag exactly or this method is never
     * called; the string payload is ignored.
     */
    @Subscriber(tag = " show_home")
    private void showHome(String content) {
        mMainViewPager.setCurrentItem(1);
    }

    public int getCurrentItem() {
        return mMainViewPager.getCurrentItem();
    }

    private void showFloating() {
        mFloatingManage = new FloatingManage(getActivity());
        mFloatingManage.add();
        mFloatingManage.getView().setFloatClickListener(new FloatClickListener() {
            @Override
            public void onClick(FloatRootView rootView) {
                // Constants.mCid and Constants.mPreferredName are read at click time, so the list
                // opens with whatever values they hold then.
                ActivityListFragment listFragment = ActivityListFragment.newInstance(Constants.mCid, Constants.mPreferredName);
                start(listFragment);
            }
        });
    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Re-queried on every return to visibility, so the floating button reflects the latest
        // invitation count.
        activitiesBall();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (mFloatingManage != null) {
            mFloatingManage.visibility(false);
        }
    }

    private void activitiesBall() {
        if (mFloatingManage == null) {
            return;
        }
        mAppComponent.getRepositoryManager()
                .createRetrofitService(ActivityApi.class)
                .activitiesBall()
                .compose(RxUtils.handleResult())
                .subscribe(new RxSubscriber<BallBean>(this) {
            @Override
            public void onNext(BallBean bean) {
                // An empty response, or one without an activity, leaves the button in its current
                // state.
                if(DataTypeUtils.isEmpty(bean) || DataTypeUtils.isEmpty(bean.getActivity())) {
                    return;
                }
                ActivityBean activityBean = bean.getActivity();
                // Shown only for a booked activity with fewer than three invites whose end time,
                // parsed with the given pattern, has not passed; for example booked, 1 invite and
                // an end time tomorrow shows it.
                if (bean.isActivityBooked() && bean.getInvitedCount() < 3
                        && TimeUtils.getCurrentTime() <= TimeUtils.covertToLong("yyyy-MM-dd HH:mm:ss", activityBean.getEndTime())) {
                    mFloatingManage.visibility(true);
                    // The icon number is 3 minus the count: 0 gives icon_floating_3, 1 gives
                    // icon_floating_2, 2 gives icon_floating_1; a negative count matches no case
                    // and keeps the previous icon.
                    switch (bean.getInvitedCount()) {
                        case 0:
                            mFloatingManage.icon(R.mipmap.icon_floating_3);
                            break;
                        case 1:
                            mFloatingManage.icon(R.mipmap.icon_floating_2);
                            break;
                        case 2:
                            mFloatingManage.icon(R.mipmap.icon_floating_1);
                            break;
                    }
                }else {
                    mFloatingManage.visibility(false);
                }
            }

            // Errors are swallowed, so a failed request leaves the button as it was.
            @Override
            protected void onErrorMsg(int code, String message) {
            }
        });
    }
}

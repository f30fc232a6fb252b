/*
 * Shows the activities of the current month, or of a month picked in DatePickerPopWin, in a paged
 * list with refresh. The current month is loaded with the plain paged request; any other month is
 * loaded in two requests, the first with loadMore false for that month's items and the second with
 * loadMore true, whose items are appended under a title row. The accumulated items live in
 * mActivityBeansData and reach the pager base class through onComplete. Tapping an activity row
 * opens its details, and the reserve button opens ActivityListFragment.
 */
package com.evtara.house.mvp.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtara.house.R;
import com.evtara.house.app.utils.DataUtils;
import com.evtara.house.entity.base.ActivityBean;
import com.evtara.house.entity.base.MonthBean;
import com.evtara.house.entity.base.Page;
import com.evtara.house.mvp.activity.details.ActivityDetailsFragment;
import com.evtara.house.mvp.activity.list.ActivityListFragment;

import java.util.ArrayList;
import java.util.List;

import me.mvp.frame.base.BaseAdapter;
import me.mvp.frame.base.BasePagerFragment;
import me.mvp.frame.utils.DataTypeUtils;
import me.mvp.frame.widget.MyToolbar;

public class ActivityHomeFragment extends BasePagerFragment<ActivityHomePresenter> implements ActivityHomeContract.View, DatePickerPopWin.ChoseNumber {
    @BindView(R.id.mToolbar)
    MyToolbar mToolbar;
    @BindView(R.id.mActivity_Month_Rel)
    RelativeLayout mActivityMonthRel;
    @BindView(R.id.mActivity_Month_tv)
    TextView mActivityMonthTv;
    private DatePickerPopWin mPickerPopWin;
    private int mCid;
    private String name;
    /**
     * Kept in the same form as MonthBean.getMonthInt so the equality checks in initData and
     * onChoseNumber can tell the current month apart from a picked one.
     */
    private String selectedMonth = DataUtils.getYear() + "-" + DataUtils.getMonthString(String.valueOf(DataUtils.getMonth()));

    private ActivityHomeAdapter mHomeAdapter;
    /**
     * Holds title and placeholder Strings alongside ActivityBean objects, in the order
     * ActivityHomeAdapter shows them.
     */
    private List<Object> mActivityBeansData = new ArrayList<>();

    public static ActivityHomeFragment newInstance(int cid, String name) {
        ActivityHomeFragment fragment = new ActivityHomeFragment();
        Bundle args = new Bundle();
        args.putInt("type", cid);
        args.putString("name", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Replaces the text and image of the base class's empty-data view, when it has one.
        View view = mLoadingLayout.getNullDataView();
        if (view != null) {
            ImageView img = view.findViewById(R.id.mLoad_img);
            TextView messageView = view.findViewById(R.id.mLoad_failed);
            messageView.setText("请先预定活动");
            img.setImageResource(R.mipmap.icon_reserve_table);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_activity_home;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.mRecyclerView;
    }

    @Override
    protected int getRefreshViewId() {
        return R.id.mSmartRefreshLayout;
    }

    @Override
    public void create(Bundle savedInstanceState) {
        mToolbar.setTitle("活 动");
        mActivityMonthTv.setText(DataUtils.getYear() + "/" + DataUtils.getMonth(DataUtils.getMonth()));
        Bundle bundle = getArguments();
        if (bundle != null) {
            mCid = bundle.getInt("type");
            name = bundle.getString("name");
        }
        mHomeAdapter = new ActivityHomeAdapter(getContext(), mAppComponent);
        // Title and placeholder rows are ignored on click; only ActivityBean items open the
        // details screen by their id.
        mHomeAdapter.setItemClickListener((position) -> {
            if (mHomeAdapter.getItemAt(position) instanceof ActivityBean) {
                start(ActivityDetailsFragment.newInstance(((ActivityBean) mHomeAdapter.getItemAt(position)).getId()));
            }
        });
    }

    @Override
    public void initData() {
        // For another month, page 1 sends loadMore false with the loading indicator shown, so its
        // response rebuilds the list; e.g. page 2 sends loadMore true without the indicator, and
        // the response's items are passed on as they are.
        if (selectedMonth.equals(DataUtils.getYear() + "-" + DataUtils.getMonthString(String.valueOf(DataUtils.getMonth())))) {
            mPresenter.getActivityList(getPager(), MAX_PAGER);
        } else {
            mPresenter.getActivityList(getPager(), MAX_PAGER, selectedMonth, getPager() != 1, getPager() == 1);
        }
    }

    @Override
    public ActivityHomePresenter obtainPresenter() {
        return new ActivityHomePresenter(mAppComponent, this);
    }

    @Override
    protected BaseAdapter createAdapter() {
        return mHomeAdapter;
    }

    @Override
    public void setActivityList(Page<ActivityBean> data) {
        onComplete(data.getContent());
    }

    @Override
    public void setActivityList(Page<ActivityBean> pageData, String selectedMonth, boolean loadMore) {
        // First half of a non-current month load: replace the list with this month's items, or
        // with the placeholder string when there are none, then ask for the loadMore batch without
        // showing loading. The follow-up uses the field selectedMonth, not the parameter of the
        // same name.
        if (!loadMore) {
            if (!DataTypeUtils.isEmpty(mActivityBeansData)) {
                mActivityBeansData.clear();
            }
            if (DataTypeUtils.isEmpty(pageData.getContent())) {
                mActivityBeansData.add("此月无活动");
            } else {
                mActivityBeansData.addAll(pageData.getContent());
            }
            mPresenter.getActivityList(getPager(), MAX_PAGER, this.selectedMonth, true, false);
        } else {
            // On the first page the accumulated list plus a title from the first item's start
            // month is shown; with no second batch the accumulated list is shown alone. Later
            // pages pass only the new items.
            if (getPager() == 1 && !DataTypeUtils.isEmpty(pageData.getContent()) && pageData.getContent().size() > 0) {
                String startTime = pageData.getContent().get(0).getStartTime();
                String title = DataUtils.getMonth(DataUtils.getMonthData(startTime)) + "最新活动推荐";
                mActivityBeansData.add(title);
                mActivityBeansData.addAll(pageData.getContent());
                onComplete(mActivityBeansData);
            } else {
                onComplete(getPager() == 1 ? mActivityBeansData : pageData.getContent());
            }
        }
    }

    @Override
    public void onErrorMsg(int errorCode, String msg) {
        onError(errorCode, msg);
    }

    @OnClick({R.id.mActivity_Month_Rel, R.id.mActivity_reserve})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mActivity_Month_Rel:
                // The picker is created once and reused, with this fragment as its listener.
                if (mPickerPopWin == null) {
                    mPickerPopWin = new DatePickerPopWin(getContext());
                    mPickerPopWin.setChoseNumber(this);
                }
                mPickerPopWin.showPopupWindow();
                break;
            case R.id.mActivity_reserve:
                start(ActivityListFragment.newInstance(mCid, name));
                break;
        }
    }

    @Override
    public void onChoseNumber(MonthBean bean) {
        // Picking the month already shown does nothing, so no request is made.
        if (selectedMonth.equals(bean.getMonthInt())) {
            return;
        }
        selectedMonth = bean.getMonthInt();
        mActivityMonthTv.setText(bean.getMonthEng());
        resetState();
        // The current month is written as at the field and in initData.
        if (selectedMonth.equals(DataUtils.getYear() + "-" + DataUtils.getMonthString(String.valueOf(DataUtils.getMonth())))) {
            mPresenter.getActivityList(getPager(), MAX_PAGER);
        } else {
            // A newly picked month always starts with loadMore false and the loading indicator, so
            // the first-half branch of setActivityList rebuilds the list.
            mPresenter.getActivityList(getPager(), MAX_PAGER, bean.getMonthInt(), false, true);
        }
    }
}

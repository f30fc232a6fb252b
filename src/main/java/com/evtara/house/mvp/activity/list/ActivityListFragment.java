/*
 * Hosts the refreshable list of booked activities and turns row actions into presenter calls and
 * the presenter's answers into list changes. create reads the arguments and builds the adapter
 * with its listeners, so it must run before createAdapter hands the adapter out; initData then
 * requests the list. Delete and cancel first show a confirm dialog. Share calls the server only
 * when the row is not already SHARING, and a successful share marks the row SHARING and opens the
 * share popup. Two event-bus subscribers keep rows in step with changes posted from other screens.
 */
package com.evtara.house.mvp.activity.list;

import android.os.Bundle;

import butterknife.BindView;

import com.evtara.house.R;
import com.evtara.house.app.utils.WeChatUtils;
import com.evtara.house.entity.base.ActivityListBean;
import com.evtara.house.entity.base.Page;
import com.evtara.house.entity.event.ActivityShareEvent;
import com.evtara.house.mvp.activity.share.ActivityShareFragment;
import com.evtara.house.mvp.dialog.SharePopWin;
import com.evtara.house.mvp.dialog.TwoButtonsDialog;
import com.gyf.immersionbar.ImmersionBar;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import me.mvp.frame.base.BaseAdapter;
import me.mvp.frame.base.BasePagerFragment;
import me.mvp.frame.utils.DataTypeUtils;
import me.mvp.frame.widget.MyToolbar;

import org.simple.eventbus.Subscriber;

public class ActivityListFragment extends BasePagerFragment<ActivityListPresenter> implements ActivityListContract.View {
    @BindView(R.id.mToolbar)
    MyToolbar mToolbar;
    private ActivityListAdapter mListAdapter;
    /**
     * Read from the type argument and put into the share link as cid; it stays 0 when the
     * no-argument factory is used.
     */
    private int mCid;
    /**
     * Added to the share title; without arguments it is null and string joining writes it as the
     * text null.
     */
    private String name;
    private TwoButtonsDialog mTwoButtonsDialog;
    private SharePopWin mSharePopWin;

    /**
     * The cid is stored under the key type, which create reads back into mCid.
     */
    public static ActivityListFragment newInstance(int cid, String name) {
        ActivityListFragment fragment = new ActivityListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", cid);
        bundle.putString("name", name);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static ActivityListFragment newInstance() {
        return new ActivityListFragment();
    }

    @Override
    public void create(Bundle savedInstanceState) {
        mToolbar.setTitle("活 动 预 定");

        Bundle bundle = getArguments();
        if (bundle != null) {
            mCid = bundle.getInt("type");
            name = bundle.getString("name");
        }

        mListAdapter = new ActivityListAdapter(getContext());
        mListAdapter.setItemClickListener(pos -> {
            start(ActivityShareFragment.newInstance(mListAdapter.getItemAt(pos)));
        });

        mListAdapter.setDeleteClickListener(new BaseAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(int position, int id) {
                ActivityListBean bean = mListAdapter.getItemAt(position);
                // The dialog's action is bound at construction, so build it for this item
                mTwoButtonsDialog = new TwoButtonsDialog(getContext(), view -> {
                    mTwoButtonsDialog.dismiss();
                    mPresenter.bookingDelete(position, bean.getId());
                });
                mTwoButtonsDialog.setText("", "确认删除预约吗？", "取消",
                        "确认");
                mTwoButtonsDialog.show();
            }

            @Override
            public void onCancelClick(int position, int id) {
                ActivityListBean bean = mListAdapter.getItemAt(position);
                mTwoButtonsDialog = new TwoButtonsDialog(getContext(), view -> {
                    mTwoButtonsDialog.dismiss();
                    mPresenter.bookingCancel(position, bean.getId());
                });
                mTwoButtonsDialog.setText("", "确认取消预约吗？", "取消",
                        "确认");
                mTwoButtonsDialog.show();
            }

            @Override
            public void onShareClick(int position, int id) {
                ActivityListBean bean = mListAdapter.getItemAt(position);
                // Only a row already SHARING skips the server call. Any other status first asks
                // the server, and bookingShare below opens the popup on success.
                if (!bean.getStatus().equals("SHARING")) {
                    mPresenter.bookingShare(position, id);
                } else {
                    showSharePopWin(bean);
                }

            }
        });
    }

    @Override
    public void initData() {
        mPresenter.getBookActivityList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_activity_list;
    }

    @Override
    public ActivityListPresenter obtainPresenter() {
        return new ActivityListPresenter(mAppComponent, this);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected int getRefreshViewId() {
        return R.id.mSmartRefreshLayout;
    }

    /**
     * The page's content list is handed to the pager base's onComplete, which shows it.
     */
    @Override
    public void getBookActivityList(Page<ActivityListBean> page) {
        onComplete(page.getContent());
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.mRecyclerView;
    }

    @Override
    protected BaseAdapter createAdapter() {
        return mListAdapter;
    }

    @Override
    public void onErrorMsg(int errorCode, String message) {
        onError(errorCode, message);
    }

    /**
     * The row is removed only after the server has confirmed. If the list is then empty, the
     * loading layout shows its empty-data message.
     */
    @Override
    public void bookingCancel(int position) {
        showMessage("取消预约成功");
        mListAdapter.removeAt(position);
        if (DataTypeUtils.isEmpty(mListAdapter.getData())) {
            mLoadingLayout.showNullDataMessage();
        }
    }

    @Override
    public void bookingDelete(int position) {
        showMessage("删除预约成功");
        mListAdapter.removeAt(position);
        if (DataTypeUtils.isEmpty(mListAdapter.getData())) {
            mLoadingLayout.showNullDataMessage();
        }
    }

    @Override
    public void bookingShare(int position) {
        ActivityListBean bean = mListAdapter.getItemAt(position);
        // The status is set locally to SHARING, so the next tap on this row opens the popup
        // without another server call.
        bean.setStatus("SHARING");
        mListAdapter.setData(bean, position);
        showSharePopWin(bean);
    }


    private void showSharePopWin(ActivityListBean data) {
        // The share action captures the item, so build the popup for this item
        mSharePopWin = new SharePopWin(getContext(), view -> {
            try {
                // The title joins the activity name, an invitation word and the name argument. The
                // title and a one-space description are URL-encoded into the link's query, next to
                // cid and the activity id as aid.
                String title = data.getActivity().getName() + "邀请函(By " + name + ")";
                String encodedTitle = URLEncoder.encode(title, "UTF-8");
                String encodedDesc = URLEncoder.encode(" ", "UTF-8");
                String shareUrl = "http://crm.invite-portal.example:8007/index.html#/web/customer/invite?cid=" + mCid + "&title=" + encodedTitle + "&desc=" + encodedDesc + "&aid=" + data.getId();
                // The tapped button picks the target: the mShare_wechat id shares to a friend, and
                // any other button shares to moments.
                WeChatUtils.shareWeb(getContext(), shareUrl, title, " ", null, view.getId() == R.id.mShare_wechat ?
                        WeChatUtils.WECHAT_FRIEND : WeChatUtils.WECHAT_MOMENT);
                mSharePopWin.dismiss();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        });
        mSharePopWin.showPopupWindow();
    }

    /**
     * Removes the first row whose id equals the posted id, and does nothing when no row matches.
     */
    @Subscriber(tag = " activity_state")
    private void onActivity(int id) {
        for (int i = 0; i < mListAdapter.getData().size(); i++) {
            ActivityListBean data = mListAdapter.getItemAt(i);
            if (data.getId() == id) {
                mListAdapter.removeAt(i);
                break;
            }
        }
    }


    /**
     * Copies the posted status onto the matching row and rebinds it, so its buttons follow the new
     * status.
     */
    @Subscriber(tag = " activity_sharing")
    private void onActivity(ActivityShareEvent event) {
        for (int i = 0; i < mListAdapter.getData().size(); i++) {
            ActivityListBean data = mListAdapter.getItemAt(i);
            if (data.getId() == event.getId()) {
                data.setStatus(event.getStatus());
                mListAdapter.setData(data, i);
                break;
            }
        }
    }

}

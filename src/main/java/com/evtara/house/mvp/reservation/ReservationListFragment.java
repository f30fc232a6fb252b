/*
 * Hosts the paged reservation list with a toolbar, an empty-state message, confirm dialogs for
 * cancelling or deleting a reservation, and an invitation share. newInstance stores an id and an
 * inviter name in the arguments; create reads them back and builds the adapter, which the pager
 * base class obtains through createAdapter. initData asks the presenter for the list. Presenter
 * callbacks feed the page into onComplete or onError. After a successful cancel or delete, they
 * remove the row and show the empty state once no rows are left. A reservation event with status 1
 * reloads the list.
 */
package com.evtara.house.mvp.reservation;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evtara.house.R;
import com.evtara.house.app.utils.DataUtils;
import com.evtara.house.app.utils.WeChatUtils;
import com.evtara.house.entity.base.Page;
import com.evtara.house.entity.base.ReservationListBean;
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

//预定列表
public class ReservationListFragment extends BasePagerFragment<ReservationListPresenter>
        implements ReservationListContract.View {

    @BindView(R.id.mToolbar)
    MyToolbar mToolbar;

    private ReservationListAdapter mListAdapter;
    /**
     * Read from the argument key "type" and sent as the cid parameter of the invitation link. It
     * stays 0 when the no-argument factory is used.
     */
    private int mCid;
    private TwoButtonsDialog mTwoButtonsDialog;
    private SharePopWin mSharePopWin;
    /**
     * Inviter name placed in the share title; it stays null when the fragment is created without
     * arguments.
     */
    private String name;

    public static ReservationListFragment newInstance(int cid, String name) {
        ReservationListFragment fragment = new ReservationListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", cid);
        bundle.putString("name", name);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static ReservationListFragment newInstance() {
        return new ReservationListFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reservation_list;
    }

    @Override
    protected int getRefreshViewId() {
        return R.id.mSmartRefreshLayout;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.mRecyclerView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the empty-state text and icon, and is skipped when the loading layout supplies no
        // such view.
        View nullDataView = mLoadingLayout.getNullDataView();
        if (nullDataView != null) {
            ImageView imageView = nullDataView.findViewById(R.id.mLoad_img);
            TextView textView = nullDataView.findViewById(R.id.mLoad_failed);
            textView.setText("请先预定餐位");
            imageView.setImageResource(R.mipmap.icon_reserve_table);
        }
    }

    @Override
    public void create(Bundle savedInstanceState) {
        mToolbar.setTitle("餐 位 预 定");
        Bundle bundle = getArguments();
        if (bundle != null) {
            mCid = bundle.getInt("type");
            name = bundle.getString("name");
        }
        mListAdapter = new ReservationListAdapter(getContext());
        mListAdapter.setItemClickListener(position -> {
            ReservationListBean listBean = mListAdapter.getItemAt(position);
        });
        mListAdapter.setDeleteClickListener(new BaseAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(int position, int reserveId) {
                // The id sent to the presenter is read, as a long, from the bean at that position
                // at click time.
                ReservationListBean listBean = mListAdapter.getItemAt(position);
                // A new dialog each time so the confirm action targets the clicked item
                mTwoButtonsDialog = new TwoButtonsDialog(getContext(), view -> {
                    mTwoButtonsDialog.dismiss();
                    mPresenter.reservationDelete(position, listBean.getId());
                });
                mTwoButtonsDialog.setText("", "确认删除预约吗？", "取消", "确认");
                mTwoButtonsDialog.show();
            }

            @Override
            public void onCancelClick(int position, int reserveId) {
                ReservationListBean listBean = mListAdapter.getItemAt(position);
                // Same pattern as delete: the dialog's confirm button dismisses the dialog and
                // then asks the presenter to cancel.
                mTwoButtonsDialog = new TwoButtonsDialog(getContext(), view -> {
                    mTwoButtonsDialog.dismiss();
                    mPresenter.reservationCancel(position, listBean.getId());
                });
                mTwoButtonsDialog.setText("", "确认取消预约吗？", "取消", "确认");
                mTwoButtonsDialog.show();
            }

            @Override
            public void onShareClick(int position, int reserveId) {
                // One listener serves both share buttons. The button with id mShare_wechat shares
                // to a WeChat friend, and any other shares to moments.
                mSharePopWin = new SharePopWin(getContext(), view -> {
                    try {
                        ReservationListBean listBean = mListAdapter.getItemAt(position);
                        // When the bean at that position is empty, nothing is shared and the popup
                        // stays open.
                        if (!DataTypeUtils.isEmpty(listBean)) {
                            String title = "您的朋友" + name + "邀请您来Demo Lounge" + listBean.getArea() + "聚聚";
                            String description = "请您于" + DataUtils.dealTimeToMMHH(listBean.getArriveTime()) + "莅临Demo Lounge";
                            // Title and description are URL-encoded as UTF-8 for the link's query,
                            // while the plain strings go to WeChat. Java always supports UTF-8, so
                            // the catch is not expected to run.
                            String encodeTitle = URLEncoder.encode(title, "UTF-8");
                            String encodeDescription = URLEncoder.encode(description, "UTF-8");
                            String url = "http://invite.example:8007/index.html#/web/customer/invite?cid=" + mCid + "&title=" + encodeTitle + "&desc=" + encodeDescription + "&aid=" + reserveId;
                            WeChatUtils.shareWeb(getContext(), url, title, description, null, view.getId() == R.id.mShare_wechat ? WeChatUtils.WECHAT_FRIEND : WeChatUtils.WECHAT_MOMENT);
                            mSharePopWin.dismiss();
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                });
                mSharePopWin.showPopupWindow();
            }
        });
    }

    @Override
    protected BaseAdapter createAdapter() {
        // Returns the adapter built in create, so it is null if requested before create has run.
        return mListAdapter;
    }

    @Override
    public void initData() {
        mPresenter.getReservationList();
    }

    @Override
    public ReservationListPresenter obtainPresenter() {
        return new ReservationListPresenter(mAppComponent, this);
    }

    @Override
    public void getReservationList(Page<ReservationListBean> result) {
        // Only the page content is handed to the base class's onComplete.
        onComplete(result.getContent());
    }

    @Override
    public void onErrorMsg(int code, String msg) {
        onError(code, msg);
    }

    @Override
    public void reservationCancel(int position) {
        showMessage("取消预约成功");
        // The row is removed at the position captured when its cancel button was bound.
        mListAdapter.removeAt(position);
        // Once the last row is gone, the empty-state message is shown instead of an empty list.
        if (DataTypeUtils.isEmpty(mListAdapter.getData())) {
            mLoadingLayout.showNullDataMessage();
        }
    }

    @Override
    public void reservationDelete(int position) {
        showMessage("删除预约成功");
        mListAdapter.removeAt(position);
        if (DataTypeUtils.isEmpty(mListAdapter.getData())) {
            mLoadingLayout.showNullDataMessage();
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    //预定列表数据刷新
    @Subscriber(tag = " reserve_success")
    private void onReserve(int status) {
        // Only status 1 triggers a full reload from the presenter; any other value is ignored.
        if (status == 1) {
            mPresenter.getReservationList();
        }
    }
}

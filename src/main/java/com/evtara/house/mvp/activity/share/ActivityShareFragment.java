/*
 * Shows one booking that arrives as a parcelable argument and offers to cancel or share it. It
 * fills a booking card and a share card with the booking's status, times, poster, headcount and a
 * QR code built from the booking id. create reads the argument and fills the views, and initData
 * asks the server for the member's preferred name to finish the reservation line. Sharing first
 * asks the server to mark the booking as shared unless its status is already SHARING. It then
 * opens a popup whose buttons render the llShare card to a bitmap and send it through WeChat.
 * Successful cancel and share results are posted on EventBus.
 */
package com.evtara.house.mvp.activity.share;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtara.house.R;
import com.evtara.house.app.api.service.ActivityApi;
import com.evtara.house.app.api.service.TokenApi;
import com.evtara.house.app.utils.DrawableHelper;
import com.evtara.house.app.utils.RxSubscriber;
import com.evtara.house.app.utils.RxUtils;
import com.evtara.house.app.utils.WeChatUtils;
import com.evtara.house.app.utils.encrypt.QRCodeUtil;
import com.evtara.house.entity.base.ActivityBean;
import com.evtara.house.entity.base.ActivityListBean;
import com.evtara.house.entity.base.BaseResponse;
import com.evtara.house.entity.base.MemberInfoBean;
import com.evtara.house.entity.event.ActivityShareEvent;
import com.evtara.house.mvp.dialog.SharePopWin;
import com.gyf.immersionbar.ImmersionBar;

import me.mvp.frame.base.BaseFragment;
import me.mvp.frame.frame.IPresenter;
import me.mvp.frame.widget.imageloader.glide.GlideConfig;

import org.simple.eventbus.EventBus;

public class ActivityShareFragment extends BaseFragment {

    @BindView(R.id.iv_me_head)
    ImageView ivMeHead;
    @BindView(R.id.tv_ac_title)
    TextView tv_ac_title;
    @BindView(R.id.tv_ac_time)
    TextView tv_ac_time;
    @BindView(R.id.tv_ac_amount)
    TextView tv_ac_amount;
    @BindView(R.id.tv_status_activity)
    TextView tvStatusActivity;
    @BindView(R.id.iv_share_qr)
    ImageView iv_share_qr;
    @BindView(R.id.cl_activity_order)
    ConstraintLayout cl_activity_order;
    @BindView(R.id.tv_details_cancel)
    TextView tv_details_cancel;
    @BindView(R.id.tv_details_share)
    TextView tv_details_share;
    @BindView(R.id.iv_activity_stop)
    ImageView iv_activity_stop;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.tv_reserve_name)
    TextView tv_reserve_name;
    @BindView(R.id.tv_share_time)
    TextView tv_share_time;
    @BindView(R.id.tv_share_area)
    TextView tv_share_area;
    @BindView(R.id.iv_share_head)
    ImageView iv_share_head;
    @BindView(R.id.iv_er_code)
    ImageView ivCode;

    /**
     * Booking read back from the "type" argument in create; every click handler and the getUseInfo
     * callback read its id, status, people count or activity from here.
     */
    private ActivityListBean mActivityListBean;
    /**
     * Created on the first share that needs it, from either onViewClicked or the bookingShare
     * success path, and reused after that; mListener dismisses it after each send.
     */
    private SharePopWin mSharePopWin;

    /**
     * Stores the booking under the key "type", the same key create reads back, so the two must
     * stay in step.
     */
    public static ActivityShareFragment newInstance(ActivityListBean activityListBean) {

        ActivityShareFragment fragment = new ActivityShareFragment();
        Bundle args = new Bundle();
        args.putParcelable("type", activityListBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void create(Bundle savedInstanceState) {
        // Arguments are null only when the fragment was built without newInstance; the views then
        // keep their layout defaults.
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            mActivityListBean = mBundle.getParcelable("type");
            setTextView();
        }
    }

    /**
     * Fills both cards from mActivityListBean. The outer try means a failure at any step, such as
     * a null status, leaves every later view unset. The inner try covers only poster, title, time
     * and activity-status styling, so the headcount and QR code are still drawn when one of those
     * fails.
     */
    private void setTextView() {
        if (mActivityListBean != null) {
            try {
                ActivityBean activityBean = mActivityListBean.getActivity();
                // Booking status picks the label. SHARED and SHARED_APPLIED also hide
                // cl_activity_order, which holds the action row. An unknown status leaves the
                // label as it is, and a null status throws from the string switch, skipping
                // everything after it.
                switch (mActivityListBean.getStatus()) {
                    case "APPLIED":
                        tvStatusActivity.setText("已预约");
                        break;
                    case "CANCELED":
                        tvStatusActivity.setText("已取消");
                        break;
                    case "HIDDEN":
                        tvStatusActivity.setText("已删除");
                        break;
                    case "SHARING":
                        tvStatusActivity.setText("分享中");
                        break;
                    case "SHARED":
                        tvStatusActivity.setText("已被分享");
                        cl_activity_order.setVisibility(View.GONE);
                        break;
                    case "SHARED_APPLIED":
                        tvStatusActivity.setText("已领取");
                        cl_activity_order.setVisibility(View.GONE);
                        break;
                }

                // The share card joins start and end with " - ", while the booking card below uses
                // a prefix and "~".
                tv_share_time.setText(mActivityListBean.getActivity().getStartTime() + " - " + mActivityListBean.getActivity().getEndTime());
                tv_share_area.setText("示例市示例区示例路1号1号楼1层\n" + mActivityListBean.getActivity().getArea());

                try {
                    // The same poster loads into the booking card and the share card, and each
                    // falls back to mine_banner on error.
                    mAppComponent.getImageLoader().load(mContext, GlideConfig.builder()
                            .url(activityBean.getPoster())
                            .imageView(ivMeHead)
                            .error(R.mipmap.mine_banner)
                            .build());

                    mAppComponent.getImageLoader().load(mContext, GlideConfig.builder()
                            .url(activityBean.getPoster())
                            .imageView(iv_share_head)
                            .error(R.mipmap.mine_banner)
                            .build());

                    tv_ac_title.setText(activityBean.getName());
                    tv_ac_time.setText("时间：" + activityBean.getStartTime() + "~" + activityBean.getEndTime());
                    // Only OVER changes the layout: both action buttons take the shape_rect_b7_5
                    // background with white text and the stop badge is shown; ACCEPTING and FULL
                    // keep the layout styling.
                    switch (activityBean.getStatus()) {
                        case "ACCEPTING":
                            break;
                        case "FULL":
                            break;
                        case "OVER":
                            tv_details_cancel.setBackgroundResource(R.drawable.shape_rect_b7_5);
                            tv_details_cancel.setTextColor(getResources().getColor(R.color.color_ffffff));
                            tv_details_share.setBackgroundResource(R.drawable.shape_rect_b7_5);
                            tv_details_share.setTextColor(getResources().getColor(R.color.color_ffffff));
                            iv_activity_stop.setVisibility(View.VISIBLE);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                int realAmount = mActivityListBean.getPeopleCount();
                tv_ac_amount.setText("数量：" + realAmount + "人");

                // The QR code encodes a web link carrying the booking id, drawn at 400 by 400
                // pixels. The one bitmap goes to both ivCode on the share card and iv_share_qr on
                // the booking card.
                String url = "http://crm.portal.example:8007/web/appointment/share?appointmentId=" + mActivityListBean.getId();
                Bitmap qrBitmap = QRCodeUtil.createQRCodeBitmap(url, 400, 400);
                ivCode.setImageBitmap(qrBitmap);
                iv_share_qr.setImageBitmap(qrBitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initData() {
        // Only the member's name needs a network call; everything else was drawn from the
        // argument.
        getUseInfo();
    }

    @OnClick({R.id.tv_details_cancel, R.id.tv_details_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_details_cancel:
                bookingCancel(mActivityListBean.getId());
                break;
            case R.id.tv_details_share:
                // A booking that is not yet SHARING must be registered with the server first, and
                // bookingShare opens the popup once that succeeds. A booking already SHARING goes
                // straight to the popup.
                if (!mActivityListBean.getStatus().equals("SHARING")) {
                    bookingShare(mActivityListBean.getId());
                } else {
                    if (mSharePopWin == null) {
                        mSharePopWin = new SharePopWin(getContext(), mListener);
                    }
                    mSharePopWin.showPopupWindow();
                }
                break;
        }
    }

    /**
     * 获取用户信息
     */
    private void getUseInfo() {
        // handleResult unwraps the response to MemberInfoBean. The line is the name, then " 预定了
        // <count> 张", then the activity name on a new line; for example, name X and a count of 2
        // give "X 预定了 2 张". With a null or empty name, the line starts with the leading space.
        mAppComponent.getRepositoryManager().createRetrofitService(TokenApi.class).getUseInfo()
                .compose(RxUtils.handleResult())
                .subscribe(new RxSubscriber<MemberInfoBean>(this) {
                    @Override
                    public void onNext(MemberInfoBean bean) {
                        if (bean != null) {
                            try {
                                String name = bean.getPreferredName();
                                int realAmount = mActivityListBean.getPeopleCount();
                                if (TextUtils.isEmpty(name)) {
                                    tv_reserve_name.setText(" 预定了 " + realAmount + " 张\n" + mActivityListBean.getActivity().getName());
                                } else {
                                    tv_reserve_name.setText(name + " 预定了 " + realAmount + " 张\n" + mActivityListBean.getActivity().getName());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * 取消
     */
    private void bookingCancel(int bookingId) {
        // Sends the booking id to be cancelled. On success it closes this fragment with pop and
        // posts the id under the " activity_state" tag so subscribers can update that booking. A
        // response whose isSuccess is false shows no message.
        mAppComponent.getRepositoryManager().createRetrofitService(ActivityApi.class).bookingCancel(bookingId)
                .compose(RxUtils.io_main())
                .subscribe(new RxSubscriber<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse bean) {
                        if (bean.isSuccess()) {
                            showMessage("取消预约成功");
                            pop();
                            EventBus.getDefault().post(bookingId, " activity_state");
                        }
                    }
                });
    }

    /**
     * 分享
     */
    private void bookingShare(int bookingId) {
        // Unlike bookingCancel, this call reports failure in both forms: an unsuccessful response
        // shows its own message, and a request error shows its text through onErrorMsg.
        mAppComponent.getRepositoryManager().createRetrofitService(ActivityApi.class).bookingShare(bookingId)
                .compose(RxUtils.io_main())
                .subscribe(new RxSubscriber<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse bean) {
                        // The popup opens only once the server has marked the booking as shared.
                        if (!bean.isSuccess()) {
                            showMessage(bean.getMessage());
                            return;
                        }
                        if (mSharePopWin == null) {
                            mSharePopWin = new SharePopWin(getContext(), mListener);
                        }
                        mSharePopWin.showPopupWindow();
                        // Tells subscribers that the booking with this id is now SHARING;
                        // mActivityListBean's own status field is not changed here.
                        EventBus.getDefault().post(new ActivityShareEvent(bookingId, "SHARING"), " activity_sharing");
                    }

                    @Override
                    protected void onErrorMsg(int errorCode, String msg) {
                        showMessage(msg);
                    }
                });
    }


    /**
     * Used by the popup from both of its creation paths. It renders llShare to a bitmap at click
     * time, so it captures whatever texts and images have loaded by then. The mShare_wechat button
     * sends to WECHAT_FRIEND and any other button sends to WECHAT_MOMENT.
     */
    private View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Bitmap bitmap = DrawableHelper.createBitmapFromView(llShare);
            WeChatUtils.WxBitmapShare(getContext(), bitmap, v.getId() == R.id.mShare_wechat ? WeChatUtils.WECHAT_FRIEND : WeChatUtils.WECHAT_MOMENT);
            mSharePopWin.dismiss();
        }
    };

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        //设置共同沉浸式样式
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_activity_share;
    }

    @Override
    public IPresenter obtainPresenter() {
        // No presenter is used: this fragment makes its network calls directly through
        // mAppComponent.
        return null;
    }
}

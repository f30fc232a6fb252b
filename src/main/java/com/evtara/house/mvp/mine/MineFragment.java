/*
 * Drives the member's profile screen. initData asks the presenter for member info, and the
 * MineContract.View callbacks setUseInfo, setBookActivityList and setReservationList fill the
 * header and two badges. setUseInfo also stores the phone number and member id that the QR popup
 * and the invite link read later, so a tap before it runs uses the default 0. Taps on the seven
 * bound views all reach onViewClicked, which opens sub-screens, starts the scanner, shares an
 * invite or shows a QR code. toMine repeats the member-info request when its event arrives.
 */
package com.evtara.house.mvp.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtara.house.R;
import com.evtara.house.app.utils.DataUtils;
import com.evtara.house.app.utils.encrypt.QREncryptUtil;
import com.evtara.house.entity.base.ActivityListBean;
import com.evtara.house.entity.base.MemberInfoBean;
import com.evtara.house.entity.base.Page;
import com.evtara.house.entity.base.ReservationListBean;
import com.evtara.house.mvp.activity.list.ActivityListFragment;
import com.evtara.house.mvp.dialog.SharePopWin;
import com.evtara.house.mvp.dialog.ShowQrPopup;
import com.evtara.house.mvp.reservation.ReservationListFragment;
import com.evtara.house.mvp.zxing.android.CaptureActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import me.mvp.frame.base.BaseFragment;
import me.mvp.frame.widget.imageloader.glide.GlideConfig;

import org.simple.eventbus.Subscriber;

public class MineFragment extends BaseFragment<MinePresenter> implements MineContract.View {

    /**
     * Request code for launching the scanner; the camera permission request uses its own code 1.
     */
    private static final int REQUEST_CODE_SCAN = 0;
    @BindView(R.id.mMine_head_pic)
    RoundedImageView mMineHeadPic;
    @BindView(R.id.tv_mine_name)
    TextView tvMineName;
    @BindView(R.id.mMine_bg_img)
    ImageView mMineBgImg;
    @BindView(R.id.mMine_name)
    TextView mMineName;
    @BindView(R.id.view_reservation_show)
    ImageView viewReservationShow;
    @BindView(R.id.view_activity_show)
    ImageView viewActivityShow;
    /**
     * Member id copied from the last non-null bean in setUseInfo, appended as the cid parameter of
     * the invite link.
     */
    private int mCid;
    private SharePopWin mSharePopWin;
    private long phoneNumber;//登录手机号 用于生成二维码

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public void initData() {//初始化数据
        // The same request toMine repeats when its event arrives.
        mPresenter.getUseInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void create(Bundle savedInstanceState) {
    }

    @OnClick({R.id.mMine_head_pic, R.id.mScan_QR_code, R.id.mSend_links, R.id.mMine_re, R.id.mine_seat,
            R.id.mine_activity, R.id.iv_er_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The head picture and mMine_re fall through to one case, so both open the profile
            // details screen.
            case R.id.mMine_head_pic://我的资料
            case R.id.mMine_re:
                start(MineDataFragment.newInstance());
                break;
            case R.id.mScan_QR_code://扫一扫
                // The scanner opens only on a tap made while camera permission is already granted;
                // otherwise the tap just requests it.
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(
                            getActivity(), new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    Intent intent = new Intent(getActivity(), CaptureActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_SCAN);
                }
                break;
            case R.id.mSend_links:
                // The popup is built once and reused, and gets mListener so its share buttons call
                // back into this fragment.
                if (mSharePopWin == null) {
                    mSharePopWin = new SharePopWin(getContext(), mListener);
                }
                mSharePopWin.showPopupWindow();
                break;
            case R.id.mine_seat://预约
                start(ReservationListFragment.newInstance());
                break;
            case R.id.mine_activity://活动
                start(ActivityListFragment.newInstance());
                break;
            case R.id.iv_er_code://二维码
                // Encodes phoneNumber, which is still 0 if no member has been loaded yet.
                String createQR = QREncryptUtil.createQR(phoneNumber);
                new ShowQrPopup(getContext(),createQR).showPopupWindow();
                break;
        }
    }

    // 分享邀请链接：微信好友为 1，其余为 2
    private View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The launcher icon is used as the share thumbnail.
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            // mCid is read at click time, so the link uses the most recently loaded member.
            String invite = "http://crm.app.example:8007/index.html#/web/customer/invite?cid=" + mCid;
            mSharePopWin.showShareInvitation(getActivity(), bmp, "您的朋友邀请您来DemoClub聚餐",
                    "快来接受邀请吧，会有意想不到的惊喜", invite, v.getId() == R.id.mShare_wechat ? 1 : 2);
        }
    };

    @Override
    public void setUseInfo(MemberInfoBean bean) {
        // A null bean leaves all views, phoneNumber and mCid unchanged.
        if (bean != null) {
            // Loads the profile photo into the round head view; a failed load shows head_default
            // instead.
            mAppComponent.getImageLoader().load(getContext(), GlideConfig.builder()
                    .url(bean.getProfilePhoto())
                    .imageView(mMineHeadPic)
                    .error(R.mipmap.head_default)
                    .build());
            String preferredName = bean.getPreferredName();
            tvMineName.setText(preferredName);

            if (bean.isTemporary()){//临时客户
                // Temporary customers get a fixed prefix before the number, e.g. customer number
                // 123 shows as "T  0000  00123".
                mMineName.setText("T" + "  0000" + "  00" + bean.getCustomerNo());
                mMineBgImg.setImageResource(R.mipmap.icon_home_logo_no);
            } else {
                // Regular members show the number, two spaces, then the preferred name, e.g. "123
                // " followed by the name.
                mMineName.setText(bean.getCustomerNo() + "  " + bean.getPreferredName());
                mMineBgImg.setImageResource(R.mipmap.icon_home_logo_yes);
            }

            // Kept for the QR code and the invite link, which read these fields on later taps.
            phoneNumber = bean.getPhoneNumber();
            mCid = bean.getId();
        }
    }

    @Override
    public void setBookActivityList(Page<ActivityListBean> page) {
        if (page!=null){
            // Any exception while reading the list, such as an item whose activity is null, is
            // printed and leaves the badge's visibility as it was.
            try {
                List<ActivityListBean> list = page.getContent();
                // show is reassigned for each item, but the loop breaks on the first true, so it
                // ends true only when some activity starts in the future; a null or empty list
                // keeps it false.
                boolean show = false;
                if (list != null && list.size() > 0){
                    //只在有开始时间晚于当前时间的活动时显示
                    for (ActivityListBean bean : list) {
                        show = DataUtils.isFuture(bean.getActivity().getStartTime());
                        if (show){
                            break;
                        }
                    }
                }
                if (show) {
                    viewActivityShow.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the badge's space in the layout.
                    viewActivityShow.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setReservationList(Page<ReservationListBean> page) {
        // Works like setBookActivityList, but tests each reservation's arrive time and drives the
        // reservation badge.
        if (page!=null){
            try {
                List<ReservationListBean> list = page.getContent();
                boolean show = false;
                if (list != null && list.size() > 0){
                    //只在有到店时间晚于当前时间的预约时显示
                    for (ReservationListBean bean : list) {
                        show = DataUtils.isFuture(bean.getArriveTime());
                        if (show){
                            break;
                        }
                    }
                }
                if (show) {
                    viewReservationShow.setVisibility(View.VISIBLE);
                } else {
                    viewReservationShow.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public MinePresenter obtainPresenter() {
        return new MinePresenter(mAppComponent, this);
    }

    /**
     * Any String event posted under this exact tag, leading space included, re-requests member
     * info; the string itself is ignored.
     */
    @Subscriber(tag = " UpdateAvatar")
    private void toMine(String mobile) {
        mPresenter.getUseInfo();
    }
}

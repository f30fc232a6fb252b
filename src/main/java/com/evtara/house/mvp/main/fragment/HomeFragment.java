/*
 * Member-card page. initData fetches a background image, and both that call's success and its
 * error path then request member info. The member-info request fills the card's name, logo and QR
 * code, and stores the id and name in fields and in Constants. Tapping the holder flips between
 * card faces. The side drags open the activity and reservation screens on the parent MainFragment,
 * passing the stored id and name. A scanned code containing "/customerWelcome" triggers
 * MainActivity.customerVisit, and the invitation button shares a web link through WeChat.
 */
package com.evtara.house.mvp.main.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evtara.house.R;
import com.evtara.house.app.api.service.AlbumApi;
import com.evtara.house.app.api.service.ReservationApi;
import com.evtara.house.app.api.service.TokenApi;
import com.evtara.house.app.config.Constants;
import com.evtara.house.app.utils.RxSubscriber;
import com.evtara.house.app.utils.RxUtils;
import com.evtara.house.app.utils.SPUtils;
import com.evtara.house.app.utils.Utils;
import com.evtara.house.app.utils.WeChatUtils;
import com.evtara.house.app.utils.encrypt.QRCodeUtil;
import com.evtara.house.app.utils.encrypt.QREncryptUtil;
import com.evtara.house.entity.base.CustomersBean;
import com.evtara.house.entity.base.MemberInfoBean;
import com.evtara.house.entity.base.PhotosBean;
import com.evtara.house.mvp.activity.home.ActivityHomeFragment;
import com.evtara.house.mvp.dialog.SharePopWin;
import com.evtara.house.mvp.main.MainActivity;
import com.evtara.house.mvp.mine.MineDataFragment;
import com.evtara.house.mvp.reservation.home.ReservationHomeFragment;
import com.evtara.house.mvp.widget.FlipAnimation;
import com.evtara.house.mvp.zxing.android.CaptureActivity;
import com.daimajia.swipe.SwipeLayout;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RRelativeLayout;

import me.mvp.frame.base.BaseFragment;
import me.mvp.frame.frame.IPresenter;
import me.mvp.frame.utils.DataTypeUtils;
import me.mvp.frame.utils.DeviceUtils;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.mHome_bg)
    FrameLayout mHomeBg;
    @BindView(R.id.mHome_holder)
    FrameLayout mHomeHolder;
    @BindView(R.id.mHome_Left_Lin)
    RFrameLayout mHomeLeftLin;
    @BindView(R.id.mHome_RemainValue)
    TextView mHomeRemainValue;
    @BindView(R.id.mHome_Back)
    RRelativeLayout mHomeBack;
    @BindView(R.id.mHome_show_qr)
    ImageView mHomeShowQr;
    @BindView(R.id.mHome_logo)
    ImageView mHomeLogo;
    @BindView(R.id.mHome_show_qr_tv)
    TextView mHomeShowQrTv;
    @BindView(R.id.mHome_temporary)
    TextView mHomeTemporary;
    @BindView(R.id.mHome_Name)
    TextView mHomeName;
    @BindView(R.id.mHome_Positive)
    RRelativeLayout mHomePositive;
    @BindView(R.id.mHome_Left)
    FrameLayout mHomeLeft;
    @BindView(R.id.mHome_Right)
    FrameLayout mHomeRight;


    @BindView(R.id.mHome_Set_Positive)
    ImageView mHomeSetPositive;
    @BindView(R.id.mHome_Set_Back)
    ImageView mHomeSetBack;

    @BindView(R.id.mHomeSwipeLayout)
    SwipeLayout mHomeSwipeLayout;

    private SharePopWin mSharePopWin;
    private FlipAnimation mFlipAnimation;
    /**
     * Defaults to 0, and mPreferredName to null, until getUseInfo succeeds. Clicks read whatever
     * values are current at click time.
     */
    private int mCid;
    private String mPreferredName;
    /**
     * Extra key read from the scanner's result Intent. REQUEST_CODE_SCAN ties goScan to the check
     * in onActivityResult.
     */
    private static final String DECODED_CONTENT_KEY = "codedContent";
    private static final int REQUEST_CODE_SCAN = 0;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    public void initData() {
        getBackground();
    }

    @Override
    public void create(Bundle savedInstanceState) {
        // Registers the two side views as drag surfaces; their clicks are handled in
        // onViewClicked.
        mHomeSwipeLayout.addDrag(SwipeLayout.DragEdge.Right, mHomeRight);
        mHomeSwipeLayout.addDrag(SwipeLayout.DragEdge.Left, mHomeLeft);
        // is_first_login turns true only when the guide is tapped, so the overlay returns on every
        // create until then.
        Boolean isFirst = SPUtils.getInstance().getValue("is_first_login", false);
        if (isFirst) return;

        View guideView = LayoutInflater.from(mContext).inflate(R.layout.include_home_guide, mHomeBg, false);
        RelativeLayout mGuideBg = guideView.findViewById(R.id.mGuide_bg);
        TextView mHomeDialogTv = guideView.findViewById(R.id.mHome_dialog_tv);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mHomeDialogTv.getLayoutParams();
        int screenHeight = DeviceUtils.getScreenHeight(getContext());
        // Places the guide text relative to screen centre; for example, height 1920 gives 960 −
        // 390 = 570 pixels.
        params.topMargin = (screenHeight / 2) - 390;
        mHomeDialogTv.setLayoutParams(params);
        mHomeBg.addView(guideView);
        // Tapping the overlay both saves the flag and removes the view, so the guide does not come
        // back.
        mGuideBg.setOnClickListener(v -> {
            SPUtils.getInstance().setValue("is_first_login", true);
            mHomeBg.removeView(guideView);
        });
    }

    @OnClick({R.id.mHome_Invitation, R.id.mHome_Set_Back, R.id.mHome_Set_Positive, R.id.mHome_holder, R.id.mHome_Left, R.id.mHome_Right, R.id.mHome_scan_Back, R.id.mHome_scan_Positive})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mHome_Invitation:
                if (mSharePopWin == null) {
                    // The popup is built once with mListener and reused, so mListener can dismiss
                    // it by field.
                    mSharePopWin = new SharePopWin(getContext(), mListener);
                }
                mSharePopWin.showPopupWindow();
                break;
            // Both card faces open the member data screen. The cast requires this fragment's
            // parent to be MainFragment, and start pushes onto its stack.
            case R.id.mHome_Set_Back:
            case R.id.mHome_Set_Positive:
                ((MainFragment) getParentFragment()).start(MineDataFragment.newInstance());
                break;
            case R.id.mHome_holder:
                flipCard();
                break;
            case R.id.mHome_Left:
                ((MainFragment) getParentFragment()).start(ActivityHomeFragment.newInstance(mCid, mPreferredName));
                break;
            case R.id.mHome_Right:
                ((MainFragment) getParentFragment()).start(ReservationHomeFragment.newInstance(mCid, mPreferredName));
                break;
            case R.id.mHome_scan_Back:
            case R.id.mHome_scan_Positive:
                //打开扫描界面扫描条形码或二维码
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // Request code 1 must match the check in onRequestPermissionsResult.
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    goScan();
                }
                break;
        }
    }

    private View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The link embeds mCid, and the title and text embed mPreferredName, as they stand
            // when the share button is tapped.
            String url = "http://www.club.example/#/linkusm?id=" + mCid;
            String title = mPreferredName + "邀请您加入Example Club大家庭";
            String text = mPreferredName + "以会员身份推荐您加入我们，我们会优先处理您的申请";
            // The mShare_wechat button shares to a friend. Any other button id in the popup shares
            // to moments.
            WeChatUtils.shareWeb(getContext(), url, title, text, null, v.getId() == R.id.mShare_wechat ? WeChatUtils.WECHAT_FRIEND : WeChatUtils.WECHAT_MOMENT);
            mSharePopWin.dismiss();
        }
    };


    private void flipCard() {
        // Built once over the two faces. reverse() flips the direction, so each tap alternates
        // which face is shown.
        if (mFlipAnimation == null) {
            mFlipAnimation = new FlipAnimation(mHomeBack, mHomePositive);
        }
        mHomeHolder.startAnimation(mFlipAnimation);
        mFlipAnimation.reverse();

        // Read right after the animation starts. Whenever mHomeBack is GONE at that point, the
        // balance is fetched again.
        if (mHomeBack.getVisibility() == View.GONE) {
            customersDeposit();
        }
    }

    private void goScan() {
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1, from the camera request, is handled. An empty grantResults, as on a
        // cancelled dialog, counts as denial.
        if (requestCode == 1) {
            // 摄像头权限申请
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 获得授权
                goScan();
            } else {
                // 被禁止授权
                Toast.makeText(getContext(), "你拒绝了权限申请，可能无法打开相机扫码哟！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs the scan request code, an OK result and a non-null Intent. The content must then
        // contain "/customerWelcome", and any other code is ignored.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK && data != null) {
            String content = data.getStringExtra(DECODED_CONTENT_KEY);
            if (!TextUtils.isEmpty(content)) {
                if (content.contains("/customerWelcome")){
                    ((MainActivity) getActivity()).customerVisit(mPreferredName);
                }
            }
        }
    }

    private void getUseInfo() {
        // handleResult unwraps the response into MemberInfoBean. Errors fall to RxSubscriber's
        // default handling, since no onErrorMsg is overridden here.
        mAppComponent.getRepositoryManager().createRetrofitService(TokenApi.class)
                .getUseInfo()
                .compose(RxUtils.handleResult())
                .subscribe(new RxSubscriber<MemberInfoBean>(this) {
                    @Override
                    public void onNext(MemberInfoBean memberInfoBean) {
                        if (memberInfoBean != null) {
                            try {
                                if (memberInfoBean.isTemporary()) {
                                    // A temporary member gets the fixed prefix plus the customer
                                    // number, the "no" logo and the temporary label. Others get
                                    // number and name with the "yes" logo and the label hidden.
                                    mHomeName.setText("T  0000  00" + memberInfoBean.getCustomerNo());
                                    mHomeLogo.setImageResource(R.mipmap.icon_home_logo_no);
                                    mHomeTemporary.setVisibility(View.VISIBLE);
                                } else {
                                    mHomeName.setText(memberInfoBean.getCustomerNo() + "  " + memberInfoBean.getPreferredName());
                                    mHomeLogo.setImageResource(R.mipmap.icon_home_logo_yes);
                                    mHomeTemporary.setVisibility(View.GONE);
                                }

                                mCid = memberInfoBean.getId();
                                mPreferredName = memberInfoBean.getPreferredName();
                                // Static copies let code outside this fragment read the member id
                                // and name without this instance.
                                Constants.mCid = memberInfoBean.getId();
                                Constants.mPreferredName = memberInfoBean.getPreferredName();
                                // The QR image is built from the encrypted phone number at
                                // 200×200, after the ID and name are kept.
                                String qr = QREncryptUtil.createQR(memberInfoBean.getPhoneNumber());
                                Bitmap qrBitmap = QRCodeUtil.createQRCodeBitmap(qr, 200, 200);
                                mHomeShowQr.setImageBitmap(qrBitmap);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    private void customersDeposit() {
        // Runs on each flip that finds the back face hidden. It shows the remaining value after a
        // fixed label, and a null bean leaves the old text.
        mAppComponent.getRepositoryManager().createRetrofitService(ReservationApi.class)
                .customersDeposit()
                .compose(RxUtils.handleResult())
                .subscribe(new RxSubscriber<CustomersBean>(this) {
                    @Override
                    public void onNext(CustomersBean customersBean) {
                        if (customersBean != null) {
                            mHomeRemainValue.setText("余额：" + customersBean.getRemainValue());
                        }
                    }
                });
    }

    private void getBackground() {
        // Member info is requested only after this call finishes, from both success and error, so
        // the card fills even without a background.
        mAppComponent.getRepositoryManager().createRetrofitService(AlbumApi.class)
                .getBackground()
                .compose(RxUtils.handleResult())
                .subscribe(new RxSubscriber<PhotosBean>(this) {
                    @Override
                    public void onNext(PhotosBean mPhotosBean) {
                        // Returns early as Utils.isContextGone decides. That return also skips
                        // getUseInfo, so member info then never loads.
                        if (Utils.isContextGone(getContext())) return;
                        // An empty bean skips the image load, but getUseInfo below still runs.
                        // mine_banner is shown while loading and on a failed load.
                        if (!DataTypeUtils.isEmpty(mPhotosBean)) {
                            RequestOptions options = new RequestOptions()
                                    .error(R.mipmap.mine_banner)
                                    .placeholder(R.mipmap.mine_banner);
                            Glide.with(getContext())
                                    .load(mPhotosBean.getUrl())
                                    .apply(options)
                                    .into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                            mHomeBg.setBackground(resource);
                                        }
                                    });
                        }
                        getUseInfo();
                    }

                    @Override
                    protected void onErrorMsg(int errorCode, String errorMsg) {
                        // A failed background request still loads member info.
                        getUseInfo();
                    }
                });
    }
}

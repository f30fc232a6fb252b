/*
 * Runs the member data screen without a presenter: it loads the profile straight from TokenApi,
 * lets the user replace the head photo, and signs the user out. A head tap opens a picture popup,
 * whose buttons launch the picture selector with request code SELECT_PHOTO. onActivityResult shows
 * the chosen crop and then uploads it through the ImageUploadSingle singleton. When that upload
 * reports back through onUploadCompleted, the first object key is sent to the server as the new
 * profile photo.
 */
package com.evtara.house.mvp.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtara.house.R;
import com.evtara.house.app.api.service.TokenApi;
import com.evtara.house.app.config.Constants;
import com.evtara.house.app.utils.PictureSelectorUtils;
import com.evtara.house.app.utils.RxSubscriber;
import com.evtara.house.app.utils.RxUtils;
import com.evtara.house.app.utils.SPUtils;
import com.evtara.house.app.utils.single.ImageUploadSingle;
import com.evtara.house.entity.base.BaseResponse;
import com.evtara.house.entity.base.MemberInfoBean;
import com.evtara.house.entity.base.UploadBean;
import com.evtara.house.mvp.dialog.SelectPicPopWin;
import com.evtara.house.mvp.login.LoginResetPwdFragment;
import com.evtara.house.mvp.login.login.LoginActivity;
import com.evtara.house.mvp.main.MainActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RTextView;

import java.util.List;

import me.mvp.frame.base.BaseFragment;
import me.mvp.frame.frame.IPresenter;
import me.mvp.frame.widget.MyToolbar;
import me.mvp.frame.widget.imageloader.glide.GlideConfig;

public class MineDataFragment extends BaseFragment implements ImageUploadSingle.OnUploadCompletedListener {
    @BindView(R.id.mToolbar)
    MyToolbar mToolbar;
    @BindView(R.id.iv_me_head)
    RoundedImageView ivMeHead;
    @BindView(R.id.tv_me_name)
    TextView tvMeName;
    @BindView(R.id.tv_me_sex)
    TextView tvMeSex;
    @BindView(R.id.tv_me_phone)
    TextView tvMePhone;
    @BindView(R.id.rl_me_set)
    RelativeLayout rlMeSet;
    @BindView(R.id.tv_login_out)
    RTextView tvLoginOut;

    /**
     * Created on the first head tap and reused afterwards; itemsOnClick handles its buttons.
     */
    private SelectPicPopWin mSelectPicPopWin;

    public static MineDataFragment newInstance() {
        return new MineDataFragment();
    }

    @Override
    public void create(Bundle savedInstanceState) {
        mToolbar.setTitle("会 员 中 心");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_data;
    }

    @Override
    public IPresenter obtainPresenter() {
        // No presenter is used; getUseInfo and setCustomersPhoto call the Retrofit services
        // directly.
        return null;
    }

    @OnClick({R.id.iv_me_head, R.id.rl_me_set, R.id.tv_login_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_me_head:
                if (mSelectPicPopWin == null){
                    mSelectPicPopWin = new SelectPicPopWin(getContext(), itemsOnClick);
                }
                mSelectPicPopWin.showPopupWindow();
                break;
            case R.id.rl_me_set:
                start(LoginResetPwdFragment.newInstance());
                break;
            case R.id.tv_login_out:
                // Sign-out removes the stored token and overwrites the in-memory copy in
                // Constants, then opens the login screen.
                SPUtils.getInstance().removeValue("app_token");
                Constants.TEMP_TOKEN = "";
                startActivity(new Intent(getActivity(), LoginActivity.class));
                // The host is finished only when it is MainActivity; any other host activity stays
                // open beneath the login screen.
                if (getActivity() instanceof MainActivity){
                    getActivity().finish();
                }
                break;
        }
    }

    //为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            // The popup is dismissed before any button is handled. The two photo buttons call the
            // selector with the same arguments except the second, true for take photo and false
            // for pick photo. Both use SELECT_PHOTO, so the result lands in onActivityResult.
            mSelectPicPopWin.dismiss();
            switch (v.getId()) {
                case R.id.btn_take_photo:
                    PictureSelectorUtils.setOpenGallery(MineDataFragment.this,
                            true, PictureMimeType.ofImage(), 1, true, null, SELECT_PHOTO);
                    break;
                case R.id.btn_pick_photo:
                    PictureSelectorUtils.setOpenGallery(MineDataFragment.this,
                            false, PictureMimeType.ofImage(), 1, true, null, SELECT_PHOTO);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void initData() {
        getUseInfo();
    }

    //获取用户信息
    public void getUseInfo()  {
        // Uses handleResult, so onNext receives the MemberInfoBean itself; a null bean leaves the
        // screen unchanged.
        mAppComponent.getRepositoryManager().createRetrofitService(TokenApi.class).getUseInfo()
                .compose(RxUtils.handleResult())
                .subscribe(new RxSubscriber<MemberInfoBean>(this,true) {
                    @Override
                    public void onNext(MemberInfoBean memberInfoBean) {
                        if (memberInfoBean != null) {
                            // Any exception while filling the views is printed and dropped, so
                            // views set before it keep their new values and the rest keep their
                            // old ones.
                            try {
                                mAppComponent.getImageLoader()
                                        .load(getContext(), GlideConfig.builder()
                                                .url(memberInfoBean.getProfilePhoto())
                                                .circle(true)
                                                .imageView(ivMeHead)
                                                .error(R.mipmap.head_default)
                                                .build());

                                tvMeName.setText(memberInfoBean.getPreferredName());
                                tvMePhone.setText(String.valueOf(memberInfoBean.getPhoneNumber()));
                                // Gender mapping: null or empty shows "--", exactly "FEMALE" shows
                                // 女, and every other value, for example "MALE" or "female", shows
                                // 男.
                                String gender = memberInfoBean.getGender();
                                if (TextUtils.isEmpty(gender)) {
                                    tvMeSex.setText("--");
                                } else {
                                    if (gender.equals("FEMALE")) {
                                        tvMeSex.setText("女");
                                    } else {
                                        tvMeSex.setText("男");
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Request code given to the picture selector and matched in onActivityResult.
     */
    private static final int SELECT_PHOTO = 188;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, or without RESULT_OK, go only to the super call.
        if (resultCode == Activity.RESULT_OK && requestCode == SELECT_PHOTO) {
            // 图片、视频、音频选择结果回调
            List<LocalMedia> localPhoto = PictureSelector.obtainMultipleResult(data);
            // An empty selection stops here, before the preview and upload.
            if (localPhoto.size() == 0) return;
            //显示图片
            mAppComponent.getImageLoader().load(getContext(), GlideConfig.builder()
                    .url("file://" + localPhoto.get(0).getCutPath())
                    .imageView(ivMeHead)
                    .error(R.mipmap.head_default)
                    .build());
            //上传图片
            ImageUploadSingle uploadSingle = ImageUploadSingle.getInstance();
            uploadSingle.setOnUploadCompletedListener(this);
            uploadSingle.clearList();
            uploadSingle.uploadPhoto(this, localPhoto);
        }
    }

    @Override
    public void onUploadCompleted(List<UploadBean> uploadBeans) {
        // Only the first result's object key is sent; an empty result list sends nothing and the
        // local preview stays.
        if (uploadBeans.size() > 0){
            setCustomersPhoto(uploadBeans.get(0).getObjectKey());
        }
    }

    //上传头像
    private void setCustomersPhoto(String photo)  {
        // onNext ignores the response; the header already shows the local image from
        // onActivityResult.
        mAppComponent.getRepositoryManager().createRetrofitService(TokenApi.class)
                .customersPhoto(photo)
                .compose(RxUtils.io_main())
                .subscribe(new RxSubscriber<BaseResponse>(this) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {}
                });
    }
}

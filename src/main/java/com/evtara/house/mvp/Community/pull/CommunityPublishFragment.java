/*
 * Lets the user write a post, attach up to nine photos or videos from the camera or gallery, and
 * publish it. The attachments live in the GridImageAdapter's list. Tapping the add tile opens
 * SelectPicPopWin: its camera button starts CameraViewFragment, whose result arrives in
 * onFragmentResult, and its gallery button opens the picker, whose result arrives in
 * onActivityResult with request code 188. Pressing OK hands a copy of the list to the shared
 * ImageUploadSingle, which reports progress through onProgress and results through
 * onUploadCompleted. onUploadCompleted then builds an ExchangePushBean and posts it as JSON
 * through ExchangeApi.
 */
package com.evtara.house.mvp.Community.pull;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtara.house.R;
import com.evtara.house.app.api.service.ExchangeApi;
import com.evtara.house.app.api.service.TokenApi;
import com.evtara.house.app.config.Constants;
import com.evtara.house.app.utils.GlideEngine;
import com.evtara.house.app.utils.PictureSelectorUtils;
import com.evtara.house.app.utils.RxSubscriber;
import com.evtara.house.app.utils.RxUtils;
import com.evtara.house.app.utils.single.ImageUploadSingle;
import com.evtara.house.entity.base.BaseResponse;
import com.evtara.house.entity.base.ExchangePushBean;
import com.evtara.house.entity.base.MemberInfoBean;
import com.evtara.house.entity.base.UploadBean;
import com.evtara.house.entity.base.VideosBean;
import com.evtara.house.mvp.dialog.SelectPicPopWin;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.MediaUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import me.mvp.frame.base.BaseFragment;
import me.mvp.frame.frame.IPresenter;
import me.mvp.frame.utils.DataTypeUtils;
import me.mvp.frame.utils.PermissionUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.simple.eventbus.EventBus;

/**
 * Registers itself as both ImageUploadSingle listeners only when OK passes its checks, and
 * onDestroy unregisters it.
 */
public class CommunityPublishFragment extends BaseFragment implements ImageUploadSingle.OnUploadCompletedListener, ImageUploadSingle.onProgressListener {

    public static CommunityPublishFragment newInstance() {
        return new CommunityPublishFragment();
    }
    @BindView(R.id.exc_rcv)
    RecyclerView mRcv;
    @BindView(R.id.et_exchange)
    EditText et_exchange;
    @BindView(R.id.tv_publish_name)
    TextView tvPublishName;
    /**
     * Created once in create() and needed by the camera permission request.
     */
    RxPermissions mRxPermissions;
    private GridImageAdapter mGridImageAdapter;
    private SelectPicPopWin menuWindow; //自定义弹出框
    /**
     * Stays null until the first publish attempt, so onDestroy null-checks it; sendData also uses
     * it to clear the finished uploads.
     */
    private ImageUploadSingle mInstance;

    // 为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            // The popup is dismissed before either action, so it is not left over the camera
            // screen or the gallery.
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.btn_take_photo:
                    PermissionUtils.launchSoundCamera(new PermissionUtils.RequestPermission() {
                        @Override
                        public void onRequestPermissionSuccess() {
                            // Defaults to 2 when nothing is attached; otherwise the
                            // PictureMimeType code of the first attachment is passed, so the
                            // camera screen learns which kind is already in the grid.
                            int type = 2;
                            if (!DataTypeUtils.isEmpty(mGridImageAdapter.getData())) {
                                type = PictureMimeType.getMimeType(mGridImageAdapter.getData().get(0).getMimeType());
                            }

                            startForResult(CameraViewFragment.newInstance(type), Constants.REQ_CODE);
                        }

                        @Override
                        public void onRequestPermissionFailure() {
                            showMessage(R.string.permissions_settings);
                        }
                    }, mRxPermissions);
                    break;
                case R.id.btn_pick_photo:
                    // Opens the picker for all media types with a limit of 9, preselecting the
                    // current list; 188 must match the check in onActivityResult.
                    PictureSelectorUtils.setOpenGallery(CommunityPublishFragment.this, false, PictureMimeType.ofAll(), 9, false,
                            mGridImageAdapter.getData(), 188);
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    public void onResume() {
        super.onResume();
        // Posts false with the tag " is_dialog", leading space included, while this screen is
        // showing; onDestroy posts true, and subscribers must use the exact same tag.
        EventBus.getDefault().post(false," is_dialog");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().post(true," is_dialog");
        // The shared uploader outlives this screen, so it lets go of it here.
        if (mInstance != null) {
            mInstance.setOnUploadCompletedListener(null);
            mInstance.setOnProgressListener(null);
        }
    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_community_publish;
    }

    @Override
    public void create(Bundle savedInstanceState) {
        // The guard keeps one RxPermissions instance across repeated create calls.
        if (mRxPermissions == null)
            mRxPermissions = new RxPermissions(getActivity());
        initAdapter();
    }

    private void initAdapter() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        mRcv.setLayoutManager(manager);
        mGridImageAdapter = new GridImageAdapter(getContext());
        mGridImageAdapter.setSelectMax(9);
        mRcv.setAdapter(mGridImageAdapter);

        mGridImageAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                LocalMedia media = mGridImageAdapter.getData().get(position);
                int mimeType = PictureMimeType.getMimeType(media.getMimeType());
                switch (mimeType) {
                    case PictureConfig.TYPE_VIDEO:
                        // 预览视频
                        PictureSelector.create(CommunityPublishFragment.this)
                                .themeStyle(R.style.picture_default_style)
                                .externalPictureVideo(media.getPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        // 预览音频
                        PictureSelector.create(CommunityPublishFragment.this)
                                .externalPictureAudio(media.getPath().startsWith("content://")
                                        ? media.getAndroidQToPath() : media.getPath());
                        break;
                    case PictureConfig.TYPE_IMAGE:
                        // 预览图片
                        PictureSelector.create(CommunityPublishFragment.this)
                                .themeStyle(R.style.picture_default_style)
                                .isNotPreviewDownload(true)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position, mGridImageAdapter.getData());
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onClickDialog() {
                hideKeyboard();
                // The popup is built on the first tap and then reused.
                if (menuWindow == null)
                    //实例化SelectPicPopWin
                    menuWindow = new SelectPicPopWin(getContext(), itemsOnClick);
                //显示窗口
                menuWindow.showPopupWindow();
            }

        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with code 188 is handled; the picker's result replaces the whole list,
        // because the current selection was passed in as preselected.
        if (resultCode == Activity.RESULT_OK)
            if (requestCode == 188) {
                mGridImageAdapter.setList(PictureSelector.obtainMultipleResult(data));
                mGridImageAdapter.notifyDataSetChanged();
            }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // A null or empty bundle from the camera screen adds nothing.
        if (requestCode == Constants.REQ_CODE && !DataTypeUtils.isEmpty(data)) {
            String filePath = data.getString("path");
            String videoPath = data.getString("uri");
            int type = data.getInt("type");
            LocalMedia media = new LocalMedia();

            // Type 1 is stored as a JPEG photo using "path". Any other type is stored as an MP4
            // video using "uri", and its duration is read from that file. The upload reads the
            // compressed path of a photo and the Android 10 path of a video, so they are set too.
            if (type == 1) {
                media.setMimeType("image/jpeg");
                media.setPath(filePath);
                media.setCompressPath(filePath);
            } else {
                media.setMimeType("video/mp4");
                media.setPath(videoPath);
                media.setAndroidQToPath(videoPath);
                media.setDuration(MediaUtils.extractDuration(getContext(), false, videoPath));
                // Clearing makes a recorded video replace all attachments, while a photo is
                // appended; for example, two photos plus a new video leave one video.
                mGridImageAdapter.getData().clear();
            }

            mGridImageAdapter.addList(media);
            mGridImageAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.tv_exchange_cancel, R.id.btn_exchange_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_exchange_cancel:
                pop();
                break;
            case R.id.btn_exchange_ok:
                // Text is checked first, then at least one attachment; either failure shows a
                // message and uploads nothing.
                if (TextUtils.isEmpty(et_exchange.getText().toString())) {
                    showMessage("请输入分享内容");
                    return;
                }
                if (mGridImageAdapter.getData().size() == 0) {
                    showMessage("请添加图片");
                    return;
                }
                mInstance = ImageUploadSingle.getInstance();
                mInstance.setOnUploadCompletedListener(this);
                mInstance.setOnProgressListener(this);
                // A refused publish or an avatar change left its uploads in the shared uploader.
                mInstance.clearList();
                // Uploads a copy, so edits to the grid during the upload don't change the list
                // being sent.
                ArrayList<LocalMedia> data = new ArrayList<>(mGridImageAdapter.getData());
                mInstance.uploadPhoto(this, data);
                break;
        }
    }

    @Override
    public void initData() {
        getUseInfo();
    }

    @Override
    public void onUploadCompleted(List<UploadBean> uploadList) {
        // A null result publishes nothing and shows nothing here.
        if (uploadList == null) {
            return;
        }
        ExchangePushBean mPushBean = new ExchangePushBean();
        mPushBean.setContent(et_exchange.getText().toString());
        if (!DataTypeUtils.isEmpty(mGridImageAdapter.getData())) {
            // The first attachment's kind decides how every upload is sent: as images, or else as
            // videos.
            int mimeType = PictureMimeType.getMimeType(mGridImageAdapter.getData().get(0).getMimeType());
            if (mimeType == PictureConfig.TYPE_IMAGE) {
                List<String> images = new ArrayList<>();
                List<String> thumbnails = new ArrayList<>();
                // Object keys and thumbnail keys are added in upload order, so images[i] pairs
                // with thumbnails[i]; three uploads give two lists of three.
                for (UploadBean bean : uploadList) {
                    images.add(bean.getObjectKey());
                    thumbnails.add(bean.getThumbnailObjectKey());
                }
                mPushBean.setImages(images);
                mPushBean.setThumbnails(thumbnails);
            } else {
                List<VideosBean> videosBeans = new ArrayList<>();
                for (UploadBean bean : uploadList) {
                    VideosBean videoBean = new VideosBean();
                    videoBean.setUrl(bean.getObjectKey());
                    videoBean.setThumbnail(bean.getThumbnailObjectKey());
                    videosBeans.add(videoBean);
                }
                mPushBean.setVideos(videosBeans);
            }
        }
        sendData(mPushBean);
    }

    private void sendData(ExchangePushBean mPushBean) {
        String json = new Gson().toJson(mPushBean);
        // The bean is serialised with Gson and sent as a UTF-8 JSON request body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        mAppComponent.getRepositoryManager().createRetrofitService(ExchangeApi.class).publishExchange(body)
                .compose(RxUtils.io_main())
                .subscribe(new RxSubscriber<BaseResponse>(this, true) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        showMessage("发布成功");
                        // Clears the shared uploader, so the next publish from any screen starts
                        // empty, then closes this screen and announces the post.
                        mInstance.clearList();
                        pop();
                        // Posts an empty string with the tag " pull_Success", leading space
                        // included.
                        EventBus.getDefault().post("", " pull_Success");
                    }
                });
    }

    private void getUseInfo() {
        mAppComponent.getRepositoryManager().createRetrofitService(TokenApi.class).getUseInfo()
                .compose(RxUtils.handleResult())
                .subscribe(new RxSubscriber<MemberInfoBean>(this) {
                    @Override
                    public void onNext(MemberInfoBean bean) {
                        // A null profile leaves the name label unchanged, and errors while setting
                        // it are only logged.
                        if (bean == null) return;
                        try {
                            String preferredName = bean.getPreferredName();
                            tvPublishName.setText(preferredName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }


    @Override
    public void onProgress(int position, int progress) {
        // Forwards an attachment's upload percent, by its index, to the grid so it can show it.
        mGridImageAdapter.setImageProgress(position, progress);
    }
}

/*
 * Uploads a batch of picked media one file at a time, through a single shared instance.
 * uploadPhoto takes the head of the list, chooses a MIME type and path from the media kind, and
 * posts the file as a multipart part. When the request finishes, successful or not, it removes the
 * head and calls itself with the shorter list, so uploads run strictly in sequence. Results build
 * up in mUploadImages, and the caller's list is emptied as the batch proceeds. When the list is
 * empty, the completion listener receives the built-up list. Because this state lives on the
 * singleton, clearList must run before a new batch, or earlier results are delivered again.
 */
package com.evtara.house.app.utils.single;

import android.text.TextUtils;

import com.evtara.house.app.api.service.TokenApi;
import com.evtara.house.app.utils.RxSubscriber;
import com.evtara.house.app.utils.RxUtils;
import com.evtara.house.entity.base.UploadBean;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;

import io.github.lizhangqu.coreprogress.ProgressHelper;
import io.github.lizhangqu.coreprogress.ProgressUIListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.mvp.frame.frame.IView;
import me.mvp.frame.utils.AppUtils;
import me.mvp.frame.utils.DataTypeUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 上传图片单例
 */

public class ImageUploadSingle {

    /**
     * Only clearList empties this list, so results from every batch since then stay in it.
     */
    private List<UploadBean> mUploadImages = new ArrayList<>();     // 上传的集合
    private OnUploadCompletedListener mListener;
    /**
     * Zero-based index, passed to the progress listener, of the file now uploading. It rises on
     * success and on error and returns to 0 when the batch ends.
     */
    private int position = 0;

    public static ImageUploadSingle getInstance() {
        return ImageUploadSingle.SingleTonHolder.singleTonInstance;
    }

    /**
     * 静态内部类持有单例，第一次调用 getInstance 时才加载并初始化实例。
     */
    public static class SingleTonHolder {

        /**
         * Holder-class idiom: the JVM creates the instance lazily and exactly once, when
         * SingleTonHolder is first initialized.
         */
        private static final ImageUploadSingle singleTonInstance = new ImageUploadSingle();

    }

    /**
     * @param view       view实例
     * @param imagesList 图片集合
     */
    public void uploadPhoto(IView view, final List<LocalMedia> imagesList) {
        // Ends the recursion. The listener receives the live mUploadImages list itself, so a later
        // clearList also empties the list the listener holds.
        if (imagesList.size() == 0) {
            position = 0;
            if (mListener != null)
                mListener.onUploadCompleted(mUploadImages);
            return;
        }
        LocalMedia localMedia = imagesList.get(0);
        // An empty head entry ends the run here. The list is not shortened and onUploadCompleted
        // is not called.
        if (DataTypeUtils.isEmpty(localMedia))
            return;

        String mimeType;
        String path = null;
        String media_type;
        // Images upload their compressed copy. Videos upload the sandbox copy on Android 10 and
        // later, and the original path below that. Audio and other kinds never set a path, so they
        // are always skipped at the check below.
        switch (PictureMimeType.getMimeType(localMedia.getMimeType())) {
            case PictureConfig.TYPE_IMAGE:
                media_type = "IMAGE";
                mimeType = "image/jpeg";
                path = localMedia.getCompressPath();
                break;
            case PictureConfig.TYPE_VIDEO:
                media_type = "VIDEO";
                mimeType = "multipart/form-data";
                // Android 10 以上适配
                path = SdkVersionUtils.checkedAndroid_Q() ? localMedia.getAndroidQToPath() : localMedia.getPath();
                break;
            case PictureConfig.TYPE_AUDIO:
            default:
                mimeType = "image/jpeg";
                media_type = "IMAGE";
                break;
        }
        // 路径为空则跳过当前文件
        if (TextUtils.isEmpty(path)) {
            // A skipped file does not advance position, so the next file reuses the same progress
            // index.
            imagesList.remove(0);
            uploadPhoto(view, imagesList);
            return;
        }

        File file = new File(path);
        RequestBody requestBody = ProgressHelper.withProgress(
                RequestBody.create(MediaType.parse(mimeType), file), new ProgressUIListener() {
                    @Override
                    public void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed) {
                        // Percent is scaled and truncated. For example, 0.456 is reported as 45.
                        if (mProgressListener != null)
                            mProgressListener.onProgress(position, (int) (percent * 100));
                    }

                    @Override
                    public void onUIProgressFinish() {
                        super.onUIProgressFinish();
                    }
                });

        // The part is sent under the form field "file" with the file's own name.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        // The Retrofit service is obtained from the app component reached through the view's
        // context. handleResult is applied before the subscriber sees the response.
        AppUtils.Companion.obtainAppComponentFromContext(view.getContext())
                .getRepositoryManager().createRetrofitService(TokenApi.class)
                .uploadPicture(body, media_type, true)
                .compose(RxUtils.handleResult())
                .subscribe(new RxSubscriber<UploadBean>(view, true) {
                    @Override
                    public void onNext(UploadBean bean) {
                        // Only a non-null result is stored and moves the chain on to the next
                        // file.
                        if (bean != null) {
                            mUploadImages.add(bean);
                            imagesList.remove(0);
                            position++;
                            ImageUploadSingle.this.uploadPhoto(view, imagesList);
                        }
                    }

                    // 上传失败时跳过当前文件，继续上传下一个
                    @Override
                    protected void onErrorMsg(int errorCode, String msg) {
                        // The guard keeps remove(0) off an empty list. The recursive call still
                        // runs either way, so a failed file simply adds nothing to the results.
                        if (imagesList.size() > 0) {
                            imagesList.remove(0);
                            position++;
                        }
                        ImageUploadSingle.this.uploadPhoto(view, imagesList);
                    }
                });
    }

    // 上传完所有的文件
    public interface OnUploadCompletedListener {
        /**
         * Receives every result gathered since the last clearList, not just this batch's.
         */
        void onUploadCompleted(List<UploadBean> uploadBeans);
    }

    // 上传文件的进度
    public onProgressListener mProgressListener = null;

    public interface onProgressListener {
        /**
         * position is the file's zero-based index in the batch, and progress is a whole percent
         * from 0 to 100.
         */
        void onProgress(int position, int progress);
    }

    /**
     * Replaces any earlier listener. Because the instance is shared, only the last caller is
     * notified.
     */
    public void setOnUploadCompletedListener(OnUploadCompletedListener listener) {
        mListener = listener;
    }

    /**
     * Call before starting a new batch so earlier results are not returned again.
     */
    public void clearList() {
        if (mUploadImages != null)
            mUploadImages.clear();
    }

    /**
     * Like the completion listener, this is shared, so setting it replaces the previous one.
     */
    public void setOnProgressListener(onProgressListener listener) {
        mProgressListener = listener;
    }
}

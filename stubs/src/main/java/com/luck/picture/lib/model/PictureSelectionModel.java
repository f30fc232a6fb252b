// Stand-in for PictureSelector (com.luck.picture.lib): only the members this app calls.
package com.luck.picture.lib.model;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {
    private final Fragment fragment;
    private final boolean camera;
    private int maxSelectNum = 9;
    private boolean crop;
    private boolean compress;
    private List<LocalMedia> selectionMedia;

    public PictureSelectionModel(Fragment fragment, boolean camera) {
        this.fragment = fragment;
        this.camera = camera;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) { this.maxSelectNum = maxSelectNum; return this; }
    public PictureSelectionModel enableCrop(boolean enableCrop) { this.crop = enableCrop; return this; }
    public PictureSelectionModel compress(boolean compress) { this.compress = compress; return this; }
    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) { this.selectionMedia = selectionMedia; return this; }
    /**
     * This setter and most that follow ignore their argument, so theme, engine, span count,
     * preview, GIF, duration and crop-frame settings change nothing here, unlike in the library.
     */
    public PictureSelectionModel theme(int themeStyleId) { return this; }
    public PictureSelectionModel loadImageEngine(ImageEngine engine) { return this; }
    public PictureSelectionModel isWithVideoImage(boolean b) { return this; }
    public PictureSelectionModel isWeChatStyle(boolean b) { return this; }
    public PictureSelectionModel maxVideoSelectNum(int n) { return this; }
    public PictureSelectionModel minSelectNum(int n) { return this; }
    public PictureSelectionModel imageSpanCount(int n) { return this; }
    public PictureSelectionModel selectionMode(int mode) { return this; }
    public PictureSelectionModel previewImage(boolean b) { return this; }
    public PictureSelectionModel previewVideo(boolean b) { return this; }
    public PictureSelectionModel enablePreviewAudio(boolean b) { return this; }
    public PictureSelectionModel isCamera(boolean b) { return this; }
    public PictureSelectionModel imageFormat(String suffix) { return this; }
    public PictureSelectionModel isZoomAnim(boolean b) { return this; }
    public PictureSelectionModel sizeMultiplier(float f) { return this; }
    public PictureSelectionModel glideOverride(int w, int h) { return this; }
    public PictureSelectionModel withAspectRatio(int x, int y) { return this; }
    public PictureSelectionModel hideBottomControls(boolean b) { return this; }
    public PictureSelectionModel isGif(boolean b) { return this; }
    public PictureSelectionModel freeStyleCropEnabled(boolean b) { return this; }
    public PictureSelectionModel circleDimmedLayer(boolean b) { return this; }
    public PictureSelectionModel showCropFrame(boolean b) { return this; }
    public PictureSelectionModel showCropGrid(boolean b) { return this; }
    public PictureSelectionModel openClickSound(boolean b) { return this; }
    public PictureSelectionModel previewEggs(boolean b) { return this; }
    public PictureSelectionModel cropCompressQuality(int q) { return this; }
    public PictureSelectionModel minimumCompressSize(int kb) { return this; }
    public PictureSelectionModel synOrAsy(boolean b) { return this; }
    public PictureSelectionModel rotateEnabled(boolean b) { return this; }
    public PictureSelectionModel scaleEnabled(boolean b) { return this; }
    public PictureSelectionModel videoMaxSecond(int s) { return this; }
    public PictureSelectionModel videoMinSecond(int s) { return this; }
    public PictureSelectionModel recordVideoSecond(int s) { return this; }
    public PictureSelectionModel isDragFrame(boolean b) { return this; }
    public PictureSelectionModel isNotPreviewDownload(boolean b) { return this; }

    /**
     * The user picks (gallery, preselected items stay selected) or takes (camera) the files handed to
     * PictureSelector.choose; none means the user backed out. Images are cropped and compressed as asked.
     */
    public void forResult(int requestCode) {
        List<LocalMedia> result = new ArrayList<>();
        if (!camera && selectionMedia != null) result.addAll(selectionMedia);
        Context context = fragment.getContext();
        List<String> paths = PictureSelector.takeChosen();
        for (String path : paths) {
            if (result.size() >= maxSelectNum) break;
            LocalMedia media = new LocalMedia();
            media.setPath(path);
            media.setAndroidQToPath(path);
            media.setMimeType(URLConnection.guessContentTypeFromName(path));
            if (PictureMimeType.getMimeType(media.getMimeType()) == PictureConfig.TYPE_IMAGE) {
                File dir = new File(context.getCacheDir(), "picture");
                dir.mkdirs();
                String source = path;
                // Crop is always a centred square of the shorter side, whatever withAspectRatio
                // asked, instead of the library's interactive crop screen.
                if (crop) media.setCutPath(source = write(square(BitmapFactory.decodeFile(path)), new File(dir, "crop_" + System.nanoTime() + ".jpg")));
                // Compression is a plain JPEG re-encode at quality 80; minimumCompressSize and
                // cropCompressQuality above have no effect.
                if (compress) media.setCompressPath(write(BitmapFactory.decodeFile(source), new File(dir, "compress_" + System.nanoTime() + ".jpg")));
            }
            result.add(media);
        }
        int resultCode = paths.isEmpty() ? Activity.RESULT_CANCELED : Activity.RESULT_OK;
        // Calls the fragment's onActivityResult through the main looper instead of starting a
        // picker activity, so no screen appears and the result comes right after the current
        // message.
        new Handler(Looper.getMainLooper()).post(() -> fragment.onActivityResult(requestCode, resultCode,
                resultCode == Activity.RESULT_OK ? PictureSelector.putIntentResult(result) : null));
    }

    private static Bitmap square(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
    }

    private static String write(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file.getAbsolutePath();
    }

    public void externalPictureVideo(String path) {
        PictureSelector.view(fragment, path, "video/*");
    }

    public void openExternalPreview(int position, List<LocalMedia> medias) {
        PictureSelector.view(fragment, medias.get(position).getPath(), "image/*");
    }
}

/*
 * Opens the PictureSelector library's media picker from a Fragment, either straight into the
 * camera or into the gallery grid, with one fixed set of options for theme, Glide image loading,
 * cropping, compression, previews and video limits. The caller chooses the entry point, media
 * type, selection cap, cropping and already-selected media. The picked results return to the
 * fragment's activity-result callback under the request code passed as forResult.
 */
package com.evtara.house.app.utils;

import androidx.fragment.app.Fragment;

import com.evtara.house.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class PictureSelectorUtils {
    /**
     * selectionMode is derived from maxSelectNum: exactly 1 gives PictureConfig.SINGLE, and any
     * other value, such as 9, gives MULTIPLE, while minSelectNum stays fixed at 1. selectionMedia
     * is passed to the picker as its current selection, and mimeType is handed unchanged to
     * openCamera or openGallery.
     */
    public static void setOpenGallery(Fragment fragment, boolean isCamera, int mimeType, int maxSelectNum, boolean isCrop, List<LocalMedia> selectionMedia, int forResult){
        // Both branches set the same options and differ only in the open call and in where
        // maxSelectNum sits in the chain, so a change to one branch normally needs the same change
        // in the other.
        if (isCamera) {
            // Crop options apply only when isCrop is true: a square 1:1 frame that can be resized
            // freely, a circular dimmed layer, and no visible frame or grid. Compression is always
            // on, with crop quality 100 and a minimum compress size of 500. Video limits are 2 to
            // 160 seconds, with 120 for recording.
            PictureSelector.create(fragment)
                    .openCamera(mimeType)
                    .theme(R.style.picture_default_style)
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .isWithVideoImage(false)
                    .isWeChatStyle(false)
                    .maxVideoSelectNum(1)
                    .maxSelectNum(maxSelectNum)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(maxSelectNum==1 ? PictureConfig.SINGLE : PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .previewVideo(true)
                    .enablePreviewAudio(true)
                    .isCamera(false)
                    .imageFormat(PictureMimeType.PNG)
                    .isZoomAnim(true)
                    .sizeMultiplier(0.5f)
                    .enableCrop(isCrop)
                    .compress(true)
                    .glideOverride(150, 150)
                    .withAspectRatio(1, 1)
                    .hideBottomControls(true)
                    .isGif(true)
                    .freeStyleCropEnabled(true)
                    .circleDimmedLayer(true)
                    .showCropFrame(false)
                    .showCropGrid(false)
                    .openClickSound(false)
                    .selectionMedia(selectionMedia)
                    .previewEggs(true)
                    .cropCompressQuality(100)
                    .minimumCompressSize(500)
                    .synOrAsy(true)
                    .rotateEnabled(true)
                    .scaleEnabled(true)
                    .hideBottomControls(true)
                    .videoMaxSecond(160)
                    .videoMinSecond(2)
                    .recordVideoSecond(120)
                    .isDragFrame(false)
                    .forResult(forResult);
        } else {
            // The gallery grid shows four items per row, allows at most one video, and loads
            // previews through Glide at 150x150 scaled by 0.5.
            PictureSelector.create(fragment)
                    .openGallery(mimeType)
                    .theme(R.style.picture_default_style)
                    .maxSelectNum(maxSelectNum)
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .isWithVideoImage(false)
                    .isWeChatStyle(false)
                    .maxVideoSelectNum(1)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(maxSelectNum==1 ? PictureConfig.SINGLE : PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .previewVideo(true)
                    .enablePreviewAudio(true)
                    .isCamera(false)
                    .imageFormat(PictureMimeType.PNG)
                    .isZoomAnim(true)
                    .sizeMultiplier(0.5f)
                    .enableCrop(isCrop)
                    .compress(true)
                    .glideOverride(150, 150)
                    .withAspectRatio(1, 1)
                    .hideBottomControls(true)
                    .isGif(true)
                    .freeStyleCropEnabled(true)
                    .circleDimmedLayer(true)
                    .showCropFrame(false)
                    .showCropGrid(false)
                    .openClickSound(false)
                    .selectionMedia(selectionMedia)
                    .previewEggs(true)
                    .cropCompressQuality(100)
                    .minimumCompressSize(500)
                    .synOrAsy(true)
                    .rotateEnabled(true)
                    .scaleEnabled(true)
                    .hideBottomControls(true)
                    .videoMaxSecond(160)
                    .videoMinSecond(2)
                    .recordVideoSecond(120)
                    .isDragFrame(false)
                    .forResult(forResult);
        }
    }
}

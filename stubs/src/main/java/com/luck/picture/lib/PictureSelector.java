// Stand-in for PictureSelector (com.luck.picture.lib): a plain device picker returning the files handed to choose(..).
package com.luck.picture.lib;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.model.PictureSelectionModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PictureSelector {
    private static final String EXTRA_RESULT = "extra_result_media";
    private static final List<String> chosen = new ArrayList<>();
    private final Fragment fragment;

    private PictureSelector(Fragment fragment) {
        this.fragment = fragment;
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment);
    }

    /** The files the user picks (or the photo the camera takes) the next time the picker opens. */
    public static synchronized void choose(String... paths) {
        chosen.addAll(Arrays.asList(paths));
    }

    /** Takes the pending choice; empty when the user backs out. */
    public static synchronized List<String> takeChosen() {
        List<String> list = new ArrayList<>(chosen);
        chosen.clear();
        return list;
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(fragment, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(fragment, true);
    }

    public PictureSelectionModel themeStyle(int themeStyleId) {
        return new PictureSelectionModel(fragment, false);
    }

    public void externalPictureAudio(String path) {
        view(fragment, path, "audio/*");
    }

    /** Hands the file to the device's viewer for its type. */
    public static void view(Fragment fragment, String path, String type) {
        Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
        fragment.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type));
    }

    public static Intent putIntentResult(List<LocalMedia> data) {
        return new Intent().putParcelableArrayListExtra(EXTRA_RESULT, new ArrayList<>(data));
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = data == null ? null : data.getParcelableArrayListExtra(EXTRA_RESULT);
        return result == null ? new ArrayList<>() : result;
    }
}

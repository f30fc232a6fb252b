/*
 * Binds an album row holder to its views. The constructor finds the frame, image and title in the
 * inflated row by id, checks each view's type and stores it on the holder's fields, and it throws
 * if any of them is missing. unbind clears those fields and the stored holder, so each binding can
 * be released only once.
 */
package com.evtara.house.mvp.album;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtara.house.R;

public class AlbumAdapter$AlbumViewHolder_ViewBinding implements Unbinder {
    private AlbumAdapter.AlbumViewHolder target;

    public AlbumAdapter$AlbumViewHolder_ViewBinding(AlbumAdapter.AlbumViewHolder target, View source) {
        this.target = target;

        target.mAlbum_Frag = Utils.findRequiredViewAsType(source, R.id.mAlbum_Frag, "field 'mAlbum_Frag'", FrameLayout.class);
        target.mAlbumImg = Utils.findRequiredViewAsType(source, R.id.mAlbum_Img, "field 'mAlbumImg'", ImageView.class);
        target.mAlbumTitle = Utils.findRequiredViewAsType(source, R.id.mAlbum_Title, "field 'mAlbumTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        AlbumAdapter.AlbumViewHolder target = this.target;
        // A second unbind finds target already null and fails here instead of passing quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAlbum_Frag = null;
        target.mAlbumImg = null;
        target.mAlbumTitle = null;
    }
}

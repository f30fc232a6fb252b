/*
 * Binds the album list's header holder to its four tile frames, each looked up by id in the
 * inflated header and checked as a FrameLayout; a missing view makes the constructor throw. unbind
 * sets the four fields and the stored holder to null, so the holder no longer refers to those
 * views after release.
 */
package com.evtara.house.mvp.album;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtara.house.R;

public class AlbumAdapter$HeadViewHolder_ViewBinding implements Unbinder {
    private AlbumAdapter.HeadViewHolder target;

    public AlbumAdapter$HeadViewHolder_ViewBinding(AlbumAdapter.HeadViewHolder target, View source) {
        this.target = target;

        target.mAlbumEquity = Utils.findRequiredViewAsType(source, R.id.mAlbum_Equity, "field 'mAlbumEquity'", FrameLayout.class);
        target.mAlbumZone = Utils.findRequiredViewAsType(source, R.id.mAlbum_zone, "field 'mAlbumZone'", FrameLayout.class);
        target.mAlbumFood = Utils.findRequiredViewAsType(source, R.id.mAlbum_food, "field 'mAlbumFood'", FrameLayout.class);
        target.mAlbumEvent = Utils.findRequiredViewAsType(source, R.id.mAlbum_event, "field 'mAlbumEvent'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        AlbumAdapter.HeadViewHolder target = this.target;
        // Null here means unbind has already run, so a repeated call throws rather than passing
        // quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAlbumEquity = null;
        target.mAlbumZone = null;
        target.mAlbumFood = null;
        target.mAlbumEvent = null;
    }
}

/*
 * Binds the four row views of an activity list item to the holder's fields and clears them again:
 * the constructor looks each one up by id in the inflated row and stores it on the holder, and
 * unbind nulls them out. The holder's fields are usable only between these two calls.
 */
package com.evtara.house.mvp.activity.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtara.house.R;
import com.ruffian.library.widget.RTextView;

public class ActivityHomeAdapter$ActivityHomeViewHolder_ViewBinding implements Unbinder {
  private ActivityHomeAdapter.ActivityHomeViewHolder target;

  public ActivityHomeAdapter$ActivityHomeViewHolder_ViewBinding(
      ActivityHomeAdapter.ActivityHomeViewHolder target, View source) {
    this.target = target;

    target.mItemActivityImg = Utils.findRequiredViewAsType(source, R.id.mItem_Activity_img, "field 'mItemActivityImg'", ImageView.class);
    target.mItemActivityTitle = Utils.findRequiredViewAsType(source, R.id.mItem_Activity_Title, "field 'mItemActivityTitle'", RTextView.class);
    target.mItemStateView = Utils.findRequiredView(source, R.id.mItem_state_view, "field 'mItemStateView'");
    target.mItemStateTv = Utils.findRequiredViewAsType(source, R.id.mItem_state_tv, "field 'mItemStateTv'", RTextView.class);
  }

  @Override
  public void unbind() {
    ActivityHomeAdapter.ActivityHomeViewHolder target = this.target;
    // A second unbind call finds the target already nulled and throws, so each binding can be
    // cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemActivityImg = null;
    target.mItemActivityTitle = null;
    target.mItemStateView = null;
    target.mItemStateTv = null;
  }
}

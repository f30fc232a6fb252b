/*
 * Looks up eight views of one reservation row by resource id and stores them in the view holder's
 * fields, then clears those fields again on unbind. The constructor fills the holder, and each
 * binding can be unbound only once, after which the holder's view fields are null.
 */
package com.evtara.house.mvp.reservation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtara.house.R;
import com.evtara.house.mvp.widget.slide.EasySwipeMenuLayout;
import com.ruffian.library.widget.RTextView;

public class ReservationListAdapter$ReservationListViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private ReservationListAdapter.ReservationListViewHolder target;

  public ReservationListAdapter$ReservationListViewHolder_ViewBinding(
      ReservationListAdapter.ReservationListViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, makes construction fail
    // rather than leave a null field.
    target.tvListDay = Utils.findRequiredViewAsType(source, R.id.tv_list_day, "field 'tvListDay'", TextView.class);
    target.tvListPerson = Utils.findRequiredViewAsType(source, R.id.tv_list_person, "field 'tvListPerson'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", LinearLayout.class);
    target.swip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swip'", EasySwipeMenuLayout.class);
    target.mReserveInvitation = Utils.findRequiredViewAsType(source, R.id.mReserve_Invitation, "field 'mReserveInvitation'", RTextView.class);
  }

  @Override
  public void unbind() {
    ReservationListAdapter.ReservationListViewHolder target = this.target;
    // Unbinding twice throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvListDay = null;
    target.tvListPerson = null;
    target.content = null;
    target.tvDelete = null;
    target.tvCancel = null;
    target.right = null;
    target.swip = null;
    target.mReserveInvitation = null;
  }
}

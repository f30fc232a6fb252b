/*
 * Binds the eight views of one activity-list row to the fields of its view holder and clears them
 * again. The constructor looks up each view by id in the row's inflated layout and casts it to the
 * field's type. unbind drops the holder reference and every field, and it may run only once: a
 * second call finds the target already null and throws.
 */
package com.evtara.house.mvp.activity.list;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtara.house.R;
import com.ruffian.library.widget.RTextView;

public class ActivityListAdapter$ActivityListViewHolder_ViewBinding implements Unbinder {
  private ActivityListAdapter.ActivityListViewHolder target;

  public ActivityListAdapter$ActivityListViewHolder_ViewBinding(
      ActivityListAdapter.ActivityListViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing from the layout or the
    // view has another type, so the row layout must keep all eight ids.
    target.tvListDay = Utils.findRequiredViewAsType(source, R.id.tv_list_day, "field 'tvListDay'", TextView.class);
    target.tvListTime = Utils.findRequiredViewAsType(source, R.id.tv_list_time, "field 'tvListTime'", TextView.class);
    target.tvListPerson = Utils.findRequiredViewAsType(source, R.id.tv_list_person, "field 'tvListPerson'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
    target.mActivityInvitation = Utils.findRequiredViewAsType(source, R.id.mActivity_Invitation, "field 'mActivityInvitation'", RTextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityListAdapter.ActivityListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvListDay = null;
    target.tvListTime = null;
    target.tvListPerson = null;
    target.tvDelete = null;
    target.tvCancel = null;
    target.content = null;
    target.mActivityInvitation = null;
    target.tvShare = null;
  }
}

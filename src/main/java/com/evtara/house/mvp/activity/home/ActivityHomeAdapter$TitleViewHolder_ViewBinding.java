/*
 * Looks up the title text view by id in the row and stores it on the title holder, and unbind
 * clears that field; unbind may run only once, as the null target check throws on a repeat call.
 */
package com.evtara.house.mvp.activity.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtara.house.R;

public class ActivityHomeAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private ActivityHomeAdapter.TitleViewHolder target;

  public ActivityHomeAdapter$TitleViewHolder_ViewBinding(ActivityHomeAdapter.TitleViewHolder target,
      View source) {
    this.target = target;

    target.mItemActivityNewest = Utils.findRequiredViewAsType(source, R.id.mItem_Activity_Newest, "field 'mItemActivityNewest'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityHomeAdapter.TitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemActivityNewest = null;
  }
}

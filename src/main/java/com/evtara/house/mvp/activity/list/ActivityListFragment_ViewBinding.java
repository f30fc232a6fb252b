/*
 * Fills the fragment's toolbar field from the inflated view when constructed and clears it again
 * on unbind. unbind may run only once per binding.
 */
package com.evtara.house.mvp.activity.list;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtara.house.R;

import me.mvp.frame.widget.MyToolbar;

/**
 * Binds the toolbar of fragment_activity_list; the list views are looked up by the pager base class.
 */
public class ActivityListFragment_ViewBinding implements Unbinder {
  private ActivityListFragment target;

  @UiThread
  public ActivityListFragment_ViewBinding(ActivityListFragment target, View source) {
    this.target = target;

    // Fails with an exception if the layout has no view with this id, or if that view is not a
    // MyToolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", MyToolbar.class);
  }

  @Override
  public void unbind() {
    ActivityListFragment target = this.target;
    // A second unbind ends here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}

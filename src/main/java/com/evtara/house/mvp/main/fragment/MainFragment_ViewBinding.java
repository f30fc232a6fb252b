/*
 * Looks up the main pager by id, assigns it to MainFragment's field, and clears that field again
 * on unbind.
 */
package com.evtara.house.mvp.main.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtara.house.R;
import com.evtara.house.mvp.widget.CustomScrollViewPager;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    target.mMainViewPager = Utils.findRequiredViewAsType(source, R.id.mMainViewPager, "field 'mMainViewPager'", CustomScrollViewPager.class);
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    // Unbinding twice throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainViewPager = null;
  }
}

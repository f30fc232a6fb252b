/*
 * Butter Knife binding for ActivityHomeFragment. The constructor looks up the toolbar, the month
 * row and its label, and the bookings button, and stores them in the fragment's fields. It sends
 * both clicks to onViewClicked, which receives the clicked view. unbind undoes this once, clearing
 * the fields and listeners so the fragment no longer holds the views.
 */
package com.evtara.house.mvp.activity.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtara.house.R;

import me.mvp.frame.widget.MyToolbar;

/**
 * Binds the toolbar and month selector and routes the month and "my bookings" clicks to
 * onViewClicked.
 */
public class ActivityHomeFragment_ViewBinding implements Unbinder {
  private ActivityHomeFragment target;

  private View monthRelView;

  private View reserveView;

  @UiThread
  public ActivityHomeFragment_ViewBinding(final ActivityHomeFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw, with the quoted field description, if the id is missing from the
    // layout.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", MyToolbar.class);
    view = Utils.findRequiredView(source, R.id.mActivity_Month_Rel, "field 'mActivityMonthRel' and method 'onViewClicked'");
    target.mActivityMonthRel = Utils.castView(view, R.id.mActivity_Month_Rel, "field 'mActivityMonthRel'", RelativeLayout.class);
    monthRelView = view;
    // Debouncing ignores a tap that comes right after one it has just passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mActivityMonthTv = Utils.findRequiredViewAsType(source, R.id.mActivity_Month_tv, "field 'mActivityMonthTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mActivity_reserve, "method 'onViewClicked'");
    // This view has no fragment field; it is kept only so unbind can clear its listener.
    reserveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityHomeFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mActivityMonthRel = null;
    target.mActivityMonthTv = null;

    monthRelView.setOnClickListener(null);
    monthRelView = null;
    reserveView.setOnClickListener(null);
    reserveView = null;
  }
}

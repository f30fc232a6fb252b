/*
 * Connects the fragment's inflated layout to its banner and button fields, and routes both button
 * clicks, debounced, to onViewClicked. Only the two-argument constructor exists, so the caller
 * must supply the root view explicitly. A missing or mistyped view fails at lookup. unbind nulls
 * the fields, detaches the listeners and throws if run twice.
 */
package com.evtara.house.mvp.first;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtara.house.R;
import com.ruffian.library.widget.RTextView;
import com.youth.banner.Banner;

public class FirstLaunchPageFragment_ViewBinding implements Unbinder {
  private FirstLaunchPageFragment target;

  private View tvFirstAboutView;
  private View tvFirstLoginView;

  @UiThread
  public FirstLaunchPageFragment_ViewBinding(final FirstLaunchPageFragment target, View source) {
    this.target = target;

    View view;
    // The banner needs no listener, so only its field is set.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.tv_first_about, "field 'tvFirstAbout' and method 'onViewClicked'");
    target.tvFirstAbout = Utils.castView(view, R.id.tv_first_about, "field 'tvFirstAbout'", RTextView.class);
    // The button views are kept so that unbind can detach their listeners later.
    tvFirstAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_first_login, "field 'tvFirstLogin' and method 'onViewClicked'");
    target.tvFirstLogin = Utils.castView(view, R.id.tv_first_login, "field 'tvFirstLogin'", RTextView.class);
    tvFirstLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstLaunchPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated call hits the exception above.
    this.target = null;

    target.mBanner = null;
    target.tvFirstAbout = null;
    target.tvFirstLogin = null;

    tvFirstAboutView.setOnClickListener(null);
    tvFirstAboutView = null;
    tvFirstLoginView.setOnClickListener(null);
    tvFirstLoginView = null;
  }
}

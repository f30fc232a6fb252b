/*
 * Connects the activity's layout views to its fields and click handler, and later undoes that
 * connection. The constructor looks up the banner and both buttons in the given root view, failing
 * if any is missing or of the wrong type. It routes both buttons' clicks through a debouncing
 * listener to onViewClicked. unbind clears the fields and listeners and may be called only once.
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

public class FirstLaunchPageActivity_ViewBinding implements Unbinder {
  private FirstLaunchPageActivity target;

  private View tvFirstAboutView;
  private View tvFirstLoginView;

  @UiThread
  public FirstLaunchPageActivity_ViewBinding(FirstLaunchPageActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstLaunchPageActivity_ViewBinding(final FirstLaunchPageActivity target, View source) {
    this.target = target;

    View view;
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'mBanner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.tv_first_about, "field 'tvFirstAbout' and method 'onViewClicked'");
    target.tvFirstAbout = Utils.castView(view, R.id.tv_first_about, "field 'tvFirstAbout'", RTextView.class);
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
    FirstLaunchPageActivity target = this.target;
    // A second unbind finds the target already nulled and throws instead of silently repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.tvFirstAbout = null;
    target.tvFirstLogin = null;

    // Detaching the listeners drops the references from the button views back to the activity
    // through the anonymous listeners.
    tvFirstAboutView.setOnClickListener(null);
    tvFirstAboutView = null;
    tvFirstLoginView.setOnClickListener(null);
    tvFirstLoginView = null;
  }
}

/*
 * Binds PhotoFragment's pager and toolbar fields to their views in the inflated layout, failing if
 * either id is missing or holds another type, and clears them again on unbind.
 */
package com.evtara.house.mvp.photoview;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtara.house.R;

import me.mvp.frame.widget.MyToolbar;

public class PhotoFragment_ViewBinding implements Unbinder {
  private PhotoFragment target;

  @UiThread
  public PhotoFragment_ViewBinding(PhotoFragment target, View source) {
    this.target = target;

    target.mPhotoViewPager = Utils.findRequiredViewAsType(source, R.id.mPhoto_viewPager, "field 'mPhotoViewPager'", FixedViewPager.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", MyToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoFragment target = this.target;
    // unbind may run only once; a second call throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotoViewPager = null;
    target.mToolbar = null;
  }
}

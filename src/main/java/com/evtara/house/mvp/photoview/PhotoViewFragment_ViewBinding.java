/*
 * Binds PhotoViewFragment's pager, toolbar, dot row and caption fields to their views in the
 * inflated layout, and clears them on unbind. Each lookup fails at bind time if its id is absent
 * or holds another view type.
 */
package com.evtara.house.mvp.photoview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtara.house.R;

import me.mvp.frame.widget.MyToolbar;

public class PhotoViewFragment_ViewBinding implements Unbinder {
  private PhotoViewFragment target;

  @UiThread
  public PhotoViewFragment_ViewBinding(PhotoViewFragment target, View source) {
    this.target = target;

    target.mPhotoViewPager = Utils.findRequiredViewAsType(source, R.id.mPhoto_viewPager, "field 'mPhotoViewPager'", FixedViewPager.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", MyToolbar.class);
    target.mPhotoPoints = Utils.findRequiredViewAsType(source, R.id.mPhoto_points, "field 'mPhotoPoints'", LinearLayout.class);
    target.mPhotoTitle = Utils.findRequiredViewAsType(source, R.id.mPhoto_title, "field 'mPhotoTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any second unbind call throw rather than touching the
    // fragment again.
    this.target = null;

    target.mPhotoViewPager = null;
    target.mToolbar = null;
    target.mPhotoPoints = null;
    target.mPhotoTitle = null;
  }
}

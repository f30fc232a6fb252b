/*
 * Butter Knife binding for CommunityFragment. The constructor finds the toolbar, the publish text
 * and the pager in the given root view, stores them in the fragment's fields, and sets a debounced
 * click listener on the publish text that calls onViewClicked. unbind reverses this by nulling
 * those fields and removing the listener, and it can run only once per binding.
 */
package com.evtara.house.mvp.Community;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtara.house.R;

import me.mvp.frame.widget.MyToolbar;

public class CommunityFragment_ViewBinding implements Unbinder {
  private CommunityFragment target;

  private View pullView;

  public CommunityFragment_ViewBinding(final CommunityFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", MyToolbar.class);
    View view;
    // One lookup serves both the field and the click handler; the descriptive text goes into the
    // error Butter Knife throws when the view is missing.
    view = Utils.findRequiredView(source, R.id.mCommunity_pull, "field 'mCommunityPull' and method 'onViewClicked'");
    target.mCommunityPull = Utils.castView(view, R.id.mCommunity_pull, "field 'mCommunityPull'", TextView.class);
    // Kept so unbind can still detach the listener after the fragment's field has been nulled.
    pullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.mCommunityViewPager = Utils.findRequiredViewAsType(source, R.id.mCommunity_ViewPager, "field 'mCommunityViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CommunityFragment target = this.target;
    // Because target is cleared first, a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mCommunityPull = null;
    target.mCommunityViewPager = null;

    pullView.setOnClickListener(null);
    pullView = null;
  }
}

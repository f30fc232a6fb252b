/*
 * Binds MineDataFragment's fields to views in the given root and wires its three clickable views
 * to onViewClicked; unbind reverses this. Each view is found by id with a description that names
 * the field, and for clickable views the method too, so a missing or wrongly typed view fails with
 * that name. Click listeners are debounced, and their views are kept in this object so unbind can
 * detach them.
 */
package com.evtara.house.mvp.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtara.house.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RTextView;

import me.mvp.frame.widget.MyToolbar;

public class MineDataFragment_ViewBinding implements Unbinder {
  private MineDataFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View ivMeHeadView;

  private View rlMeSetView;

  private View tvLoginOutView;

  public MineDataFragment_ViewBinding(final MineDataFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", MyToolbar.class);
    view = Utils.findRequiredView(source, R.id.iv_me_head, "field 'ivMeHead' and method 'onViewClicked'");
    target.ivMeHead = Utils.castView(view, R.id.iv_me_head, "field 'ivMeHead'", RoundedImageView.class);
    ivMeHeadView = view;
    // DebouncingOnClickListener drops clicks that arrive right after an earlier one, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMeName = Utils.findRequiredViewAsType(source, R.id.tv_me_name, "field 'tvMeName'", TextView.class);
    target.tvMeSex = Utils.findRequiredViewAsType(source, R.id.tv_me_sex, "field 'tvMeSex'", TextView.class);
    target.tvMePhone = Utils.findRequiredViewAsType(source, R.id.tv_me_phone, "field 'tvMePhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_me_set, "field 'rlMeSet' and method 'onViewClicked'");
    target.rlMeSet = Utils.castView(view, R.id.rl_me_set, "field 'rlMeSet'", RelativeLayout.class);
    rlMeSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_out, "field 'tvLoginOut' and method 'onViewClicked'");
    target.tvLoginOut = Utils.castView(view, R.id.tv_login_out, "field 'tvLoginOut'", RTextView.class);
    tvLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineDataFragment target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.ivMeHead = null;
    target.tvMeName = null;
    target.tvMeSex = null;
    target.tvMePhone = null;
    target.rlMeSet = null;
    target.tvLoginOut = null;

    // Listeners are cleared so the views no longer hold a reference back to the fragment.
    ivMeHeadView.setOnClickListener(null);
    ivMeHeadView = null;
    rlMeSetView.setOnClickListener(null);
    rlMeSetView = null;
    tvLoginOutView.setOnClickListener(null);
    tvLoginOutView = null;
  }
}

/*
 * Wires a HomeFragment to its inflated layout. The constructor looks up each view by id, stores
 * the typed views in the fragment's fields, and attaches a click listener to eight of them. Each
 * listener forwards the clicked view to the fragment's single onViewClicked method. The eight
 * clicked views are also kept here so that unbind can later detach their listeners. unbind may run
 * only once, and afterwards the fragment's fields and these references are all null.
 */
package com.evtara.house.mvp.main.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtara.house.R;
import com.daimajia.swipe.SwipeLayout;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RRelativeLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, which is how a second unbind call is detected.
   */
  private HomeFragment target;

  /**
   * Views that received click listeners, held only so unbind can remove those listeners;
   * mHome_scan_Positive, mHome_scan_Back and mHome_Invitation have no matching fragment field, so
   * these references are the only ones kept for them.
   */
  private View homeRightView;
  private View homeLeftView;
  private View homeSetPositiveView;
  private View homeSetBackView;
  private View homeHolderView;
  private View homeScanPositiveView;
  private View homeScanBackView;
  private View homeInvitationView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the id is absent from source or the
    // view is not of the requested type; the quoted description names the field or method in that
    // error message.
    target.mHomeSwipeLayout = Utils.findRequiredViewAsType(source, R.id.mHomeSwipeLayout, "field 'mHomeSwipeLayout'", SwipeLayout.class);
    view = Utils.findRequiredView(source, R.id.mHome_Right, "field 'mHomeRight' and method 'onViewClicked'");
    target.mHomeRight = Utils.castView(view, R.id.mHome_Right, "field 'mHomeRight'", FrameLayout.class);
    homeRightView = view;
    // The debouncing listener filters out rapid repeat clicks; p0 is the clicked view, so
    // onViewClicked must tell the eight sources apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mHome_Left, "field 'mHomeLeft' and method 'onViewClicked'");
    target.mHomeLeft = Utils.castView(view, R.id.mHome_Left, "field 'mHomeLeft'", FrameLayout.class);
    homeLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHomeName = Utils.findRequiredViewAsType(source, R.id.mHome_Name, "field 'mHomeName'", TextView.class);
    target.mHomeLogo = Utils.findRequiredViewAsType(source, R.id.mHome_logo, "field 'mHomeLogo'", ImageView.class);
    target.mHomeLeftLin = Utils.findRequiredViewAsType(source, R.id.mHome_Left_Lin, "field 'mHomeLeftLin'", RFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.mHome_Set_Positive, "field 'mHomeSetPositive' and method 'onViewClicked'");
    target.mHomeSetPositive = Utils.castView(view, R.id.mHome_Set_Positive, "field 'mHomeSetPositive'", ImageView.class);
    homeSetPositiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHomePositive = Utils.findRequiredViewAsType(source, R.id.mHome_Positive, "field 'mHomePositive'", RRelativeLayout.class);
    target.mHomeShowQr = Utils.findRequiredViewAsType(source, R.id.mHome_show_qr, "field 'mHomeShowQr'", ImageView.class);
    target.mHomeShowQrTv = Utils.findRequiredViewAsType(source, R.id.mHome_show_qr_tv, "field 'mHomeShowQrTv'", TextView.class);
    target.mHomeRemainValue = Utils.findRequiredViewAsType(source, R.id.mHome_RemainValue, "field 'mHomeRemainValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mHome_Set_Back, "field 'mHomeSetBack' and method 'onViewClicked'");
    target.mHomeSetBack = Utils.castView(view, R.id.mHome_Set_Back, "field 'mHomeSetBack'", ImageView.class);
    homeSetBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHomeBack = Utils.findRequiredViewAsType(source, R.id.mHome_Back, "field 'mHomeBack'", RRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mHome_holder, "field 'mHomeHolder' and method 'onViewClicked'");
    target.mHomeHolder = Utils.castView(view, R.id.mHome_holder, "field 'mHomeHolder'", FrameLayout.class);
    homeHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHomeBg = Utils.findRequiredViewAsType(source, R.id.mHome_bg, "field 'mHomeBg'", FrameLayout.class);
    target.mHomeTemporary = Utils.findRequiredViewAsType(source, R.id.mHome_temporary, "field 'mHomeTemporary'", TextView.class);
    // These three views are looked up only for their click handler, so the description mentions
    // just the method and no fragment field is assigned.
    view = Utils.findRequiredView(source, R.id.mHome_scan_Positive, "method 'onViewClicked'");
    homeScanPositiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mHome_scan_Back, "method 'onViewClicked'");
    homeScanBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mHome_Invitation, "method 'onViewClicked'");
    homeInvitationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind fails fast instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the check above rejects any later call.
    this.target = null;

    // Dropping the fragment's view references lets the old view hierarchy be collected while the
    // fragment instance lives on.
    target.mHomeSwipeLayout = null;
    target.mHomeRight = null;
    target.mHomeLeft = null;
    target.mHomeName = null;
    target.mHomeLogo = null;
    target.mHomeLeftLin = null;
    target.mHomeSetPositive = null;
    target.mHomePositive = null;
    target.mHomeShowQr = null;
    target.mHomeShowQrTv = null;
    target.mHomeRemainValue = null;
    target.mHomeSetBack = null;
    target.mHomeBack = null;
    target.mHomeHolder = null;
    target.mHomeBg = null;
    target.mHomeTemporary = null;

    // Removing each listener breaks the path from the view back to target through the anonymous
    // listener, which captured the fragment.
    homeRightView.setOnClickListener(null);
    homeRightView = null;
    homeLeftView.setOnClickListener(null);
    homeLeftView = null;
    homeSetPositiveView.setOnClickListener(null);
    homeSetPositiveView = null;
    homeSetBackView.setOnClickListener(null);
    homeSetBackView = null;
    homeHolderView.setOnClickListener(null);
    homeHolderView = null;
    homeScanPositiveView.setOnClickListener(null);
    homeScanPositiveView = null;
    homeScanBackView.setOnClickListener(null);
    homeScanBackView = null;
    homeInvitationView.setOnClickListener(null);
    homeInvitationView = null;
  }
}

/*
 * Wires ReservationHomeFragment's annotated fields to views in the inflated layout. It also sends
 * clicks on six views to onViewClicked. The constructor does all lookups and listener setup at
 * once, and the required lookups fail if an id is absent from the layout. unbind undoes everything
 * exactly once.
 */
package com.evtara.house.mvp.reservation.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtara.house.R;
import com.wx.wheelview.widget.WheelView;

import me.mvp.frame.widget.MyToolbar;

public class ReservationHomeFragment_ViewBinding implements Unbinder {
  private ReservationHomeFragment target;

  /**
   * Each of these fields keeps one clicked view so unbind can detach its listener later.
   */
  private View view7f0802a1;

  private View view7f08029e;

  private View view7f08012c;

  private View view7f08012d;

  private View view7f080299;

  private View view7f0802a3;

  public ReservationHomeFragment_ViewBinding(final ReservationHomeFragment target, View source) {
    this.target = target;

    View view;
    target.mMeal_RecyclerView = Utils.findRequiredViewAsType(source, R.id.mMeal_RecyclerView, "field 'mMeal_RecyclerView'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", MyToolbar.class);
    target.mWheelViewMy = Utils.findRequiredViewAsType(source, R.id.wheel_view_my, "field 'mWheelViewMy'", WheelView.class);
    target.mWheelViewTime = Utils.findRequiredViewAsType(source, R.id.wheel_view_time, "field 'mWheelViewTime'", WheelView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_res_person_number, "field 'tvNumber'", TextView.class);
    // tv_res_phone is both a bound field and a click target, so it is looked up once and then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.tv_res_phone, "field 'tv_res_phone' and method 'onViewClicked'");
    target.tv_res_phone = Utils.castView(view, R.id.tv_res_phone, "field 'tv_res_phone'", TextView.class);
    view7f0802a1 = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // finished. A quick double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only trigger the method are not stored on the fragment; only this binding keeps
    // them.
    view = Utils.findRequiredView(source, R.id.tv_res_ok, "method 'onViewClicked'");
    view7f08029e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_res_add, "method 'onViewClicked'");
    view7f08012c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_res_minus, "method 'onViewClicked'");
    view7f08012d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order, "method 'onViewClicked'");
    view7f080299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reservation, "method 'onViewClicked'");
    view7f0802a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReservationHomeFragment target = this.target;
    // target is cleared before the fields, so a second unbind is detected and throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMeal_RecyclerView = null;
    target.mToolbar = null;
    target.mWheelViewMy = null;
    target.mWheelViewTime = null;
    target.tvNumber = null;
    target.tv_res_phone = null;

    // Removing each listener drops the view's reference to the fragment.
    view7f0802a1.setOnClickListener(null);
    view7f0802a1 = null;
    view7f08029e.setOnClickListener(null);
    view7f08029e = null;
    view7f08012c.setOnClickListener(null);
    view7f08012c = null;
    view7f08012d.setOnClickListener(null);
    view7f08012d = null;
    view7f080299.setOnClickListener(null);
    view7f080299 = null;
    view7f0802a3.setOnClickListener(null);
    view7f0802a3 = null;
  }
}

/*
 * Connects the fragment's view fields to views found under the given root and sends taps on the
 * confirm button to onViewClicked. The constructor looks up each view by id and checks its type.
 * unbind clears every field, removes the click listener and drops the target, so a second unbind
 * throws.
 */
package com.evtara.house.mvp.reservation.meal;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtara.house.R;
import com.ruffian.library.widget.RTextView;

import me.mvp.frame.widget.MyToolbar;

public class ReservationMealFragment_ViewBinding implements Unbinder {
  private ReservationMealFragment target;

  /**
   * Holds the confirm button so that unbind can detach its listener.
   */
  private View view2131231390;

  public ReservationMealFragment_ViewBinding(final ReservationMealFragment target, View source) {
    this.target = target;

    View view;
    target.tv_res_day = Utils.findRequiredViewAsType(source, R.id.tv_res_day, "field 'tv_res_day'", TextView.class);
    target.et_res_edit = Utils.findRequiredViewAsType(source, R.id.et_res_edit, "field 'et_res_edit'", EditText.class);
    target.tv_res_person = Utils.findRequiredViewAsType(source, R.id.tv_res_person, "field 'tv_res_person'", TextView.class);
    target.tv_res_time = Utils.findRequiredViewAsType(source, R.id.tv_res_time, "field 'tv_res_time'", TextView.class);
    target.tv_res_name = Utils.findRequiredViewAsType(source, R.id.tv_res_name, "field 'tv_res_name'", TextView.class);
    target.tv_res_phone = Utils.findRequiredViewAsType(source, R.id.tv_res_phone, "field 'tv_res_phone'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", MyToolbar.class);
    // The view is looked up and cast in two steps, so a missing or wrongly typed view fails with a
    // message naming both the field and the click method.
    view = Utils.findRequiredView(source, R.id.tv_res_ok, "field 'tvResOk' and method 'onViewClicked'");
    target.tvResOk = Utils.castView(view, R.id.tv_res_ok, "field 'tvResOk'", RTextView.class);
    view2131231390 = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReservationMealFragment target = this.target;
    // target is nulled on the first call, so this check makes a repeated unbind fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_res_day = null;
    target.et_res_edit = null;
    target.tv_res_person = null;
    target.tv_res_time = null;
    target.tv_res_name = null;
    target.tv_res_phone = null;
    target.mToolbar = null;
    target.tvResOk = null;

    // Removing the listener stops a late click from reaching a fragment whose fields are now null.
    view2131231390.setOnClickListener(null);
    view2131231390 = null;
  }
}

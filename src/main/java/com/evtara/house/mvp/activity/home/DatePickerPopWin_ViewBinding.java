/*
 * Wires the popup's cancel and confirm views and its number picker to the DatePickerPopWin fields,
 * and sends clicks on both buttons to onViewClicked through DebouncingOnClickListener. The two
 * button views are kept in view7f080166 and view7f080167 so unbind can remove their listeners
 * after nulling the fields.
 */
package com.evtara.house.mvp.activity.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtara.house.R;
import com.evtara.house.mvp.widget.MyNumberPicker;

public class DatePickerPopWin_ViewBinding implements Unbinder {
  private DatePickerPopWin target;

  private View view7f080166;

  private View view7f080167;

  public DatePickerPopWin_ViewBinding(DatePickerPopWin target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mDialog_cancel, "field 'mDialogCancel' and method 'onViewClicked'");
    // findRequiredView fetches the view once so the same instance is both cast into the field and
    // given the click listener.
    target.mDialogCancel = Utils.castView(view, R.id.mDialog_cancel, "field 'mDialogCancel'", TextView.class);
    view7f080166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mDialog_confirm, "field 'mDialogConfirm' and method 'onViewClicked'");
    target.mDialogConfirm = Utils.castView(view, R.id.mDialog_confirm, "field 'mDialogConfirm'", TextView.class);
    view7f080167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mDataNumberPicker = Utils.findRequiredViewAsType(source, R.id.mDialog_Number_Picker, "field 'mDataNumberPicker'", MyNumberPicker.class);
  }

  @Override
  public void unbind() {
    DatePickerPopWin target = this.target;
    // A second unbind throws, since the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDialogCancel = null;
    target.mDialogConfirm = null;
    target.mDataNumberPicker = null;

    // Clearing the listeners stops later clicks from reaching the unbound popup.
    view7f080166.setOnClickListener(null);
    view7f080166 = null;
    view7f080167.setOnClickListener(null);
    view7f080167 = null;
  }
}

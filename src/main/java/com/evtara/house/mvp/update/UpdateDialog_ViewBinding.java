/*
 * Connects UpdateDialog's annotated fields to views in its window, and routes clicks on the cancel
 * and confirm buttons to UpdateDialog.onClick through debouncing listeners. The constructor does
 * all of the binding at once, and unbind undoes it, after which the dialog's view fields are null.
 */
package com.evtara.house.mvp.update;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtara.house.R;

public class UpdateDialog_ViewBinding implements Unbinder {
  private UpdateDialog target;

  private View idDialogCancelView;
  private View idDialogConfirmView;

  public UpdateDialog_ViewBinding(UpdateDialog target) {
    // Binds against the dialog window's decor view, so setContentView must run first, as onCreate
    // does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateDialog_ViewBinding(final UpdateDialog target, View source) {
    this.target = target;

    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.id_update_title, "field 'tvVersion'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.id_update_content, "field 'tvContent'", TextView.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressbar'", ProgressBar.class);
    View view;
    // The cancel view serves as both a field and a click source, so it is looked up once and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.id_dialog_cancel, "field 'idDialogCancel' and method 'onClick'");
    target.idDialogCancel = Utils.castView(view, R.id.id_dialog_cancel, "field 'idDialogCancel'", TextView.class);
    idDialogCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_dialog_confirm, "method 'onClick'");
    idDialogConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateDialog target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersion = null;
    target.tvContent = null;
    target.mProgressbar = null;
    target.idDialogCancel = null;

    idDialogCancelView.setOnClickListener(null);
    idDialogCancelView = null;
    idDialogConfirmView.setOnClickListener(null);
    idDialogConfirmView = null;
  }
}

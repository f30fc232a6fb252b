/*
 * Connects LoginFragment to its layout: it looks up the toolbar, phone input and privacy checkbox
 * into the fragment's fields, and gives six clickable views a listener that passes the clicked
 * view to onViewClicked, which tells them apart by id. unbind clears the fields and the listeners
 * again.
 */
package com.evtara.house.mvp.login.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtara.house.R;

import me.mvp.frame.widget.MyToolbar;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null to reject a second call.
   */
  private LoginFragment target;

  /**
   * Each clickable view is kept only so unbind can remove its listener.
   */
  private View loginOkView;

  private View loginForgetView;

  private View agreementLoginView;

  private View memberView;

  private View rulesView;

  private View planView;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // mismatch fails here at binding time, not later.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", MyToolbar.class);
    target.et_login_phone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'et_login_phone'", EditText.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_check_confirm_result, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_login_ok, "method 'onViewClicked'");
    loginOkView = view;
    // The debouncing listener ignores rapid repeat taps, which keeps a double press from starting
    // two lookups or opening two web pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The forgot-password view shares onViewClicked, and the passed view p0 is what lets the
    // switch send it down its own branch.
    view = Utils.findRequiredView(source, R.id.tv_login_forget, "method 'onViewClicked'");
    loginForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement_login, "method 'onViewClicked'");
    agreementLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLogin_Member, "method 'onViewClicked'");
    memberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLogin_Rules, "method 'onViewClicked'");
    rulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_plan, "method 'onViewClicked'");
    planView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.et_login_phone = null;
    target.checkBox = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment after unbinding.
    loginOkView.setOnClickListener(null);
    loginOkView = null;
    loginForgetView.setOnClickListener(null);
    loginForgetView = null;
    agreementLoginView.setOnClickListener(null);
    agreementLoginView = null;
    memberView.setOnClickListener(null);
    memberView = null;
    rulesView.setOnClickListener(null);
    rulesView = null;
    planView.setOnClickListener(null);
    planView = null;
  }
}

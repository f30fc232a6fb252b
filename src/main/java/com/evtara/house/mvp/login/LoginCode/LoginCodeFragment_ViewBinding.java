/*
 * Connects LoginCodeFragment to its layout: it looks up the code input into et_login_code and
 * routes clicks on the confirm button to onViewClicked, then undoes both in unbind.
 */
package com.evtara.house.mvp.login.LoginCode;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtara.house.R;
import com.tuo.customview.VerificationCodeView;

public class LoginCodeFragment_ViewBinding implements Unbinder {
  private LoginCodeFragment target;

  private View loginOkView;

  public LoginCodeFragment_ViewBinding(final LoginCodeFragment target, View source) {
    this.target = target;

    View view;
    target.et_login_code = Utils.findRequiredViewAsType(source, R.id.icv, "field 'et_login_code'", VerificationCodeView.class);
    // findRequiredView throws if the layout lacks tv_login_ok, and the debouncing listener drops
    // rapid repeat taps so one press sends one request.
    view = Utils.findRequiredView(source, R.id.tv_login_ok, "method 'onViewClicked'");
    loginOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LoginCodeFragment target = this.target;
    // unbind may run only once, because target is nulled here and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_login_code = null;

    loginOkView.setOnClickListener(null);
    loginOkView = null;
  }
}

/*
 * Binds LoginSetPwdFragment's two password fields and its confirm button with ButterKnife; unbind
 * clears them.
 */
package com.evtara.house.mvp.login;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtara.house.R;

public class LoginSetPwdFragment_ViewBinding implements Unbinder {
  private LoginSetPwdFragment target;

  private View tvLoginOkView;

  public LoginSetPwdFragment_ViewBinding(final LoginSetPwdFragment target, View source) {
    this.target = target;

    View view;
    // A missing id throws at bind time, before any click reads these fields.
    target.et_login_set_pwd = Utils.findRequiredViewAsType(source, R.id.et_login_set_pwd, "field 'et_login_set_pwd'", EditText.class);
    target.et_login_ver_pwd = Utils.findRequiredViewAsType(source, R.id.et_login_ver_pwd, "field 'et_login_ver_pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login_ok, "method 'onViewClicked'");
    tvLoginOkView = view;
    // Clicks pass through a debouncing listener to onViewClicked, which checks the id before
    // acting.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginSetPwdFragment target = this.target;
    // Unbinding twice throws. The target reference is dropped before its fields are nulled and the
    // listener removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_login_set_pwd = null;
    target.et_login_ver_pwd = null;

    tvLoginOkView.setOnClickListener(null);
    tvLoginOkView = null;
  }
}

/*
 * Binds LoginResetPwdFragment's toolbar, three password fields and confirm button with
 * ButterKnife, and routes the button's clicks to onViewClicked.
 */
package com.evtara.house.mvp.login;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtara.house.R;
import com.ruffian.library.widget.RTextView;

import me.mvp.frame.widget.MyToolbar;

public class LoginResetPwdFragment_ViewBinding implements Unbinder {
  private LoginResetPwdFragment target;

  private View tvLoginOkView;

  public LoginResetPwdFragment_ViewBinding(final LoginResetPwdFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", MyToolbar.class);
    target.etLoginPwdOld = Utils.findRequiredViewAsType(source, R.id.et_login_pwd_old, "field 'etLoginPwdOld'", EditText.class);
    target.etLoginSetPwd = Utils.findRequiredViewAsType(source, R.id.et_login_set_pwd, "field 'etLoginSetPwd'", EditText.class);
    target.etLoginVerPwd = Utils.findRequiredViewAsType(source, R.id.et_login_ver_pwd, "field 'etLoginVerPwd'", EditText.class);
    // tv_login_ok is both a field and a click target. The view is found once, cast to RTextView
    // for the field, and kept in tvLoginOkView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_login_ok, "field 'tvLoginOk' and method 'onViewClicked'");
    target.tvLoginOk = Utils.castView(view, R.id.tv_login_ok, "field 'tvLoginOk'", RTextView.class);
    tvLoginOkView = view;
    // The debouncing listener ignores taps that arrive before it resets, which limits duplicate
    // reset requests from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginResetPwdFragment target = this.target;
    // A second unbind throws. Otherwise every bound field is cleared and the click listener is
    // removed, so the views no longer point back to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.etLoginPwdOld = null;
    target.etLoginSetPwd = null;
    target.etLoginVerPwd = null;
    target.tvLoginOk = null;

    tvLoginOkView.setOnClickListener(null);
    tvLoginOkView = null;
  }
}

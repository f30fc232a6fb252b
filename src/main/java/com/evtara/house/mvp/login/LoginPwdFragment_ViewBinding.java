/*
 * Connects LoginPwdFragment's views with ButterKnife: the constructor fills et_login_pwd and wires
 * both buttons to onViewClicked, and unbind undoes this.
 */
package com.evtara.house.mvp.login;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtara.house.R;

public class LoginPwdFragment_ViewBinding implements Unbinder {
  private LoginPwdFragment target;

  private View tvLoginOkView;
  private View tvLoginCodeView;

  public LoginPwdFragment_ViewBinding(final LoginPwdFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is absent from the layout, so a layout without
    // these views fails at bind time rather than on a click.
    target.et_login_pwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'et_login_pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login_ok, "method 'onViewClicked'");
    tvLoginOkView = view;
    // Both buttons get the same debounced listener that forwards to onViewClicked, which tells
    // them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_code, "method 'onViewClicked'");
    tvLoginCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginPwdFragment target = this.target;
    // A second unbind throws. The target is cleared first, then its field and both listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_login_pwd = null;

    tvLoginOkView.setOnClickListener(null);
    tvLoginOkView = null;
    tvLoginCodeView.setOnClickListener(null);
    tvLoginCodeView = null;
  }
}

/*
 * Butter Knife binding for CommunityPublishFragment: the constructor looks up its three view
 * fields and routes both buttons to onViewClicked, and unbind reverses all of it.
 */
package com.evtara.house.mvp.Community.pull;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtara.house.R;

public class CommunityPublishFragment_ViewBinding implements Unbinder {
  private CommunityPublishFragment target;

  private View viewExchangeCancel;

  private View viewExchangeOk;

  /**
   * findRequiredView and findRequiredViewAsType throw if a view is missing or has the wrong type,
   * so a layout change fails at bind time.
   */
  public CommunityPublishFragment_ViewBinding(final CommunityPublishFragment target, View source) {
    this.target = target;

    View view;
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.exc_rcv, "field 'mRcv'", RecyclerView.class);
    target.et_exchange = Utils.findRequiredViewAsType(source, R.id.et_exchange, "field 'et_exchange'", EditText.class);
    target.tvPublishName = Utils.findRequiredViewAsType(source, R.id.tv_publish_name, "field 'tvPublishName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_exchange_cancel, "method 'onViewClicked'");
    viewExchangeCancel = view;
    // DebouncingOnClickListener swallows rapid repeat taps, so one press of OK starts one upload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exchange_ok, "method 'onViewClicked'");
    viewExchangeOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CommunityPublishFragment target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcv = null;
    target.et_exchange = null;
    target.tvPublishName = null;

    // Removing the listeners stops the views from keeping the fragment alive through the anonymous
    // classes.
    viewExchangeCancel.setOnClickListener(null);
    viewExchangeCancel = null;
    viewExchangeOk.setOnClickListener(null);
    viewExchangeOk = null;
  }
}

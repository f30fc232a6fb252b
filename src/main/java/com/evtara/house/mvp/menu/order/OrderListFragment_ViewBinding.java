/*
 * Sets the order list fragment's toolbar field when constructed and nulls it in unbind, which
 * throws if called again.
 */
package com.evtara.house.mvp.menu.order;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtara.house.R;

import me.mvp.frame.widget.MyToolbar;

/**
 * Binds the toolbar of fragment_order_list; the list views are looked up by the pager base class.
 */
public class OrderListFragment_ViewBinding implements Unbinder {
  private OrderListFragment target;

  @UiThread
  public OrderListFragment_ViewBinding(OrderListFragment target, View source) {
    this.target = target;

    // Throws if R.id.mToolbar is missing from the source view or is not a MyToolbar, so the layout
    // must contain one.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", MyToolbar.class);
  }

  @Override
  public void unbind() {
    OrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes every later unbind fail at the check above.
    this.target = null;

    target.mToolbar = null;
  }
}

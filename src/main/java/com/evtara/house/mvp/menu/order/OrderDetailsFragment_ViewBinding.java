/*
 * Wires the order details screen's toolbar, total price text and dish list into the fragment's
 * fields by id. Each lookup throws if the view is missing or has another type. unbind clears all
 * three fields and the stored target, so a second call throws.
 */
package com.evtara.house.mvp.menu.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtara.house.R;

import me.mvp.frame.widget.MyToolbar;

public class OrderDetailsFragment_ViewBinding implements Unbinder {
  private OrderDetailsFragment target;

  @UiThread
  public OrderDetailsFragment_ViewBinding(OrderDetailsFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", MyToolbar.class);
    target.mOrderDetailsPrice = Utils.findRequiredViewAsType(source, R.id.mOrder_details_Price, "field 'mOrderDetailsPrice'", TextView.class);
    target.mOrderDetailsRecyclerView = Utils.findRequiredViewAsType(source, R.id.mOrder_details_RecyclerView, "field 'mOrderDetailsRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderDetailsFragment target = this.target;
    // Calling unbind twice is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mOrderDetailsPrice = null;
    target.mOrderDetailsRecyclerView = null;
  }
}

/*
 * Fills an order detail row's name and price fields from the row by id, failing at once if either
 * view is missing or is not a TextView. unbind clears both fields.
 */
package com.evtara.house.mvp.menu.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtara.house.R;

public class OrderDetailsAdapter$OrderDetailsViewHolder_ViewBinding implements Unbinder {
  private OrderDetailsAdapter.OrderDetailsViewHolder target;

  @UiThread
  public OrderDetailsAdapter$OrderDetailsViewHolder_ViewBinding(
      OrderDetailsAdapter.OrderDetailsViewHolder target, View source) {
    this.target = target;

    target.mOrderDetailsName = Utils.findRequiredViewAsType(source, R.id.mOrder_details_name, "field 'mOrderDetailsName'", TextView.class);
    target.mOrderDetailsUnitPrice = Utils.findRequiredViewAsType(source, R.id.mOrder_details_Unit_Price, "field 'mOrderDetailsUnitPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailsAdapter.OrderDetailsViewHolder target = this.target;
    // A repeated unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderDetailsName = null;
    target.mOrderDetailsUnitPrice = null;
  }
}

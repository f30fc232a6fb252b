/*
 * Binds the four views of a past order row onto the holder's fields by id: time, price, content
 * area and delete button. The constructor throws if any of them is missing or has the wrong type.
 * unbind nulls them along with the target, so it can run only once.
 */
package com.evtara.house.mvp.menu.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtara.house.R;

public class OrderListAdapter$OrderListViewHolder_ViewBinding implements Unbinder {
  private OrderListAdapter.OrderListViewHolder target;

  @UiThread
  public OrderListAdapter$OrderListViewHolder_ViewBinding(OrderListAdapter.OrderListViewHolder target,
      View source) {
    this.target = target;

    target.mOrderTime = Utils.findRequiredViewAsType(source, R.id.mOrder_time, "field 'mOrderTime'", TextView.class);
    target.mOrderPrice = Utils.findRequiredViewAsType(source, R.id.mOrder_Price, "field 'mOrderPrice'", TextView.class);
    // The content area is looked up as a LinearLayout, so the row layout must use that type for
    // this id.
    target.mOrderContent = Utils.findRequiredViewAsType(source, R.id.mOrder_content, "field 'mOrderContent'", LinearLayout.class);
    target.mOrderDelete = Utils.findRequiredViewAsType(source, R.id.mOrder_delete, "field 'mOrderDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderListAdapter.OrderListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderTime = null;
    target.mOrderPrice = null;
    target.mOrderContent = null;
    target.mOrderDelete = null;
  }
}

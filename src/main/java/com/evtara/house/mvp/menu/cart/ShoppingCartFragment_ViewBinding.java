/*
 * Binds the cart screen's five views into the fragment's fields and sends clicks on the confirm
 * button to onViewClicked, then undoes both on unbind. Every view is required: a missing id or a
 * view of the wrong type throws in the constructor. unbind may run only once; a second call
 * throws.
 */
package com.evtara.house.mvp.menu.cart;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtara.house.R;
import com.ruffian.library.widget.RTextView;

import me.mvp.frame.widget.LoadingLayout;
import me.mvp.frame.widget.MyToolbar;

public class ShoppingCartFragment_ViewBinding implements Unbinder {
  private ShoppingCartFragment target;

  /**
   * Kept apart from the field so unbind can still detach the click listener after the fragment's
   * field is nulled.
   */
  private View mShoppingConfirmView;

  public ShoppingCartFragment_ViewBinding(final ShoppingCartFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", MyToolbar.class);
    target.mShoppingRecyclerView = Utils.findRequiredViewAsType(source, R.id.mShopping_RecyclerView, "field 'mShoppingRecyclerView'", RecyclerView.class);
    target.mShoppingPrice = Utils.findRequiredViewAsType(source, R.id.mShopping_Price, "field 'mShoppingPrice'", TextView.class);
    View view;
    // A single lookup serves both the field and the click handler; castView then checks the view's
    // type.
    view = Utils.findRequiredView(source, R.id.mShopping_confirm, "field 'mShoppingConfirm' and method 'onViewClicked'");
    target.mShoppingConfirm = Utils.castView(view, R.id.mShopping_confirm, "field 'mShoppingConfirm'", RTextView.class);
    mShoppingConfirmView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not call onViewClicked
    // and send the order twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mLoadingLayoutId = Utils.findRequiredViewAsType(source, R.id.mLoading_layout_id, "field 'mLoadingLayoutId'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    ShoppingCartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mShoppingRecyclerView = null;
    target.mShoppingPrice = null;
    target.mShoppingConfirm = null;
    target.mLoadingLayoutId = null;

    // Detaching the listener stops the view from keeping a reference to the fragment after unbind.
    mShoppingConfirmView.setOnClickListener(null);
    mShoppingConfirmView = null;
  }
}

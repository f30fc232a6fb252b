/*
 * Looks up the seven child views of one cart row by id and stores them in the holder's fields,
 * then clears those fields again on unbind. All lookups run together in the constructor, so a row
 * layout that lacks any of the ids fails as soon as the holder is bound rather than at first use.
 */
package com.evtara.house.mvp.menu.cart;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtara.house.R;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

public class ShoppingCartAdapter$ShoppingCartViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, so a null here marks bindings that are already
   * cleared.
   */
  private ShoppingCartAdapter.ShoppingCartViewHolder target;

  public ShoppingCartAdapter$ShoppingCartViewHolder_ViewBinding(
      ShoppingCartAdapter.ShoppingCartViewHolder target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not of the given class; the quoted text names the
    // field in that error.
    target.mShoppingImg = Utils.findRequiredViewAsType(source, R.id.mShopping_img, "field 'mShoppingImg'", RImageView.class);
    target.mShoppingName = Utils.findRequiredViewAsType(source, R.id.mShopping_name, "field 'mShoppingName'", TextView.class);
    target.mShoppingSpecifications = Utils.findRequiredViewAsType(source, R.id.mShopping_Specifications, "field 'mShoppingSpecifications'", RTextView.class);
    target.mShoppingPrice = Utils.findRequiredViewAsType(source, R.id.mShopping_Price, "field 'mShoppingPrice'", TextView.class);
    target.mShoppingReduce = Utils.findRequiredViewAsType(source, R.id.mShopping_reduce, "field 'mShoppingReduce'", TextView.class);
    target.mShoppingNumber = Utils.findRequiredViewAsType(source, R.id.mShopping_number, "field 'mShoppingNumber'", TextView.class);
    target.mShoppingAdd = Utils.findRequiredViewAsType(source, R.id.mShopping_add, "field 'mShoppingAdd'", TextView.class);
  }

  @Override
  public void unbind() {
    ShoppingCartAdapter.ShoppingCartViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind hits the guard above instead of silently
    // repeating.
    this.target = null;

    target.mShoppingImg = null;
    target.mShoppingName = null;
    target.mShoppingSpecifications = null;
    target.mShoppingPrice = null;
    target.mShoppingReduce = null;
    target.mShoppingNumber = null;
    target.mShoppingAdd = null;
  }
}

/*
 * Wires the five views of a dish row to the fields of a MenuDetailsAdapter.MenuDetailsViewHolder,
 * and later clears them. The constructor looks up each view by id in the inflated row and casts it
 * to the field's type. unbind drops the holder reference first and then nulls each field, so a
 * second unbind call throws instead of running again.
 */
package com.evtara.house.mvp.menu.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtara.house.R;
import com.ruffian.library.widget.RImageView;

public class MenuDetailsAdapter$MenuDetailsViewHolder_ViewBinding implements Unbinder {
  private MenuDetailsAdapter.MenuDetailsViewHolder target;

  public MenuDetailsAdapter$MenuDetailsViewHolder_ViewBinding(
      MenuDetailsAdapter.MenuDetailsViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class. The quoted field name is used in that error message.
    target.mMenuDetailsImg = Utils.findRequiredViewAsType(source, R.id.mMenu_Details_img, "field 'mMenuDetailsImg'", RImageView.class);
    target.mMenuDetailsName = Utils.findRequiredViewAsType(source, R.id.mMenu_Details_name, "field 'mMenuDetailsName'", TextView.class);
    target.mMenuSpecification = Utils.findRequiredViewAsType(source, R.id.mMenu_specification, "field 'mMenuSpecification'", RecyclerView.class);
    target.mMenuDetailsPrice = Utils.findRequiredViewAsType(source, R.id.mMenu_Details_Price, "field 'mMenuDetailsPrice'", TextView.class);
    target.mMenuDetailsAdd = Utils.findRequiredViewAsType(source, R.id.mMenu_Details_add, "field 'mMenuDetailsAdd'", ImageView.class);
  }

  @Override
  public void unbind() {
    MenuDetailsAdapter.MenuDetailsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMenuDetailsImg = null;
    target.mMenuDetailsName = null;
    target.mMenuSpecification = null;
    target.mMenuDetailsPrice = null;
    target.mMenuDetailsAdd = null;
  }
}

/*
 * Binds the three views of a menu list row onto the holder's fields, and clears them again in
 * unbind. The constructor looks each view up by id in the row and fails at once if one is missing
 * or has the wrong type. Each binding can be unbound only once.
 */
package com.evtara.house.mvp.menu.list;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtara.house.R;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

public class MenuListAdapter$MenuListViewHolder_ViewBinding implements Unbinder {
  private MenuListAdapter.MenuListViewHolder target;

  @UiThread
  public MenuListAdapter$MenuListViewHolder_ViewBinding(MenuListAdapter.MenuListViewHolder target,
      View source) {
    this.target = target;

    target.mMenuItemTitle = Utils.findRequiredViewAsType(source, R.id.mMenu_item_title, "field 'mMenuItemTitle'", RTextView.class);
    target.mMenuItemImg = Utils.findRequiredViewAsType(source, R.id.mMenu_item_img, "field 'mMenuItemImg'", RImageView.class);
    target.mMenuItemRel = Utils.findRequiredViewAsType(source, R.id.mMenu_item_rel, "field 'mMenuItemRel'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MenuListAdapter.MenuListViewHolder target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMenuItemTitle = null;
    target.mMenuItemImg = null;
    target.mMenuItemRel = null;
  }
}

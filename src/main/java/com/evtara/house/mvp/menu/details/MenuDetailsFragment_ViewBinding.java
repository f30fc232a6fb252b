/*
 * Binds MenuDetailsFragment's toolbar and dish list to their views by id, and clears them on
 * unbind. Clearing the target reference first makes a second unbind throw instead of repeating.
 */
package com.evtara.house.mvp.menu.details;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtara.house.R;

import me.mvp.frame.widget.MyToolbar;

public class MenuDetailsFragment_ViewBinding implements Unbinder {
  private MenuDetailsFragment target;

  public MenuDetailsFragment_ViewBinding(MenuDetailsFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from source or the view is not of the stated class.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", MyToolbar.class);
    target.mMenuRecyclerView = Utils.findRequiredViewAsType(source, R.id.mMenu_RecyclerView, "field 'mMenuRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MenuDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mMenuRecyclerView = null;
  }
}

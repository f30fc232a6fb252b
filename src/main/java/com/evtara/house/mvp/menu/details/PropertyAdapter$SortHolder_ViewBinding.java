/*
 * Binds the single text view of a PropertyAdapter.SortHolder by id. On unbind it clears the target
 * reference before nulling the field, so unbinding twice throws.
 */
package com.evtara.house.mvp.menu.details;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtara.house.R;
import com.ruffian.library.widget.RTextView;

public class PropertyAdapter$SortHolder_ViewBinding implements Unbinder {
  private PropertyAdapter.SortHolder target;

  public PropertyAdapter$SortHolder_ViewBinding(PropertyAdapter.SortHolder target, View source) {
    this.target = target;

    // Throws if the row layout has no RTextView with this id.
    target.mSortTv = Utils.findRequiredViewAsType(source, R.id.mSortTv, "field 'mSortTv'", RTextView.class);
  }

  @Override
  public void unbind() {
    PropertyAdapter.SortHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSortTv = null;
  }
}

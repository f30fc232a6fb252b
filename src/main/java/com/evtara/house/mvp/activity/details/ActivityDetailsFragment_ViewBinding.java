/*
 * Connects ActivityDetailsFragment to its layout. The constructor looks up each required view in
 * the source tree, stores it in the matching fragment field, and attaches click listeners that all
 * forward to onViewClicked, which tells the buttons apart by id. The fragment depends on this
 * constructor having run before it uses any bound field. unbind undoes the work: it nulls the
 * fields and detaches the listeners, and a second call throws.
 */
package com.evtara.house.mvp.activity.details;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtara.house.R;
import com.ruffian.library.widget.RTextView;

public class ActivityDetailsFragment_ViewBinding implements Unbinder {
    private ActivityDetailsFragment target;

    /**
     * These four hold the clickable views so unbind can remove their listeners; the more button is
     * also a fragment field, but the other three are reached only through these.
     */
    private View view7f080163;
    private View view7f08027e;
    private View view7f08011f;
    private View view7f080120;

    /**
     * Each required lookup fails at once if its id is missing from the source view, so a layout
     * change that drops a view breaks binding, not a later click.
     */
    public ActivityDetailsFragment_ViewBinding(final ActivityDetailsFragment target, View source) {
        this.target = target;

        View view;
        target.ivMeHead = Utils.findRequiredViewAsType(source, R.id.iv_me_head, "field 'ivMeHead'", ImageView.class);
        target.tv_ac_title = Utils.findRequiredViewAsType(source, R.id.tv_ac_title, "field 'tv_ac_title'", TextView.class);
        target.tv_ac_time = Utils.findRequiredViewAsType(source, R.id.tv_ac_time, "field 'tv_ac_time'", TextView.class);
        target.wv_activity_details = Utils.findRequiredViewAsType(source, R.id.wv_activity_details, "field 'wv_activity_details'", WebView.class);
        target.cl_activity_order = Utils.findRequiredViewAsType(source, R.id.cl_activity_order, "field 'cl_activity_order'", ConstraintLayout.class);
        target.tv_activity_amount = Utils.findRequiredViewAsType(source, R.id.tv_activity_amount, "field 'tv_activity_amount'", TextView.class);
        target.tv_activity_status = Utils.findRequiredViewAsType(source, R.id.tv_activity_status, "field 'tv_activity_status'", TextView.class);
        target.iv_activity_stop = Utils.findRequiredViewAsType(source, R.id.iv_activity_stop, "field 'iv_activity_stop'", ImageView.class);
        // mDetails_more is both a field and a click target, so it is found once and then cast to
        // RTextView for the field.
        view = Utils.findRequiredView(source, R.id.mDetails_more, "field 'mDetailsMore' and method 'onViewClicked'");
        target.mDetailsMore = Utils.castView(view, R.id.mDetails_more, "field 'mDetailsMore'", RTextView.class);
        view7f080163 = view;
        // ButterKnife's debouncing listener filters rapid repeat clicks before calling doClick, so
        // a double tap on the order button does not send two bookings at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_details_order, "method 'onViewClicked'");
        view7f08027e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_activity_add, "method 'onViewClicked'");
        view7f08011f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_activity_minus, "method 'onViewClicked'");
        view7f080120 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ActivityDetailsFragment target = this.target;
        // Clearing target first makes a second unbind fail with this exception instead of working
        // on fields that are already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the views so they can be released
        // after the view is destroyed.
        target.ivMeHead = null;
        target.tv_ac_title = null;
        target.tv_ac_time = null;
        target.wv_activity_details = null;
        target.cl_activity_order = null;
        target.tv_activity_amount = null;
        target.tv_activity_status = null;
        target.iv_activity_stop = null;
        target.mDetailsMore = null;

        // Each listener holds the target, so detaching it stops a view from calling into the
        // fragment after unbind.
        view7f080163.setOnClickListener(null);
        view7f080163 = null;
        view7f08027e.setOnClickListener(null);
        view7f08027e = null;
        view7f08011f.setOnClickListener(null);
        view7f08011f = null;
        view7f080120.setOnClickListener(null);
        view7f080120 = null;
    }
}

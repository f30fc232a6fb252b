/*
 * Connects ActivityShareFragment to its inflated layout. The constructor looks up each bound view
 * by id in source and assigns it to the matching fragment field. It also gives the cancel and
 * share buttons debounced click listeners that both forward to onViewClicked. unbind reverses all
 * of this, nulling every field and detaching both listeners, and it may run only once.
 */
package com.evtara.house.mvp.activity.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtara.house.R;

public class ActivityShareFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private ActivityShareFragment target;

    /**
     * The two clickable views are kept here so unbind can detach their listeners after the
     * fragment fields have been nulled.
     */
    private View tvDetailsCancelView;
    private View tvDetailsShareView;

    public ActivityShareFragment_ViewBinding(final ActivityShareFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails, naming the quoted field, when the id is missing from
        // source or the view has a different type.
        target.ivMeHead = Utils.findRequiredViewAsType(source, R.id.iv_me_head, "field 'ivMeHead'", ImageView.class);
        target.tv_ac_title = Utils.findRequiredViewAsType(source, R.id.tv_ac_title, "field 'tv_ac_title'", TextView.class);
        target.tv_ac_time = Utils.findRequiredViewAsType(source, R.id.tv_ac_time, "field 'tv_ac_time'", TextView.class);
        target.tv_ac_amount = Utils.findRequiredViewAsType(source, R.id.tv_ac_amount, "field 'tv_ac_amount'", TextView.class);
        target.tvStatusActivity = Utils.findRequiredViewAsType(source, R.id.tv_status_activity, "field 'tvStatusActivity'", TextView.class);
        target.iv_share_qr = Utils.findRequiredViewAsType(source, R.id.iv_share_qr, "field 'iv_share_qr'", ImageView.class);
        target.cl_activity_order = Utils.findRequiredViewAsType(source, R.id.cl_activity_order, "field 'cl_activity_order'", ConstraintLayout.class);
        View view;
        // The cancel and share lookups are split into find and cast because the raw View is needed
        // to attach a listener. The description names both the field and the method so a missing
        // view is reported against both.
        view = Utils.findRequiredView(source, R.id.tv_details_cancel, "field 'tv_details_cancel' and method 'onViewClicked'");
        target.tv_details_cancel = Utils.castView(view, R.id.tv_details_cancel, "field 'tv_details_cancel'", TextView.class);
        tvDetailsCancelView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not send two
        // cancel requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_details_share, "field 'tv_details_share' and method 'onViewClicked'");
        target.tv_details_share = Utils.castView(view, R.id.tv_details_share, "field 'tv_details_share'", TextView.class);
        tvDetailsShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.iv_activity_stop = Utils.findRequiredViewAsType(source, R.id.iv_activity_stop, "field 'iv_activity_stop'", ImageView.class);
        target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
        target.tv_reserve_name = Utils.findRequiredViewAsType(source, R.id.tv_reserve_name, "field 'tv_reserve_name'", TextView.class);
        target.tv_share_time = Utils.findRequiredViewAsType(source, R.id.tv_share_time, "field 'tv_share_time'", TextView.class);
        target.tv_share_area = Utils.findRequiredViewAsType(source, R.id.tv_share_area, "field 'tv_share_area'", TextView.class);
        target.iv_share_head = Utils.findRequiredViewAsType(source, R.id.iv_share_head, "field 'iv_share_head'", ImageView.class);
        target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_er_code, "field 'ivCode'", ImageView.class);
    }

    @Override
    public void unbind() {
        ActivityShareFragment target = this.target;
        // A second call throws instead of running again on a cleared binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivMeHead = null;
        target.tv_ac_title = null;
        target.tv_ac_time = null;
        target.tv_ac_amount = null;
        target.tvStatusActivity = null;
        target.iv_share_qr = null;
        target.cl_activity_order = null;
        target.tv_details_cancel = null;
        target.tv_details_share = null;
        target.iv_activity_stop = null;
        target.llShare = null;
        target.tv_reserve_name = null;
        target.tv_share_time = null;
        target.tv_share_area = null;
        target.iv_share_head = null;
        target.ivCode = null;

        // Removing the listeners stops these views from holding the anonymous classes that capture
        // target.
        tvDetailsCancelView.setOnClickListener(null);
        tvDetailsCancelView = null;
        tvDetailsShareView.setOnClickListener(null);
        tvDetailsShareView = null;
    }
}

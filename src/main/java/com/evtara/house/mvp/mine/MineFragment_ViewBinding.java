/*
 * Connects MineFragment to its inflated layout. The constructor looks up each required view in
 * source, stores six of them in the fragment's fields, and gives seven views a debouncing click
 * listener that passes the click to the fragment's onViewClicked. The clickable views are also
 * kept in this object's fields so unbind can detach their listeners later. unbind must come after
 * the constructor and only once: it nulls the fragment's view fields and removes the listeners,
 * and a second call throws.
 */
package com.evtara.house.mvp.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtara.house.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null here marks the bindings as already cleared.
     */
    private MineFragment target;

    private View view7f0900f4;
    private View view7f09009d;
    private View view7f0902dd;
    private View view7f0900d5;
    private View view7f090002;
    private View view7f090001;
    private View view7f09009e;

    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, using the given description, when the id is not found in
        // source, so a layout without any bound id fails at bind time.
        view = Utils.findRequiredView(source, R.id.mMine_head_pic, "field 'mMineHeadPic' and method 'onViewClicked'");
        // castView checks that the found view is a RoundedImageView before it is assigned.
        target.mMineHeadPic = Utils.castView(view, R.id.mMine_head_pic, "field 'mMineHeadPic'", RoundedImageView.class);
        view7f0900f4 = view;
        // DebouncingOnClickListener drops a click that comes right after one it has just handled,
        // so a quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views only get fields, not listeners, so this object keeps no reference to them.
        target.tvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvMineName'", TextView.class);
        target.mMineBgImg = Utils.findRequiredViewAsType(source, R.id.mMine_bg_img, "field 'mMineBgImg'", ImageView.class);
        target.mMineName = Utils.findRequiredViewAsType(source, R.id.mMine_name, "field 'mMineName'", TextView.class);
        target.viewReservationShow = Utils.findRequiredViewAsType(source, R.id.view_reservation_show, "field 'viewReservationShow'", ImageView.class);
        target.viewActivityShow = Utils.findRequiredViewAsType(source, R.id.view_activity_show, "field 'viewActivityShow'", ImageView.class);
        // mine_seat is bound only for clicks, so the fragment has no field for it.
        view = Utils.findRequiredView(source, R.id.mine_seat, "method 'onViewClicked'");
        view7f09009d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_activity, "method 'onViewClicked'");
        view7f0902dd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_er_code, "method 'onViewClicked'");
        view7f0900d5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mMine_re, "method 'onViewClicked'");
        view7f090002 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mSend_links, "method 'onViewClicked'");
        view7f090001 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mScan_QR_code, "method 'onViewClicked'");
        view7f09009e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MineFragment target = this.target;
        // Guards against a second unbind, which would otherwise fail on the already-nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so any later call hits the guard above.
        this.target = null;

        target.mMineHeadPic = null;
        target.tvMineName = null;
        target.mMineBgImg = null;
        target.mMineName = null;
        target.viewReservationShow = null;
        target.viewActivityShow = null;

        // Removing each listener breaks the view's link to the anonymous listener, which holds the
        // fragment.
        view7f0900f4.setOnClickListener(null);
        view7f0900f4 = null;
        view7f09009d.setOnClickListener(null);
        view7f09009d = null;
        view7f0902dd.setOnClickListener(null);
        view7f0902dd = null;
        view7f0900d5.setOnClickListener(null);
        view7f0900d5 = null;
        view7f090002.setOnClickListener(null);
        view7f090002 = null;
        view7f090001.setOnClickListener(null);
        view7f090001 = null;
        view7f09009e.setOnClickListener(null);
        view7f09009e = null;
    }
}

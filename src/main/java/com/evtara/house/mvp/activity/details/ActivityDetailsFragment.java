/*
 * Shows one activity and lets the user book it. The activity id arrives through the fragment
 * arguments, and initData asks the presenter to load it. setActivityDetails then fills the header,
 * the HTML body, the time range and the status area, and keeps the per-person limit and album id
 * from the same bean. Click handlers use that saved state: plus and minus keep the ticket count
 * between 1 and the limit, the order button books that count, and the more button loads the
 * album's first page, which then opens the photo viewer.
 */
package com.evtara.house.mvp.activity.details;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtara.house.R;
import com.evtara.house.entity.base.ActivityBean;
import com.evtara.house.entity.base.AlbumsListBean;
import com.evtara.house.entity.base.Page;
import com.evtara.house.mvp.photoview.PhotoFragment;
import com.gyf.immersionbar.ImmersionBar;
import com.ruffian.library.widget.RTextView;

import me.mvp.frame.base.BaseFragment;
import me.mvp.frame.utils.DataTypeUtils;
import me.mvp.frame.widget.imageloader.glide.GlideConfig;

import org.simple.eventbus.EventBus;

public class ActivityDetailsFragment extends BaseFragment<ActivityDetailsPresenter> implements ActivityDetailsContract.View {
    @BindView(R.id.iv_me_head)
    ImageView ivMeHead;
    @BindView(R.id.tv_ac_title)
    TextView tv_ac_title;
    @BindView(R.id.tv_ac_time)
    TextView tv_ac_time;
    @BindView(R.id.wv_activity_details)
    WebView wv_activity_details;
    @BindView(R.id.cl_activity_order)
    ConstraintLayout cl_activity_order;
    @BindView(R.id.tv_activity_amount)
    TextView tv_activity_amount;
    @BindView(R.id.tv_activity_status)
    TextView tv_activity_status;
    @BindView(R.id.iv_activity_stop)
    ImageView iv_activity_stop;
    @BindView(R.id.mDetails_more)
    RTextView mDetailsMore;

    /**
     * Zero until details arrive, and the more button stays hidden unless this is positive.
     */
    private int albumId;
    private int mActivityId;
    /**
     * Ticket count to book, kept from 1 up to mMaxPerPerson by the plus and minus handlers.
     */
    private int amount = 1;
    /**
     * Stays 0 until details load, so before that the plus button does nothing (1 < 0 is false).
     */
    private int mMaxPerPerson;

    /**
     * The id is stored under the key "type", and create reads it back from that same key.
     */
    public static ActivityDetailsFragment newInstance(int id) {
        ActivityDetailsFragment fragment = new ActivityDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void create(Bundle bundle) {
        // With no arguments, mActivityId stays 0 and that id is what initData requests.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mActivityId = arguments.getInt("type");
        }
    }

    @Override
    public void initData() {
        // Runs the load whose result comes back through setActivityDetails.
        mPresenter.getActivityDetails(mActivityId);
    }

    @OnClick({R.id.tv_details_order, R.id.iv_activity_add, R.id.iv_activity_minus, R.id.mDetails_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_details_order:
                // Books whatever amount the plus and minus buttons currently show.
                mPresenter.bookActivity(mActivityId, amount);//预定
                break;
            case R.id.iv_activity_add:
                // With a limit of 3, presses go 1 to 2 to 3, and further presses leave it at 3
                // without a message.
                if (amount < mMaxPerPerson) {
                    amount++;
                    tv_activity_amount.setText(String.valueOf(amount));
                }
                break;

            case R.id.iv_activity_minus:
                // At 1, a press keeps 1, shows the minimum-is-one message and rewrites the label,
                // then returns before the decrement.
                if (amount <= 1) {
                    amount = 1;
                    showMessage("最少是1张");
                    tv_activity_amount.setText(String.valueOf(amount));
                    return;
                }
                --amount;
                tv_activity_amount.setText(String.valueOf(amount));
                break;

            case R.id.mDetails_more:
                // Always asks for page 1 with a page size of 30; the result goes to
                // setAlbumsPictures.
                mPresenter.getAlbumsPictures(albumId, 1, 30);
                break;
        }
    }

    @Override
    public ActivityDetailsPresenter obtainPresenter() {
        return new ActivityDetailsPresenter(mAppComponent, this);
    }

    /**
     * 设置活动详情
     */
    @Override
    public void setActivityDetails(ActivityBean mActivityBean) {
        // Any exception in this block is caught and printed, so views set before it keep their new
        // values and the rest stay as they were.
        try {
            if (mActivityBean != null) {
                mAppComponent.getImageLoader().load(getContext(), GlideConfig.builder().url(mActivityBean.getPoster()).imageView(ivMeHead).error(R.mipmap.mine_banner).build());
                String content = mActivityBean.getContent();
                mMaxPerPerson = mActivityBean.getMaxPerPerson();
                // The content is wrapped in a minimal page that justifies text with a margin of
                // 10, and loaded as it is, not as URL-escaped data.
                content = String.format("<html><head></head><body style=\"text-align:justify;margin:10;\">%s</body></html>", content);
                wv_activity_details.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
                // A text zoom of 80 draws the body text at 80% of its normal size.
                wv_activity_details.getSettings().setTextZoom(80);
                tv_ac_title.setText(mActivityBean.getName());
                String startTime = mActivityBean.getStartTime();
                String endTime = mActivityBean.getEndTime();
                tv_ac_time.setText(startTime + " - " + endTime);
                albumId = mActivityBean.getAlbumId();
                // The same albumId is used later by the more button's request and by the photo
                // viewer.
                mDetailsMore.setVisibility(albumId > 0 ? View.VISIBLE : View.GONE);
                String status = mActivityBean.getStatus();
                // A null status throws here and is caught below. A value other than the three
                // listed leaves the status text, the order panel and the stop image unchanged.
                // Only ACCEPTING shows the order panel.
                switch (status) {

                    case "FULL":  //报名已满
                        tv_activity_status.setText("报  名  已  满，等  待  候  补");
                        tv_activity_status.setVisibility(View.VISIBLE);
                        cl_activity_order.setVisibility(View.GONE);
                        iv_activity_stop.setVisibility(View.GONE);
                        break;

                    case "OVER":  //报名结束
                        tv_activity_status.setText("报  名  已  结  束");
                        tv_activity_status.setVisibility(View.VISIBLE);
                        cl_activity_order.setVisibility(View.GONE);
                        iv_activity_stop.setVisibility(View.VISIBLE);
                        break;

                    case "ACCEPTING":  //报名进行中
                        tv_activity_status.setText("报名进行中");
                        tv_activity_status.setVisibility(View.GONE);
                        cl_activity_order.setVisibility(View.VISIBLE);
                        iv_activity_stop.setVisibility(View.GONE);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 预定成功后发出通知并返回
     */
    @Override
    public void bookActivity() {
        // Posts 1 with the tag " reserve_success" (leading space included); receivers must
        // subscribe to exactly that tag to be notified.
        EventBus.getDefault().post(1, " reserve_success");
        showMessage("预定成功");
        pop();
    }

    @Override
    public void setAlbumsPictures(Page<AlbumsListBean> pageResult) {
        // An empty page only shows a message. Otherwise the photo viewer opens with albumId, the
        // total element count and this first page of content.
        if (DataTypeUtils.isEmpty(pageResult.getContent()))
            showMessage("暂时没有图片可预览");
        else
            start(PhotoFragment.newInstance(1, albumId, 0, pageResult.getTotalElements(), pageResult.getContent()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_activity_details;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // The default ImmersionBar setup runs after the base class's own setup.
        ImmersionBar.with(this).init();
    }
}

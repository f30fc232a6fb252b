/*
 * Shows one of five fixed HTML snippets in a web view and sets a matching toolbar title, chosen by
 * the "type" argument that newInstance stores. create turns the 1-based type into an index into
 * two parallel arrays, so TITLES and PAGES must stay the same length and order.
 */
package com.evtara.house.mvp.web;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import com.evtara.house.R;

import me.mvp.frame.base.BaseFragment;
import me.mvp.frame.frame.IPresenter;
import me.mvp.frame.widget.MyToolbar;

/**
 * Plain information pages shipped with the app: 1 agreement, 2 membership, 3 rules, 4 about,
 * 5 member plan. The type picks the toolbar title and the page shown in the web view.
 */
public class WebFragment extends BaseFragment {
    /**
     * Indexed by type minus one, and entry n goes with PAGES entry n.
     */
    private static final String[] TITLES = {"用 户 协 议", "会 员 介 绍", "会 员 规 则", "关 于 我 们", "会 员 计 划"};
    /**
     * Body fragments only; create wraps each one into a full HTML page.
     */
    private static final String[] PAGES = {
            "<p>欢迎使用本应用。注册或登录即表示您同意本协议。</p>"
                    + "<p>1. 账号以手机号注册，请妥善保管验证码和密码，账号下的操作视为您本人所为。</p>"
                    + "<p>2. 会员卡二维码仅限本人使用，不得转借。</p>"
                    + "<p>3. 您发布到成员社群的文字、图片和视频须合法，不得侵犯他人权益。</p>"
                    + "<p>4. 我们仅为提供会员服务而使用您的手机号、姓名和头像，不会向无关第三方提供。</p>",
            "<p>Example Club 是会员制会所，为会员提供餐饮、活动和聚会空间。</p>"
                    + "<p>会员可在应用内预定餐位、报名活动、浏览官方相册、参与成员社群，并可邀请朋友加入。</p>",
            "<p>1. 入场时请出示会员卡二维码。</p>"
                    + "<p>2. 活动报名后如不能参加，请提前取消预约。</p>"
                    + "<p>3. 餐位预定以短信确认为准。</p>"
                    + "<p>4. 请爱护会所设施，保持安静。</p>",
            "<p>Demo Lounge 会员服务应用。</p>"
                    + "<p>客服电话：010-00000000</p>",
            "<p>会员可通过报名活动、预定餐位和邀请朋友参与会所的会员计划。</p>"
                    + "<p>会员余额可在会员卡背面查看。</p>"
    };
    @BindView(R.id.mToolbar)
    MyToolbar mToolbar;
    @BindView(R.id.mWebView)
    WebView mWebView;

    /**
     * type must be 1 to 5, because any other value makes create index outside the arrays.
     */
    public static WebFragment newInstance(int type) {
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_web;
    }

    @Override
    public IPresenter obtainPresenter() {
        // No presenter, since create fills both views from constants.
        return null;
    }

    @Override
    public void create(Bundle savedInstanceState) {
        // Example: type 3 gives index 2, the rules title and page. A missing "type" reads as 0 and
        // gives index -1.
        int index = getArguments().getInt("type") - 1;
        mToolbar.setTitle(TITLES[index]);
        // The viewport meta tag lays the page out at the device width.
        String html = "<html><head><meta name=\"viewport\" content=\"width=device-width\"></head><body>"
                + PAGES[index] + "</body></html>";
        // With a null base URL the page has no origin of its own, and utf-8 matches the Chinese
        // text in PAGES.
        mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    /**
     * Empty, because create already fills both views.
     */
    @Override
    public void initData() {
    }
}

/*
 * Feeds community posts to a ViewPager as cards. setData appends to or replaces the post list.
 * instantiateItem inflates one card per page and fills in the author, thumbnail, text and like
 * state. User actions are passed out through OnLikeCheckedListener. A parallel list, mViews, holds
 * the CardView of each live page and null for pages not currently made, so getCardViewAt can
 * return them. getItemPosition returns POSITION_NONE, so every page is rebuilt on each
 * notifyDataSetChanged.
 */
package com.evtara.house.mvp.Community.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.evtara.house.R;
import com.evtara.house.entity.base.ExchangeCreator;
import com.evtara.house.entity.base.ExchangeListBean;
import com.evtara.house.entity.base.VideosBean;
import com.evtara.house.mvp.Community.CommunityFragment;
import com.evtara.house.mvp.widget.cards.CardAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sackcentury.shinebuttonlib.ShineButton;

import java.util.ArrayList;
import java.util.List;

import me.mvp.frame.di.component.AppComponent;
import me.mvp.frame.utils.DataTypeUtils;
import me.mvp.frame.widget.imageloader.glide.GlideConfig;

public class ViewPagerCardAdapter extends PagerAdapter implements CardAdapter {
    private List<ExchangeListBean> mListBeans;
    /**
     * Same length as mListBeans; index i holds the card of page i while that page is attached, and
     * null otherwise.
     */
    private List<CardView> mViews;
    /**
     * Taken from the first inflated card whose elevation is non-zero and reused after that; zero
     * until then.
     */
    private float mBaseElevation;
    private CommunityFragment mFragment;
    private AppComponent mAppComponent;

    public ViewPagerCardAdapter(CommunityFragment fragment, AppComponent appComponent) {
        mFragment = fragment;
        mViews = new ArrayList<>();
        mListBeans = new ArrayList<>();
        mAppComponent = appComponent;
    }

    public void setData(List<ExchangeListBean> listBeans, int type) {
        // Type 1 replaces the list and any other type appends: with 10 posts loaded, setData(five
        // more, 2) gives 15 pages.
        if (type == 1 && !mListBeans.isEmpty()) {
            mViews.clear();
            mListBeans.clear();
        }
        mListBeans.addAll(listBeans);
        // Keeps mViews aligned with mListBeans by adding one empty slot per new post.
        for (int i = 0; i < listBeans.size(); i++) {
            mViews.add(null);
        }
        notifyDataSetChanged();
    }

    public List<ExchangeListBean> getData() {
        return mListBeans;
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        return mViews.get(position);
    }

    @Override
    public int getCount() {
        return mListBeans.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public View instantiateItem(ViewGroup container, int pos) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_community_card, container, false);
        view.setTag(pos);
        CardView careView = view.findViewById(R.id.mCommunity_care);
        TextView titleView = view.findViewById(R.id.mCommunity_title);
        RoundedImageView imgView = view.findViewById(R.id.mCommunity_img);
        RoundedImageView picView = view.findViewById(R.id.mCommunity_pic);
        ImageView videoStartView = view.findViewById(R.id.mCommunity_video_start);
        TextView nameView = view.findViewById(R.id.mCommunity_name);
        TextView likeNumView = view.findViewById(R.id.mCommunity_like_Num);
        ShineButton likeButton = view.findViewById(R.id.mCommunity_like);
        imgView.setImageResource(R.mipmap.icon_home_bg);
        picView.setImageResource(R.mipmap.head_default);

        // The base elevation comes from the first card, and each card's max elevation is ten times
        // it: a base of 2 gives 20.
        if (mBaseElevation == 0) {
            mBaseElevation = careView.getCardElevation();
        }
        careView.setMaxCardElevation(mBaseElevation * 10);
        ExchangeListBean listBean = mListBeans.get(pos);
        // The play icon shows only for posts with at least one video.
        videoStartView.setVisibility(listBean.getVideos().isEmpty() ? View.GONE : View.VISIBLE);
        // Name and avatar are filled only when the post has a creator; otherwise the default head
        // image set above stays.
        if (!DataTypeUtils.isEmpty(listBean.getCreator())) {
            ExchangeCreator exchangeCreator = listBean.getCreator();
            nameView.setText(exchangeCreator.getPreferredName());
            mAppComponent.getImageLoader().
                    load(mFragment.getContext(), GlideConfig.builder()
                            .url(exchangeCreator.getProfilePhoto())
                            .circle(true)
                            .imageView(picView)
                            .error(R.mipmap.head_default)
                            .build());
        }
        mAppComponent.getImageLoader().
                load(mFragment.getContext(), GlideConfig.builder()
                        .url(listBean.getThumbnailsUri())
                        .imageView(imgView)
                        .error(R.mipmap.mine_banner)
                        .build());

        titleView.setText(listBean.getContent());
        likeButton.setChecked(listBean.isLikedIt());
        // The post changes only if a listener is registered. Then the count moves by one in the
        // checked direction (7 becomes 8 on check, 6 on uncheck), and the listener receives the
        // page position, the post id and the new state.
        likeButton.setOnCheckStateChangeListener((button, checked) -> {
            if (mCheckedListener != null) {
                int num = listBean.getLikeCount();
                if (checked) {
                    num++;
                } else {
                    num--;
                }
                listBean.setLikeCount(num);
                listBean.setLikedIt(checked);
                likeNumView.setText(String.valueOf(listBean.getLikeCount()));
                mCheckedListener.onLikeChecked(pos, listBean.getId(), checked);
            }
        });
        likeNumView.setText(String.valueOf(listBean.getLikeCount()));
        // Looks the post up in mListBeans by position at click time instead of using the captured
        // listBean.
        imgView.setOnClickListener(v -> {
            if (mCheckedListener != null) {
                mCheckedListener.onStartPhoto(mListBeans.get(pos).getContent(),
                        mListBeans.get(pos).getImages(), mListBeans.get(pos).getVideos());
            }
        });
        container.addView(view);
        // Registers the card so getCardViewAt(pos) returns it while the page is live.
        mViews.set(pos, careView);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // A refresh of type 1 may have shortened the list since this page was made.
        if (position < mViews.size())
            mViews.set(position, null);
    }

    /**
     * Null until setOnLikeCheckedListener is called; while it is null, like taps and image taps
     * update nothing here.
     */
    OnLikeCheckedListener mCheckedListener;

    public void setOnLikeCheckedListener(OnLikeCheckedListener listener) {
        mCheckedListener = listener;
    }

    public interface OnLikeCheckedListener {
        void onLikeChecked(int pos, int id, boolean checked);

        void onStartPhoto(String text, List<String> picList,List<VideosBean> videosBeans);
    }

    @Override
    public int getItemPosition(Object object) {
        // After any data change every page counts as gone, so ViewPager destroys and
        // re-instantiates the visible pages, which also refills mViews.
        return POSITION_NONE;
    }
}

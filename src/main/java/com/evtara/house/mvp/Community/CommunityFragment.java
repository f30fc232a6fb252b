/*
 * Shows community exchanges as cards in a ViewPager with a shadow transformer, loading them ten at
 * a time through CommunityPresenter. create sets the pager height, wires the adapter and
 * listeners, then asks for page 1. setExchangeList hands each result to the adapter and decides
 * whether another page may exist, and selecting the second-to-last card fetches the next page. The
 * pager field is the shared page counter: it grows on each load-more and returns to 1 when the
 * pull-success event arrives. Like toggles go to the presenter, and card media opens either a
 * photo viewer in the parent MainFragment or a video player activity.
 */
package com.evtara.house.mvp.Community;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtara.house.R;
import com.evtara.house.app.utils.DimensUtils;
import com.evtara.house.entity.base.ExchangeListBean;
import com.evtara.house.entity.base.Page;
import com.evtara.house.entity.base.VideosBean;
import com.evtara.house.mvp.Community.adapter.ViewPagerCardAdapter;
import com.evtara.house.mvp.Community.pull.CommunityPublishFragment;
import com.evtara.house.mvp.main.fragment.MainFragment;
import com.evtara.house.mvp.photoview.PhotoViewFragment;
import com.evtara.house.mvp.widget.cards.ShadowTransformer;

import java.util.List;

import me.mvp.frame.base.BaseFragment;
import me.mvp.frame.utils.DataTypeUtils;
import me.mvp.frame.utils.DeviceUtils;
import me.mvp.frame.widget.MyToolbar;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 成员社区
 */
public class CommunityFragment extends BaseFragment<CommunityPresenter>
		implements CommunityContract.View, ViewPagerCardAdapter.OnLikeCheckedListener {

	@BindView( R.id.mToolbar )
	MyToolbar mToolbar;
	@BindView( R.id.mCommunity_pull )
	TextView mCommunityPull;
	@BindView( R.id.mCommunity_ViewPager )
	ViewPager mCommunityViewPager;

	private ShadowTransformer mShadowTransformer;
	private ViewPagerCardAdapter mPagerCardAdapter;
	/**
	 * Page counter sent with every request; starts at 1.
	 */
	private int pager = 1;
	/**
	 * False until a result holds ten or more items, so no load-more can happen before the first
	 * page arrives.
	 */
	private boolean isLoadMore;

	public static CommunityFragment newInstance() {
		return new CommunityFragment();
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_community;
	}

	@Override
	public void create( Bundle savedInstanceState ) {
		mToolbar.setTitle( "成 员 社 群" );
		// 设置布局高
		int screenHeight = DeviceUtils.getScreenHeight( getContext() );
		ViewGroup.LayoutParams vpParams = mCommunityViewPager.getLayoutParams();
		if ( vpParams instanceof ViewGroup.MarginLayoutParams ) {
			ViewGroup.MarginLayoutParams mpLayoutParams = (ViewGroup.MarginLayoutParams) vpParams;
			// Height is a share of the screen height: on a 2000 px screen it is 1500 when
			// DimensUtils reports an all-screen device, otherwise 1700. It is applied only when
			// the pager has margin layout params.
			mpLayoutParams.height = ( int ) ( screenHeight * ( DimensUtils.isAllScreenDevice( getContext() ) ? 0.75 : 0.85 ) );
			mCommunityViewPager.setLayoutParams( mpLayoutParams );
		}

		mToolbar.setNavigationOnClickListener( v -> {
			// The event bus matches the tag character for character, leading space included, so
			// any subscriber must use the identical string.
			EventBus.getDefault().post( "", " show_home" );
		} );
		mToolbar.setTitleTextColor( ContextCompat.getColor( getContext(), R.color.color_ffffff ) );
		// The shadow transformer is built around both the pager and the adapter, so the adapter
		// has to exist first.
		mPagerCardAdapter = new ViewPagerCardAdapter( this, mAppComponent );
		mShadowTransformer = new ShadowTransformer( mCommunityViewPager, mPagerCardAdapter );

		mCommunityViewPager.setPageTransformer( false, mShadowTransformer );
		mCommunityViewPager.setAdapter( mPagerCardAdapter );
		mPagerCardAdapter.setOnLikeCheckedListener( this );
		mCommunityViewPager.addOnPageChangeListener( new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled( int position, float positionOffset, int positionOffsetPixels ) {

			}

			@Override
			public void onPageSelected( int position ) {
				// 翻到倒数第二页时加载下一页
				if ( isLoadMore && mCommunityViewPager.getCurrentItem() == mCommunityViewPager.getAdapter().getCount() - 2 ) {
					pager++;
					mPresenter.getExchangeList( pager, 10, true );
				}
			}

			@Override
			public void onPageScrollStateChanged( int state ) {

			}
		} );

		// First request, for page 1 with isLoader false; the page listener above does nothing
		// until this result sets isLoadMore.
		mPresenter.getExchangeList( pager, 10, false );
	}

	@Override
	public void initData() {

	}

	@Override
	public CommunityPresenter obtainPresenter() {
		return new CommunityPresenter( mAppComponent, this );
	}

	@Override
	public void setExchangeList( Page<ExchangeListBean> data ) {
		// The adapter receives the new items together with the current page number.
		mPagerCardAdapter.setData( data.getContent(), pager );
		// A page of ten counts as full and allows another load. Nine or fewer items stop further
		// loading until a later result sets the flag again.
		isLoadMore = data.getContent().size() > 9;
		// Card scaling is switched on only once there is content.
		if ( !DataTypeUtils.isEmpty( data.getContent() ) )
			mShadowTransformer.enableScaling();
	}

	@Override
	public void addLoveExchangeId( int position ) {

	}

	@Override
	public void cancelLoveExchangeId( int position ) {

	}

	@Override
	public void onLikeChecked( int position, int exchangeId, boolean isChecked ) {
		if ( isChecked )
			mPresenter.addLoveExchangeId( position, exchangeId );
		else
			mPresenter.cancelLoveExchangeId( position, exchangeId );
	}

	@Override
	public void onStartPhoto( String text, List<String> picList, List<VideosBean> videos ) {
		// With no videos, the text and pictures open in a photo viewer on the parent, which must
		// be a MainFragment for the cast to succeed. Otherwise only the first video is used: it
		// starts the player with its url under the type extra and its thumbnail under name.
		if ( videos.isEmpty() ) {
			( ( MainFragment ) getParentFragment() ).start( PhotoViewFragment.newInstance( text, picList ) );
		} else {
			VideosBean videosBean = videos.get( 0 );
			if ( !DataTypeUtils.isEmpty( videosBean ) ) {
				Intent intent = new Intent( getContext(), VideoPlayerActivity.class );
				intent.putExtra( "type", videosBean.getUrl() );
				intent.putExtra( "name", videosBean.getThumbnail() );
				startActivity( intent );
			}
		}
	}

	@Subscriber( tag = " pull_Success" )
	private void onPull( String tag ) {
		this.pager = 1;
		mPresenter.getExchangeList( pager, 10, true );
	}

	@OnClick( R.id.mCommunity_pull )
	public void onViewClicked() {
		( ( MainFragment ) getParentFragment() ).start( CommunityPublishFragment.newInstance() );
	}
}

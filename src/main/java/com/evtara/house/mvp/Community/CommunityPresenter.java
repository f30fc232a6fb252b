/*
 * Connects CommunityContract.Model to the View, using a CommunityModel that the repository manager
 * creates in the constructor. Each method subscribes to a model Flowable composed with the view's
 * lifecycle binding. In onNext it passes either the result or the caller's list position back to
 * the view.
 */
package com.evtara.house.mvp.Community;

import com.evtara.house.app.utils.RxSubscriber;
import com.evtara.house.entity.base.ExchangeListBean;
import com.evtara.house.entity.base.Page;

import me.mvp.frame.di.component.AppComponent;
import me.mvp.frame.frame.BasePresenter;
import me.mvp.frame.utils.RxLifecycleUtils;

/**
 * 成员社区
 */
public class CommunityPresenter extends BasePresenter<CommunityContract.Model, CommunityContract.View>
		implements CommunityContract.Presenter {

	public CommunityPresenter( AppComponent appComponent, CommunityContract.View rootView ) {
		super( appComponent.getRepositoryManager().createRepository( CommunityModel.class ), rootView );
	}

	@Override
	public void getExchangeList( int page, int page_size, boolean isLoader ) {
		mModel.getExchangeList( page, page_size )
				.compose( RxLifecycleUtils.bindToLifecycle( mView ) )
				.subscribe( new RxSubscriber<Page<ExchangeListBean>>( mView, isLoader ) {
					@Override
					public void onNext( Page<ExchangeListBean> result ) {
						mView.setExchangeList( result );
					}
				} );
	}

	@Override
	public void addLoveExchangeId( int position, int exchangeId ) {
		mModel.addLoveExchangeId( exchangeId )
				.compose( RxLifecycleUtils.bindToLifecycle( mView ) )
				.subscribe( new RxSubscriber<Object>( mView ) {
					@Override
					public void onNext( Object result ) {
						// position is captured from the call so the view learns which card's like
						// went through; the response body itself is not used.
						mView.addLoveExchangeId( position );
					}
				} );
	}

	@Override
	public void cancelLoveExchangeId( int position, int exchangeId ) {
		mModel.cancelLoveExchangeId( exchangeId )
				.compose( RxLifecycleUtils.bindToLifecycle( mView ) )
				.subscribe( new RxSubscriber<Object>( mView ) {
					@Override
					public void onNext( Object result ) {
						// Same pattern as adding: only the position is reported, once the cancel
						// call emits.
						mView.cancelLoveExchangeId( position );
					}
				} );
	}
}

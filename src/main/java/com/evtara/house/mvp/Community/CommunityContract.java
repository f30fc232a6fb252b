/*
 * Defines the three roles of the community screen. The Model returns Flowable streams for one page
 * of exchanges and for liking or unliking one exchange. The Presenter subscribes to those streams,
 * and the View receives either the loaded page or the list position whose like call finished.
 * Presenter like calls take the list position as well as the exchange id so the result can be
 * reported back for that card.
 */
package com.evtara.house.mvp.Community;

import com.evtara.house.entity.base.BaseResponse;
import com.evtara.house.entity.base.ExchangeListBean;
import com.evtara.house.entity.base.Page;

import io.reactivex.Flowable;

import me.mvp.frame.frame.IModel;
import me.mvp.frame.frame.IView;

/**
 * 成员社区
 */
public interface CommunityContract {

	interface View extends IView {

		void setExchangeList( Page<ExchangeListBean> data );

		void addLoveExchangeId( int id );

		void cancelLoveExchangeId( int id );
	}

	interface Model extends IModel {

		Flowable<Page<ExchangeListBean>> getExchangeList( int page, int page_size );

		Flowable<BaseResponse<Object>> addLoveExchangeId( int exchangeId );

		Flowable<BaseResponse<Object>> cancelLoveExchangeId( int exchangeId );
	}

	interface Presenter {

		void getExchangeList( int page, int page_size, boolean isLoader );

		void addLoveExchangeId( int position, int exchangeId );

		void cancelLoveExchangeId( int position, int exchangeId );

	}
}

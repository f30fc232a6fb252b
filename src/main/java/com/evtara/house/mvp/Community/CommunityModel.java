/*
 * Builds the community network calls: each method creates the ExchangeApi service from the
 * repository manager and returns its Flowable after an RxUtils transformer. The list call goes
 * through handleResult and yields a Page of exchanges. The like and unlike calls go through
 * io_main and keep the BaseResponse type.
 */
package com.evtara.house.mvp.Community;

import com.evtara.house.app.api.service.ExchangeApi;
import com.evtara.house.app.utils.RxUtils;
import com.evtara.house.entity.base.BaseResponse;
import com.evtara.house.entity.base.ExchangeListBean;
import com.evtara.house.entity.base.Page;

import io.reactivex.Flowable;

import me.mvp.frame.frame.BaseModel;
import me.mvp.frame.integration.IRepositoryManager;

/**
 * 成员社区
 */
public class CommunityModel extends BaseModel implements CommunityContract.Model {

	public CommunityModel( IRepositoryManager repositoryManager ) {
		super( repositoryManager );
	}

	@Override
	public Flowable<Page<ExchangeListBean>> getExchangeList( int page, int page_size ) {
		// page and page_size go to the service unchanged; the fragment always sends a page size of
		// 10.
		return mRepositoryManager
				.createRetrofitService( ExchangeApi.class ).getExchangeList( page, page_size )
				.compose( RxUtils.handleResult() );
	}

	@Override
	public Flowable<BaseResponse<Object>> addLoveExchangeId( int exchangeId ) {
		// The answer's envelope is emitted as it is, so the presenter's onNext runs on each answered
		// request.
		return mRepositoryManager.createRetrofitService( ExchangeApi.class )
				.addLoveExchangeId( exchangeId )
				.compose( RxUtils.io_main() );
	}

	@Override
	public Flowable<BaseResponse<Object>> cancelLoveExchangeId( int exchangeId ) {
		return mRepositoryManager.createRetrofitService( ExchangeApi.class )
				.cancelLoveExchangeId( exchangeId )
				.compose( RxUtils.io_main() );
	}
}

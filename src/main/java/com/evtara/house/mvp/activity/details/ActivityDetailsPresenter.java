/*
 * Connects the details view to its model. The model is made once through the repository manager in
 * the constructor. Each contract method calls the matching model method, binds the stream to the
 * view's lifecycle, and in onNext hands the result to the view method of the same purpose.
 * Emissions go to the view only through those onNext callbacks; anything else is left to
 * RxSubscriber.
 */
package com.evtara.house.mvp.activity.details;

import com.evtara.house.app.utils.RxSubscriber;
import com.evtara.house.entity.base.ActivityBean;
import com.evtara.house.entity.base.AlbumsListBean;
import com.evtara.house.entity.base.BaseResponse;
import com.evtara.house.entity.base.Page;

import me.mvp.frame.di.component.AppComponent;
import me.mvp.frame.frame.BasePresenter;
import me.mvp.frame.utils.RxLifecycleUtils;

public class ActivityDetailsPresenter extends BasePresenter<ActivityDetailsContract.Model, ActivityDetailsContract.View>
        implements ActivityDetailsContract.Presenter {
    public ActivityDetailsPresenter(AppComponent appComponent, ActivityDetailsContract.View view) {
        // The repository manager creates the model from its class, so it shares the manager's
        // Retrofit setup.
        super(appComponent.getRepositoryManager().createRepository(ActivityDetailsModel.class), view);
    }

    @Override
    public void getActivityDetails(int id) {
        // Binding to the view's lifecycle ties the request to the view, so its result is meant to
        // arrive only while the view can still take it.
        mModel.getActivityDetails(id)
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<ActivityBean>(mView) {
                    @Override
                    public void onNext(ActivityBean mActivityBean) {
                        mView.setActivityDetails(mActivityBean);
                    }
                });
    }

    /**
     * 预定
     */
    @Override
    public void bookActivity(int id, int amount) {
        // Unlike the other two requests, this subscriber is built with a second argument of true.
        // Any emitted response is treated as success and calls mView.bookActivity.
        mModel.bookActivity(id, amount)
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<BaseResponse>(mView, true) {
                    @Override
                    public void onNext(BaseResponse response) {
                        //预定成功
                        mView.bookActivity();
                    }
                });
    }

    @Override
    public void getAlbumsPictures(int albumId, int pageNo, int pageSize) {
        mModel.getAlbumsPictures(albumId, pageNo, pageSize)
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<Page<AlbumsListBean>>(mView) {
                    @Override
                    public void onNext(Page<AlbumsListBean> pageResult) {
                        mView.setAlbumsPictures(pageResult);
                    }
                });
    }
}

/*
 * Loads menus for the list screen. Its model is created by the repository manager from
 * MenuListModel's class. getMenuDish subscribes to the model's stream, bound to the view's
 * lifecycle. Each list goes to the view's setMenuDish, and each error code and message goes to the
 * view's onErrorMsg.
 */
package com.evtara.house.mvp.menu.list;

import com.evtara.house.app.utils.RxSubscriber;
import com.evtara.house.entity.base.MenuBean;

import java.util.List;

import me.mvp.frame.di.component.AppComponent;
import me.mvp.frame.frame.BasePresenter;
import me.mvp.frame.utils.RxLifecycleUtils;

/**
 * 菜单列表presenter
 */
public class MenuListPresenter extends BasePresenter<MenuListContract.Model, MenuListContract.View> implements MenuListContract.Presenter {
    public MenuListPresenter(AppComponent appComponent, MenuListContract.View view) {
        super(appComponent.getRepositoryManager().createRepository(MenuListModel.class), view);
    }

    @Override
    public void getMenuDish() {
        mModel.getMenuDish()
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new RxSubscriber<List<MenuBean>>(mView) {

                    @Override
                    public void onNext(List<MenuBean> result) {
                        mView.setMenuDish(result);
                    }

                    @Override
                    protected void onErrorMsg(int errorCode, String msg) {
                        mView.onErrorMsg(errorCode, msg);
                    }
                });
    }
}

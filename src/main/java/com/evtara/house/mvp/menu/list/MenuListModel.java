/*
 * Fetches the menus from the menu web service, which the repository manager creates on demand.
 */
package com.evtara.house.mvp.menu.list;

import com.evtara.house.app.api.service.MenuApi;
import com.evtara.house.app.utils.RxUtils;
import com.evtara.house.entity.base.MenuBean;

import io.reactivex.Flowable;

import java.util.List;

import me.mvp.frame.frame.BaseModel;
import me.mvp.frame.integration.IRepositoryManager;

/**
 * 菜单列表模型
 */
public class MenuListModel extends BaseModel implements MenuListContract.Model {
    public MenuListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Flowable<List<MenuBean>> getMenuDish() {
        // The raw service call passes through the shared result handler, and that handler's output
        // is the stream of menu lists returned here.
        return mRepositoryManager.createRetrofitService(MenuApi.class)
                .getMenuDish().compose(RxUtils.handleResult());
    }
}

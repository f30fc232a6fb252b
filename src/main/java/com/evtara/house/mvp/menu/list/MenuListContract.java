/*
 * Ties the menu list screen together: the presenter's getMenuDish asks the model's stream for
 * menus and hands the resulting list to the view's setMenuDish.
 */
package com.evtara.house.mvp.menu.list;

import com.evtara.house.entity.base.MenuBean;

import io.reactivex.Flowable;

import java.util.List;

import me.mvp.frame.frame.IModel;
import me.mvp.frame.frame.IView;

public interface MenuListContract {
    interface View extends IView {
        void setMenuDish(List<MenuBean> data);
    }

    interface Model extends IModel {

        Flowable<List<MenuBean>> getMenuDish();
    }

    interface Presenter {

        void getMenuDish();
    }
}

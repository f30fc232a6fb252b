/*
 * Presenter contract: onDestroy runs when its screen goes away.
 */
package me.mvp.frame.frame;

public interface IPresenter {

    void onDestroy();
}

/*
 * View side of the MVP frame: the UI calls every screen offers to its presenter and subscribers.
 */
package me.mvp.frame.frame;

import android.content.Context;

public interface IView {

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void showMessage(int resId);

    void showSnack(int messageId);

    void showSnack(String message);

    void hideKeyboard();

    boolean isNetworkConnected();

    Context getContext();

    /**
     * Error reported by a request; screens that handle errors themselves override it.
     */
    default void onErrorMsg(int code, String message) {
        showMessage(message);
    }
}

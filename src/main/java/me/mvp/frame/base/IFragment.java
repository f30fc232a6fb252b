/*
 * Contract that BaseFragment fulfils. initData is called from its lazy init, and by
 * BasePagerFragment on refresh, load more and retry.
 */
package me.mvp.frame.base;

import android.os.Bundle;

import me.mvp.frame.di.component.AppComponent;
import me.mvp.frame.frame.IPresenter;
import me.mvp.frame.integration.cache.Cache;

/** @description: Fragment 最基类接口 */
public interface IFragment<P extends IPresenter> {

    int getLayoutId();

    boolean useEventBus();

    P obtainPresenter();

    // 用于初始化二级缓存
    Cache<String, Object> provideCache();

    void setComponent(AppComponent appComponent);

    void create(Bundle savedInstanceState);

    void initData();

}

/*
 * Contract that BaseActivity fulfils: a layout id, a presenter factory, a create hook run at the
 * end of onCreate, component injection and a per-activity cache.
 */
package me.mvp.frame.base;

import android.os.Bundle;

import me.mvp.frame.di.component.AppComponent;
import me.mvp.frame.frame.IPresenter;
import me.mvp.frame.integration.cache.Cache;

/** @description: Activity 基类接口 */
public interface IActivity<P extends IPresenter> {

    /*
     * 布局资源 id,为 0 时不设置布局
     */
    int getLayoutId();

    /**
     * 初始化 ImmersionBar
     */
    void initImmersionBar();

    void create(Bundle savedInstanceState);

    boolean useEventBus();

    /**
     * BaseActivity calls this from onCreate and onRestoreInstanceState while its presenter is
     * still null.
     */
    P obtainPresenter();

    boolean useFragment();

    void setComponent(AppComponent appComponent);

    /**
     * 用于初始化二级缓存
     * @return 用于二级缓存对象
     */
    Cache<String, Object> provideCache();

}

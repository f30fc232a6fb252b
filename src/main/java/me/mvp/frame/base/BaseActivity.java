/*
 * Base Activity for the MVP frame. onCreate inflates the layout from getLayoutId, binds the
 * ButterKnife views, obtains the presenter once, applies the immersion bar and only then calls the
 * subclass's create. Callers get a lazily built activity-scoped cache and a BehaviorSubject of
 * lifecycle events; this class never pushes events into the subject itself. onDestroy releases the
 * view bindings, then the presenter, and clears the presenter reference.
 */
package me.mvp.frame.base;

import android.os.Bundle;
import android.view.InflateException;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import me.mvp.frame.R;
import me.mvp.frame.di.component.AppComponent;
import me.mvp.frame.frame.BasePresenter;
import me.mvp.frame.integration.cache.Cache;
import me.mvp.frame.integration.cache.CacheType;
import me.mvp.frame.integration.lifecycle.ActivityLifecycleable;
import me.mvp.frame.utils.AppUtils;
import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportHelper;

/** @description: Activity 基类 */
public abstract class BaseActivity<P extends BasePresenter> extends SupportActivity
        implements IActivity<P>, ActivityLifecycleable {

    /**
     * A BehaviorSubject replays the latest event to each new subscriber, so RxLifecycle bindings
     * made late still see the current state.
     */
    private final BehaviorSubject<ActivityEvent> mLifecycleSubject =
            BehaviorSubject.create();
    //     存储缓存/全局数据
    private Cache<String, Object> cache;
    //     P 层,由 obtainPresenter() 提供
    protected P presenter;
    //     Component 注入容器,通过 setComponent 设置
    protected AppComponent component = null;
    //     ButterKnife 框架 注解类 Unbinder
    private Unbinder unbinder;

    /**
     * provideCache IActivity 进行接口回调 用于存储数据
     * 回调对象为空时,通过 AppComponent 的 cacheFactory 创建 Activity 缓存
     * AppUtils 为 AppComponent 的服务 Util,属于一种辅助类
     *
     * @return object
     */
    @Override
    public synchronized Cache<String, Object> provideCache() {
        // The cache is built on the first call only; the synchronized method keeps two threads
        // from each building their own ACTIVITY_CACHE instance.
        if (cache == null) {
            cache = AppUtils
                    .Companion
                    .obtainAppComponentFromContext(this)
                    .cacheFactory()
                    .build(CacheType.ACTIVITY_CACHE);
        }
        return cache;
    }

    /**
     * provideLifecycleSubject 为 ActivityLifecycleable 提供给 RxLifecycle 进行 Activity 生命周期绑定
     *
     * @return mLifecycleSubject
     */
    @SuppressWarnings("NullableProblems")
    @Override
    public final Subject<ActivityEvent> provideLifecycleSubject() {
        return mLifecycleSubject;
    }

    /**
     * setComponent 通过 AppComponent 设定适合该 BaseActivity Component 对象
     *
     * @param component AppComponent
     */
    @Override
    public void setComponent(AppComponent component) {
        this.component = component;
    }

    /**
     * useEventBus 为是否使用 EventBus 通讯进行回调,默认为 true
     *
     * @return 是否使用 EventBus
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * useFragment 为是否使用 Fragment 框架,默认为 true
     *
     * @return 是否使用 Fragment
     */
    @Override
    public boolean useFragment() {
        return true;
    }

    /**
     * onCreate
     *
     * @param savedInstanceState Bundle
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A layout id of 0 skips both setContentView and ButterKnife binding, so unbinder
            // stays null.
            int layoutResID = getLayoutId();
            if (layoutResID != 0) {
                // 将 Layout 布局文件内容转化为 View 树
                setContentView(layoutResID);
                // 绑定当前 Activity 使得 @BindView 注解生效
                unbinder = ButterKnife.bind(this);
            }
        } catch (Exception e) {
            // 布局加载异常
            if (e instanceof InflateException) {
                // An inflation failure is rethrown so the activity never starts without a view
                // tree; any other exception is only printed and creation goes on.
                throw e;
            }
            e.printStackTrace();
        }
        // Presenter 为 Mvp 框架描述的中介层,一方面接受 View 层,另一方面对 Model 层进行相关操作
        // Presenter 不能为空
        if (presenter == null) {
            // The presenter is obtained after binding, so it can be built against views that
            // already exist; the null check keeps a presenter that was set earlier.
            presenter = obtainPresenter();
        }
        // initImmersionBar()为 Activity 的沉浸式实现
        initImmersionBar();
        // create runs last, after the views, presenter and status bar are ready, so subclasses may
        // use all three.
        create(savedInstanceState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This is a second chance to obtain the presenter if it is still null when state is
        // restored.
        if (presenter == null) {
            presenter = obtainPresenter();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinder.EMPTY is ButterKnife's no-op unbinder; it is skipped, and so is the null left
        // by a zero layout id.
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
        if (presenter != null) {
            // The presenter is torn down before the reference is dropped, so later code finds a
            // null presenter.
            presenter.onDestroy();
        }
        this.presenter = null;
    }

    public void hideKeyboard() {
        SupportHelper.hideSoftInput(getWindow()
                .getDecorView());
    }

    public void initImmersionBar() {
        //在BaseActivity里初始化
        ImmersionBar.with(this)
                .init();
    }

    /**
     * showMessage 通过 Toast 显示相关信息
     *
     * @param message 信息
     */
    public void showMessage(String message) {
        if (message == null) {
            // A null message falls back to the generic some_error string, so a Toast is still
            // shown.
            Toast.makeText(
                    this,
                    getString(R.string.some_error),
                    Toast.LENGTH_SHORT
            ).show();
        } else {
            Toast.makeText(
                    this,
                    message,
                    Toast.LENGTH_SHORT
            ).show();
        }
    }
}

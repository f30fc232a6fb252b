/*
 * Base fragment for the MVP frame, built on the Fragmentation SupportFragment. onCreateView
 * inflates and binds the view, onActivityCreated obtains the presenter and calls create, and
 * initData runs when the library reports lazy init. The fragment also acts as an IView, showing
 * toasts, snackbars and a single progress dialog. View bindings are released in onDestroyView,
 * while the presenter is released only in onDestroy.
 */
package me.mvp.frame.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import me.mvp.frame.R;
import me.mvp.frame.di.component.AppComponent;
import me.mvp.frame.frame.BasePresenter;
import me.mvp.frame.frame.IView;
import me.mvp.frame.integration.cache.Cache;
import me.mvp.frame.integration.cache.CacheType;
import me.mvp.frame.integration.lifecycle.FragmentLifecycleable;
import me.mvp.frame.utils.AppUtils;
import me.mvp.frame.utils.CommonUtils;
import me.mvp.frame.widget.Snacker;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;

/** @description: Fragment 框架基类 */
public abstract class BaseFragment<P extends BasePresenter> extends SupportFragment
        implements IFragment<P>, FragmentLifecycleable, IView {

    private final BehaviorSubject<FragmentEvent> mLifecycleSubject =
            BehaviorSubject.create();
    /**
     * mContext is set in onAttach and returned by getContext, so it is null before the fragment is
     * attached.
     */
    protected Context mContext;
    // 存储缓存/全局数据
    private Cache<String, Object> cache;
    // Dialog
    private ProgressDialog mProgressDialog;
    // ButterKnife
    private Unbinder mUnbinder;
    protected AppComponent mAppComponent = null;
    public View mView;

    protected P mPresenter = null;

    /**
     * Setting an empty Bundle at construction lets callers put arguments into getArguments()
     * without creating a Bundle first.
     */
    public BaseFragment() {
        // 预先设置空的 Bundle,保证 getArguments() 不为空
        setArguments(new Bundle());
    }

    public boolean useEventBus() {
        return true;
    }

    /**
     * provideCache IActivity 进行接口回调 用于存储数据
     *
     * @return object
     */
    @Override
    public synchronized Cache<String, Object> provideCache() {
        // The cache is built once, with the FRAGMENT_CACHE type, from the component reached
        // through the host activity.
        if (cache == null) {
            cache = AppUtils
                    .Companion
                    .obtainAppComponentFromContext(getActivity())
                    .cacheFactory()
                    .build(CacheType.FRAGMENT_CACHE);
        }
        return cache;
    }

    @SuppressWarnings("NullableProblems")
    @Override
    public final Subject<FragmentEvent> provideLifecycleSubject() {
        return mLifecycleSubject;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void setComponent(AppComponent component) {
        this.mAppComponent = component;
    }

    /**
     *
     * @param inflater LayoutInflater
     * @param container 填充容器 ViewGroup
     * @param savedInstanceState Bundle
     * @return View
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ){
        // getLayoutId must return a real layout. attachToRoot is false because the fragment
        // manager adds the view to the container itself.
        mView = inflater.inflate(getLayoutId(), container, false);
        // The view with the id from getTitleBarId, which defaults to R.id.mToolbar, is handed to
        // ImmersionBar so the bar can adjust it for the status bar; subclasses that use another
        // toolbar id override getTitleBarId.
        View titleBar = mView.findViewById(getTitleBarId());
        ImmersionBar.setTitleBar(_mActivity, titleBar);
        // Fragment 仍然使用 ButterKnife
        mUnbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    /**
     * Activity 创建完成后调用,获取 Presenter 并执行 create
     *
     * @param savedInstanceState Bundle
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mPresenter == null) {
            // The presenter is obtained only if none exists yet; create then runs with both the
            // view and the presenter set.
            mPresenter = obtainPresenter();
        }
        create(savedInstanceState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // This repeats the null-guarded lookup, so whichever callback runs first supplies the
        // presenter and the other keeps it.
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }
    }

    /*
     * 懒加载时初始化数据
     * @see me.yokeyword.fragmentation.SupportFragment
     */
    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Data loading starts here, on Fragmentation's lazy init, rather than in create.
        initData();
    }

    /**
     * 初始化沉浸式状态栏
     */
    public void initImmersionBar() {
        ImmersionBar.with(this)
                // 启用软键盘适配
                .keyboardEnable(true)
                .init();
    }

    @Override
    public void pop() {
        // Both pop and start hide the keyboard before leaving the fragment, so it does not stay
        // open over the next screen.
        hideKeyboard();
        super.pop();
    }

    @Override
    public void start(ISupportFragment toFragment) {
        hideKeyboard();
        super.start(toFragment);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The bar settings are reapplied each time the fragment becomes visible, so returning to
        // it restores its own settings after another fragment has changed them.
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
    }

    /**
     * 该类是否用于沉浸模式
     * 子类通过覆盖该方法控制是否启动沉浸式,默认启动沉浸式
     */
    public boolean isImmersionBarEnabled(){
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bindings go with the view, because the view can be destroyed while the fragment
        // lives on. Nulling the unbinder after unbind stops a second onDestroyView from unbinding
        // again.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            try {
                mUnbinder.unbind();
                mUnbinder = null;
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoading();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        this.mPresenter = null;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void showLoading() {
        // Dismissing any open dialog first means only one progress dialog is ever shown; otherwise
        // overwriting mProgressDialog would lose track of the open one.
        hideLoading();
        mProgressDialog = CommonUtils.showLoadingDialog(mContext);

    }

    @Override
    public void hideLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void showMessage(String message) {
        if (message != null) {
            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(
                    mContext,
                    getString(R.string.some_error),
                    Toast.LENGTH_SHORT
            ).show();
        }
    }

    @Override
    public void showMessage(int resId) {
        // The resource is resolved to text and passed to the String overload.
        showMessage(getString(resId));
    }

    @Override
    public void showSnack(int messageId) {
        Snacker.with(getActivity()).setMessage(getString(messageId)).warning().show();
    }

    @Override
    public void showSnack(String message) {
        Snacker.with(getActivity()).setMessage(message).warning().show();
    }

    @Override
    public void hideKeyboard() {
        hideSoftInput();
    }

    @Override
    public boolean isNetworkConnected() {
        return false;
    }

    protected int getTitleBarId() {
        return R.id.mToolbar;
    }
}

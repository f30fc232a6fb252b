/*
 * Shows one of four inflated state views (loading, network error, load failure, empty data) on top
 * of the layout's own children, or none for success. Each state view is inflated once in the
 * constructor from a layout resource, which XML attributes can override. Every show method first
 * removes all state views and then adds its own, so at most one is attached at a time. The error
 * and empty views send taps on their retry button to the listener set through
 * setErrorRetryListener.
 */
package me.mvp.frame.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import me.mvp.frame.R;

/**
 * 自定义加载控件
 */

public class LoadingLayout extends FrameLayout {
    private static final String TAG = LoadingLayout.class.getSimpleName();

    /**
     * Marks the int parameter of refreshView as one of the state constants below; the annotation
     * itself declares no values and checks nothing.
     */
    public @interface LoadingState {
    }

    // 开始加载网络视图
    public static final int LOADING_STATE = 1;

    // 加载成功视图
    public static final int LOAD_SUCCESS_STATE = 2;

    // 网络错误视图
    public static final int NET_ERROR_STATE = 3;

    // 加载错误视图
    public static final int LOAD_FAILURE_STATE = 4;

    // 空数据的视图
    public static final int NULL_DATA_STATE = 5;

    // 布局参数
    private final FrameLayout.LayoutParams layoutParams =
            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);


    /**
     * 构造函数
     *
     * @param context
     */
    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 初始化视图
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    public LoadingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // A layout without an id gets a fixed resource id so it can still be found by id.
        if (getId() == NO_ID) {
            setId(R.id.loading_layout_id);
        }
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoadingLayout, 0, 0);
        try {
            // Each attribute falls back to a bundled default layout when it is not set in XML.
            int loadingId = a.getResourceId(R.styleable.LoadingLayout_loadingViewDrawable, R.layout.default_loading_layout);
            int netErrorViewId = a.getResourceId(R.styleable.LoadingLayout_netErrorViewDrawable, R.layout.default_net_error_layout);
            int loadFailureViewId = a.getResourceId(R.styleable.LoadingLayout_loadFailureViewDrawable, R.layout.default_load_failure_layout);
            int nullDataViewId = a.getResourceId(R.styleable.LoadingLayout_nullDataViewDrawable, R.layout.default_null_data_layout);

            loadingView = LayoutInflater.from(context).inflate(loadingId, null, true);
            netErrorView = LayoutInflater.from(context).inflate(netErrorViewId, null, true);
            loadFailureView = LayoutInflater.from(context).inflate(loadFailureViewId, null, true);
            nullDataView = LayoutInflater.from(context).inflate(nullDataViewId, null, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The TypedArray is recycled after the try block, so it is released on both success and
        // failure.
        a.recycle();
    }

    private View loadingView, netErrorView, loadFailureView, nullDataView;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //更新布局
        layoutParams.width  = getMeasuredWidth();
        layoutParams.height = getMeasuredHeight();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Once the XML children are in place, the layout starts in the loading state, so content
        // is covered until refreshView is called.
        refreshView(LOADING_STATE);
    }

    /**
     * 刷新视图
     */
    public void refreshView(@LoadingState int state) {
        // For example, refreshView(LOAD_SUCCESS_STATE) only removes state views, leaving the XML
        // children visible. A value outside 1 to 5 is logged and changes nothing.
        switch (state) {
            case LOAD_SUCCESS_STATE:
                removeStateView();
                break;
            case LOADING_STATE:
                showLoading();
                break;
            case NET_ERROR_STATE:
                showNetErrorMessage();
                break;
            case NULL_DATA_STATE:
                showNullDataMessage();
                break;
            case LOAD_FAILURE_STATE:
                showLoadFailureMessage();
                break;
            default:
                Log.d(TAG, "state error");
        }
    }

    /**
     * 显示加载视图
     */
    public void showLoading() {
        // Removing first matters: addView throws if the view already has a parent, so showing the
        // same state twice would fail without it.
        removeStateView();
        if (loadingView != null)
            addView(loadingView);
        else Log.d(TAG, "Please init loadingView first");
    }


    /**
     * 显示网络错误视图
     */
    public void showNetErrorMessage() {
        removeStateView();
        if (netErrorView != null) {
            addView(netErrorView);
            // The click listener is set again each time the view is shown. The layout must contain
            // a view with id mError_btn.
            netErrorView.findViewById(R.id.mError_btn).setOnClickListener(v -> {
                if (mListener != null) mListener.onRetry();
            });
        }
    }

    /**
     * 显示空数据视图
     */
    public void showNullDataMessage() {
        // With a null message the text view keeps its current text, which may be a message set by
        // an earlier call.
        showNullDataMessage(null);
    }

    public void showNullDataMessage(String errorMessage) {
        removeStateView();
        if (nullDataView != null) {
            addView(nullDataView);

            TextView loadFailed = nullDataView.findViewById(R.id.mLoad_failed);
            Button retryButton = nullDataView.findViewById(R.id.mError_btn);

            // Null or empty messages leave the text unchanged; any other message replaces it and
            // stays until replaced.
            if (!TextUtils.isEmpty(errorMessage))
                loadFailed.setText(errorMessage);

            // The lambda reads mListener at tap time, so a listener set later is still used.
            retryButton.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onRetry();
                }
            });

        }
    }

    /**
     * 显示加载错误视图
     */
    public void showLoadFailureMessage() {
        // Same as the empty-data variant: a null message leaves the layout's text as it is.
        showLoadFailureMessage(null);
    }

    public void showLoadFailureMessage(String errorMessage) {
        removeStateView();
        if (loadFailureView != null) {
            addView(loadFailureView);

            TextView loadFailed = loadFailureView.findViewById(R.id.mLoad_failed);
            Button retryButton = loadFailureView.findViewById(R.id.mError_btn);

            if (!TextUtils.isEmpty(errorMessage))
                loadFailed.setText(errorMessage);

            retryButton.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onRetry();
                }
            });
        }
    }

    /**
     * 移除所有加载视图
     */
    public void removeStateView() {
        // Removing a view that is not currently a child has no effect, so every non-null state
        // view can be removed without checking which one is shown.
        if (loadingView != null) {
            removeView(loadingView);
        }
        if (netErrorView != null) {
            removeView(netErrorView);
        }
        if (loadFailureView != null) {
            removeView(loadFailureView);
        }
        if (nullDataView != null) {
            removeView(nullDataView);
        }
    }

    /**
     * @return 空数据视图布局
     */
    public View getNullDataView() {
        return nullDataView;
    }

    /**
     * Null until a listener is set; while it is null, retry taps do nothing.
     */
    public OnErrorRetryListener mListener;

    /**
     * 错误重试监听器
     *
     */
    public interface OnErrorRetryListener {
        /**
         * 重试
         */
        void onRetry();
    }

    /**
     * Replaces any earlier listener. Passing null turns retry taps off.
     */
    public void setErrorRetryListener(OnErrorRetryListener mListener) {
        this.mListener = mListener;

    }
}

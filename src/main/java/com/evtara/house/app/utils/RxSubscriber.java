/*
 * Base RxJava subscriber for network calls that turns failures into a message shown on an IView
 * or, failing that, on a BaseActivity context. Each constructor sets one target and optionally
 * either a loading flag or a fixed error message, and subclasses supply onNext. onError picks a
 * message by checking, in order, the fixed message, connectivity and the exception class. It hands
 * HTTP errors to convertStatusCode, which reads the error body and, on code 401, clears the stored
 * token and opens LoginActivity.
 */
package com.evtara.house.app.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ParseException;
import android.text.TextUtils;

import com.evtara.house.app.config.Constants;
import com.evtara.house.mvp.login.login.LoginActivity;
import com.evtara.house.mvp.main.MainActivity;
import com.google.gson.JsonParseException;

import io.reactivex.subscribers.DisposableSubscriber;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import me.mvp.frame.base.BaseActivity;
import me.mvp.frame.frame.IView;
import me.mvp.frame.utils.NetWorkUtils;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public abstract class RxSubscriber<T> extends DisposableSubscriber<T> {

    /**
     * When non-empty it wins over every other branch in onError, including HttpException, so a 401
     * then shows this text instead of redirecting to login.
     */
    private String mErrorMsg;
    /**
     * Each constructor sets either mView or mContext and leaves the other null; wherever both are
     * checked, mView is preferred.
     */
    private IView mView;
    private Context mContext;
    /**
     * Set only by the IView constructor that takes a flag; when true, loading is shown in onStart
     * and hidden in onComplete or onError.
     */
    private boolean isLoading;

    public RxSubscriber(Context context) {
        mContext = context;
    }

    public RxSubscriber(IView view) {
        mView = view;
    }

    protected RxSubscriber(IView view, boolean isLoading) {
        mView = view;
        this.isLoading = isLoading;
    }

    protected RxSubscriber(IView view, String errorMsg) {
        mView = view;
        mErrorMsg = errorMsg;
    }

    @Override
    public void onComplete() {
        // onError hides the indicator on its own path, since a stream ends with either onComplete
        // or onError, never both.
        if (isLoading && mView != null)
            mView.hideLoading();
    }

    @Override
    public void onStart() {
        // super.onStart() requests items from upstream without limit; without it the stream would
        // never emit.
        super.onStart();
        if (isLoading && mView != null)
            mView.showLoading();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // With neither target set, the error is only printed.
        if (mView != null || mContext != null) {
            int code = 0;
            if (isLoading)
                mView.hideLoading();
            String msg;
            // The first match wins, and the offline check runs before the exception type, so a
            // timeout while the device is offline still gets the offline message.
            if (mErrorMsg != null && !TextUtils.isEmpty(mErrorMsg)) {
                msg = mErrorMsg;
            } else if (!NetWorkUtils.isConnected(mView != null ? mView.getContext() : mContext)) {
                msg = "网络不可用,请检查你的网络";
            } else if (e instanceof UnknownHostException) {
                msg = "网络不可用";
            } else if (e instanceof SocketTimeoutException) {
                msg = "请求网络超时";
            } else if (e instanceof ApiException) {
                // ApiException is the only case here that fills code; every other locally derived
                // message reports 0.
                msg = e.getMessage();
                code = ((ApiException) e).getCode();
            } else if (e instanceof HttpException) {
                convertStatusCode((HttpException) e);
                // Returns before onErrorMsg because convertStatusCode reports or redirects by
                // itself.
                return;
            } else if (e instanceof JsonParseException
                    || e instanceof ParseException
                    || e instanceof JSONException) {
                msg = "数据解析错误";
            } else {
                msg = "未知错误";
            }
            onErrorMsg(code, msg);
        }
    }


    /**
     * Reads the error body as JSON. A "code" of 401 clears the stored token and opens login; any
     * other code shows the body's "message". An empty body or an empty object reports nothing. An
     * unparsable body, or one missing "code" or "message", shows "数据解析错误".
     */
    private void convertStatusCode(HttpException httpException) {
        // code stays 0 if parsing fails before "code" is read; if "code" is read but "message" is
        // missing, the parse-error report carries that code.
        int code = 0;
        ResponseBody responseBody = httpException.response().errorBody();
        try {
            // The bytes are decoded with the platform default charset; a read failure lands in the
            // outer catch and shows nothing to the user.
            byte[] errorBytes = responseBody.bytes();
            String errorText = new String(errorBytes);
            if(!TextUtils.isEmpty(errorText)){
                try {
                    JSONObject jsonObject = new JSONObject(errorText);
                    if(jsonObject.length()>0){
                        code = jsonObject.getInt("code");
                        if(code == 401){
                            // The login screen is started before the token is removed from SPUtils
                            // and TEMP_TOKEN is blanked. The calling screen is finished only when
                            // it is MainActivity, so other screens stay beneath login.
                            if(mView != null){
                                mView.getContext().startActivity(new Intent(mView.getContext(), LoginActivity.class));
                                SPUtils.getInstance().removeValue("app_token");
                                Constants.TEMP_TOKEN = "";
                                if(mView.getContext() instanceof MainActivity){
                                    ((BaseActivity) mView.getContext()).finish();
                                }
                            }else if(mContext != null){
                                mContext.startActivity(new Intent(mContext, LoginActivity.class));
                                SPUtils.getInstance().removeValue("app_token");
                                Constants.TEMP_TOKEN = "";
                                if(mContext instanceof MainActivity){
                                    ((BaseActivity) mContext).finish();
                                }
                            }

                        }else{
                            onErrorMsg(code, jsonObject.getString("message"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onErrorMsg(code, "数据解析错误");
                }
            }


        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * By default only the message is shown, on mView if set, else on mContext cast to
     * BaseActivity, which must therefore be one.
     */
    protected void onErrorMsg(int code, String message) {
        if (mView != null) {
            mView.showMessage(message);
        } else if (mContext != null) {
            ((BaseActivity) mContext).showMessage(message);
        }
    }

}

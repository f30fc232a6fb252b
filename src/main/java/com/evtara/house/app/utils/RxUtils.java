/*
 * Transformers used with compose() on Retrofit Flowables. Both subscribe on the io scheduler and
 * deliver on the main thread; handleResult also unwraps BaseResponse.
 */
package com.evtara.house.app.utils;

import com.evtara.house.app.api.Api;
import com.evtara.house.entity.base.BaseResponse;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class RxUtils {

    private RxUtils() {
    }

    /**
     * 只切换线程: io 上订阅, 主线程接收
     */
    public static <T> FlowableTransformer<T, T> io_main() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 切换线程并拆开 BaseResponse: 成功发出 data (data 为 null 时直接完成), 否则以 ApiException(code, message) 报错
     */
    public static <T> FlowableTransformer<BaseResponse<T>, T> handleResult() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .flatMap(response -> {
                    // A failing code ends the stream with ApiException, so onError can read
                    // getCode().
                    if (response.getCode() != Api.SUCCESS) {
                        return Flowable.<T>error(new ApiException(response.getCode(), response.getMessage()));
                    }
                    // Null data completes without onNext, so a subscriber that acts only in onNext
                    // does nothing for that success.
                    return response.getData() == null ? Flowable.<T>empty() : Flowable.just(response.getData());
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}

package com.evtara.house.app.utils;

/**
 * 服务器返回的业务错误: code 非 Api.SUCCESS 时由 RxUtils.handleResult 抛出
 */
public class ApiException extends RuntimeException {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

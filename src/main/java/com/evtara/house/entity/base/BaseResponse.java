/*
 * Generic reply envelope; isSuccess applies the same Api.SUCCESS test that RxUtils.handleResult
 * uses before emitting data.
 */
package com.evtara.house.entity.base;

import com.evtara.house.app.api.Api;

/**
 * @ClassName BaseResponse
 * @Description 接口返回的统一外层: code, message, data
 */
public class BaseResponse<T> {

	private int code;
	private String message;
	private T data;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public T getData() {
		return data;
	}

	public boolean isSuccess() {
		return code == Api.SUCCESS;
	}
}

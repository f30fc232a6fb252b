/*
 * Retrofit endpoints for the pre-order menu: fetching dishes, placing an order, and paging or
 * deleting past orders. Each call returns a Flowable of the BaseResponse envelope.
 */
package com.evtara.house.app.api.service;

import com.evtara.house.entity.base.BaseResponse;
import com.evtara.house.entity.base.MenuBean;
import com.evtara.house.entity.base.MenuHistoryBean;
import com.evtara.house.entity.base.Page;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * placeOrder sends a caller-built RequestBody as is. The history list and its delete share one
 * path, told apart by GET versus DELETE.
 */
public interface MenuApi {

    //获取菜品列表
    @GET("orders/dishes")
    Flowable<BaseResponse<List<MenuBean>>> getMenuDish();

    //预点菜单下单
    @POST("orders/pre_order")
    Flowable<BaseResponse<Object>> placeOrder(
            @Body RequestBody params);

    //获取预点菜单历史订单
    @GET("orders/histories")
    Flowable<BaseResponse<Page<MenuHistoryBean>>> getMenuHistory(
            @Query("page") int page,
            @Query("size") int size);

    //删除历史订单
    @DELETE("orders/histories")
    Flowable<BaseResponse<Object>> deleteHistoryOrder(@Query("orderId") String orderId);
}

/*
 * Retrofit endpoints for community posts ("moments"): listing, publishing, liking, deleting,
 * blocking another customer and fetching type lists. Each call returns a Flowable of the
 * BaseResponse envelope and is sent only when subscribed. Like and unlike share one path and
 * differ only by HTTP method, POST versus DELETE. Listing, publishing and deleting also share the
 * "moments" path and differ by GET, POST and DELETE.
 */
package com.evtara.house.app.api.service;

import com.evtara.house.entity.base.BaseResponse;
import com.evtara.house.entity.base.ExchangeCommonTypes;
import com.evtara.house.entity.base.ExchangeListBean;
import com.evtara.house.entity.base.Page;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * publishExchange takes a prebuilt RequestBody, so the caller serializes the post to JSON, and the
 * fixed headers declare JSON content and ask for a JSON reply.
 */
public interface ExchangeApi {

    //获取类型列表
    @GET("common/types")
    Flowable<BaseResponse<List<ExchangeCommonTypes>>> getCommonTypes(
            @Query("typeName") String typeName);

    //提交评论
    @GET("common/types")
    Flowable<BaseResponse<Object>> submitCommon(
            @Query("commentId") String commentId,
            @Query("momentId") String momentId,
            @Query("type") String type);

    //发表
    @Headers({"Content-Type: application/json","Accept: application/json"})//需要添加头
    @POST("moments")
    Flowable<BaseResponse> publishExchange(
            @Body RequestBody params);

    //点赞
    @POST("moments/like")
    Flowable<BaseResponse<Object>> addLoveExchangeId(
            @Query("momentId") long momentId);

    //取消点赞
    @DELETE("moments/like")
    Flowable<BaseResponse<Object>> cancelLoveExchangeId(
            @Query("momentId") long momentId);

    //删除交流
    @DELETE("moments")
    Flowable<BaseResponse<Object>> deleteExchangeId(
            @Query("momentId") long momentId);

    //屏蔽对方
    @POST("customers/block")
    Flowable<BaseResponse<Object>> blockCustomers(
            @Query("targetId") long targetId);

    //获取交流列表
    @GET("moments")
    Flowable<BaseResponse<Page<ExchangeListBean>>> getExchangeList(
            @Query("page") int page,
            @Query("size") int size);
}

/*
 * Declares the Retrofit endpoints for activities and their bookings, each returning an RxJava
 * Flowable that wraps the server's BaseResponse envelope. With the RxJava call adapter a request
 * is sent only when the Flowable is subscribed. List calls take page and size and return a Page of
 * items, while booking actions return a BaseResponse with no typed payload. Paths starting with a
 * slash resolve against the host root instead of any path in the base URL.
 */
package com.evtara.house.app.api.service;

import com.evtara.house.entity.base.ActivityBean;
import com.evtara.house.entity.base.ActivityListBean;
import com.evtara.house.entity.base.BallBean;
import com.evtara.house.entity.base.BaseResponse;
import com.evtara.house.entity.base.Page;

import io.reactivex.Flowable;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Both getActivityList overloads hit the same endpoint: the two-argument form sends no date or
 * exclude parameter, and Retrofit likewise leaves out a null date.
 */
public interface ActivityApi {

    //获取活动详情
    @GET("activities/detail")
    Flowable<BaseResponse<ActivityBean>> getActivityDetails(
            @Query("id") int id);


    //获取活动分页列表
    @GET("activities/list")
    Flowable<BaseResponse<Page<ActivityBean>>> getActivityList(
            @Query("page") int page,
            @Query("size") int size,
            @Query("date") String date,
            @Query("exclude") boolean exclude);

    //获取活动分页列表
    @GET("activities/list")
    Flowable<BaseResponse<Page<ActivityBean>>> getActivityList(
            @Query("page") int page,
            @Query("size") int size);

    //获取开通会员权益我的预约活动
    @GET("appointments/bookings")
    Flowable<BaseResponse<Page<ActivityListBean>>> getBookActivityList();

    //预约活动
    @POST("appointments/book")
    Flowable<BaseResponse> bookActivity(
            @Query("activityId") int activityId,
            @Query("count") int count);

    //获取活动开通点位图
    @GET("/activities/ball")
    Flowable<BaseResponse<BallBean>> activitiesBall();

    //取消活动预约
    @DELETE("appointments/booking/cancel")
    Flowable<BaseResponse> bookingCancel(
            @Query("bookingId") long bookingId);

    //预约分享
    @POST("appointments/booking/share")
    Flowable<BaseResponse> bookingShare(
            @Query("bookingId") int bookingId);

    //删除活动预约
    @DELETE("appointments/booking/delete")
    Flowable<BaseResponse> bookingDelete(
            @Query("bookingId") long bookingId);

    //推送客户信息
    @POST("/rest/customer/visit")
    Flowable<BaseResponse> customerVisit();

    //领取分享积分
    @DELETE("appointments/booking/share/apply")
    Flowable<BaseResponse> applyBookingShare(
            @Query("bookingId") int bookingId);
}

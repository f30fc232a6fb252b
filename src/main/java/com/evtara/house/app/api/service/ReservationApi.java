/*
 * Retrofit endpoints for table reservations: listing free private rooms for an arrival time and
 * party size, reserving with or without a room, listing, cancelling and deleting reservations, and
 * reading customer deposit data. Every call returns a Flowable of the BaseResponse envelope and is
 * sent only when subscribed. Reservation fields travel as query parameters even on POST, and
 * Retrofit leaves out a null note, area or boxId.
 */
package com.evtara.house.app.api.service;

import com.evtara.house.entity.base.BaseResponse;
import com.evtara.house.entity.base.BoxesBean;
import com.evtara.house.entity.base.CustomersBean;
import com.evtara.house.entity.base.Page;
import com.evtara.house.entity.base.ReservationListBean;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * arriveTime is passed as a string, so the caller fixes its format, and peopleCount is an int for
 * the room list but a long when reserving.
 */
public interface ReservationApi {

    //获取可预约包厢列表
    @GET("appointments/boxes")
    Flowable<BaseResponse<List<BoxesBean>>> getBoxesList(
            @Query("arriveTime") String arriveTime,
            @Query("peopleCount") int peopleCount);


    //在线预定
    @POST("appointments/reserve")
    Flowable<BaseResponse<Object>> reservationReserve(
            @Query("arriveTime") String arriveTime,
            @Query("peopleCount") long peopleCount,
            @Query("note") String note,
            @Query("area") String area);

    //在线预定并选包厢
    @POST("appointments/reserve/box")
    Flowable<BaseResponse<Object>> reservationReserveBox(
            @Query("arriveTime") String arriveTime,
            @Query("peopleCount") long peopleCount,
            @Query("note") String note,
            @Query("boxId") String boxId);

    //获取预约记录
    @GET("appointments/reservations")
    Flowable<BaseResponse<Page<ReservationListBean>>> getReservationList();

    //取消预约
    @DELETE("appointments/reservation/cancel")
    Flowable<BaseResponse> reservationCancel(
            @Query("reservationId") long reservationId);

    //删除预约
    @DELETE("appointments/reservation/delete")
    Flowable<BaseResponse> reservationDelete(
            @Query("reservationId") long reservationId);

    //是否保留保证金
    @GET("/customers/deposit")
    Flowable<BaseResponse<CustomersBean>> customersDeposit();
}

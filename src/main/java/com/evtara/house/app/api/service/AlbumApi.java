/*
 * Retrofit endpoints for album and background images, each returning a Flowable of the
 * BaseResponse envelope. Every path starts with a slash, so it resolves against the host root.
 * Fixed image sets and album pictures are chosen by a path segment, which Retrofit URL-encodes.
 */
package com.evtara.house.app.api.service;

import com.evtara.house.entity.base.AlbumBean;
import com.evtara.house.entity.base.AlbumsListBean;
import com.evtara.house.entity.base.BaseResponse;
import com.evtara.house.entity.base.Page;
import com.evtara.house.entity.base.PhotosBean;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The album list and the pictures inside an album are both paged by page and size.
 */
public interface AlbumApi {
    //获取权益页背景图
    @GET("/resources/background")
    Flowable<BaseResponse<PhotosBean>> getBackground();

    //获取固定图片列表
    @GET("/config/photos/{type}")
    Flowable<BaseResponse<List<PhotosBean>>> getConfigPhotos(
            @Path("type") String type);

    //获取相册列表
    @GET("/config/albums")
    Flowable<BaseResponse<Page<AlbumBean>>> getAlbumsList(
            @Query("page") int page,
            @Query("size") int size);

    //获取相册内照片
    @GET("/config/albums/{albumId}/pictures")
    Flowable<BaseResponse<Page<AlbumsListBean>>> getAlbumsPictures(
            @Path("albumId") int albumId,
            @Query("page") int page,
            @Query("size") int size);


}

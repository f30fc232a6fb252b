/*
 * Retrofit endpoints for account access and profile: token login, phone verification codes,
 * setting and resetting passwords, profile photo and details, image upload, app upgrade info and
 * resource photos. Each call returns a Flowable of the BaseResponse envelope and is sent only when
 * subscribed. Login and password calls are form-encoded, so their values go in the request body.
 * Phone-number calls send the number as a query parameter on POST.
 */
package com.evtara.house.app.api.service;

import com.evtara.house.entity.base.BaseResponse;
import com.evtara.house.entity.base.MemberInfoBean;
import com.evtara.house.entity.base.PhoneInfoBean;
import com.evtara.house.entity.base.PhotosBean;
import com.evtara.house.entity.base.TokenBean;
import com.evtara.house.entity.base.UpdateApkInfo;
import com.evtara.house.entity.base.UploadBean;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * uploadPicture is multipart: the caller builds the MultipartBody.Part with its form name and
 * content, while fileType and thumbnail go in the query string. upgrade and getResourcesPhotos use
 * paths beginning with a slash, so they resolve from the host root.
 */
public interface TokenApi {

    //通过用户名和密码获取token
    @FormUrlEncoded
    @POST("user/token")
    Flowable<BaseResponse<TokenBean>> getUseToken(
            @Field("username") String username,
            @Field("password") String password,
            @Field("type") String type);

    //通过手机号获取验证码
    @POST("user/code")
    Flowable<BaseResponse> getPhoneCode(
            @Query("phoneNumber") String phoneNumber);

    //验证用户是否存在
    @POST("user/login/info")
    Flowable<BaseResponse<PhoneInfoBean>> verifyPhoneInfo(
            @Query("phoneNumber") String phoneNumber);

    //设置密码
    @FormUrlEncoded
    @POST("user/password/set")
    Flowable<BaseResponse> setPwd(
            @Field("password") String password);

    //重置密码
    @FormUrlEncoded
    @POST("user/password/reset")
    Flowable<BaseResponse> resetPwd(
            @Field("newPassword") String newPassword,
            @Field("oldPassword") String oldPassword);

    //提交头像信息
    @POST("/customers/photo")
    Flowable<BaseResponse> customersPhoto(
            @Query("profilePhoto") String profilePhoto);

    //获取客户信息
    @GET("customers/detail")
    Flowable<BaseResponse<MemberInfoBean>> getUseInfo();

    //上传图片
    @Multipart
    @POST("common/upload")
    Flowable<BaseResponse<UploadBean>> uploadPicture(
            @Part MultipartBody.Part part,
            @Query("fileType") String fileType,
            @Query("thumbnail") boolean thumbnail);

    //app版本升级
    @GET("/common/upgrade")
    Flowable<BaseResponse<UpdateApkInfo>> upgrade(@Query("platform") int platform);

    //获取相册或者权益背景图
    @GET("/resources/photos/{type}")
    Flowable<BaseResponse<List<PhotosBean>>> getResourcesPhotos(
            @Path("type") String type);
}

/*
 * Declares one multipart upload endpoint that returns an UploadResult inside BaseResponse.
 */
package com.dorrotor.base_lib.net.service;

import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.myBean.UploadResult;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UploadService {

    @Multipart
    @POST("api/file/upload")
    Observable<BaseResponse<UploadResult>> uploadImgToOss(@Part List<MultipartBody.Part> list);
}

/*
 * Declares two message endpoints. getNewMessageNum returns an Observable that runs on
 * subscription, while resetNewMsgNum returns a Retrofit Call that sends nothing until the caller
 * runs execute or enqueue.
 */
package com.dorrotor.base_lib.net.service;

import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.bean.CountNewMsgNumBean;
import com.dorrotor.base_lib.net.req.ResetNewMsgNumParams;
import com.dorrotor.base_lib.net.req.base.VoidReq;
import com.dorrotor.base_lib.net.res.VoidResponse;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MessageService {
    @POST("/message/countNewMsgNum")
    Observable<BaseResponse<CountNewMsgNumBean>> getNewMessageNum(@Body VoidReq voidReq);

    /**
     * MessageServiceV2 declares this same path as an Observable.
     */
    @POST("/message/resetNewMsgNum")
    Call<VoidResponse> resetNewMsgNum(@Body ResetNewMsgNumParams resetNewMsgNumParams);
}

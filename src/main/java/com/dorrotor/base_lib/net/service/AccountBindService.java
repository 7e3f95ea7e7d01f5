package com.dorrotor.base_lib.net.service;

import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.ChangePhoneNumberReq;
import com.dorrotor.base_lib.net.req.DeleteBindRelateReq;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 账号绑定管理相关接口
 */
public interface AccountBindService {
  /**
   * 更换手机号
   */
  @POST("accountBind/changePhoneNumber")
  Observable<BaseResponse<Boolean>> changePhoneNumber(@Body ChangePhoneNumberReq req);

  /**
   * 删除绑定关系
   */
  @POST("accountBind/deleteBindRelate")
  Observable<BaseResponse<Boolean>> deleteBindRelate(@Body DeleteBindRelateReq req);
}

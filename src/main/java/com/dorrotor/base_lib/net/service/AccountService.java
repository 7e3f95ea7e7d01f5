/*
 * Declares Retrofit POST endpoints for account work: app config, SMS codes, login and third-party
 * login, token refresh, phone and WeChat binding, logout, user info and cancellation. Many
 * endpoints appear twice. One form is a Call that the caller executes or enqueues, and the other
 * is an Observable, usually suffixed _Ob, that sends the request on each subscription. Paths with
 * a leading slash resolve from the host root and drop any path in the base URL, while the others
 * are appended to that path.
 */
package com.dorrotor.base_lib.net.service;

import com.dorrotor.base_lib.bean.AccountVo;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.config.AppConfigResponse;
import com.dorrotor.base_lib.net.req.AccountCancelParams;
import com.dorrotor.base_lib.net.req.BindDeviceInfoReq;
import com.dorrotor.base_lib.net.req.BindPhoneReq;
import com.dorrotor.base_lib.net.req.BindWxReq;
import com.dorrotor.base_lib.net.req.GetWxLiteQrcodeUrlReq;
import com.dorrotor.base_lib.net.req.LoginReqParams;
import com.dorrotor.base_lib.net.req.LogoutReq;
import com.dorrotor.base_lib.net.req.MatchOperationReq;
import com.dorrotor.base_lib.net.req.QueryUserInfoReq;
import com.dorrotor.base_lib.net.req.RefreshTokenParams;
import com.dorrotor.base_lib.net.req.SmsCodeParams;
import com.dorrotor.base_lib.net.req.SwitchAccountReq;
import com.dorrotor.base_lib.net.req.ThirdPartyLoginReq;
import com.dorrotor.base_lib.net.req.base.VoidReq;
import com.dorrotor.base_lib.net.req.config.AppConfigReq;
import com.dorrotor.base_lib.net.res.AppNewUserBean;
import com.dorrotor.base_lib.net.res.BindResultRes;
import com.dorrotor.base_lib.net.res.CivicPriceRightsBean;
import com.dorrotor.base_lib.net.res.QueryConfigRes;
import com.dorrotor.base_lib.net.res.QueryUserInfoRes;
import com.dorrotor.base_lib.net.res.VoidResponse;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 账户相关
 */
public interface AccountService {

  /**
   * Same endpoint, body and response type as getAppConfig at the end.
   */
  @POST("/config/app/check")
  Observable<BaseResponse<AppConfigResponse>> obtainAppConfig(@Body AppConfigReq params);

  @POST("account/accountBind/switchAccount")
  Observable<BaseResponse<AccountVo>> switchAccount(@Body SwitchAccountReq params);

  /**
   * Both smsCode variants parse the reply as VoidResponse directly, not wrapped in BaseResponse.
   */
  @POST("account/smsCode")
  Call<VoidResponse> smsCode(@Body SmsCodeParams params);

  @POST("account/smsCode")
  Observable<VoidResponse> smsCode_Ob(@Body SmsCodeParams params);

  /**
   * login and login_Ob post the same LoginReqParams; only the call style differs.
   */
  @POST("account/login")
  Call<BaseResponse<AccountVo>> login(@Body LoginReqParams params);

  @POST("account/login")
  Observable<BaseResponse<AccountVo>> login_Ob(@Body LoginReqParams params);
  /**
   * Shares the login endpoint and its types with login_Ob; only the method name differs.
   */
  @POST("account/login")
  Observable<BaseResponse<AccountVo>> onelogin(@Body LoginReqParams params);
  @POST("account/thirdPartyLogin")
  Call<BaseResponse<AccountVo>> thirdPartyLogin(@Body ThirdPartyLoginReq thirdPartyLoginReq);

  @POST("account/thirdPartyLogin")
  Observable<BaseResponse<AccountVo>> thirdPartyLogin_Ob(@Body ThirdPartyLoginReq thirdPartyLoginReq);

  @POST("account/refreshToken")
  Call<BaseResponse<AccountVo>> refreshToken(@Body RefreshTokenParams refreshTokenParams);

  @POST("account/refreshToken")
  Observable<BaseResponse<AccountVo>> refreshToken_Ob(@Body RefreshTokenParams refreshTokenParams);

  /**
   * bindPhone and bindWx both parse the data as BindResultRes.
   */
  @POST("account/accountBind/bindPhone")
  Observable<BaseResponse<BindResultRes>> bindPhone(@Body BindPhoneReq bindPhoneReq);

  @POST("account/accountBind/bindWx")
  Observable<BaseResponse<BindResultRes>> bindWx(@Body BindWxReq bindWxReq);

  /**
   * Logout is offered only as a Call.
   */
  @POST("account/logout")
  Call<VoidResponse> logout(@Body LogoutReq logoutReq);

  /**
   * Posts to getUserExtInfo and parses the data as CivicPriceRightsBean.
   */
  @POST("account/getUserExtInfo")
  Observable<BaseResponse<CivicPriceRightsBean>> civicPriceRightsCheck(@Body VoidReq req);

  @POST("account/userInfo")
  Observable<BaseResponse<QueryUserInfoRes>> queryUserInfo(@Body QueryUserInfoReq queryUserInfoReq);

  /**
   * 绑定设备信息到服务端
   */
  @POST("/deviceInfo/bind")
  Observable<VoidResponse> bindDeviceInfo(@Body BindDeviceInfoReq params);

  /**
   * Same endpoint, body and response type as checkAppNewUser.
   */
  @POST("account/noPay/check")
  Observable<BaseResponse<AppNewUserBean>> accountStatusCheck(@Body VoidReq req);

  /**
   * The data field is parsed as a plain String.
   */
  @POST("account/wechat/getWxLiteQrcodeUrl")
  Observable<BaseResponse<String>> getWxLiteQrcodeUrl(@Body GetWxLiteQrcodeUrlReq req);


  /**
   * Takes only an empty VoidReq body.
   */
  @POST("account/accountBind/queryConfig")
  Observable<BaseResponse<QueryConfigRes>> queryConfig(@Body VoidReq req);

  /**
   * 注销
   */
  @POST("account/cancel")
  Observable<BaseResponse<Object>> accountCancel(@Body AccountCancelParams accountCancelParams);

  /**
   * 操作前校验
   */
  @POST("account/operation/match")
  Observable<BaseResponse<Boolean>> matchOperation(@Body MatchOperationReq req);

    /** Whether the user is new to the app (has never paid). */
    @POST("account/noPay/check")
    Observable<BaseResponse<AppNewUserBean>> checkAppNewUser(@Body VoidReq req);

    @POST("/config/app/check")
    Observable<BaseResponse<AppConfigResponse>> getAppConfig(@Body AppConfigReq req);
}

/*
 * Declares the account service's HTTP calls for Retrofit: several login routes, SMS codes, token
 * refresh, logout, binding WeChat, phone and device, switching and cancelling accounts, and user,
 * bind and app config queries. Each method is a POST that sends its single request object as the
 * body and decodes the reply into its return type. refreshToken and logout return a Call, which
 * the caller runs itself. The rest return RxJava Observables, which send the request when
 * subscribed.
 */
package app.api;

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
 * Paths without a leading slash are appended to the base URL's path. Those starting with /
 * (checkAppConfig, bindDeviceInfo, getCivicPriceRights) resolve from the host root and drop any
 * path the base URL carries.
 */
public interface AccountApi {

    /**
     * A Call can be executed synchronously or enqueued, but each instance runs only once, so a
     * retry needs a new call or clone().
     */
    @POST("account/refreshToken")
    Call<BaseResponse<AccountVo>> refreshToken(@Body RefreshTokenParams inParam);

    @POST("account/logout")
    Call<VoidResponse> logout(@Body LogoutReq req);

    /**
     * login, loginV2, i and n all post a LoginReqParams to account/login and differ only in name,
     * so which kind of login happens depends on the fields the caller fills in.
     */
    @POST("account/login")
    Observable<BaseResponse<AccountVo>> login(@Body LoginReqParams inParam);

    /**
     * b posts the same SmsCodeParams to the same path, so both names request an SMS code
     * identically.
     */
    @POST("account/smsCode")
    Observable<VoidResponse> sendSmsCode(@Body SmsCodeParams on);

    /**
     * 第三方直接登录接口
     */
    @POST("account/thirdPartyLogin")
    Observable<BaseResponse<AccountVo>> thirdPartyLogin(@Body ThirdPartyLoginReq inParam);

    /**
     * 账号绑定微信
     */
    @POST("account/accountBind/bindWx")
    Observable<BaseResponse<BindResultRes>> bindWx(@Body BindWxReq inParam);

    /**
     * 账号绑定手机
     */
    @POST("account/accountBind/bindPhone")
    Observable<BaseResponse<BindResultRes>> bindPhone(@Body BindPhoneReq inParam);

    /**
     * 获取微信二维码url
     */
    @POST("account/wechat/getWxLiteQrcodeUrl")
    Observable<BaseResponse<String>> getWxLiteQrcodeUrl(@Body GetWxLiteQrcodeUrlReq inParam);

    @POST("account/userInfo")
    Observable<BaseResponse<QueryUserInfoRes>> queryUserInfo(@Body QueryUserInfoReq inParam);

    /**
     * 配置项校验
     */
    @POST("/config/app/check")
    Observable<BaseResponse<AppConfigResponse>> checkAppConfig(@Body AppConfigReq inParam);

    @POST("/deviceInfo/bind")
    Observable<VoidResponse> bindDeviceInfo(@Body BindDeviceInfoReq req);

    /**
     * The data part is typed as Object, so nothing typed comes back beyond the BaseResponse
     * wrapper.
     */
    @POST("account/cancel")
    Observable<BaseResponse<Object>> cancelAccount(@Body AccountCancelParams req);

    @POST("account/accountBind/queryConfig")
    Observable<BaseResponse<QueryConfigRes>> queryBindConfig(@Body VoidReq req);

    /**
     * Decodes into the same CivicPriceRightsBean as getCivicPriceRights, which posts to
     * /account/getCivicPriceRights from the host root instead.
     */
    @POST("account/getUserExtInfo")
    Observable<BaseResponse<CivicPriceRightsBean>> getUserExtInfo(@Body VoidReq inReq);

    /**
     * 登录接口
     */
    @POST("account/login")
    Observable<BaseResponse<AccountVo>> loginV2(@Body LoginReqParams inParam);

    @POST("account/noPay/check")
    Observable<BaseResponse<AppNewUserBean>> checkNoPayNewUser(@Body VoidReq inParam);

    /**
     * 切换账户
     */
    @POST("account/accountBind/switchAccount")
    Observable<BaseResponse<AccountVo>> switchAccount(@Body SwitchAccountReq inReq);

    // Further calls of this service, under the names its callers use.

    @POST("/account/getCivicPriceRights")
    Observable<BaseResponse<CivicPriceRightsBean>> getCivicPriceRights(@Body VoidReq req);

    // Further calls of this service, under the names its callers use.

    @POST("account/smsCode")
    Observable<VoidResponse> b(@Body SmsCodeParams req);

    /**
     * Same path and body type as thirdPartyLogin.
     */
    @POST("account/thirdPartyLogin")
    Observable<BaseResponse<AccountVo>> d(@Body ThirdPartyLoginReq req);

    /** Login with a one-tap token; same path as login. */
    @POST("account/login")
    Observable<BaseResponse<AccountVo>> i(@Body LoginReqParams inParam);

    /** Login with phone and password; same path as login. */
    @POST("account/login")
    Observable<BaseResponse<AccountVo>> n(@Body LoginReqParams inParam);
}

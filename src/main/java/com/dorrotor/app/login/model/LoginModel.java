/*
 * Wraps the account service's login requests and reports each outcome through small listener
 * interfaces. login and getSmsCode enqueue Retrofit calls and turn each reply into one success or
 * one failure callback. getUserInfoByCode does the same for a WeChat code exchange, with extra
 * result-code handling. In these three methods, every callback path calls its listener exactly
 * once and then returns. saveAccountVo and saveLoginType store results through LoginUtils using
 * the application context, so they need no instance.
 */
package com.dorrotor.app.login.model;

import android.content.Context;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.base.rx.RxObserver;
import com.dorrotor.base_lib.bean.AccountVo;
import com.dorrotor.base_lib.model.AccountBindModel;
import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.LoginReqParams;
import com.dorrotor.base_lib.net.req.SmsCodeParams;
import com.dorrotor.base_lib.net.req.ThirdPartyLoginReq;
import com.dorrotor.base_lib.net.res.VoidResponse;
import com.dorrotor.base_lib.utils.AppUtils;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.dorrotor.base_lib.utils.WebViewCookieUtils;

import io.reactivex.disposables.Disposable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginModel {

    /**
     * Used only for AppUtils.getTerminal in login and getUserInfoByCode; the static methods take
     * the application context instead.
     */
    final private Context context;

    public LoginModel(Context context) {
        this.context = context;
    }

    /**
     * Builds the request from phone, SMS code and the terminal read from context, then enqueues
     * it, so the listener is called asynchronously.
     */
    public void login(String phone, String smsCode, OnLoginListener onLoginListener) {
        Call<BaseResponse<AccountVo>> loginCall = ServiceFactory.getServiceFactory()
                .getAccountService()
                .login(new LoginReqParams(phone, smsCode, AppUtils.getTerminal(context)));

        loginCall.enqueue(new Callback<BaseResponse<AccountVo>>() {
            @Override
            public void onResponse(Call<BaseResponse<AccountVo>> call, Response<BaseResponse<AccountVo>> response) {
                BaseResponse<AccountVo> loginBaseResponse = response.body();
                // Retrofit gives a null body for non-2xx replies as well as empty ones, so HTTP
                // errors also end here with the fixed server message.
                if (loginBaseResponse == null) {
                    onLoginListener.doInFail("服务器异常");
                    return;
                }

                // Success needs both code 10000 and non-null data; a 10000 reply without data goes
                // to doInFail with the server's desc.
                AccountVo data = loginBaseResponse.getData();
                //请求成功
                if (loginBaseResponse.getCode() == 10000 && data != null) {
                    onLoginListener.doInSuccess(data);
                } else {
                    onLoginListener.doInFail(loginBaseResponse.getDesc());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<AccountVo>> call, Throwable t) {
                // Transport failures get a fixed message rather than the throwable's text.
                onLoginListener.doInFail("网络开小差,请稍后重试");
            }
        });
    }

    public static void getSmsCode(SmsCodeParams.SmsCodeGoal goal, String phone, OnSmsCodeListener onSmsCodeListener) {
        Call<VoidResponse> codeCall = ServiceFactory.getServiceFactory()
                .getAccountService()
                .smsCode(new SmsCodeParams(goal, phone));

        codeCall.enqueue(new Callback<VoidResponse>() {
            @Override
            public void onResponse(Call<VoidResponse> call, Response<VoidResponse> response) {
                VoidResponse res = response.body();
                //请求失败
                if (res == null) {
                    // Unlike login, a null body here reports the network message, not the server
                    // one.
                    onSmsCodeListener.doInFail("网络开小差,请稍后重试");
                    return;
                }
                // Any code other than 10000 fails with the server's desc; the void reply has no
                // data to check.
                if (res.getCode() != 10000) {
                    onSmsCodeListener.doInFail(res.getDesc());
                    return;
                }
                //请求成功
                onSmsCodeListener.doInSuccess();
            }

            @Override
            public void onFailure(Call<VoidResponse> call, Throwable t) {
                onSmsCodeListener.doInFail("网络开小差,请稍后重试");
            }
        });
    }

    /**
     * accountVo must be non-null, since its fields are read directly.
     */
    public static void saveAccountVo(AccountVo accountVo) {

        Context context = BaseApplication.get().getApplicationContext();


        LoginUtils.saveUserId(context, accountVo.getUserId());
        LoginUtils.saveAccessToken(context, accountVo.getAccessToken());
        LoginUtils.saveBindSatus(context, accountVo.isBindWx(), accountVo.isBindPhone());

        WebViewCookieUtils.initCookie(context);
    }

    public static void saveLoginType(int loginType) {
        LoginUtils.saveLoginType(BaseApplication.get().getApplicationContext(), loginType);
    }

    /**
     * Receives one call per login attempt: the account or an error message.
     */
    public interface OnLoginListener {
        void doInSuccess(AccountVo accountVo);

        void doInFail(String errMsg);
    }

    public interface OnSmsCodeListener {
        void doInSuccess();

        void doInFail(String errMsg);
    }

    /**
     * doInFail may receive an empty message for code 310017, which tells it apart from other
     * failures.
     */
    public interface GetUserInfoByCodeListener {
        void doInSuccess(AccountVo accountVo);

        void doInFail(String errMsg);
    }

    /**
     * Sends the code with type WECHAT, the flavor app name as appid and this instance's terminal;
     * appid uses the application context, terminal the stored one.
     */
    public void getUserInfoByCode(String code, GetUserInfoByCodeListener getUserInfoByCodeListener) {
        ThirdPartyLoginReq req = new ThirdPartyLoginReq();
        req.setAppid(AppUtils.getAppNameForFlavor(BaseApplication.get().getApplicationContext()));
        req.setCode(code);
        req.setTerminal(AppUtils.getTerminal(context));
        req.setType("WECHAT");

        ServiceFactory.getServiceFactory().getAccountService()
                .thirdPartyLogin(req)
                .enqueue(new Callback<BaseResponse<AccountVo>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<AccountVo>> call, Response<BaseResponse<AccountVo>> response) {
                        //1.处理请求失败
                        if(!response.isSuccessful()) {
                            // Non-2xx replies fail here, before the body is read.
                            getUserInfoByCodeListener.doInFail("服务器异常");
                            return;
                        }
                        BaseResponse<AccountVo> bodyData = response.body();
                        if (bodyData == null) {
                            getUserInfoByCodeListener.doInFail("服务器异常");
                            return;
                        }

                        //2.错误码310017时回调空消息
                        if(bodyData.getCode() == 310017) {
                            // Checked before the generic code test, so code 310017 never reports
                            // the server's desc.
                            getUserInfoByCodeListener.doInFail("");
                            return;
                        }

                        //3.查询失败
                        if (bodyData.getCode() != 10000) {
                            getUserInfoByCodeListener.doInFail(bodyData.getDesc());
                            return;
                        }

                        //4.查询成功
                        AccountVo accountVo = bodyData.getData();
                        // The data is passed on without a null check, so a 10000 reply with no
                        // data reaches doInSuccess as null.
                        getUserInfoByCodeListener.doInSuccess(accountVo);
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<AccountVo>> call, Throwable t) {
                        getUserInfoByCodeListener.doInFail("网络开小差,请稍后重试");
                    }
                });
    }
    /**
     * Subscribes to the match request for this operation id with the application terminal; the
     * result and any error are not acted on here.
     */
    public void matchOperation(long operationId) {
        AccountBindModel.matchOperation(operationId, AppUtils.getTerminal(BaseApplication.get().getApplicationContext()))
                .subscribe(new RxObserver<Boolean>("matchOperation") {
                    @Override
                    public void onSubscribed(Disposable disposable) {
                    }

                    @Override
                    public void onValue(Boolean b) {
                    }

                    @Override
                    public void onFail(Throwable e) {
                    }
                });
    }
}

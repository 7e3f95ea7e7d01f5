/*
 * Builds account-binding and account requests and returns them as RxJava Observables. Each static
 * method fills one request object, gets a service through ServiceFactory.getServiceFactory() and
 * calls one endpoint. Most results pass through RxHelper.handleResult(), which turns the response
 * into the payload type each method declares. The class holds no state, so calls are independent
 * and can be made in any order.
 */
package com.dorrotor.base_lib.model;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.bean.AccountVo;
import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.AccountCancelParams;
import com.dorrotor.base_lib.net.req.BindPhoneReq;
import com.dorrotor.base_lib.net.req.BindWxReq;
import com.dorrotor.base_lib.net.req.ChangePhoneNumberReq;
import com.dorrotor.base_lib.net.req.DeleteBindRelateReq;
import com.dorrotor.base_lib.net.req.MatchOperationReq;
import com.dorrotor.base_lib.net.req.QueryUserInfoReq;
import com.dorrotor.base_lib.net.req.SwitchAccountReq;
import com.dorrotor.base_lib.net.res.BindResultRes;
import com.dorrotor.base_lib.net.res.QueryUserInfoRes;
import com.dorrotor.base_lib.utils.AppUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AccountBindModel {


    /**
     * Sends the old and new numbers, the bind id and both user ids in one ChangePhoneNumberReq to
     * the account-bind service; the Observable emits the Boolean payload.
     */
    public static Observable<Boolean> changePhoneNumber(long bindId, long phoneUserId,
                                                        long authLoginUserId, String oldPhoneNumber, String newPhoneNumber) {
        ChangePhoneNumberReq req = new ChangePhoneNumberReq(bindId, phoneUserId, authLoginUserId,
                oldPhoneNumber, newPhoneNumber);
        return ServiceFactory.getServiceFactory().getAccountBindService()
                .changePhoneNumber(req)
                .compose(RxHelper.handleResult());
    }

    /**
     * This three-argument overload shares the name but builds a DeleteBindRelateReq and calls
     * deleteBindRelate, so the endpoint reached depends only on the number of arguments.
     */
    public static Observable<Boolean> changePhoneNumber(long bindId,
                                                        long phoneUserId,
                                                        long authLoginUserId) {
        DeleteBindRelateReq req = new DeleteBindRelateReq(bindId, phoneUserId, authLoginUserId);
        return ServiceFactory.getServiceFactory().getAccountBindService()
                .deleteBindRelate(req)
                .compose(RxHelper.handleResult());
    }

    public static Observable<BindResultRes> bindPhone(String phoneNumber, String smsCode, String terminal, String bindWay) {
        BindPhoneReq req = new BindPhoneReq(phoneNumber, smsCode, terminal, bindWay);
        return ServiceFactory.getServiceFactory().getAccountService()
                .bindPhone(req)
                .compose(RxHelper.handleResult());
    }


    /**
     * Uses the token constructor of BindPhoneReq with the same bindPhone endpoint as bindPhone, so
     * the service gets a token instead of a number and SMS code.
     */
    public static Observable<BindResultRes> bindPhoneByToken(String token, String terminal, String bindWay) {
        BindPhoneReq req = new BindPhoneReq(token, terminal, bindWay);
        return ServiceFactory.getServiceFactory().getAccountService()
                .bindPhone(req)
                .compose(RxHelper.handleResult());
    }

    public static Observable<BindResultRes> bindWx(String appId, String code, String terminal, String bindWay) {
        BindWxReq req = new BindWxReq(appId, code, terminal, bindWay);
        return ServiceFactory.getServiceFactory().getAccountService()
                .bindWx(req)
                .compose(RxHelper.handleResult());
    }

    public static Observable<QueryUserInfoRes> queryUserInfo(long userId, String loginType) {
        QueryUserInfoReq req = new QueryUserInfoReq(userId, loginType);
        return ServiceFactory.getServiceFactory().getAccountService()
                .queryUserInfo(req)
                .compose(RxHelper.handleResult());
    }
    /**
     * Each id is sent only when positive. Passing 0 for one leaves that field at the request's
     * default, so a caller switching by one id passes 0 for the other.
     */
    public static Observable<AccountVo> switchAccount(long phoneUserId, long authLoginUserId,String terminal) {
        SwitchAccountReq req=new SwitchAccountReq();
        if (phoneUserId > 0) {
            req.setPhoneUserId(phoneUserId);
        }
        if (authLoginUserId > 0) {
            req.setAuthLoginUserId(authLoginUserId);
        }
        // The from field is set only when AppUtils.isNicoboxApp reports true; otherwise it stays
        // unset. Terminal is set in every case.
        if(AppUtils.isNicoboxApp(BaseApplication.get().getApplicationContext())){
            req.setFrom("nicobox");
        }
        req.setTerminal(terminal);
        return ServiceFactory.getServiceFactory().getAccountService()
                .switchAccount(req)
                .compose(RxHelper.handleResult());
    }

    public static Observable<Boolean> matchOperation(long userId, String loginType) {
        MatchOperationReq req = new MatchOperationReq(userId, loginType);
        // The threads are fixed here. The call is subscribed on a new thread and moved to the
        // Android main thread before RxHelper.handleResult() is applied.
        return ServiceFactory.getServiceFactory().getAccountService()
                .matchOperation(req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxHelper.handleResult());
    }

    /**
     * Skips RxHelper.handleResult() and emits the raw BaseResponse, so the caller must read its
     * status itself. The threads are set the same way as in matchOperation.
     */
    public static Observable<BaseResponse<Object>> accountCancel(String reason) {
        AccountCancelParams params=new AccountCancelParams(reason);
        return ServiceFactory.getServiceFactory().getAccountService()
                .accountCancel(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
}

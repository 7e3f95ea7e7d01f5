/*
 * Static helpers that build account request objects and send them through the account API from
 * ServiceManager, returning RxJava observables for the caller to subscribe to. Each method wraps
 * its arguments in one request object and composes an RxHelper transformer onto the call. No state
 * is kept between calls.
 */
package api;

import app.ServiceManager;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.bean.AccountVo;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.AccountCancelParams;
import com.dorrotor.base_lib.net.req.BindPhoneReq;
import com.dorrotor.base_lib.net.req.BindWxReq;
import com.dorrotor.base_lib.net.req.QueryUserInfoReq;
import com.dorrotor.base_lib.net.req.SwitchAccountReq;
import com.dorrotor.base_lib.net.res.BindResultRes;
import com.dorrotor.base_lib.net.res.QueryUserInfoRes;
import com.dorrotor.base_lib.utils.AppUtils;

import io.reactivex.Observable;

public class AccountRepository {
    /**
     * Only applySchedulers is composed, so subscribers receive the whole BaseResponse envelope and
     * must check it themselves. The other methods compose handleResult and emit just the typed
     * result.
     */
    public static Observable<BaseResponse<Object>> cancelAccount(String phoneNum) {
        AccountCancelParams reqData = new AccountCancelParams(phoneNum);
        return ServiceManager.getInstance().getAccountApi().cancelAccount(reqData).compose(RxHelper.applySchedulers());
    }
    public static Observable<BindResultRes> bindPhone(String phoneNum, String smsCode, String userId, String codeToken) {
        BindPhoneReq reqData = new BindPhoneReq(phoneNum, smsCode, userId, codeToken);
        return ServiceManager.getInstance().getAccountApi().bindPhone(reqData).compose(RxHelper.handleResult());
    }

    /**
     * Uses the same endpoint as bindPhone but the three-argument BindPhoneReq constructor, so no
     * code token is passed.
     */
    public static Observable<BindResultRes> bindPhoneSimple(String phoneNum, String smsCode, String userId) {
        BindPhoneReq reqData = new BindPhoneReq(phoneNum, smsCode, userId);
        return ServiceManager.getInstance().getAccountApi().bindPhone(reqData).compose(RxHelper.handleResult());
    }

    public static Observable<BindResultRes> bindWeChat(String authCode, String currentUserId, String unionId, String type) {
        BindWxReq reqData = new BindWxReq(authCode, currentUserId, unionId, type);
        return ServiceManager.getInstance().getAccountApi().bindWx(reqData).compose(RxHelper.handleResult());
    }

    public static Observable<QueryUserInfoRes> queryUserInfo(long userId, String terminal) {
        QueryUserInfoReq reqData = new QueryUserInfoReq(userId, terminal);
        return ServiceManager.getInstance().getAccountApi().queryUserInfo(reqData).compose(RxHelper.handleResult());
    }

    /**
     * Ids of zero or below are left unset on the request rather than sent, so a caller can pass 0
     * for whichever side it lacks. The terminal is always set.
     */
    public static Observable<AccountVo> switchAccount(long phoneUserId, long authLoginUserId, String terminal){
        SwitchAccountReq reqData = new SwitchAccountReq();
        if(phoneUserId > 0 ){
            reqData.setPhoneUserId(phoneUserId);
        }
        if(authLoginUserId > 0){
            reqData.setAuthLoginUserId(authLoginUserId);
        }
        // The from field is filled only when AppUtils reports the running app as the nicobox
        // variant.
        if (AppUtils.isNicobox(BaseApplication.getInstance().getApplicationContext())) {
            reqData.setFrom("nicobox");
        }
        reqData.setTerminal(terminal);
        return ServiceManager.getInstance().getAccountApi().switchAccount(reqData).compose(RxHelper.handleResult());

    }

}

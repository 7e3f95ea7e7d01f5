/*
 * Handles client-side checks and server requests for signing in: it validates phone and SMS-code
 * input with toasts, requests SMS codes, and logs in by token, by password or by WeChat code
 * through the album service. The login methods return Observables without subscribing. Only
 * sendSmsCode and loginByWechatCode compose RxHelper transformers, so the token and password calls
 * leave threading to the caller. saveAccount takes an AccountVo and writes its user id, access
 * token and bind flags into app-wide storage, then clears web data.
 */
package account.login

import android.content.Context
import android.text.TextUtils
import app.ServiceManager
import com.alibaba.android.arouter.launcher.ARouter
import com.dorrotor.base_lib.base.BaseApplication
import com.dorrotor.base_lib.bean.AccountVo
import com.dorrotor.base_lib.net.base.BaseResponse
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.req.LoginReqParams
import com.dorrotor.base_lib.net.req.SmsCodeParams
import com.dorrotor.base_lib.net.req.ThirdPartyLoginReq
import com.dorrotor.base_lib.net.res.VoidResponse
import com.dorrotor.base_lib.service.IPushService
import com.dorrotor.base_lib.utils.AppUtils
import com.dorrotor.base_lib.utils.CookieUtils
import com.dorrotor.base_lib.utils.ToastUtils2
import com.dorrotor.base_lib.utils.UserPrefs
import io.reactivex.Observable

object AccountLoginManager {
    @JvmField
    var loginChannel: String? = null

    /**
     * Does nothing when ARouter finds no IPushService, and binds whatever user id UserPrefs holds
     * at the moment of the call.
     */
    fun bindPushAccount() {
        val service = ARouter.getInstance().navigation(
                IPushService::class.java)
        service?.bindPushAccount(UserPrefs.getUserId())
    }

    fun sendSmsCode(goal: SmsCodeParams.SmsCodeGoal?, phone: String?): Observable<VoidResponse> {
        val smsCodeParams = SmsCodeParams(goal, phone)
        return ServiceManager.getInstance().getAlbumService().sendSmsCode(smsCodeParams)
                .compose(RxHelper.applyIoToMainSchedulers())
    }

    fun checkVerifyCode(verifyCode: String): Boolean {
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils2.showDefaultToast("请输入验证码")
            return false
        }
        return true
    }

    /**
     * Accepts only a non-empty string of exactly 11 characters whose first character is "1". For
     * example, "13800000000" passes, "23800000000" fails the prefix check, and a 10-character
     * number fails the length check. Only the first character is checked, so the other ten
     * characters are not tested for digits.
     */
    fun checkPhoneNumber(phone: String?): Boolean {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils2.showDefaultToast("请输入手机号")
            return false
        }
        if (phone?.length != 11) {
            ToastUtils2.showDefaultToast("请输入正确的手机号")
            return false
        }
        // Reaching here means the length was 11, so phone is not null and has a first character to
        // take.
        val phoneNumberFirst = phone!!.substring(0, 1)
        if ("1" != phoneNumberFirst) {
            ToastUtils2.showDefaultToast("请输入正确的手机号")
            return false
        }
        return true
    }

    /**
     * The terminal value is the package name with its suffix. Token and password logins share this
     * terminal field but call login and loginV2 respectively.
     */
    fun loginByToken(token: String): Observable<BaseResponse<AccountVo>> {
        return ServiceManager.getInstance().getAlbumService()
                .login(LoginReqParams(token,
                        AppUtils.getPackageNameWithSuffix(BaseApplication.getInstance().applicationContext)))
    }

    fun loginByPassword(phone: String?, password: String?): Observable<BaseResponse<AccountVo>> {
        return ServiceManager.getInstance().getAlbumService()
                .loginV2(LoginReqParams(phone, password,
                        AppUtils.getPackageNameWithSuffix(BaseApplication.getInstance().applicationContext)))
    }

    fun saveAccount(accountVo: AccountVo) {
        val context: Context = BaseApplication.getInstance().applicationContext
        // The user id is converted to a Long before it is stored in the application-wide user
        // LiveData.
        BaseApplication.getInstance().userLiveData.saveUserId(accountVo.userId.toLong())
        UserPrefs.setAccessToken(accountVo.accessToken)
        UserPrefs.setBindWxAndPhone(context, accountVo.isBindWx, accountVo.isBindPhone)
        // Web data is cleared only after the new token and bind flags are stored.
        CookieUtils.clearWebData(context)
    }

    fun setLoginChannel(loginChannel: String?) {
        AccountLoginManager.loginChannel = loginChannel
    }

    /**
     * Always sends type "WECHAT", with the flavor's app name as appid. The composed stream yields
     * the AccountVo itself, on the main thread.
     */
    fun loginByWechatCode(code: String): Observable<AccountVo> {
        val req: ThirdPartyLoginReq = ThirdPartyLoginReq()
        req.setAppid(AppUtils.getAppNameForFlavor(BaseApplication.getInstance().applicationContext))
        req.setCode(code)
        req.setTerminal(AppUtils.getPackageNameWithSuffix(BaseApplication.getInstance().applicationContext))
        req.setType("WECHAT")
        return ServiceManager.getInstance().getAlbumService().thirdPartyLogin(req)
                .compose(RxHelper.handleResultOnMainThread())
    }
}

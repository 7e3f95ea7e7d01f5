/*
 * Checks the phone number and SMS code typed into the view, then requests a code, logs in, or
 * binds the phone to the current account through the models. A code request starts a 60-second
 * timer whose ticks go to the view, and the isCountDownFinish field blocks further requests while
 * it runs. cancelCountDown resets that field when sending fails or login succeeds. Binding reports
 * merge, relate or failure outcomes to the tracker and the dialog. A merge replaces the stored
 * account with the master user id and token.
 */
package com.dorrotor.app.login.login.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.dorrotor.app.login.base.LoginBasePresenter;
import com.dorrotor.app.login.login.contract.LoginContract;
import com.dorrotor.app.login.model.LoginModel;
import com.dorrotor.app.login.utils.widget.GetCodeCountDownTimer;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.base.rx.RxObserver;
import com.dorrotor.base_lib.bean.AccountVo;
import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.event.EventBusX;
import com.dorrotor.base_lib.event.status.LoginChangeEvent;
import com.dorrotor.base_lib.event.status.LoginStatusEvent;
import com.dorrotor.base_lib.model.AccountBindModel;
import com.dorrotor.base_lib.net.req.SmsCodeParams;
import com.dorrotor.base_lib.net.res.BindResultRes;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.tracker.bean.Login.BindOnAccountBean;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.AppUtils;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.dorrotor.base_lib.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class LoginPresenter extends LoginBasePresenter implements LoginContract.Presenter {

    public final LoginContract.View mView;
    /**
     * True when no countdown is running, and it starts true so the first code request is allowed.
     * startCountDown clears it; cancelCountDown and setCountDownFinish set it back.
     */
    private boolean isCountDownFinish = true;
    /**
     * Holds the latest timer so cancelCountDown can stop it; it stays null until the first code
     * request.
     */
    private GetCodeCountDownTimer countDownTimer;

    public LoginPresenter(LoginContract.View view, LoginModel model) {
        super(view, model);
        mView = view;
    }

    @Override
    public void init() {

    }

    @Override
    public void getLoginCode() {
        //校验手机号
        String phoneNo = mView.getAccount();
        // isValidPhone returns true when a check fails and it has already shown the message, so
        // true means stop here.
        if (isValidPhone(phoneNo)) {
            return;
        }

        //1分钟内重复获取
        if (isCountDownFinish()) {
            mView.showMsg("获取太频繁啦，请60秒后再试");
            return;
        }

        //发送验证码
        LoginModel.getSmsCode(SmsCodeParams.SmsCodeGoal.LOGIN, phoneNo, new LoginModel.OnSmsCodeListener() {
            @Override
            public void doInFail(String errorMsg) {
                cancelCountDown();
                // Re-enables the get-code button only if the field still holds 11 characters,
                // matching the length rule in isValidPhone.
                int length = mView.getAccount().length();
                mView.enableGetCode(length == 11);
                mView.showMsg(errorMsg);
            }

            @Override
            public void doInSuccess() {
                mView.showMsg("验证码已发送，请查收");
            }
        });

        //开始倒计时
        mView.changeCodeEditFocus(true);
        // The timer starts as soon as the request is issued, without waiting for the callback, so
        // repeated taps are blocked at once. doInFail cancels it again.
        startCountDown();
    }

    private void startCountDown() {
        isCountDownFinish = false;
        // 60 * 1000 ms in total with 1000 ms steps gives about 60 ticks, each passed to the view's
        // onCountDownTick.
        countDownTimer = new GetCodeCountDownTimer(60 * 1000, 1000, mView);
        countDownTimer.start();
    }

    public void cancelCountDown() {
        if (countDownTimer != null) {
            // The flag is reset only when a timer exists; before any request it is already true.
            isCountDownFinish = true;
            countDownTimer.cancel();
        }
    }

    @Override
    public void accountLogin() {
        //校验手机号
        String phoneNo = mView.getAccount();
        String code = mView.getLoginCode();
        if (isValidPhone(phoneNo)) {
            return;
        }

        //校验验证码
        if (isValidCode(code)) {
            return;
        }

        // This method hides the loading state only on failure; the success path leaves it to
        // onLoginSuccess.
        mView.showLoading(true);
        mModel.login(phoneNo, code, new LoginModel.OnLoginListener() {
            @Override
            public void doInSuccess(AccountVo accountVo) {
                // Stops any running code timer and marks the countdown finished once login
                // succeeds.
                cancelCountDown();

                LoginModel.saveLoginType(1);

                onLoginSuccess(accountVo);
            }

            @Override
            public void doInFail(String errorMsg) {
                mView.showMsg(errorMsg);

                mView.showLoading(false);
            }
        });
    }

    @Override
    public void bindPhone(Activity activity, String position) {
        //校验手机号
        String phoneNo = mView.getAccount();
        String code = mView.getLoginCode();

        long userId = LoginUtils.getUserId();
        // A non-positive user id means there is no account to bind to. The user is sent to the
        // login page before any input is checked.
        if (userId <= 0) {
            ToastUtils.toast("登录失效，请重新登陆");
            ARouterEx.Login.skipToLoginPage().navigation();
            return;
        }

        if (isValidPhone(phoneNo)) {
            return;
        }

        //校验验证码
        if (isValidCode(code)) {
            return;
        }

        BindOnAccountBean.Builder builder = new BindOnAccountBean
                .Builder()
                .bindMethod("绑定手机")
                .bindAccountId(String.valueOf(LoginUtils.getUserId()))
                .position(position);
        // Passing isValidPhone still allows non-digit characters, so parseLong can throw. The
        // exception is only printed, and the event is then built without a mobile number.
        try {
            builder.bindMobile(Long.parseLong(mView.getAccount()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        AccountBindModel
                .bindPhone(mView.getAccount(), mView.getLoginCode(),
                        AppUtils.getTerminal(BaseApplication.get().getApplicationContext()), AppUtils.getAppFlavor())
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new RxObserver<BindResultRes>("bindPhone") {
                    @Override
                    public void onSubscribed(Disposable d) {

                    }

                    @Override
                    public void onValue(BindResultRes bindResultRes) {
                        // For merge, the session switches to the master account via
                        // onMergeSuccess. For relate, both bind flags are saved as true and a
                        // LoginChangeEvent is posted. Any other type only updates the dialog, with
                        // no tracker event.
                        if ("merge".equals(bindResultRes.getRefType())) {
                            onMergeSuccess(bindResultRes);
                            builder.bindResult("绑定");
                            Tracker.Login.BindOnAccount(builder.build());
                        } else if ("relate".equals(bindResultRes.getRefType())) {
                            LoginUtils.saveBindSatus(BaseApplication.get().getApplicationContext(), true, true);
                            EventBusX.post(new LoginChangeEvent(true, true));
                            builder.bindResult("关联");
                            Tracker.Login.BindOnAccount(builder.build());
                        }
                        mView.updateDialogUI(bindResultRes);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        if (throwable instanceof ServerException) {
                            int code = ((ServerException) throwable).getCode();
                            // This server code updates the dialog with null instead of dismissing
                            // it and is tracked as a repeated bind. Every other server error
                            // dismisses the dialog and is tracked as a failure.
                            if (code == 11400005) {
                                mView.updateDialogUI(null);
                                builder.bindResult("重复绑定");
                                Tracker.Login.BindOnAccount(builder.build());
                            } else {
                                mView.dialogDismiss();
                                builder.bindResult("失败");
                                Tracker.Login.BindOnAccount(builder.build());
                            }
                        } else {
                            // Non-server errors dismiss the dialog without a tracker event, and
                            // every failure path still toasts the throwable's message.
                            mView.dialogDismiss();
                        }
                        ToastUtils.toast(throwable.getMessage());
                    }
                });
    }

    @Override
    public void onMergeSuccess(BindResultRes bindResultRes) {
        EventBusX.post(new LoginStatusEvent(true));
        long userId = bindResultRes.getMasterUserId();
        // Builds the new session from the result's master user id and token, with both bind flags
        // set to true. It then stores the session and binds push to that user id.
        AccountVo accountVo = new AccountVo();
        accountVo.setUserId(bindResultRes.getMasterUserId());
        accountVo.setAccessToken(bindResultRes.getMasterToken());
        accountVo.setBindWx(true);
        accountVo.setBindPhone(true);

        LoginModel.saveAccountVo(accountVo);
        bindPushAccount(userId);

        checkMergeResultRequired();
    }

    /**
     * 校验手机号
     */
    private boolean isValidPhone(String phoneNo) {
        if (TextUtils.isEmpty(phoneNo)) {
            mView.showMsg("请输入手机号");
            //校验未通过
            return true;
        }
        if (phoneNo.length() != 11) {
            mView.showMsg("请输入正确的手机号");
            //校验未通过
            return true;
        }

        // Example: 13800000000 passes all three checks, 23800000000 fails here on its first digit,
        // and a 10-digit number fails the length check above.
        String start = "1";
        if (!start.equals(phoneNo.substring(0, 1))) {
            mView.showMsg("请输入正确的手机号");
            //校验未通过
            return true;
        }

        //校验通过
        return false;
    }

    /**
     * Checks only for empty input and leaves the code's length and format to the server. Like
     * isValidPhone, it returns true when the input is invalid.
     */
    private boolean isValidCode(String code) {
        if (TextUtils.isEmpty(code)) {
            mView.showMsg("请输入验证码");
            //校验未通过
            return true;
        }
        return false;
    }

    /**
     * Returns the inverted field: true while a countdown runs, false once it has finished or been
     * cancelled.
     */
    public boolean isCountDownFinish() {
        return !isCountDownFinish;
    }

    /**
     * Writes the field directly; passing true allows the next code request even if a timer object
     * still exists.
     */
    public void setCountDownFinish(boolean countDownFinish) {
        isCountDownFinish = countDownFinish;
    }
}

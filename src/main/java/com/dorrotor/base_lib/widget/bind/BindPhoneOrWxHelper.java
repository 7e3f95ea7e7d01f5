/*
 * Runs a WeChat login and then binds the returned code, together with a phone number and
 * verification code, to the current account on the server. bindWx starts the login, and on success
 * GuestNavigator.route runs bindAccount. Its observer reports start, merge, result and failure
 * through BindResultCallback and records an account-bind tracking event. A relate reply also marks
 * both WeChat and phone as bound in the session and posts a BindEvent. A single shared instance is
 * held in HelperHolder.
 */
package com.dorrotor.base_lib.widget.bind;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.net.res.BindResultRes;
import com.dorrotor.base_lib.service.wx.IWXService;
import com.dorrotor.base_lib.tracker.bean.Login.BindOnAccountBean;
import com.dorrotor.base_lib.utils.PackageUtils;
import com.dorrotor.base_lib.utils.SessionHelper;
import com.dorrotor.base_lib.utils.ToastUtils2;

import event.BindEvent;

import api.AccountRepository;

import app.eventbus.EventBusHelper;

import app.exposure2.Tracker;

import app.guest.GuestNavigator;

import io.reactivex.disposables.Disposable;

public class BindPhoneOrWxHelper {
    @Autowired
    public IWXService wxService;

    /**
     * Returns the one instance created in HelperHolder when that class is loaded.
     */
    public static BindPhoneOrWxHelper getInstance() {
        return HelperHolder.getInstance();
    }

    /**
     * The WeChat service is looked up once, here, and reused by every bindWx call.
     */
    private BindPhoneOrWxHelper() {
        wxService = ARouter.getInstance().navigation(IWXService.class);
    }

    /**
     * The WeChat login code is passed to bindAccount as the token, and the bind starts only when
     * GuestNavigator.route runs the runnable. A login failure calls onBindFail, if a callback is
     * given, and shows the error message as a toast.
     */
    public void bindWx(final String phone, final String verifyCode, final BindResultCallback callback, final String position) {
        wxService.login(new IWXService.LoginCallback() {
            @Override
            public void onSuccess(final String code) {
                GuestNavigator.INSTANCE.route(3, new Runnable() {
                    @Override
                    public void run() {
                        // 绑定微信手机号
                        bindAccount(position,phone, code, verifyCode, callback);
                    }
                },true,null);

            }

            @Override
            public void doInFail(String ErrorMsg) {
                if (callback != null) {
                    callback.onBindFail();

                }
                ToastUtils2.showDefaultToast(ErrorMsg);
            }
        });
    }

    /**
     * The tracking builder captures the current user id at call time, before the request, so each
     * tracking event reports the account that started the bind.
     */
    private void bindAccount(final String position,String phone, String wxToken, String yzm, final BindResultCallback callback) {
        final BindOnAccountBean.Builder builder = new BindOnAccountBean.Builder()
                .bindMethod("")
                .bindAccountId(String.valueOf(SessionHelper.getUserId()))
                .position(position);
        AccountRepository.bindWeChat(phone, wxToken,
                PackageUtils.getPackageNameWithSuffix(BaseApplication.getInstance().getApplicationContext()), yzm)
                .subscribe(new HttpRxObserver<BindResultRes>(null) {
                    @Override
                    public void onSubscribed(Disposable d) {
                        if (callback != null) {
                            callback.onBindStart();
                        }
                    }

                    @Override
                    public void onValue(BindResultRes bindPhoneDetailResponse) {
                        // All reply handling, including the relate session update and the
                        // BindEvent, happens only when a callback is given. onBindResult2 follows
                        // every reply, after onMergeResult in the merge case.
                        if (callback != null) {
                            if ("merge".equals(bindPhoneDetailResponse.getRefType())) {
                                callback.onMergeResult(bindPhoneDetailResponse);
                                Tracker.AccountBindTracker.trackBindOnAccount(builder.bindResult("").build());
                            } else if("relate".equals(bindPhoneDetailResponse.getRefType())) {
                                SessionHelper.setBindWxAndPhone(BaseApplication.getInstance().getApplicationContext(), true, true);
                                EventBusHelper.post(new BindEvent(true, true));
                                Tracker.AccountBindTracker.trackBindOnAccount(builder.bindResult("").build());
                            }
                            callback.onBindResult2(bindPhoneDetailResponse);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // One server code is reported as onBindResult2(null), the same call used
                        // for a missing result, and other server errors become onBindFail. Both
                        // are tracked. A non-server error calls onBindFail without tracking, and
                        // the message is toasted in every case.
                        if (e instanceof ServerException) {
                            if (((ServerException) e).getCode() == 11400005) {
                                if (callback != null) {
                                    callback.onBindResult2(null);
                                    Tracker.AccountBindTracker.trackBindOnAccount(builder.bindResult("").build());
                                }
                            } else {
                                if (callback != null) {
                                    callback.onBindFail();
                                    Tracker.AccountBindTracker.trackBindOnAccount(builder.bindResult("").build());
                                }
                            }
                        } else if (callback != null) {
                            callback.onBindFail();
                        }
                        ToastUtils2.showDefaultToast(e.getMessage());
                    }
                });
    }

    /**
     * Within bindAccount, onBindStart comes first, then either onBindFail or onBindResult2, the
     * latter preceded by onMergeResult for a merge.
     */
    public interface BindResultCallback {

        void onBindFail();

        void onBindStart();

        void onBindResult2(BindResultRes res);

        void onMergeResult(BindResultRes res);
    }

    public static final class HelperHolder {
        public static final BindPhoneOrWxHelper INSTANCE = new BindPhoneOrWxHelper();

        public static BindPhoneOrWxHelper getInstance() {
            return INSTANCE;
        }
    }
}

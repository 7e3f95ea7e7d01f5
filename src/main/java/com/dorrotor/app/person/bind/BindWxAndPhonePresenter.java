/*
 * Carries out the bind screen's network and account work. It loads the user's bind info and hands
 * it to the BindView, starting phone or WeChat bind flows, switching to a linked account, and
 * saving credentials after a merge. Service fields are looked up through ARouter in the
 * constructor. phoneUserId and authLoginUserId hold the linked accounts: loadBindInfo or the
 * activity's onBindResult write them, and the switch methods read them. After a switch, the
 * required-info check decides which of two view callbacks picks the next screen.
 */
package com.dorrotor.app.person.bind;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.AccountVo;
import com.dorrotor.base_lib.bean.PersonRequiredInfo;
import com.dorrotor.base_lib.net.res.BindResultRes;
import com.dorrotor.base_lib.net.res.QueryUserInfoRes;
import com.dorrotor.base_lib.service.IAppService;
import com.dorrotor.base_lib.service.IGlobalService;
import com.dorrotor.base_lib.service.INgmmPlayerService;
import com.dorrotor.base_lib.service.IPushService;
import com.dorrotor.base_lib.utils.AppUtils;
import com.dorrotor.base_lib.utils.CookieUtils;
import com.dorrotor.base_lib.utils.DeviceUtils;
import com.dorrotor.base_lib.utils.LoginRouter;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.widget.bind.BindPhoneOrWxHelper;

import api.AccountRepository;
import app.bind.BindListenerRegistry;
import event.BindEvent;
import events.LogStateEvent;
import app.eventbus.EventBusHelper;

public class BindWxAndPhonePresenter implements WechatBinder {

    public final BindView view;
    /**
     * Taken once from view.getContext2() in the constructor and passed to each HttpRxObserver.
     */
    public final Context context;
    @Autowired
    public IPushService pushService;
    @Autowired
    public IAppService appService;
    @Autowired
    public IGlobalService globalService;
    @Autowired
    public INgmmPlayerService ngmmPlayerService;

    /**
     * Both ids are 0 until loadBindInfo succeeds or setters are called, so a switch made before
     * then sends 0.
     */
    public long phoneUserId;
    public long authLoginUserId;

    public BindWxAndPhonePresenter(BindView view){
        this.view = view;
        this.context = view.getContext2();

        pushService = ARouter
                .getInstance()
                .navigation(IPushService.class);
        appService = ARouter.getInstance()
                .navigation(IAppService.class);

        globalService = ARouter.getInstance()
                .navigation(IGlobalService.class);

        ngmmPlayerService = ARouter.getInstance()
                .navigation(INgmmPlayerService.class);
    }

    public void loadBindInfo() {
        AccountRepository.queryUserInfo(UserPrefs.getUserId(), AppUtils.getPackageNameWithSuffix(view.getContext2()))
                .subscribe(new HttpRxObserver<QueryUserInfoRes>(context,BindWxAndPhonePresenter.this + "init") {
                    @Override
                    public void onValue(QueryUserInfoRes response) {
                        // The view is called even with a null response (it ignores null); the ids
                        // are stored only when a bind reference exists.
                        view.showUserInfo(response);
                        if (response != null && response.getBindRef() != null) {
                            setPhoneUserId(response.getBindRef().getPhoneUserId());
                            setAuthLoginUserId(response.getBindRef().getAuthLoginUserId());
                        }
                    }
                });
    }

    public void unbindPhone(BindListenerRegistry.BindListener listener) {
        // The listener must be registered before navigating so it can receive the bind outcome;
        // the activity removes itself in onDestroy.
        BindListenerRegistry.INSTANCE.addListener(listener);
        LoginRouter.buildGuestPhoneBind("")
                .navigation();
    }

    @Override
    public void bindWechat(BindPhoneOrWxHelper.BindResultCallback context) {
        if (DeviceUtils.isWxInstalled()) {
            // The callback passed in receives the helper's bind events; without WeChat installed,
            // only a toast is shown.
            BindPhoneOrWxHelper.getInstance().bindWx(AppUtils.getAppNameForFlavor(view.getContext2()), AppUtils.getAppFlavor(), context,"");
        } else {
            ToastUtils2.showDefaultToast("您还没有安装微信");
        }
    }

    public void switchToPhoneAccount() {
        // For example, with phoneUserId 42 this sends switchAccount(42, 0): one id is set and the
        // other is zero.
        switchAccount(phoneUserId, 0);
    }

    public void switchToWechatAccount() {
        switchAccount(0, authLoginUserId);
    }

    public final void switchAccount(long phoneUserId, long authLoginUserId) {
        AccountRepository.switchAccount(phoneUserId, authLoginUserId, AppUtils.getPackageNameWithSuffix(view.getContext2())).
                subscribe(new HttpRxObserver<AccountVo>(context, BindWxAndPhonePresenter.this + "switchAccount") {
                    @Override
                    public void onFail(Throwable tx) {
                        // Failures are only printed, so the view stays unchanged.
                        tx.printStackTrace();
                    }

                    @Override
                    public void onValue(AccountVo response) {
                        onAccountSwitched(response);
                    }
                });
    }

    public void onAccountSwitched(AccountVo accountVo) {
        // The steps run in order: announce the login, save the new credentials, bind push to the
        // new user id, start the required-info check, update the login type, and announce the bind
        // change. The global service and the audio player are called only when their lookups
        // returned a service.
        EventBusHelper.post(new LogStateEvent(true));
        Long userId = accountVo.getUserId();
        saveAccountInfo(accountVo);
        pushService.bindPushAccount(userId);
        checkRequiredAndNavigate();
        UserPrefs.updateLoginType(view.getContext2());
        EventBusHelper.post(new BindEvent(true, false));
        if (null != globalService) {
            globalService.accountChange();
        }

        if (null != ngmmPlayerService) {
            ngmmPlayerService.releaseAudioPlayer();
        }
    }

    public final void checkRequiredAndNavigate() {
        if (appService != null) {
            // Each outcome leads to exactly one view callback. Failure, a null result, or stored
            // baby info calls onResultConfirmed (home); missing baby info calls
            // onNetworkUnavailable. If appService is null, nothing navigates.
            appService.checkRequiredObservable(true)
                    .subscribe(new HttpRxObserver<PersonRequiredInfo>(context, BindWxAndPhonePresenter.this + "checkRequired"){
                        @Override
                        public void onFail(Throwable tx) {
                            if (tx != null) {
                                tx.printStackTrace();
                            }
                            view.onResultConfirmed();
                        }

                        @Override
                        public void onValue(PersonRequiredInfo personRequiredInfo) {
                            if (personRequiredInfo == null) {
                                view.onResultConfirmed();
                                return;
                            }
                            Context context2 = view.getContext2();
                            if (UserPrefs.hasBabyInfo(context2)) {
                                view.onResultConfirmed();
                            } else {
                                view.onNetworkUnavailable();
                            }
                        }
                    });
        }
    }

    public void onBindSuccess(BindResultRes credential) {
        EventBusHelper.post(new LogStateEvent(true));
        // The merged master account becomes the current account, with both bind flags set to true.
        Long userId = credential.getMasterUserId();
        AccountVo accountVo = new AccountVo();
        accountVo.setUserId(credential.getMasterUserId());
        accountVo.setAccessToken(credential.getMasterToken());
        accountVo.setBindWx(true);
        accountVo.setBindPhone(true);
        saveAccountInfo(accountVo);
        pushService.bindPushAccount(userId);
        checkRequired();
    }

    public final void checkRequired() {
        if (appService != null) {
            // The same check as checkRequiredAndNavigate, but the result is dropped and no
            // navigation follows.
            appService.checkRequiredObservable(true).subscribe(new HttpRxObserver<PersonRequiredInfo>(null));
        }
    }

    public final void saveAccountInfo(AccountVo accountVo) {
        // Overwrites the stored user id, token and bind flags, then clears web data through
        // CookieUtils.
        UserPrefs.setUserId(accountVo.getUserId());
        UserPrefs.setAccessToken(accountVo.getAccessToken());
        UserPrefs.setBindWxAndPhone(view.getContext2(), accountVo.isBindWx(), accountVo.isBindPhone());
        CookieUtils.clearWebData(view.getContext2());
    }

    public void setPhoneUserId(long phoneUserId) {
        this.phoneUserId = phoneUserId;
    }

    public void setAuthLoginUserId(long authLoginUserId) {
        this.authLoginUserId = authLoginUserId;
    }
}

/*
 * Runs the WeChat login flow for a login screen. The WeChat service returns an auth code, the
 * model exchanges it for an account, and onLoginSuccess records the login and binds push.
 * checkRequired then sends the view to the bind prompt, the add-baby page or the home page. The
 * view, model and three services are shared by every step, and the loading indicator stays up from
 * wxLogin until one of the end branches hides it.
 */
package com.dorrotor.app.login.base;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.app.init.AppServerDataManager;
import com.dorrotor.app.login.model.LoginModel;
import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.AccountVo;
import com.dorrotor.base_lib.bean.PersonRequiredInfo;
import com.dorrotor.base_lib.event.EventBusX;
import com.dorrotor.base_lib.event.status.LoginStatusEvent;
import com.dorrotor.base_lib.service.IAppService;
import com.dorrotor.base_lib.service.IPushService;
import com.dorrotor.base_lib.service.wx.IWXService;
import com.dorrotor.base_lib.utils.LoginUtils;

import io.reactivex.disposables.Disposable;

public class LoginBasePresenter implements LoginBaseContract.Presenter {

    public final LoginBaseContract.View mView;
    protected LoginModel mModel;

    IPushService pushService;

    IWXService wxService;

    IAppService appService;

    /**
     * The services are looked up here, so they can be used even if no injection step runs
     * afterwards.
     */
    public LoginBasePresenter(LoginBaseContract.View mView, LoginModel mModel) {
        this.mModel = mModel;
        this.mView = mView;
        wxService = ARouter.getInstance().navigation(IWXService.class);
        pushService = ARouter.getInstance().navigation(IPushService.class);
        appService = ARouter.getInstance().navigation(IAppService.class);
    }

    @Override
    public void init() {
    }

    @Override
    public void wxLogin() {
        mView.showLoading(true);

        // A false return from login means no callback will come, so loading is hidden here and the
        // not-installed dialog is shown instead.
        if (!wxService.login(new IWXService.LoginCallback() {
            @Override
            public void onSuccess(String code) {
                queryUserInfo(code);
            }

            @Override
            public void doInFail(String msg) {
                mView.showLoading(false);
                mView.showMsg(msg);
            }
        })) {
            mView.showLoading(false);
            mView.showNotInstalledWxDialog();
        }
    }

    @Override
    public void onStart() {
        mView.updateUI(true);
    }

    public void queryUserInfo(String code) {
        mModel.getUserInfoByCode(code, new LoginModel.GetUserInfoByCodeListener() {

            @Override
            public void doInSuccess(AccountVo data) {

                // The login type is stored before onLoginSuccess, so later LoginUtils checks such
                // as isWxLogin can read it.
                LoginModel.saveLoginType(2);
                onLoginSuccess(data);
            }


            @Override
            public void doInFail(String msg) {
                mView.showLoading(false);
                mView.showMsg(msg);
            }
        });
    }


    /**
     * The steps run in order: post the login event, save the account, bind push to the user id,
     * store the credit value. checkRequired and matchOperation then start without waiting for each
     * other.
     */
    public void onLoginSuccess(AccountVo data){

        EventBusX.post(new LoginStatusEvent(true));

        Long userId = data.getUserId();
        LoginModel.saveAccountVo(data);

        pushService.bindPushAccount(userId);
        LoginUtils.setLoginCreditValue(data.getCreditValue());

        checkRequired();
        mModel.matchOperation(userId);
    }

    protected void checkRequired() {
        AppServerDataManager.INSTANCE.checkRequiredObservable(true)
                .subscribe(new HttpRxObserver<PersonRequiredInfo>("LoginBasePresenter checkRequired"){
                    @Override
                    public void onFail(Throwable e) {
                        // A failed check still opens the home page, so a network error never
                        // leaves the user stuck on the login screen.
                        e.printStackTrace();

                        mView.showLoading(false);
                        mView.openHomeMainPage();
                    }

                    @Override
                    public void onSubscribed(Disposable disposable) {

                    }

                    @Override
                    public void onValue(PersonRequiredInfo data) {
                        mView.showLoading(false);

                        if(null == data){
                            mView.openHomeMainPage();
                            return;
                        }

                        //需要首次绑定微信或手机号的提示弹窗
                        if(!LoginUtils.isBind(mView.getViewContext()) &&
                                needShowBind() &&
                                !LoginUtils.getSkipStatus(mView.getViewContext())) {
                            mView.showBind();
                            return;
                        }

                        if(!LoginUtils.isHasBabyInfo(mView.getViewContext())) {
                            mView.openAddBabyInfoPage();
                            return;
                        }

                        mView.openHomeMainPage();
                    }

                });
    }


    /**
     * The same required-info request as checkRequired, but the result is ignored and a failure is
     * only printed. A null throwable is tolerated here.
     */
    protected void checkMergeResultRequired() {
        AppServerDataManager.INSTANCE.checkRequiredObservable(true)
                .subscribe(new HttpRxObserver<PersonRequiredInfo>("LoginBasePresenter checkMergeResultRequired"){
                    @Override
                    public void onFail(Throwable e) {
                        if(null != e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSubscribed(Disposable disposable) {

                    }

                    @Override
                    public void onValue(PersonRequiredInfo data) {

                    }
                });
    }


    protected void bindPushAccount(long userId){
        pushService.bindPushAccount(userId);
    }

    /**
     * A WeChat login needs a bind prompt unless the phone skip status is 0, and a phone login
     * unless the WeChat skip status is 0. Any other login type gets false, so the initial true is
     * always replaced. For example, a WeChat login with skip status 1 returns true, and with 0
     * returns false.
     */
    public boolean needShowBind(){

        boolean result = true;
        if(LoginUtils.isWxLogin(mView.getViewContext())) {
            result = !(LoginUtils.getSkipBindPhoneStatus(mView.getViewContext()) == 0);

        }else if(LoginUtils.isPhoneLogin(mView.getViewContext())){
            result = !(LoginUtils.getSkipBindWxStatus(mView.getViewContext()) == 0);
        }else{
            result = false;
        }

        return result;
    }
}

/*
 * Shows whether the current account has a phone number and a WeChat login bound, and lets the user
 * bind the missing one or switch to the linked account. The user info comes from
 * BindWxAndPhonePresenter.loadBindInfo, or is built locally from a bind result. showUserInfo then
 * picks one of three layouts from the bind reference type and the login type. Bind flows run in
 * BindPhoneOrWxDialog and BindPhoneOrWxHelper, which report back through the callback methods
 * here. The presenter keeps the two linked user ids that the change-account buttons use. The
 * screen reloads when an AccountNotChangeEvent arrives or a phone bind finishes.
 */
package com.dorrotor.app.person.bind;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.base_lib.base.BaseActivity;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.BindResultRes;
import com.dorrotor.base_lib.net.res.QueryUserInfoRes;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean;
import com.dorrotor.base_lib.utils.RouteNavigator;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.widget.bind.BindPhoneOrWxDialog;
import com.dorrotor.base_lib.widget.bind.BindPhoneOrWxHelper;
import com.dorrotor.base_lib.widget.title.TitleBar;
import com.ralvavan.niangaomama.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import bind.AccountNotChangeEvent;
import app.bind.BindListenerRegistry;
import app.eventbus.EventBusHelper;
import app.guest.GuestNavigator;
import app.exposure2.Tracker;

@Route(path = "/person/bindWxAndPhone", extras = 3)
public class BindWxAndPhoneActivity extends BaseActivity implements BindView, BindPhoneOrWxHelper.BindResultCallback, BindPhoneOrWxDialog.BindPhoneListener, BindListenerRegistry.BindListener {

    public TitleBar titleBar;
    public TextView phoneNumView;
    public TextView phoneBindView;
    public TextView wechatStatusView;
    public TextView wechatBindView;
    public RelativeLayout changePhoneAccountLayout;
    public TextView changePhoneNumView;
    public TextView changePhoneAccountView;
    public RelativeLayout changeWechatAccountLayout;
    public TextView changeWechatNumView;
    public TextView changeWechatAccountView;
    public BindWxAndPhonePresenter presenter;

    /**
     * Injected by ARouter.inject in onCreate; when true, back goes to the main home instead of
     * popping this screen.
     */
    @Autowired
    public boolean loginBindSkip;

    /**
     * Created again on each onBindStart; later bind callbacks forward results to it or dismiss it.
     */
    public BindPhoneOrWxDialog dialog;
    public ImmersionBar immersionBar2;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters: the layout must be set before initView looks up views, ARouter must
        // inject loginBindSkip before back can be pressed, and the presenter must exist before
        // loadUserInfo uses it.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.person_activity_bind_wx_and_phone);

        ARouter.getInstance().inject(this);
        // Registering here lets onAccountNotChange reload the bind info; onDestroy unregisters.
        EventBusHelper.registerIfAbsent(this);

        presenter = new BindWxAndPhonePresenter(this);
        // initListener attaches click handlers to views that initView assigns, so initView must
        // run first.
        initView();
        initListener();
        initTitleBar();
        loadUserInfo();

        Tracker.CommonTracker.trackPageView("", "");
    }

    public final void initTitleBar() {
        titleBar.setLeftImg(R.drawable.base_back);
        titleBar.setCenterStr(R.string.person_bind_wx_and_phone);
        titleBar.setItemClickListener(new TitleBar.TitleBarClickListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onRightClick() {

            }
        });


        // The bar is built once and kept; onDestroy nulls it.
        if (immersionBar2 == null) {
            immersionBar2 = ImmersionBar.with(BindWxAndPhoneActivity.this);
        }
        immersionBar2.fitsSystemWindows(false)
                .statusBarColor(R.color.base_whiteFFF)
                .statusBarDarkFont(true)
                .init();
    }

    public final void initListener() {
        // Each bind or change-account text view triggers its own handler, which records a click
        // and then delegates to the presenter.
        RxHelper.viewClick(this::onPhoneBindClick, phoneBindView);
        RxHelper.viewClick(this::onWechatBindClick, wechatBindView);
        RxHelper.viewClick(this::onChangePhoneAccountClick, changePhoneAccountView);
        RxHelper.viewClick(this::onChangeWechatAccountClick, changeWechatAccountView);
    }

    public final void initView() {
        titleBar = (TitleBar) findViewById(R.id.person_activity_bind_wx_and_phone_title);

        phoneNumView = (TextView) findViewById(R.id.tv_bind_wx_and_phone_phone_num);
        phoneBindView = (TextView) findViewById(R.id.tv_bind_wx_and_phone_phone_bind);
        wechatStatusView = (TextView) findViewById(R.id.tv_bind_wx_and_phone_wechat_status);
        wechatBindView = (TextView) findViewById(R.id.tv_bind_wx_and_phone_wechat_bind);

        changePhoneAccountLayout = (RelativeLayout) findViewById(R.id.rl_bind_wx_and_phone_change_phone_account);
        changePhoneNumView = (TextView) findViewById(R.id.tv_bind_wx_and_phone_change_phone_num);
        changePhoneAccountView = (TextView) findViewById(R.id.tv_bind_wx_and_phone_change_phone_account);

        changeWechatAccountLayout = (RelativeLayout) findViewById(R.id.rl_bind_wx_and_phone_change_wechat_account);
        changeWechatNumView = (TextView) findViewById(R.id.tv_bind_wx_and_phone_change_wechat_num);
        changeWechatAccountView = (TextView) findViewById(R.id.tv_bind_wx_and_phone_change_wechat_account);
    }

    /**
     * Fetches asynchronously; the result comes back through showUserInfo.
     */
    public final void loadUserInfo() {
        presenter.loadBindInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountNotChange(AccountNotChangeEvent event) {
        loadUserInfo();
    }

    @Override
    public void showUserInfo(QueryUserInfoRes res) {
        // A null response changes nothing and keeps the views as they were.
        if (res == null) {
            return;
        }

        // A "relate" reference shows the status by login type and offers account switching. A
        // "merge" reference shows both phone and WeChat as bound. Any other type, or no reference
        // at all, shows the status by login type with no switching.
        if (res.getBindRef() != null) {
            String refType = res.getBindRef().getRefType();
            if ("relate".equals(refType)) {
                showRelated(res);

            } else if ("merge".equals(refType)) {
                showMerged(res);

            } else {
                showUnbound(res);
            }
        } else {
            showUnbound(res);
        }
    }

    public final void showUnbound(QueryUserInfoRes res) {
        updateBindStatus(false, res);
        updateChangeAccountViews(false, res);
    }

    public final void showRelated(QueryUserInfoRes res) {
        updateBindStatus(false, res);
        updateChangeAccountViews(true, res);
    }

    public final void showMerged(QueryUserInfoRes res) {
        updateBindStatus(true, res);
        updateChangeAccountViews(false, res);
    }

    public final void updateBindStatus(boolean isBindPhone, QueryUserInfoRes res) {
        if (isBindPhone) {
            showPhoneBound(res);
        } else {
            showLoginTypeStatus(res);
        }
    }

    /**
     * Exactly one of the pair is visible: the number text when bound, otherwise the bind button.
     */
    public final void setPhoneBindVisible(boolean isShowPhone) {
        phoneNumView.setVisibility(isShowPhone ? View.VISIBLE : View.GONE);
        phoneBindView.setVisibility(isShowPhone ? View.GONE : View.VISIBLE);
    }

    public final void setWechatBindVisible(boolean isShowWechat) {
        wechatStatusView.setVisibility(isShowWechat ? View.VISIBLE : View.GONE);
        wechatBindView.setVisibility(isShowWechat ? View.GONE : View.VISIBLE);
    }

    /**
     * Reads the number from getBindRef without a null check; showUserInfo only reaches this
     * through the "merge" branch, where the reference is non-null.
     */
    public final void showPhoneBound(QueryUserInfoRes response) {
        setPhoneBindVisible(true);
        phoneNumView.setText(response.getBindRef().getPhoneNumber());

        setWechatBindVisible(true);
    }

    /**
     * Only the two known login types change the views; any other value leaves both rows as they
     * are.
     */
    public final void showLoginTypeStatus(QueryUserInfoRes response) {
        String loginType = response.getLoginType();
        if ("APP_WECHAT".equals(loginType)) {
            setPhoneBindVisible(false);
            setWechatBindVisible(true);

        } else if ("PHONE".equals(loginType)) {
            setPhoneBindVisible(true);
            phoneNumView.setText(response.getPhone());

            setWechatBindVisible(false);
        }
    }

    /**
     * For a WeChat login it offers a switch to the linked phone account and shows its number. For
     * a phone login it offers a switch to the linked WeChat account and shows its nickname. Any
     * other case hides both rows.
     */
    public final void updateChangeAccountViews(boolean enableChangeAccount, QueryUserInfoRes response) {
        if (enableChangeAccount) {
            String loginType = response.getLoginType();
            if ("APP_WECHAT".equals(loginType)) {
                changePhoneAccountLayout.setVisibility(View.VISIBLE);
                changeWechatAccountLayout.setVisibility(View.GONE);
                changePhoneNumView.setText(response.getBindRef().getPhoneNumber());

            } else if ("PHONE".equals(loginType)) {
                changePhoneAccountLayout.setVisibility(View.GONE);
                changeWechatAccountLayout.setVisibility(View.VISIBLE);
                changeWechatNumView.setText(response.getBindRef().getAuthLoginUserNickName());
            } else {
                changePhoneAccountLayout.setVisibility(View.GONE);
                changeWechatAccountLayout.setVisibility(View.GONE);
            }
        } else {
            changePhoneAccountLayout.setVisibility(View.GONE);
            changeWechatAccountLayout.setVisibility(View.GONE);
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onResultConfirmed() {
        // NEW_TASK together with CLEAR_TASK clears the existing back stack, so home becomes the
        // only screen; the lint suppression covers this flag combination.
        RouteNavigator.buildDefaultMainHome()
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation(BindWxAndPhoneActivity.this);
    }

    @Override
    public void onNetworkUnavailable() {
        // Navigation to the profile setup screen is skipped when the guest navigator is enabled.
        if (!GuestNavigator.INSTANCE.isEnabled()) {
            RouteNavigator.buildPersonInfoInit().navigation(BindWxAndPhoneActivity.this);
        }
    }

    @Override
    public void onRetryRequested() {
        if (!GuestNavigator.INSTANCE.isEnabled()) {
            // Opens the same setup screen as onNetworkUnavailable, but with changeAccount set to
            // true.
            RouteNavigator.buildPersonInfoInit()
                    .withBoolean("changeAccount", true)
                    .navigation(BindWxAndPhoneActivity.this);
        }
    }

    public final void onPhoneBindClick() {
        trackClick("");
        // Registers this activity in BindListenerRegistry before opening the phone bind route;
        // onBindAction then receives the outcome.
        presenter.unbindPhone(this);
    }

    public final void onWechatBindClick() {
        trackClick("");
        // The presenter checks that WeChat is installed and, if so, passes this activity as the
        // callback for the helper's result.
        presenter.bindWechat(this);
    }

    @Override
    public void onBindResult(BindResultRes bindRes) {
        // Builds a QueryUserInfoRes from the bind result and renders it through showUserInfo
        // without a server round trip. It also stores the linked ids so the change-account buttons
        // target the new accounts. A null result changes nothing.
        if (bindRes != null) {
            QueryUserInfoRes fakeUserInfo = new QueryUserInfoRes();
            QueryUserInfoRes.BindRefBean fakeBindRef = new QueryUserInfoRes.BindRefBean();
            fakeBindRef.setAuthLoginUserNickName(bindRes.getAuthLoginUserNickName());
            fakeBindRef.setPhoneNumber(bindRes.getPhone());
            presenter.setPhoneUserId(bindRes.getPhoneUserId());
            presenter.setAuthLoginUserId(bindRes.getAuthLoginUserId());
            fakeBindRef.setRefType(bindRes.getRefType());
            fakeUserInfo.setBindRef(fakeBindRef);
            // A stored login type of 1 maps to "PHONE" and anything else to "APP_WECHAT". For
            // example, with refType "relate" and type 1, showUserInfo shows the phone number from
            // getPhone, which is unset on this object, and reveals the WeChat change row with the
            // new nickname.
            fakeUserInfo.setLoginType(UserPrefs.getLoginType(BindWxAndPhoneActivity.this) == 1L ?
                    "PHONE" : "APP_WECHAT");
            showUserInfo(fakeUserInfo);
        }
    }

    @Override
    public void onBackPressed() {
        // finish is needed because navigating to home does not close this screen by itself.
        if (loginBindSkip) {
            RouteNavigator.buildDefaultMainHome().navigation(this);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown mirrors setup: the status bar helper is released, the EventBus subscription
        // ends, and the registry entry added by unbindPhone is removed.
        immersionBar2 = null;
        EventBusHelper.unregisterIfPresent(this);
        BindListenerRegistry.INSTANCE.removeListener(this);
    }

    @Override
    public void onBindStart() {
        //弹窗
        try {
            // The dialog is built with bind type 0. Any exception while building or showing it is
            // logged, so the bind flow fails without crashing the screen.
            dialog = new BindPhoneOrWxDialog(BindWxAndPhoneActivity.this);
            dialog.setBindType(0);
            dialog.setBindParams(BindWxAndPhoneActivity.this, "");
            dialog.show();
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    @Override
    public void onBindFail() {
        // The dialog is null if onBindStart has not run or failed early, hence the check.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onBindCancelled() {

    }

    @Override
    public void onBindResult2(BindResultRes bindResult) {
        //绑定结果
        if (dialog != null) {
            // Hands the raw result to the dialog, which shows it to the user.
            dialog.showBindResult(bindResult);
        }
    }

    @Override
    public void onUnbindSuccess() {

    }

    @Override
    public void onMergeResult(BindResultRes credential) {
        //绑定结果成功后，更改“绑定微信”状态，通知 presenter 保存相关信息
        if (presenter != null) {
            // The presenter first saves the master account credentials. Then the WeChat row is
            // switched to its bound state directly, without reloading.
            presenter.onBindSuccess(credential);
        }
        wechatStatusView.setVisibility(View.VISIBLE);
        wechatBindView.setVisibility(View.GONE);
    }

    @Override
    public void onWxBindRequested() {

    }

    @Override
    public void onBindFailed() {

    }

    @Override
    public void onBindAction(boolean isPhone) {
        // Only a phone bind triggers a reload; a WeChat outcome is handled by the dialog
        // callbacks.
        if (isPhone) {
            //去重新load绑定信息
            loadUserInfo();
        }
    }


    public final void onChangePhoneAccountClick() {
        trackClick("");
        // Uses the phone user id that the presenter last stored from loadBindInfo or onBindResult.
        presenter.switchToPhoneAccount();
    }

    public final void onChangeWechatAccountClick() {
        trackClick("");
        presenter.switchToWechatAccount();
    }

    public final void trackClick(String elementName){
        // Element, page name and page title are all passed as empty strings.
        Tracker.CommonTracker.trackElementClickBuilder(new CommonAppElementClickBean.Builder()
                        .elementName(elementName)
                        .pageName("")
                        .pageTitle(""));
    }
}

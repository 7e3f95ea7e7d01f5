/*
 * Screen that binds a phone number to the account: the user types an 11-character number and a
 * 6-character code, asks a LoginPresenter for the code, and confirms through a BindPhoneOrWxDialog
 * that the presenter then updates. The activity serves as the presenter's view, so the presenter
 * reads the fields through getAccount and getLoginCode and calls back for countdown ticks, dialog
 * results and navigation to the next page. The fromType extra decides whether the page runs inside
 * the login flow, which hides the back arrow, shows skip only when the stored skip status is 1,
 * and routes exits through skipToTarget. The isShowSoft flag is shared by the focus listeners, the
 * keyboard-state listener and delayed posts, and it stops the keyboard from being requested while
 * it is already up.
 */
package com.dorrotor.app.login.bind.phone;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.app.login.login.contract.LoginContract;
import com.dorrotor.app.login.login.presenter.LoginPresenter;
import com.dorrotor.app.login.model.LoginModel;
import com.dorrotor.base_lib.base.BaseActivity;
import com.dorrotor.base_lib.base.tourist.GuestEngine;
import com.dorrotor.base_lib.bean.WorthyUserBean;
import com.dorrotor.base_lib.bind.BindSuccessWithAccountNotChangeEvent;
import com.dorrotor.base_lib.event.EventBusX;
import com.dorrotor.base_lib.net.res.BindResultRes;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.KeyBordStateUtil;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.dorrotor.base_lib.utils.ThreadUtils;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.widget.ProgressDialogUtil;
import com.dorrotor.base_lib.widget.bind.BindPhoneOrWxDialog;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Locale;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener, LoginContract.View, BindPhoneOrWxDialog.BindPhoneListener {

    private Button btnBind;
    private EditText etBindAccount;
    private LinearLayout llRoot;
    public EditText etBindCode;

    private TextView tvGetCode;
    private TextView tvSkip;
    private ImageView ivBack;

    /**
     * Created anew by showBindPhoneDialog on each bind and null until the first one, so
     * updateDialogUI and dialogDismiss check it before use.
     */
    private BindPhoneOrWxDialog bindPhoneDialog;

    private ImmersionBar immersionBar;
    private LoginPresenter mPresenter;
    /**
     * True while the keyboard is taken to be up. It is set when the keyboard shows or when a
     * delayed request fires, and cleared by hideSoft on hide, pause, a background tap or finish.
     */
    public boolean isShowSoft = false;
    /**
     * Filled from the launch extras by the inject call in onCreate, then compared with the
     * login-flow marker in isFromLogin.
     */
    @Autowired
    String fromType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_bind_phone);
        // Must run before initData, which reads fromType through isFromLogin to choose between the
        // skip and back buttons.
        ARouter.getInstance().inject(this);
        // Created before the listeners are attached, because the text watchers call enableGetCode,
        // which queries the presenter's countdown state.
        mPresenter = new LoginPresenter(this, new LoginModel(this));
        initView();
        initListener();
        initData();
        initEvent();
        Tracker.App.APPPageView("绑定手机号", "绑定手机");
        LoginUtils.saveSkipStatus(this);
    }

    public void initView() {
        llRoot = findViewById(R.id.ll_root);
        tvSkip = findViewById(R.id.tv_skip);
        ivBack = findViewById(R.id.iv_back);
        etBindAccount = findViewById(R.id.et_bind_account);
        tvGetCode = findViewById(R.id.tv_bind_get_code);
        etBindCode = findViewById(R.id.et_bind_code);
        btnBind = findViewById(R.id.btn_bind);
    }

    public void initListener() {
        // The helper reports keyboard visibility changes: show sets isShowSoft, and hide clears it
        // through hideSoft.
        KeyBordStateUtil keyBordStateUtil = new KeyBordStateUtil(this);
        keyBordStateUtil.addOnKeyBordStateListener(new KeyBordStateUtil.onKeyBordStateListener() {
            @Override
            public void onSoftKeyBoardShow(int keyBoardHeight) {
                isShowSoft = true;
            }

            @Override
            public void onSoftKeyBoardHide() {
                hideSoft();
            }
        });

        // A focused field asks for the keyboard only when isShowSoft says it is not already shown,
        // so moving focus between the two fields does not request it again.
        etBindCode.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && !this.isShowSoft) {
                KeyBordStateUtil.showSoftInputFormWindow(this, etBindCode);
            }
        });

        etBindAccount.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && !this.isShowSoft) {
                KeyBordStateUtil.showSoftInputFormWindow(this, etBindAccount);
            }
        });

        etBindAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly 11 characters enables the get-code style, and also the bind style once
                // the trimmed code has 6 characters. Any other length, such as 10 or 12, disables
                // both.
                if (s.toString().length() == 11) {
                    enableGetCode(true);
                    if (etBindCode.getText().toString().trim().length() == 6) {
                        enableLoginStyle(true);
                    }
                } else {
                    enableGetCode(false);
                    enableLoginStyle(false);
                }
            }
        });

        etBindCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.toString().length();
                // The bind style needs both the 6-character code and the 11-character account, as
                // the account watcher's rule.
                if (length == 6 && etBindAccount.getText().toString().length() == 11) {
                    enableLoginStyle(true);
                } else {
                    enableLoginStyle(false);
                }
            }
        });

        // All five clickable views share onClick, which dispatches on the view id.
        tvGetCode.setOnClickListener(this);
        btnBind.setOnClickListener(this);
        llRoot.setOnClickListener(this);
        tvSkip.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    public void initData() {
        // Builds the bar once and reuses it on later calls; onDestroy drops the reference.
        if (this.immersionBar == null) {
            this.immersionBar = ImmersionBar.with(this);
        }
        this.immersionBar
                .fitsSystemWindows(true)    //使用该属性,必须指定状态栏的颜色
                .statusBarDarkFont(true)    //设置亮色主题,若不是沉浸式,则会改变状态栏字体的颜色
                .statusBarColor(R.color.base_whiteFFF)
                .keyboardEnable(true)
                .init();
        // The bind button starts in the disabled style until the watchers see an account and code
        // of valid length.
        enableLoginStyle(false);
        // Inside the login flow there is no back arrow, and skip shows only when the stored status
        // equals 1. With any other status, onBackPressed also ignores the back key, so binding is
        // the only way on.
        if (isFromLogin()) {
            tvSkip.setVisibility(LoginUtils.getSkipBindPhoneStatus(this) == 1 ? View.VISIBLE : View.GONE);
            ivBack.setVisibility(View.GONE);
        } else {
            tvSkip.setVisibility(View.GONE);
            ivBack.setVisibility(View.VISIBLE);
        }
    }

    public void initEvent() {
        // Focusing the account field first makes the delayed keyboard request in onResume take the
        // account branch.
        etBindAccount.requestFocus();
        mPresenter.init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mPresenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the page brings the keyboard back to whichever
        // field has focus.
        showSoftDelay();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the flag so the next resume posts a fresh keyboard request.
        this.hideSoft();
    }

    /**
     * Only resets the flag and does not close the keyboard; callers close it through
     * KeyBordStateUtil.hideSoftInputFromWindow.
     */
    public void hideSoft() {
        isShowSoft = false;
    }

    /**
     * 延时唤起软件盘
     */
    private void showSoftDelay() {
        // Does nothing when the views are not yet bound or the keyboard is already marked as
        // shown.
        if (etBindAccount == null || etBindCode == null) return;
        if (isShowSoft) {
            return;
        }

        // Posts with this activity as the token so onDestroy can cancel pending requests. The
        // account field waits 1000 ms and the code field 600 ms. The flag is checked again when
        // the post runs, because the keyboard may have appeared in the meantime.
        if (etBindAccount.hasFocus()) {
            ThreadUtils.getMainHandler().postAtTime(() -> {
                if (!isShowSoft) {
                    isShowSoft = true;
                    KeyBordStateUtil.showSoftInputFormWindow(this, etBindAccount);
                }
            }, this, SystemClock.uptimeMillis() + 1000);
        } else if (etBindCode.hasFocus()) {
            ThreadUtils.getMainHandler().postAtTime(() -> {
                if (!isShowSoft) {
                    isShowSoft = true;
                    KeyBordStateUtil.showSoftInputFormWindow(this, etBindCode);
                }
            }, this, SystemClock.uptimeMillis() + 600);
        }
    }

    @Override
    public void onBackPressed() {
        // In the login flow, back works only when the skip status is 1; it then finishes and
        // continues like skip, but without the skip click event. Outside the login flow it just
        // finishes.
        if (isFromLogin()) {
            if (LoginUtils.getSkipBindPhoneStatus(this) == 1) {
                if (!isFinishing()) {
                    finish();
                }
                skipToTarget();
            }
        } else {
            if (!isFinishing()) {
                finish();
            }
        }
    }

    private boolean isFromLogin() {
        // Putting the constant first makes a null fromType, left null when no extra was given,
        // yield false and take the standalone branch.
        return "登录流程".equals(fromType);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.tv_bind_get_code) {
            getCode();
        } else if (id == R.id.btn_bind) {
            // Checks only for empty fields. The length rules affect only the button style, so a
            // shorter number still reaches goBind.
            if (TextUtils.isEmpty(etBindAccount.getText())) {
                ToastUtils.toast("请输入手机号");
            } else if (TextUtils.isEmpty(etBindCode.getText())) {
                ToastUtils.toast("请输入验证码");
            } else {
                goBind();
            }
        } else if (id == R.id.ll_root) {
            // A tap on the background clears focus from both fields, hides the keyboard, then
            // resets the flag so a later focus requests the keyboard again.
            etBindAccount.clearFocus();
            etBindCode.clearFocus();
            KeyBordStateUtil.hideSoftInputFromWindow(this, v);
            hideSoft();
        } else if (id == R.id.tv_skip) {
            skipBindPage();
        } else if (id == R.id.iv_back) {
            backStopBind();
        }
        // Reports each click to the analytics helper, whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void backStopBind() {
        if (!isFinishing()) {
            finish();
        }
    }

    private void getCode() {
        // 埋点
        trackElementName("获取验证码");
        // 获取验证码
        mPresenter.getLoginCode();
    }

    /**
     * The dialog is created before the presenter call, so updateDialogUI and dialogDismiss can
     * reach it when the presenter invokes them.
     */
    private void goBind() {
        // 显示对话框
        showBindPhoneDialog();
        mPresenter.bindPhone(this, fromType);
    }

    /**
     * 跳过绑定页面
     */
    private void skipBindPage() {
        // 埋点
        trackElementName("跳过");
        // 结束当前页面
        if (!isFinishing()) {
            finish();
        }
        // 跳入其他页面
        skipToTarget();
    }

    private void showBindPhoneDialog() {
        // 埋点
        trackElementName("绑定");
        // 显示绑定手机对话框
        bindPhoneDialog = new BindPhoneOrWxDialog(BindPhoneActivity.this);
        bindPhoneDialog.setBindType(0);
        bindPhoneDialog.setBindParams(this, fromType);
        bindPhoneDialog.show();
    }

    /**
     * 跳入其他页面
     */
    private void skipToTarget() {
        // Saves the skip status again before routing: users without baby info go to the info setup
        // page, all others to the home page.
        LoginUtils.saveSkipStatus(BindPhoneActivity.this);
        // 没有宝宝信息跳入宝宝信息引导页, 有则直接跳入主页
        if (!LoginUtils.isHasBabyInfo(this)) {
            openAddBabyInfoPage();
        } else {
            openHomeMainPage();
        }
    }

    @Override
    public String getAccount() {
        // Both getters return trimmed text, or an empty string if initView has not yet bound the
        // fields.
        return etBindAccount != null ? etBindAccount.getText().toString().trim() : "";
    }

    @Override
    public String getLoginCode() {
        return etBindCode != null ? etBindCode.getText().toString().trim() : "";
    }

    @Override
    public void setAccount(String account) {
        // A null account is ignored, so the field keeps its current text.
        if (etBindAccount == null || account == null) {
            return;
        }
        etBindAccount.setText(account);
    }

    @Override
    public void enableLoginStyle(boolean b) {
        // The enabled style uses opaque white text and the disabled style the same white at alpha
        // 128, about half opacity. The selected state passes the enabled flag on to the button's
        // background.
        if (b) {
            btnBind.setTextColor(Color.argb(255, 255, 255, 255));
        } else {
            btnBind.setTextColor(Color.argb(128, 255, 255, 255));
        }
        btnBind.setSelected(b);
    }

    @Override
    public void showLoading(boolean b) {
        if (b) {
            ProgressDialogUtil.startLoad(this, "登录中...");
        } else {
            ProgressDialogUtil.stopLoad();
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.toast(msg, ToastUtils.NO_BOTTOM_TAB);
    }

    @Override
    public void onCountDownTick(long millisUntilFinished) {
        mPresenter.setCountDownFinish(false);
        // Shows whole seconds left; for example, 59999 ms gives 59, because integer division
        // truncates. Each tick also marks the presenter's countdown as running.
        tvGetCode.setText(String.format(Locale.CHINA, "已发送 %ds", millisUntilFinished / 1000));
        tvGetCode.setTextColor(ContextCompat.getColor(this, R.color.base_CCCCCC));
    }

    @Override
    public void onCountDownFinish() {
        // Marks the countdown as done in the presenter, then restores the prompt text and the
        // blue-green color.
        mPresenter.setCountDownFinish(true);
        tvGetCode.setText(R.string.base_login_get_code);
        tvGetCode.setTextColor(ContextCompat.getColor(this, R.color.base_blueGreen));
    }

    @Override
    public void changeCodeEditFocus(boolean isRequestFocus) {
        if (isRequestFocus) {
            etBindCode.requestFocus();
        } else {
            etBindCode.clearFocus();
        }
    }

    @Override
    public void showBind() {
    }

    @Override
    public void showNotInstalledWxDialog() {
    }

    @Override
    public void updateUI(boolean isWXBind) {
    }

    @Override
    public void updateDialogUI(BindResultRes bindResultRes) {
        if (bindPhoneDialog != null) {
            bindPhoneDialog.showBindResult(bindResultRes);
        }
    }

    @Override
    public void dialogDismiss() {
        if (bindPhoneDialog != null) {
            bindPhoneDialog.dismiss();
        }
    }

    @Override
    public void openRecommendFollowPage(ArrayList<WorthyUserBean> worthyUsers) {
        Bundle bundle = new Bundle();
        // Passes the list as a Serializable extra under worthyUserList, then closes this page.
        bundle.putSerializable("worthyUserList", worthyUsers);
        ARouterEx.App.skipToRecommendFollowActivity(bundle).navigation(this);
        finish();
    }

    @Override
    public void openHomeMainPage() {
        KeyBordStateUtil.hideSoftInputFromWindow(this, etBindAccount);
        KeyBordStateUtil.hideSoftInputFromWindow(this, etBindCode);
        // The new-task and clear-task flags remove every activity in the current task, this page
        // included, before the home page shows.
        ARouterEx.App.skipToMainHomeActivity().withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation(this);
        finish();
    }

    @Override
    public void onRetryRequested() {
        // Guests skip the person-info page; others open it with changeAccount set. This page
        // finishes either way.
        if (!GuestEngine.INSTANCE.isOpenGuest()) {
            ARouterEx.App.skipToPersonInfoInitActivity().withBoolean("changeAccount", true).navigation(this);
        }
        finish();
    }

    @Override
    public void onBindAction(boolean isAccountNotChange) {
        // Only the account-unchanged case acts here: it posts the event on the bus and closes the
        // page once. A false argument does nothing.
        if (isAccountNotChange) {
            if (!isFinishing()) {
                EventBusX.post(new BindSuccessWithAccountNotChangeEvent());
                finish();
            }
        }
    }

    @Override
    public void onResultConfirmed() {
        openHomeMainPage();
    }

    @Override
    public void onNetworkUnavailable() {
        openAddBabyInfoPage();
    }

    @Override
    public void openAddBabyInfoPage() {
        // In guest mode nothing happens, and the page stays open.
        if (!GuestEngine.INSTANCE.isOpenGuest()) {
            ARouterEx.App.skipToPersonInfoInitActivity().navigation(this);
            finish();
        }
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void enableGetCode(boolean enable) {
        // Returns at once when the presenter reports the countdown finished. Otherwise it resets
        // the label text and colors it blue-green when enabled or grey when disabled.
        if (mPresenter.isCountDownFinish()) {
            return;
        }
        tvGetCode.setText(getResources().getString(R.string.base_login_get_code));
        if (enable) {
            tvGetCode.setTextColor(ContextCompat.getColor(this, R.color.base_blueGreen));
        } else {
            tvGetCode.setTextColor(ContextCompat.getColor(this, R.color.base_black999));
        }
    }

    private void trackElementName(String elementName) {
        // Every tracked click on this page shares the same page name and title; only the element
        // name differs.
        Tracker.App.appElementClick(new CommonAppElementClickBean.Builder()
                .elementName(elementName)
                .pageName("绑定手机")
                .pageTitle("绑定手机号"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        immersionBar = null;
        // Cancels the delayed keyboard posts tokened with this activity in showSoftDelay, so none
        // of them runs after destruction.
        ThreadUtils.getMainHandler().removeCallbacksAndMessages(this);
    }

    @Override
    public void finish() {
        // Every exit path runs through here. After the system finish, it hides the keyboard for
        // both fields and resets the flag.
        super.finish();
        KeyBordStateUtil.hideSoftInputFromWindow(this, etBindAccount);
        KeyBordStateUtil.hideSoftInputFromWindow(this, etBindCode);
        this.hideSoft();
    }

    @Override
    public void onWxBindRequested() {
    }
}

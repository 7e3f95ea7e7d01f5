/*
 * Drives a phone-number-and-code login screen and passes code requests, login and WeChat login to
 * a LoginPresenter. The presenter calls back through the contract's view methods to update the UI
 * or leave the page. Text watchers enable the code button once the account has 11 characters, and
 * enable the login style once a 6-character code is also present. A keyboard-state listener and
 * delayed keyboard requests lift the bottom login bar above the soft keyboard by changing its
 * bottom margin, sharing isShowSoft so the keyboard is not requested twice. Bind callbacks forward
 * to the dialog built in showBind, and each navigation method finishes this activity.
 */
package com.dorrotor.app.login.login.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.os.HandlerCompat;

import com.dorrotor.app.login.login.contract.LoginContract;
import com.dorrotor.app.login.login.presenter.LoginPresenter;
import com.dorrotor.app.login.model.LoginModel;
import com.dorrotor.base_lib.base.BaseActivity;
import com.dorrotor.base_lib.bean.WorthyUserBean;
import com.dorrotor.base_lib.net.res.BindResultRes;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.AppUtils;
import com.dorrotor.base_lib.utils.DeviceUtils;
import com.dorrotor.base_lib.utils.KeyBordStateUtil;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.ThreadUtils;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.widget.DialogOnClickListener;
import com.dorrotor.base_lib.widget.NormalAlertDialog;
import com.dorrotor.base_lib.widget.ProgressDialogUtil;
import com.dorrotor.base_lib.widget.bind.BindPhoneOrWxDialog;
import com.dorrotor.base_lib.widget.bind.BindPhoneOrWxHelper;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Locale;

public class LoginActivity extends BaseActivity implements View.OnClickListener, LoginContract.View,
        BindPhoneOrWxDialog.BindPhoneListener, BindPhoneOrWxHelper.BindResultCallback {

    /**
     * Set true when the keyboard listener reports the keyboard shown or a delayed request fires,
     * and false on hide; the focus listeners and showSoftDelay skip keyboard requests while it is
     * true.
     */
    public boolean isShowSoft = false;
    /**
     * Subtracted from the reported keyboard height before that height is used as the bottom bar's
     * margin.
     */
    public int statusBarHeight = 0;
    private LoginPresenter mPresenter;
    private Button btnLogin;
    private EditText etLoginAccount;
    public EditText etLoginCode;
    private TextView tvGetCode;
    private LinearLayout llRoot;
    private ImageView ivWxLogin;
    private TextView tvWxLogin;
    private LinearLayout llLoginBottom;
    private ImageView ivClose;
    private final String trackPageName = "手机快速登录页";
    private final String trackPageTitle = "手机快速登录页";

    private BindPhoneOrWxDialog bindWxDialog;
    /**
     * Set true on a WeChat login click and cleared by the 1.5 s timeout in onClick, which also
     * hides the loading dialog.
     */
    private boolean iswxLogining = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        // The presenter must exist before initListener, because the account watcher calls
        // enableGetCode, which reads mPresenter.
        mPresenter = new LoginPresenter(this, new LoginModel(this));
        statusBarHeight = ScreenUtils.getStatusBarHeight();
        // initView has to run first, because initListener, initData and initEvent all use the
        // views it looks up.
        initView();
        initListener();
        initData();
        // The account field gets focus here, so the first onResume finds it focused and
        // showSoftDelay waits 1000 ms.
        initEvent();
        Tracker.App.APPPageView(trackPageName, trackPageTitle);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mPresenter.onStart();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, but it returns at once when the keyboard is already marked as
        // shown.
        showSoftDelay();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only resets the bottom margin and the flag; closing the input method is not requested
        // here.
        hideSoft();
    }

    public void initView() {
        btnLogin = findViewById(R.id.btn_login);
        llRoot = findViewById(R.id.ll_root);
        etLoginAccount = findViewById(R.id.et_login_account);
        etLoginCode = findViewById(R.id.et_login_code);
        tvGetCode = findViewById(R.id.tv_login_get_code);
        ivWxLogin = findViewById(R.id.iv_wx_login);
        tvWxLogin = findViewById(R.id.tv_wx_login);
        llLoginBottom = findViewById(R.id.ll_login_bottom);
        ivClose = findViewById(R.id.iv_close);
    }

    public void initListener() {
        //解决键盘
        KeyBordStateUtil keyBordStateUtil = new KeyBordStateUtil(this);
        // When the keyboard shows, the margin is its height minus the status bar, e.g. 800 px
        // keyboard and 60 px status bar give a 740 px bottom margin.
        keyBordStateUtil.addOnKeyBordStateListener(new KeyBordStateUtil.onKeyBordStateListener() {
            @Override
            public void onSoftKeyBoardShow(int softKeyboardHeight) {
                isShowSoft = true;
                showLoginButton(softKeyboardHeight - statusBarHeight);
            }

            @Override
            public void onSoftKeyBoardHide() {
                isShowSoft = false;
                hideSoft();
            }
        });
        // Focus changes request the keyboard only while it is not marked shown, so moving between
        // the two fields does not ask again.
        etLoginCode.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && !isShowSoft) {
                //显示键盘
                KeyBordStateUtil.showSoftInputFormWindow(LoginActivity.this, etLoginCode);
            }
        });
        etLoginAccount.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && !isShowSoft) {
                KeyBordStateUtil.showSoftInputFormWindow(LoginActivity.this, etLoginAccount);
            }
        });

        etLoginAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only exactly 11 characters enable the code button; 10 or 12 disable both the
                // code button and the login style.
                if (s.toString().length() == 11) {
                    enableGetCode(true);
                    // With a valid account, the login style is turned on only if the trimmed code
                    // has 6 characters; otherwise it stays as it was.
                    int len = etLoginCode.getText().toString().trim().length();
                    if (len == 6) {
                        enableLoginStyle(true);
                    }
                } else {
                    enableGetCode(false);
                    enableLoginStyle(false);
                }
            }
        });
        etLoginCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int len = s.toString().length();
                // The login style needs both the 6-character code and the 11-character account, as
                // the account watcher's rule.
                enableLoginStyle(len == 6 && etLoginAccount.getText().toString().length() == 11);
            }
        });
        tvGetCode.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        ivWxLogin.setOnClickListener(this);
        tvWxLogin.setOnClickListener(this);
        llRoot.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    public void initData() {
        // The screen starts with the login button dimmed and unselected until both fields are
        // filled.
        enableLoginStyle(false);
    }

    public void initEvent() {
        etLoginAccount.requestFocus();
        mPresenter.init();
    }

    /**
     * 收起键盘
     */
    public void hideSoft() {
        // A margin of 0 puts the bottom bar back at the bottom of its parent.
        showLoginButton(0);
        isShowSoft = false;
    }

    /**
     * <p>延迟弹出键盘，UI更友好</P>
     * <p>
     * 逻辑分两种：
     * <ul>
     * <li>如果是账号输入框，默认时1000ms后弹出键盘</li>
     * <li>如果是验证码输入框，默认时600ms后弹出键盘</li>
     * </ul>
     */
    private void showSoftDelay() {
        // Skips all work until initView has found both fields.
        if (etLoginAccount != null && etLoginCode != null) {
            if (isShowSoft) {
                return;
            }
            if (etLoginAccount.hasFocus()) {
                //延迟弹出键盘，ui更友好
                HandlerCompat.postDelayed(ThreadUtils.getMainHandler(), () -> {
                    if (!isShowSoft) {
                        isShowSoft = true;
                        //显示键盘
                        KeyBordStateUtil.showSoftInputFormWindow(LoginActivity.this, etLoginAccount);
                    }
                }, this, 1000);
            } else if (etLoginCode.hasFocus()) {
                //延迟弹出键盘，ui更友好
                HandlerCompat.postDelayed(ThreadUtils.getMainHandler(), () -> {
                    if (!isShowSoft) {
                        isShowSoft = true;
                        //显示键盘
                        KeyBordStateUtil.showSoftInputFormWindow(LoginActivity.this, etLoginCode);
                    }
                }, this, 600);
            }
        }
    }

    public void showLoginButton(int bottomHeight) {
        // The cast requires llLoginBottom's parent to be a RelativeLayout; the bottom margin is
        // set in pixels to bottomHeight.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llLoginBottom.getLayoutParams();
        params.setMargins(0, 0, 0, bottomHeight);
        llLoginBottom.setLayoutParams(params);
        llLoginBottom.requestLayout();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The switch has only a default case: the back key finishes the activity and the event
        // still goes to super.
        switch (keyCode) {
            default:
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        // Each branch records a click event with the page name and title first, then acts on the
        // view id.
        if (view.getId() == R.id.tv_login_get_code) {
            Tracker.App.appElementClick(new CommonAppElementClickBean.Builder()
                    .elementName("获取验证码")
                    .pageName(trackPageName)
                    .pageTitle(trackPageTitle));
            // 发送验证码
            mPresenter.getLoginCode();

        } else if (view.getId() == R.id.btn_login) {
            Tracker.App.appElementClick(new CommonAppElementClickBean.Builder()
                    .elementName("登录")
                    .pageName(trackPageName)
                    .pageTitle(trackPageTitle));
            //登录
            mPresenter.accountLogin();
        } else if (view.getId() == R.id.iv_wx_login || view.getId() == R.id.tv_wx_login) {
            Tracker.App.appElementClick(new CommonAppElementClickBean.Builder()
                    .elementName("微信登录")
                    .pageName(trackPageName)
                    .pageTitle(trackPageTitle));
            //微信登录
            iswxLogining = true;
            mPresenter.wxLogin();
            // 超过 1.5s 认为无数据返回
            ivWxLogin.postDelayed(() -> {
                if (iswxLogining) {
                    showLoading(false);
                    iswxLogining = false;
                }
            }, 1500);

        } else if (view.getId() == R.id.ll_root) {
            //点击空白位置
            etLoginAccount.clearFocus();
            etLoginCode.clearFocus();

            //隐藏键盘
            KeyBordStateUtil.hideSoftInputFromWindow(this, view);
            hideSoft();
        } else if (view.getId() == R.id.iv_close) {
            closeLoginPage();
        }
        // Called after every click, including ids no branch matches.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    private void closeLoginPage() {
        finish();
    }

    @Override
    public String getAccount() {
        // Returns the trimmed text, or an empty string when the field was not found.
        return etLoginAccount != null ? etLoginAccount.getText().toString().trim() : "";
    }

    @Override
    public String getLoginCode() {
        return etLoginCode != null ? etLoginCode.getText().toString().trim() : "";
    }

    @Override
    public void setAccount(String userName) {
        // A null name is ignored, so the field keeps its current text.
        if (etLoginAccount != null && userName != null) {
            etLoginAccount.setText(userName);
        }
    }

    @Override
    public void enableLoginStyle(boolean isEnable) {
        if (isEnable) {
            // Full white when enabled; alpha 128 gives about half-transparent white when disabled.
            // The selected state is set to match in both cases.
            btnLogin.setTextColor(Color.argb(255, 255, 255, 255));
        } else {
            btnLogin.setTextColor(Color.argb(128, 255, 255, 255));
        }
        btnLogin.setSelected(isEnable);
    }

    @Override
    public void showLoading(boolean bShow) {
        if (bShow) {
            // The same text is shown for every loading request; false only stops the dialog.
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
        // Each tick marks the presenter's countdown as not finished, and onCountDownFinish marks
        // it finished; enableGetCode reads this flag.
        mPresenter.setCountDownFinish(false);
        // Integer division floors the seconds, e.g. 59999 ms shows 59; the fixed locale keeps the
        // number format the same on every device.
        tvGetCode.setText(String.format(Locale.CHINA, "已发送 %ds", millisUntilFinished / 1000));
        tvGetCode.setTextColor(ContextCompat.getColor(this, R.color.base_CCCCCC));
    }

    @Override
    public void onCountDownFinish() {
        mPresenter.setCountDownFinish(true);
        tvGetCode.setText(R.string.base_login_get_code);
        tvGetCode.setTextColor(ContextCompat.getColor(this, R.color.base_blueGreen));
    }

    @Override
    public void changeCodeEditFocus(boolean isRequestFocus) {
        if (isRequestFocus) {
            // Lets the presenter move focus to or from the code field; this can trigger the focus
            // listener's keyboard request.
            etLoginCode.requestFocus();
        } else {
            etLoginCode.clearFocus();
        }
    }

    @Override
    public void onBindStart() {
        // Bind callbacks do nothing until showBind has created the dialog.
        if (bindWxDialog != null) {
            bindWxDialog.showLoadingView();
        }

    }

    @Override
    public void updateDialogUI(BindResultRes res) {
        if (bindWxDialog != null) {
            bindWxDialog.showBindResult(res);
        }
    }

    @Override
    public void dialogDismiss() {
        if (bindWxDialog != null) {
            bindWxDialog.dismiss();
        }
    }

    @Override
    public void onBindResult2(BindResultRes res) {
        // Bind results go to the dialog; onBindFail below closes it instead.
        updateDialogUI(res);
    }

    @Override
    public void onBindFail() {
        dialogDismiss();
    }

    @Override
    public void onMergeResult(BindResultRes res) {
        if (mPresenter != null) {
            // Merge results are handed back to the presenter, which decides the next step.
            mPresenter.onMergeSuccess(res);
        }
    }

    @Override
    public void openRecommendFollowPage(ArrayList<WorthyUserBean> worthyUserList) {
        Bundle bundle = new Bundle();
        // The ArrayList is Serializable, so it can be put into the Bundle passed to the next page.
        bundle.putSerializable("worthyUserList", worthyUserList);
        ARouterEx.App.skipToRecommendFollowActivity(bundle)
                .navigation(LoginActivity.this);
        finish();
    }

    @Override
    public void showNotInstalledWxDialog() {
        // A single-button alert that cannot be dismissed by touching outside; its only button just
        // closes it.
        new NormalAlertDialog.Builder(this)
                .setHeight(0.05f)
                .setWidth(0.65f)
                .setTitleVisible(false)
                .setContentText("您还没有安装微信")
                .setContentTextColor(R.color.base_222222)
                .setContentTextSize(15)
                .setSingleMode(true)
                .setSingleButtonText("知道了")
                .setSingleButtonTextColor(R.color.base_black000)
                .setCanceledOnTouchOutside(false)
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickCenterButton(Dialog dialog, View view) {
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }

    @Override
    public void openHomeMainPage() {
        // Hides the keyboard for both fields before leaving; NEW_TASK with CLEAR_TASK makes the
        // home page the only activity in a new task.
        KeyBordStateUtil.hideSoftInputFromWindow(this, etLoginAccount);
        KeyBordStateUtil.hideSoftInputFromWindow(this, etLoginCode);
        ARouterEx.App.skipToMainHomeActivity()
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)//跳转时清除堆栈中的Activity
                .navigation(LoginActivity.this);
        finish();
    }

    @Override
    public void onRetryRequested() {
        // Opens the same page as openAddBabyInfoPage, but with changeAccount set to true.
        ARouterEx.App.skipToPersonInfoInitActivity()
                .withBoolean("changeAccount", true)
                .navigation(LoginActivity.this);
        finish();
    }

    @Override
    public void onBindAction(boolean isPlayerCacheClear) {
        KeyBordStateUtil.hideSoftInputFromWindow(this, etLoginAccount);
        KeyBordStateUtil.hideSoftInputFromWindow(this, etLoginCode);
        // Takes the same keyboard and navigation steps as openHomeMainPage; the boolean argument
        // is not read here.
        ARouterEx.App.skipToMainHomeActivity()
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)//跳转时清除堆栈中的Activity
                .navigation(LoginActivity.this);
        finish();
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
        ARouterEx.App.skipToPersonInfoInitActivity()
                .navigation(LoginActivity.this);
        finish();
    }

    @Override
    public void updateUI(boolean hasWx) {
        // INVISIBLE keeps the WeChat entry's space in the layout when WeChat is unavailable.
        ivWxLogin.setVisibility(hasWx ? View.VISIBLE : View.INVISIBLE);
        tvWxLogin.setVisibility(hasWx ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showBind() {
        // Each call builds a new dialog and replaces the reference that the bind callbacks use.
        bindWxDialog = new BindPhoneOrWxDialog(LoginActivity.this);
        bindWxDialog.setBindType(1);
        bindWxDialog.setBindParams(LoginActivity.this, "登录流程");
        bindWxDialog.show();
    }

    @Override
    public void enableGetCode(boolean isEnable) {
        // While the presenter reports the countdown as running (isCountDownFinish() is true then),
        // this leaves the button text and colour untouched. Only otherwise is the label reset and
        // its colour chosen from isEnable.
        if (mPresenter.isCountDownFinish()) {
            return;
        }

        // Restores the default label, then uses blue-green when enabled and grey when not.
        tvGetCode.setText(getResources().getString(R.string.base_login_get_code));
        if (isEnable) {
            tvGetCode.setTextColor(ContextCompat.getColor(this, R.color.base_blueGreen));
        } else {
            tvGetCode.setTextColor(ContextCompat.getColor(this, R.color.base_black999));
        }
    }

    @Override
    public void onWxBindRequested() {
        // WeChat binding starts only if WeChat is installed; otherwise a toast is shown.
        if (DeviceUtils.isWxInstalled()) {
            BindPhoneOrWxHelper.getInstance().bindWx(AppUtils.getAppNameForFlavor(this), AppUtils.getAppFlavor(), LoginActivity.this, "登录流程");
        } else {
            ToastUtils.toast("您还没有安装微信");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the delayed keyboard requests posted with this token in showSoftDelay.
        ThreadUtils.getMainHandler().removeCallbacksAndMessages(this);
    }
}

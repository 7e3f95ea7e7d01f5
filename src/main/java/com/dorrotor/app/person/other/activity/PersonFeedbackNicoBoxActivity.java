/*
 * Text-only feedback screen: an editor, a live character count, and a submit action in the title
 * bar's right slot instead of a button. onCreate sets the layout, and initView looks up the views
 * that initTitleBar and initListener then use, so that order must hold. The text watcher turns the
 * right slot on once there is text and off when the text is cleared. Tapping the right slot posts
 * the text with no image list, shows a success toast and closes the page.
 */
package com.dorrotor.app.person.other.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ServiceManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.base_lib.base.BaseActivity;
import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.AddFeedbackReqParams;
import com.dorrotor.base_lib.utils.SoftKeyboardHelper;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.widget.title.TitleBar;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.dialog.LoadingDialog;

import io.github.rockerhieu.emojicon.EmojiconEditText;
import io.reactivex.disposables.Disposable;

import app.exposure2.Tracker;

/**
 * 妮可盒子 - 意见反馈页面
 */
@Route(path = "/person/feedback_nico_box", extras = 3)
public class PersonFeedbackNicoBoxActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These four views stay null until initView finds them after setContentView.
     */
    public TitleBar titleBar;
    public RelativeLayout feedbackLayout;
    public EmojiconEditText editText;
    public TextView numberView;

    /**
     * Created lazily in initStatusBar and released in onDestroy.
     */
    public ImmersionBar immersionBar9;

    public final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Disabling happens here on an empty text, enabling in afterTextChanged. Typing "a"
            // turns the slot on, and deleting back to "" turns it off.
            if (s.length() == 0) {
                updateSubmitButton(Boolean.FALSE);
            }
            numberView.setText(String.valueOf(s.length()));
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().length() > 0) {
                updateSubmitButton(Boolean.TRUE);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView, whose findViewById lookups depend on this layout.
        setContentView(R.layout.person_activity_feedback_nicobox);

        // 初始化状态栏
        initStatusBar();

        // 初始化控件
        initView();

        // 初始化标题栏
        initTitleBar();

        // 初始化监听
        initListener();
    }

    /**
     * 初始化状态栏
     */
    public final void initStatusBar() {
        try {
            if (immersionBar9 == null) {
                immersionBar9 = ImmersionBar.with(this);
            }
            immersionBar9.transparentStatusBar()
                    .statusBarDarkFont(true)
                    .init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化控件
     */
    public final void initView() {
        titleBar = (TitleBar) findViewById(R.id.tb_person_feedback_titlebar);
        feedbackLayout = (RelativeLayout) findViewById(R.id.rl_person_feedback);
        editText = (EmojiconEditText) findViewById(R.id.ejet_person_feedback);
        numberView = (TextView) findViewById(R.id.tv_person_feedback_num);

        TextView phoneLink = (TextView) findViewById(R.id.phone_link);

        // 初始状态：提交按钮不可点击
        titleBar.setRightClickZoneEnable(false);

        // 设置电话链接
        phoneLink.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 初始化监听
     */
    public final void initListener() {
        editText.addTextChangedListener(textWatcher);

        feedbackLayout.setOnClickListener(this);
    }

    /**
     * 输入框获取焦点
     */
    public final void focusEditText() {
        editText.requestFocus();
        editText.requestFocusFromTouch();
    }

    /**
     * 打开键盘
     */
    public final void showSoftKeyboard() {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        // toggleSoftInput shows the keyboard when it is hidden and hides it when it is showing.
        InputMethodManager softKeyboard = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        softKeyboard.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 关闭键盘并退出页面
     */
    public final void closePage() {
        // Hides the keyboard before finishing, so it is not left over the previous screen.
        SoftKeyboardHelper.hideKeyboard(PersonFeedbackNicoBoxActivity.this, titleBar);
        finish();
    }

    /**
     * 初始化title
     */
    public final void initTitleBar() {
        titleBar.setCenterStr("反馈和申诉");
        titleBar.setLeftOneImg(R.drawable.base_arrow_l);
        titleBar.setRightStr("提交");
        // The right slot sends the feedback, and the back arrow closes the page.
        titleBar.setItemClickListener(new TitleBar.TitleBarEmptyListener() {
            @Override
            public void onRightClick() {
                super.onRightClick();
                submitFeedback();
            }

            @Override
            public void onBackClick() {
                super.onBackClick();
                closePage();
            }
        });

        editText.setHint("请描述您想要反馈的问题或建议（必填）");
        // The hint uses the same grey as the disabled submit text.
        editText.setHintTextColor(ContextCompat.getColor(this, R.color.base_CCCCCC));
        editText.setTextColor(ContextCompat.getColor(this, R.color.base_222222));
    }

    /**
     * 发起反馈（无图片）
     */
    public final void submitFeedback() {
        Editable text = editText.getText();
        // Stays null if the editor returns no Editable, and is passed on as-is to the tracker and
        // the request.
        String content = null;
        if (text != null) {
            content = text.toString();
        }

        Tracker.CommonTracker.trackFeedback(content, "");

        // The third field is an empty string and the image list is null, because this screen never
        // collects images.
        AddFeedbackReqParams params = new AddFeedbackReqParams(
                UserPrefs.getUserId(this),
                content,
                "",
                null
        );

        LoadingDialog.showLoadingAsync(this, "反馈中");

        ServiceManager.getInstance().getMomentService().addFeedback(params)
                .compose(RxHelper.handleResult())
                .subscribe(new HttpRxObserver<Boolean>("addFeedback") {
                    @Override
                    public void onSubscribed(Disposable d) {
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // On failure the loading dialog closes and the page stays open so the user
                        // can retry.
                        LoadingDialog.dismissLoading();

                        String msg = "提交反馈失败";
                        // Only ServerException messages reach the user; any other error shows the
                        // generic failure text.
                        if (throwable instanceof ServerException) {
                            msg = throwable.getMessage();
                        }
                        ToastUtils.showDefaultToast(msg);
                    }

                    @Override
                    public void onValue(Boolean value) {
                        // On success the page finishes first and the loading dialog is dismissed
                        // after that.
                        ToastUtils.showDefaultToast("反馈成功");
                        closePage();
                        LoadingDialog.dismissLoading();
                    }
                });
    }

    /**
     * 检验是否触发提交
     */
    public void updateSubmitButton(Boolean isOpenBg) {
        if (isOpenBg) {
            // Even with a true flag, an empty editor leaves the slot's state unchanged.
            int length = editText.length();
            if (length >= 1) {
                titleBar.setRightClickZoneEnable(true);
                // Blue-green marks the enabled state, and CCCCCC grey the disabled one.
                titleBar.setRightTextColor(ContextCompat.getColor(this, R.color.base_blueGreen));
            }
        } else {
            titleBar.setRightClickZoneEnable(false);
            titleBar.setRightTextColor(ContextCompat.getColor(this, R.color.base_CCCCCC));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the ImmersionBar reference once the activity is destroyed.
        immersionBar9 = null;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {

        int i = view.getId();
        if (i == R.id.rl_person_signature) {
            showSoftKeyboard();
        } else if (i == R.id.rl_person_feedback) {
            focusEditText();
        }
        // Reports the click to the analytics helper after the focus handling.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}

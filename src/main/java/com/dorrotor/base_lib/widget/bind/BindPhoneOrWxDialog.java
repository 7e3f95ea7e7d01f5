/*
 * A modal dialog that walks the user through binding a phone number or WeChat account to the
 * current login, then shows the outcome. The caller sets the bind type, the listener and the
 * account id, then shows the dialog. On that first show, onCreate inflates the layout, looks up
 * the views, picks the first panel and wires the buttons. Later the server reply goes to
 * showBindResult, which switches among five panels: loading, WeChat prompt, merge success, relate
 * and failure. Each button dismisses the dialog and calls one BindPhoneListener method. Which one
 * depends on the panel, whether the account id is empty and whether the merged user differs from
 * the one captured at creation.
 */
package com.dorrotor.base_lib.widget.bind;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.BindResultRes;
import com.dorrotor.base_lib.service.IGlobalService;
import com.dorrotor.base_lib.service.INgmmPlayerService;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean;
import com.dorrotor.base_lib.utils.AppUtils;
import com.dorrotor.base_lib.utils.ProfileRouter;
import com.dorrotor.base_lib.utils.SessionHelper;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.ralvavan.niangaomama.R;

import java.util.Locale;

import app.exposure2.Tracker;

import media.glide.ImageOptions;
import media.glide.ImageLoader;

public class BindPhoneOrWxDialog extends Dialog {

    /*************************工具*****************************/
    @Autowired
    public IGlobalService globalService;
    @Autowired
    public INgmmPlayerService ngmmPlayerService;
    /*************************绑定数据*****************************/

    public BindPhoneListener listener;
    /**
     * 绑定状态
     * 0:绑定手机弹窗
     * 1:绑定微信弹窗
     */
    public int bindType;
    /**
     * Compared against the empty string by isAccountEmpty; a null value counts as non-empty, so it
     * takes the dispatchBindAction paths.
     */
    public String accountId;

    /**
     * Set true by showBindResult for a merge or relate reply and false for a null or unrecognised
     * reply; handleCancel forwards it to dispatchBindAction.
     */
    public boolean hasResult = false;
    /**
     * True when a merge reply names a master user other than originalUserId; it makes both success
     * buttons call notifyBindResult instead of dispatchBindAction.
     */
    public boolean userChanged = false;
    /**
     * Set only when showBindResult receives null; with a non-empty account id it makes a cancel go
     * through dispatchBindAction.
     */
    public boolean noResult = false;
    /**
     * Set by markDismissed so that handleCancel ignores a cancel once a button has already closed
     * the dialog.
     */
    public boolean dismissed = false;

    /**
     * Captured in initView during onCreate, and a merge reply is compared against it.
     * showBindResult must therefore run after the first show(); before that this is still 0 and
     * the view fields are still null.
     */
    public long originalUserId;


    public LinearLayout loadingLayout;
    public LinearLayout wechatLayout;
    public LinearLayout wxBindButton;
    public ImageView wxCloseButton;
    public LinearLayout successLayout;
    public ImageView successHeadImage;
    public TextView successNameText;
    public TextView successKnowButton;
    public ImageView successCloseButton;
    public FrameLayout mergeCreditLayout;
    public TextView mergeCreditText;
    public LinearLayout failLayout;
    public ImageView failCurrentIcon;
    public TextView failCurrentNameText;
    public ImageView failChangeIcon;
    public TextView failChangeNameText;
    public TextView failChangeAccountText;
    public TextView failKnowButton;
    public ImageView failCloseButton;
    public FrameLayout relateCreditLayout;
    public TextView relateCreditText;
    public LinearLayout resultFailLayout;
    public TextView resultFailKnowButton;
    public ImageView resultFailCloseButton;

    /**
     * Uses a fixed dialog theme; no view exists until onCreate runs on the first show().
     */
    public BindPhoneOrWxDialog(@NonNull Context context) {
        super(context, R.style.UserPrivacyDialogStyle);
    }

    /**
     * Needs findViews to have run, since it touches wxCloseButton and the panels. The cancelable
     * setting from onCreate is replaced by the matching skip status. A WeChat login can cancel
     * only when the WeChat skip status is 1, and a phone login only when the phone skip status is
     * 1. With neither login the dialog stays cancelable. The WeChat close icon follows the WeChat
     * skip status whatever the login type.
     */
    public final void initView() {
        originalUserId = SessionHelper.getUserId();

        if(SessionHelper.isWxLogin(getContext())) {
            setCancelable(SessionHelper.getSkipBindWxStatus(getContext()) == 1);
        } else if(SessionHelper.isPhoneLogin(getContext())) {
            setCancelable(SessionHelper.getSkipBindPhoneStatus(getContext()) == 1);
        }
        wxCloseButton.setVisibility(SessionHelper.getSkipBindWxStatus(getContext()) == 1 ? View.VISIBLE : View.GONE);

        // bindType 0 starts on the loading panel and 1 on the WeChat prompt. Any other value keeps
        // the layout's own visibility, so setBindType must be called before show().
        if(bindType ==0 ) {
            showLoadingView();
        }else if(bindType == 1) {
            showWechatView();
        }
    }

    /**
     * Ignored unless a listener is set and the session is a WeChat login; the binding itself is
     * left to the listener.
     */
    private void onWxBindClick() {
        if(null == listener || !SessionHelper.isWxLogin(getContext())) {
            return;
        }
        trackElementClick("");
        listener.onWxBindRequested();
    }

    /**
     * Closing the WeChat prompt records the skip state again. It notifies the listener only when
     * the account id is empty; with a non-empty id no listener method is called.
     */
    private void onWxCloseClick() {
        trackElementClick("");
        markDismissed();

        reportDialogShown();

        //判断账户是新账号
        if (isAccountEmpty()) {
            notifyBindResult();
        }
    }

    /**
     * Merge success: an empty account or a switch to a different master user ends in
     * notifyBindResult, otherwise in dispatchBindAction(true).
     */
    private void onSuccessKnowClick() {
        markDismissed();
        if (isAccountEmpty() || userChanged) {
            notifyBindResult();
        } else {
            dispatchBindAction(true);
        }
    }

    /**
     * Same routing as onSuccessKnowClick, so both success buttons behave alike.
     */
    private void onSuccessCloseClick() {
        markDismissed();
        if (isAccountEmpty() || userChanged) {
            notifyBindResult();
        } else {
            dispatchBindAction(true);
        }
    }

    /**
     * Without baby info the listener is asked to retry; with it, the dialog opens the bind route
     * instead of calling the listener. With no listener set, only the dismiss happens.
     */
    private void onChangeAccountClick() {
        markDismissed();
        if(listener != null) {
            if(!SessionHelper.hasBabyInfo(getContext())) {
                listener.onRetryRequested();
            } else {
                navigateToLoginSkipAction();
            }
        }
    }

    /**
     * Relate panel: a non-empty account dispatches with shouldReturnToBefore true, unlike the
     * failure panel, which passes false.
     */
    private void onFailKnowClick() {
        markDismissed();
        //判断账户是新账号
        if (isAccountEmpty()) {
            notifyBindResult();
        } else {
            dispatchBindAction(true);
        }
    }

    private void onFailCloseClick() {
        markDismissed();
        //判断账户是新账号
        if (isAccountEmpty()) {
            notifyBindResult();
        } else {
            dispatchBindAction(true);
        }
    }

    /**
     * Failure panel: a non-empty account dispatches with shouldReturnToBefore false.
     */
    private void onResultFailKnowClick() {
        markDismissed();
        if (isAccountEmpty()) {
            //判断账户是新账号
            notifyBindResult();
        } else {
            dispatchBindAction(false);
        }
    }

    private void onResultFailCloseClick() {
        markDismissed();
        if (isAccountEmpty()) {
            //判断账户是新账号
            notifyBindResult();
        } else {
            dispatchBindAction(false);
        }
    }

    /**
     * Runs on back press or outside touch while cancelable. For example, after
     * showBindResult(null), noResult is true and hasResult false, so with accountId "42" a cancel
     * calls dispatchBindAction(false). After a merge reply noResult stays false, so the cancel
     * goes to notifyBindResult.
     */
    private void handleCancel(DialogInterface dialog) {
        if (dismissed) {
            return;
        }

        markDismissed();

        if (noResult && !isAccountEmpty()) {
            dispatchBindAction(hasResult);
        } else {
            notifyBindResult();
        }
    }

    /**
     * Like dispatchBindAction, it sends a session without baby info to onNetworkUnavailable first;
     * only with baby info does the listener get onResultConfirmed.
     */
    public void notifyBindResult() {
        if (listener != null) {
            if(!SessionHelper.hasBabyInfo(getContext())) {
                listener.onNetworkUnavailable();
            } else {
                listener.onResultConfirmed();
            }
        }
    }

    /**
     * shouldReturnToBefore reaches onBindAction unchanged: true from the success and relate panels
     * and from the cancel path, false from the failure panel and from a cancel after a null
     * result.
     */
    public final void dispatchBindAction(boolean shouldReturnToBefore) {
        if (listener != null) {
            if(!SessionHelper.hasBabyInfo(getContext())) {
                listener.onNetworkUnavailable();
            } else {
                listener.onBindAction(shouldReturnToBefore);
            }
        }
    }

    /**
     * Called after every show() and again when the WeChat prompt is closed.
     */
    public final void reportDialogShown() {
        SessionHelper.setSkipBind(getContext());
    }

    /**
     * Every button handler goes through here, so the flag tells handleCancel that a button already
     * closed the dialog.
     */
    public final void markDismissed() {
        dismiss();
        dismissed = true;
    }

    /**
     * True only for exactly the empty string; null gives false.
     */
    public final boolean isAccountEmpty() {
        return "".equals(accountId);
    }

    public final void navigateToLoginSkipAction() {
        ProfileRouter.bindWxAndPhoneRoute()
                .withBoolean("loginBindSkip",true)
                .navigation(getContext());
    }

    /**
     * Wires each button to its handler through RxHelper.d; must run after findViews, or the view
     * arguments are still null.
     */
    public final void bindClickListeners() {
        RxHelper.d(this::onWxBindClick, wxBindButton);
        RxHelper.d(this::onWxCloseClick, wxCloseButton);
        RxHelper.d(this::onSuccessKnowClick, successKnowButton);
        RxHelper.d(this::onSuccessCloseClick, successCloseButton);
        RxHelper.d(this::onChangeAccountClick, failChangeAccountText);
        RxHelper.d(this::onFailKnowClick, failKnowButton);
        RxHelper.d(this::onFailCloseClick, failCloseButton);
        RxHelper.d(this::onResultFailKnowClick, resultFailKnowButton);
        RxHelper.d(this::onResultFailCloseClick, resultFailCloseButton);

    }

    /**
     * Order matters. The layout must be set before findViews, and findViews before initView and
     * bindClickListeners. The setCancelable(true) here is then overridden by initView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.base_login_dialog_bind_phone);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // Services are looked up here; either may be null, and showBindResult checks both before
        // use.
        globalService = ARouter.getInstance().navigation(IGlobalService.class);
        ngmmPlayerService = ARouter.getInstance().navigation(INgmmPlayerService.class);
        findViews();

        initView();

        bindClickListeners();

        if (SessionHelper.isWxLogin(getContext())) {
            Tracker.CommonTracker.trackPageView("", "");
        }

        setOnCancelListener(this::handleCancel);
    }

    public void findViews(){
        loadingLayout = findViewById(R.id.ll_bind_loading);
        wechatLayout = findViewById(R.id.ll_bind_wechat);
        wxBindButton = findViewById(R.id.tv_bind_wx);
        wxCloseButton = findViewById(R.id.iv_bind_wx_close);
        successLayout = findViewById(R.id.ll_bind_success);
        successHeadImage = findViewById(R.id.iv_bind_success_head);
        successNameText = findViewById(R.id.tv_bind_success_name);
        successKnowButton = findViewById(R.id.tv_bind_success_know);
        successCloseButton = findViewById(R.id.iv_bind_success_close);
        mergeCreditLayout = findViewById(R.id.fl_merge_gain_integral);
        mergeCreditText = findViewById(R.id.tv_merge_gain_integral);
        failLayout = findViewById(R.id.ll_bind_fail);
        failCurrentIcon = findViewById(R.id.iv_bind_fail_current);
        failCurrentNameText = findViewById(R.id.tv_bind_fail_current_name);
        failChangeIcon = findViewById(R.id.iv_bind_fail_change);
        failChangeNameText = findViewById(R.id.tv_bind_fail_change_name);
        failChangeAccountText = findViewById(R.id.tv_bind_fail_change_account);
        failKnowButton = findViewById(R.id.tv_bind_fail_know);
        failCloseButton = findViewById(R.id.iv_bind_fail_close);
        relateCreditLayout = findViewById(R.id.fl_relate_gain_integral);
        relateCreditText = findViewById(R.id.tv_relate_gain_integral);
        resultFailLayout = findViewById(R.id.ll_result_fail);
        resultFailKnowButton = findViewById(R.id.tv_result_fail_know);
        resultFailCloseButton = findViewById(R.id.iv_result_fail_close);
    }

    /**
     * Records the skip-bind state after the window is shown; the first show also triggers
     * onCreate.
     */
    @Override
    public void show() {
        super.show();
        reportDialogShown();
    }

    public void setBindType(int bindType) {
        this.bindType = bindType;
    }

    /**
     * 外层绑定步骤:
     * 1.外部通过{@link #setBindType} 设置绑定类型
     * 2.通过如下方法,分别设置绑定结果
     * 合并:{@link #showSuccessView}
     * 关联:{@link #showFailView}
     * 失败:{@link #showResultFailView}
     *
     */

    /**
     * 微信绑定弹窗
     */
    public final void showWechatView() {
        // Each show*View method makes exactly one of the five panels visible and hides the other
        // four, so they can be called in any order.
        loadingLayout.setVisibility(View.GONE);
        wechatLayout.setVisibility(View.VISIBLE);
        failLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);
        resultFailLayout.setVisibility(View.GONE);
    }

    public final void showLoadingView(){
        loadingLayout.setVisibility(View.VISIBLE);
        wechatLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);
        resultFailLayout.setVisibility(View.GONE);
    }

    /**
     * 设置合并绑定成功弹窗
     */
    public final void showSuccessView() {
        loadingLayout.setVisibility(View.GONE);
        wechatLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.VISIBLE);
        resultFailLayout.setVisibility(View.GONE);
    }

    /**
     * 设置关联绑定弹窗
     */
    public final void showFailView() {
        loadingLayout.setVisibility(View.GONE);
        wechatLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.VISIBLE);
        successLayout.setVisibility(View.GONE);
        resultFailLayout.setVisibility(View.GONE);
    }

    /**
     * 设置绑定失败弹窗
     */
    public final void showResultFailView() {
        loadingLayout.setVisibility(View.GONE);
        wechatLayout.setVisibility(View.GONE);
        failLayout.setVisibility(View.GONE);
        successLayout.setVisibility(View.GONE);
        resultFailLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Must be called before the user can tap anything, since every handler reads listener and
     * accountId; with a null listener all notifications do nothing.
     */
    public void setBindParams(BindPhoneListener listener,String accountId) {
        this.listener = listener;
        this.accountId = accountId;
    }

    /**
     * Picks a panel from the reply's refType and sets the flags that the click and cancel handlers
     * read later.
     */
    public void showBindResult(BindResultRes bindResult){
        // A null reply shows the failure panel and sets noResult, which handleCancel uses.
        if(null==bindResult){
            noResult = true;
            showResultFailView();
            hasResult = false;
        } else if("merge".equals(bindResult.getRefType())) {
            // Avatar loading is skipped when the context's activity is destroyed; the name and
            // credit rows are still filled.
            if (!com.dorrotor.base_lib.utils.ActivityUtils.isDestroyed(getContext())) {
                ImageLoader.with(getContext())
                        .load(bindResult.getMasterUserHeadUrl())
                        .apply(ImageOptions.avatarOptions(getContext()))
                        .into(successHeadImage);
            }
            successNameText.setVisibility(TextUtils.isEmpty(bindResult.getMasterUserNickName())? View.GONE : View.VISIBLE);
            successNameText.setText(bindResult.getMasterUserNickName());
            // The credit row is shown only for positive values, but its text is always set; a
            // value of 5 shows the row with +5, while 0 hides it.
            mergeCreditLayout.setVisibility(bindResult.getCreditValue()>0? View.VISIBLE : View.GONE);
            mergeCreditText.setText(String.format(Locale.CHINA,"绑定成功获得积分+%d",bindResult.getCreditValue()));
            showSuccessView();
            // Compared with the id captured in initView. A different master user makes the global
            // service get accountChange and the audio player be released, each only if its service
            // was found.
            userChanged = bindResult.getMasterUserId()!= originalUserId;
            if (userChanged) {
                if(globalService!= null){
                    globalService.accountChange();
                }
                if(ngmmPlayerService!= null){
                    ngmmPlayerService.releaseAudioPlayer();
                }
            }
            hasResult = true;
        } else if("relate".equals(bindResult.getRefType())) {
            // For a phone bind (type 0) the current side shows the phone icon and number, and the
            // other side the WeChat icon and nickname; type 1 swaps both sides.
            if(bindType==0) {
                failCurrentIcon.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.login_bind_phone));
                failChangeIcon.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.login_bind_wechat));
                failCurrentNameText.setVisibility(TextUtils.isEmpty(bindResult.getPhone())? View.GONE : View.VISIBLE);
                failCurrentNameText.setText(bindResult.getPhone());
                failChangeNameText.setVisibility(TextUtils.isEmpty(bindResult.getAuthLoginUserNickName())? View.GONE : View.VISIBLE);
                failChangeNameText.setText(bindResult.getAuthLoginUserNickName());
            } else if(bindType == 1){
                failCurrentIcon.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.login_bind_wechat));
                failChangeIcon.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.login_bind_phone));
                failCurrentNameText.setVisibility(TextUtils.isEmpty(bindResult.getAuthLoginUserNickName())? View.GONE : View.VISIBLE);
                failCurrentNameText.setText(bindResult.getAuthLoginUserNickName());
                failChangeNameText.setVisibility(TextUtils.isEmpty(bindResult.getPhone())? View.GONE : View.VISIBLE);
                failChangeNameText.setText(bindResult.getPhone());
            }
            relateCreditLayout.setVisibility(bindResult.getCreditValue()>0? View.VISIBLE : View.GONE);
            relateCreditText.setText(String.format(Locale.CHINA,"绑定成功获得积分+%d",bindResult.getCreditValue()));
            showFailView();
            hasResult = true;
        } else {
            // Any other refType shows a toast and closes through dismiss() without setting
            // dismissed or noResult.
            ToastUtils2.showDefaultToast("");
            hasResult= false;
            dismiss();
        }
    }
    
    /**
     * Sends an element-click event whose element name is act, with a fixed page name and title.
     */
    public final void trackElementClick(String act) {
        Tracker.CommonTracker.trackElementClickBuilder(
                new CommonAppElementClickBean.Builder()
                        .elementName(act)
                        .pageName("")
                        .pageTitle("")
        );
    }

    /**
     * Called after the dialog has dismissed itself; which method runs depends on the handler, the
     * account id and SessionHelper.hasBabyInfo.
     */
    public interface BindPhoneListener {
        void onResultConfirmed();

        void onRetryRequested();

        void onBindAction(boolean shouldReturnToBefore);

        void onNetworkUnavailable();

        void onWxBindRequested();
    }

}

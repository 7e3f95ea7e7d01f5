/*
 * Shows a points-reward dialog over a bound activity using only static state shared by every
 * caller. showIntegralResult turns a type code into a tip and calls postIntegralMessage, which
 * binds the activity and sends MSG_SHOW with the text in obj and the points in arg1 to a
 * main-looper handler. The handler shows the dialog and applies the stored cancel options, or
 * closes a dialog already showing and re-posts the show. showIntegralResult also posts a dismiss
 * two seconds later, which clears the dialog, activity, listener and cancel flag.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dorrotor.base_lib.databinding.BaseWidgetIntegralLoadingBinding;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.ActivityTracker;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.SafeHandler;
import com.ralvavan.niangaomama.R;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * 积分对话框的辅助类
 */
public class IntegralDialogHelper {
    /**
     * Set by a show and cleared by the next MSG_DISMISS; handleMessage uses it to choose between
     * showing and replacing.
     */
    public static Dialog dialog;
    /** 绑定对应的Activity的引用 */
    public static WeakReference<Activity> activityRef;
    /** 对话框取消的监听器 */
    public static DialogInterface.OnCancelListener cancelListener;
    /** 点击外部是否可以取消对话框 */
    public static Boolean cancelable;
    /** 关闭对话框 */
    private static final int MSG_DISMISS = 2;
    /** 显示对话框 */
    private static final int MSG_SHOW = 3;
    /** 处理任务的句柄 */
    public static final SafeHandler handler = new SafeHandler(Looper.getMainLooper(),
            msg -> handleMessage(msg));

    /**
     * 获取Activity弱引用
     */
    public static Activity getActivity() {
        return activityRef != null ? activityRef.get() : null;
    }

    /**
     * 显示积分对话框
     */
    public static void showIntegralDialog(String message, int points) {
        Activity activity = getActivity();
        // Returns quietly when no activity is bound or the bound one has been collected.
        if (activity == null) {
            return;
        }
        if (ActivityTracker.isAppInForeground()) {
            return;
        }
        BaseWidgetIntegralLoadingBinding binding = BaseWidgetIntegralLoadingBinding
                .inflate(LayoutInflater.from(activity));
        dialog = new AlertDialog.Builder(activity, R.style.Login_LoadingDialog).create();
        dialog.setCancelable(true);
        // A touch outside cancels by default; applyDialogOptions may override this once the dialog
        // is shown.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // 设置对应描述信息
        if (TextUtils.isEmpty(message)) {
            binding.descText.setVisibility(View.GONE);
        } else {
            binding.descText.setVisibility(View.VISIBLE);
            binding.descText.setText(message);
        }
        // 设置积点信息
        if (points <= 0) {
            // Zero or negative points hide the points row entirely; e.g. 15 shows as "+15".
            binding.pointsLayout.setVisibility(View.GONE);
        } else {
            binding.pointsLayout.setVisibility(View.VISIBLE);
            binding.pointsText.setText(String.format(Locale.CHINA, "+%d", points));
        }
        Window window = dialog.getWindow();
        // 设置信息
        WindowManager.LayoutParams params = window.getAttributes();
        // 65% of the display width, e.g. 1080 px gives 702 px; the height follows the content.
        params.width = (int) (ScreenUtils.getDisplayWidth(dialog.getContext()) * 0.65f);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        // Set after show() so it replaces the layout AlertDialog installs when it is first shown.
        dialog.getWindow().setContentView(binding.getRoot());
    }

    /**
     * 设置对话框针对各种设置
     */
    public static void applyDialogOptions() {
        // Each option is applied only when it was set and a dialog exists; a null cancelable keeps
        // the default from showIntegralDialog.
        if (cancelable != null && dialog != null) {
            dialog.setCanceledOnTouchOutside(cancelable);
        }
        if (cancelListener != null && dialog != null) {
            dialog.setOnCancelListener(cancelListener);
        }
    }

    /**
     * 处理消息窗口
     */
    public static boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SHOW:
                // obj holds the tip text and arg1 the points, as packed by postIntegralMessage.
                String message = (String) msg.obj;
                int points = msg.arg1;
                if (dialog != null) {
                    // The dismiss is queued ahead of the re-posted show; a show with zero or fewer
                    // points, or for a destroyed activity, is dropped here.
                    Activity current = getActivity();
                    dismissIntegralDialog();
                    if (points > 0 && !ActivityStackUtils.isActivityDestroyed(current)) {
                        // getActivity still returns the bound activity here because the queued
                        // dismiss has not run yet; it is bound again once the dismiss has run.
                        handler.postDelayed(() -> postIntegralMessage(current, message, points), 0);
                    }
                } else {
                    showIntegralDialog(message, points);
                    // Applied right after the dialog is built so the stored options reach the new
                    // dialog.
                    applyDialogOptions();
                }
                break;
            case MSG_DISMISS:
                // Both branches clear the same state; the window is dismissed only if the bound
                // activity is alive.
                if (dialog != null && !ActivityStackUtils.isActivityDestroyed(getActivity())) {
                    try {
                        dialog.dismiss();
                        dialog.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Cleared even on failure, so the next postIntegralMessage can bind a new
                        // activity and start from the default options.
                        dialog = null;
                        activityRef = null;
                        cancelListener = null;
                        cancelable = null;
                    }
                } else if (dialog != null) {
                    dialog = null;
                    activityRef = null;
                    cancelListener = null;
                    cancelable = null;
                }
                break;
        }
        return false;
    }

    /**
     * 绑定当前的Activity
     */
    public static void bindActivity(Activity activity) {
        // Keeps the first activity until a dismiss clears activityRef; later calls are ignored
        // until then.
        if (activityRef == null) {
            activityRef = new WeakReference<>(activity);
        }
    }

    /**
     * 显示积分结果<br>
     * 1, 新用户登录成功<br>
     * 2, 绑定成功获得积分<br>
     * 3, 恭喜你获得双倍积分<br>
     * 其他, 已获得积分 <br>
     *
     * @param activity 活动窗口
     * @param type     积分类型
     * @param score    积分获得值
     */
    public static void showIntegralResult(Activity activity, int type, int score) {
        String tips;
        // Types 1, 2 and 3 have their own tips; any other type, including 0 or negatives, gets the
        // generic one.
        if (type == 1) {
            tips = "新用户登录成功";
        } else if (type == 2) {
            tips = "绑定成功获得积分";
        } else if (type == 3) {
            tips = "恭喜你获得双倍积分";
        } else {
            tips = "已获得积分";
        }
        // 开始发布
        postIntegralMessage(activity, tips, score);
        // Posted even when postIntegralMessage returned early; the dismiss then does nothing if no
        // dialog exists.
        handler.postDelayed(IntegralDialogHelper::dismissIntegralDialog, 2000);
    }

    /**
     * 发出获得积点消息
     */
    public static void postIntegralMessage(Activity activity, String message, int points) {
        if (activity == null) {
            return;
        }
        // No message is sent while ActivityTracker.isAppInForeground() returns true.
        if (ActivityTracker.isAppInForeground()) {
            return;
        }
        bindActivity(activity);
        Message msg = new Message();
        msg.what = MSG_SHOW;
        msg.obj = message;
        msg.arg1 = points;
        handler.sendMessage(msg);
    }

    /**
     * 关闭对应的积分对话框
     */
    public static void dismissIntegralDialog() {
        handler.sendEmpty(MSG_DISMISS);
    }


    /**
     * Only stored here; it reaches a dialog when applyDialogOptions runs after the next show, and
     * a dismiss clears it.
     */
    public static void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        cancelListener = listener;
    }
}

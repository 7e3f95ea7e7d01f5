/*
 * Shows a short-lived coupon result dialog, either success or failure, over a bound activity
 * through one shared instance. showGainCoupon and showFailCoupon check the activity, bind it,
 * store texts and flags in fields and send a message to a main-looper handler. The handler builds
 * the dialog, or first closes one already showing and re-sends the show. Each dialog posts
 * dismissTask for one second later, and the dismiss message closes it, may open jumpUrl through
 * H5LinkSkipper, and clears the dialog and bound activity so the next call can bind afresh.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.dorrotor.base_lib.databinding.BaseWidgetDialogGainCouponBinding;
import com.dorrotor.base_lib.databinding.BaseWidgetDialogGainCouponFailBinding;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.ActivityTracker;
import com.dorrotor.base_lib.utils.SafeHandler;
import com.ralvavan.niangaomama.R;

import java.lang.ref.WeakReference;

/**
 * 优惠券对话框管理对象，单例模式
 */
public class CouponDialogManager {
    /**
     * Created lazily by getInstance; all dialog state and the handler belong to this one object.
     */
    public static CouponDialogManager instance;

    /** 对话框提示内容 */
    public Dialog dialog;
    /** 绑定对应的Activity的引用 */
    public WeakReference<Activity> activityRef;

    /** 跳转的链接*/
    public String jumpUrl;
    /** 已经领取过 */
    public boolean alreadyReceived;
    /** 去使用 */
    public boolean goToUse;
    /** 关闭对话框后是否跳转到指定的H5链接 */
    public boolean pendingJump;
    /** 失败的提示内容 */
    public String failMessage;

    /** 消息为显示领取成功的对话框 */
    public final int msgShowGain = 0x01;
    /** 消息为关闭对话框 */
    public final int msgDismiss = 0x02;
    /** 消息为显示失败的对话框 */
    public final int msgShowFail = 0x03;
    /** 处理任务的句柄 */
    public final SafeHandler handler;
    /** 对话框取消的任务 */
    public final Runnable dismissTask = ()->sendDismiss();

    /**
     * 单例模式
     */
    public CouponDialogManager() {
        // 处理延迟对话的窗口
        handler = new SafeHandler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                int what = msg.what;
                switch (what) {
                    // When a dialog is already on screen it is closed first and the show re-sent,
                    // so the new dialog replaces the old one rather than stacking on it.
                    case msgShowGain:
                        if (dialog != null) {
                            reshowAfterDismiss(() -> scheduleGainDialog());
                        } else {
                            showGainDialog();
                        }
                        break;
                    case msgShowFail:
                        if (dialog != null) {
                            reshowAfterDismiss(() -> scheduleFailDialog());
                        } else {
                            showFailDialog();
                        }
                        break;
                    case msgDismiss:
                        // The window is only touched while the bound activity is alive; otherwise
                        // the else branch just drops the references.
                        if (dialog != null && !ActivityStackUtils.isActivityDestroyed(getActivity())) {
                            try {
                                dialog.dismiss();
                                dialog.cancel();
                                // 关闭对话框后，需要跳转且不是直接去使用时打开跳转链接
                                if (!TextUtils.isEmpty(jumpUrl) && pendingJump) {
                                    if (!goToUse) {
                                        H5LinkSkipper.getInstance().dispatchUrl(jumpUrl);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                // Cleared even if dismiss throws, so the next show builds a new
                                // dialog and bindActivity can bind a different activity.
                                dialog = null;
                                activityRef = null;
                            }
                        } else if (dialog != null) {
                            // 绑定的Activity已销毁，直接清理引用以便重新绑定
                            dialog = null;
                            activityRef = null;
                        }
                        break;
                }
                // Returning false lets the handler's own handleMessage run after this callback as
                // well.
                return false;
            }
        });
    }

    /**
     * Queues the dismiss, then binds the dismissed dialog's activity again, as the dismiss clears
     * it, and re-sends the show; a destroyed activity is not bound again.
     */
    private void reshowAfterDismiss(Runnable show) {
        // Read before the queued dismiss runs, since that dismiss sets activityRef to null.
        Activity current = getActivity();
        handler.sendEmpty(msgDismiss);
        handler.postDelayed(() -> {
            if (!ActivityStackUtils.isActivityDestroyed(current)) {
                bindActivity(current);
            }
            // The show is re-sent even when the activity was destroyed and not bound again;
            // showGainDialog and showFailDialog then check the activity themselves.
            show.run();
        }, 0);
    }

    /**
     * 发送关闭对话框的消息
     */
    private void sendDismiss() {
        handler.sendEmpty(msgDismiss);
    }

    /**
     * 实例化优惠券管理器
     */
    public static CouponDialogManager getInstance() {
        if (instance == null) {
            // The lock is H5LinkSkipper's class object, not this class's.
            synchronized (H5LinkSkipper.class) {
                if (instance == null) {
                    instance = new CouponDialogManager();
                }
            }
        }
        return instance;
    }

    /**
     * 绑定当前Activity的引用
     */
    public final void bindActivity(Activity activity) {
        // Only the first activity is kept: while a reference is held later calls are ignored, e.g.
        // binding B while A's dialog is up leaves A bound until the dismiss clears activityRef.
        if (activityRef == null) {
            activityRef = new WeakReference<>(activity);
        }
    }

    /**
     * 获取当前Activity信息
     */
    public final Activity getActivity() {
        return activityRef != null ? activityRef.get() : null;
    }


    /**
     * 显示领取成功的优惠券对话框
     *
     * @param message    跳转链接
     * @param exchanged  已经领取过了
     * @param isAPPOrder 是否直接去使用
     */
    public void showGainCoupon(Activity activity, String message, boolean exchanged,
                               boolean isAPPOrder) {
        if (ActivityStackUtils.isActivityDestroyed(activity)) {
            // 如果活动状态处于销毁，无法添加弹出框
            return;
        }
        // Nothing is shown while ActivityTracker.isAppInForeground() returns true.
        if (ActivityTracker.isAppInForeground()) {
            return;
        }
        bindActivity(activity);
        jumpUrl = message;
        alreadyReceived = exchanged;
        goToUse = isAPPOrder;
        // Marks that closing this dialog should open jumpUrl, which the dismiss does unless
        // goToUse is set.
        pendingJump = true;
        scheduleGainDialog();
    }

    /**
     * 安排领取对话框操作
     */
    public final void scheduleGainDialog() {
        handler.sendEmpty(msgShowGain);
    }

    /**
     * 显示获得失败的优惠券对话框
     *
     * @param message 失败的提示消息
     */
    public void showFailCoupon(Activity activity, String message) {
        if (ActivityStackUtils.isActivityDestroyed(activity)) {
            // 如果活动状态处于销毁，无法添加弹出框
            return;
        }
        if (ActivityTracker.isAppInForeground()) {
            return;
        }
        bindActivity(activity);
        failMessage = message;
        // Cleared so that closing the failure dialog does not open a jumpUrl left over from an
        // earlier success.
        pendingJump = false;
        scheduleFailDialog();
    }

    /**
     * 安排失败对话框操作
     */
    public final void scheduleFailDialog() {
        handler.sendEmpty(msgShowFail);
    }

    /**
     * 显示获取失败的优惠券对话框
     */
    public final void showFailDialog() {
        Activity activity = getActivity();
        // Checked again because this runs later on the main looper, and the activity or app state
        // may have changed since the request.
        if (ActivityStackUtils.isActivityDestroyed(activity) || ActivityTracker.isAppInForeground()) {
            return;
        }
        BaseWidgetDialogGainCouponFailBinding binding = BaseWidgetDialogGainCouponFailBinding
                .inflate(LayoutInflater.from(activity));
        if (!TextUtils.isEmpty(failMessage)) {
            // An empty failMessage leaves the layout's own text in place.
            binding.failDescText.setText(failMessage);
        }
        dialog = new AlertDialog.Builder(activity, R.style.Login_LoadingDialog).create();
        dialog.setCancelable(true);
        // Back can cancel the dialog, but a touch outside cannot.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        // 设置信息
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        // Set after show() so it replaces the layout AlertDialog installs when it is first shown.
        window.setContentView(binding.getRoot());
        // Auto-close one second later: dismissTask calls sendDismiss, which sends msgDismiss.
        handler.postDelayed(dismissTask, 1000);
    }


    /**
     * 显示领取成功
     */
    public final void showGainDialog() {
        Activity activity = getActivity();
        if (ActivityStackUtils.isActivityDestroyed(activity) || ActivityTracker.isAppInForeground()) {
            return;
        }
        BaseWidgetDialogGainCouponBinding binding = BaseWidgetDialogGainCouponBinding
                .inflate(LayoutInflater.from(activity));
        // alreadyReceived chooses between the already-claimed and success texts; goToUse chooses
        // the second line, and when it is false the dismiss opens jumpUrl.
        binding.descText.setText(alreadyReceived ? "您已经领过了" : "领取成功");
        binding.useText.setText(goToUse ? "快去使用吧～" : "正在前往使用～");
        dialog = new AlertDialog.Builder(activity, R.style.Login_LoadingDialog).create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        // 设置信息
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        window.setContentView(binding.getRoot());
        handler.postDelayed(dismissTask, 1000);
    }
}

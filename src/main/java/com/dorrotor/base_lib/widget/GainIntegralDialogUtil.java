/*
 * Shows a points-gained dialog, using static state and a main-looper WeakHandler.
 * showGainIntegralDialog picks a description from type, posts START and schedules stopLoad after
 * two seconds unless a newer show call has replaced it. When START finds a dialog already shown,
 * it queues STOP and then re-posts startLoadIntegralView, so a fresh dialog replaces the old one.
 * STOP clears the dialog, activity, cancel listener and touch setting, so isTouchDismiss and
 * setOnCancelListener must be called again before each show.
 */
package com.dorrotor.base_lib.widget;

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
import android.view.Window;
import android.view.WindowManager;

import com.dorrotor.base_lib.databinding.BaseWidgetIntegralLoadingBinding;
import com.dorrotor.base_lib.utils.ActivityUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.Utils;
import com.dorrotor.base_lib.utils.WeakHandler;
import com.ralvavan.niangaomama.R;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class GainIntegralDialogUtil {

    private static Dialog dialog;
    private static final int STOP_DIALOG = 2;
    private static final int START_INTEGRAL_DIALOG = 3;
    private static WeakReference<Activity> activityWeakReference;
    /**
     * Null means not set, so the true from initIntegralView stands.
     */
    private static Boolean mIsDismiss;
    private static DialogInterface.OnCancelListener mListener;
    /**
     * Incremented by each showGainIntegralDialog call, so a delayed close acts only for the latest
     * call.
     */
    private static int showToken;
    private static final WeakHandler handler = new WeakHandler(Looper.getMainLooper(), msg -> {
        switch (msg.what) {
            case START_INTEGRAL_DIALOG:
                String description = (String) msg.obj;
                int integral = msg.arg1;
                if (null != dialog) {
                    // The activity is read before STOP runs, because STOP clears the reference.
                    // The re-post is queued after STOP, so STOP finishes first and the restart
                    // binds the activity afresh.
                    Activity activity = getWeakReferencedActivity();
                    stopLoad();
                    // A replacement with zero or negative points closes the old dialog and shows
                    // nothing.
                    if (integral > 0 && !ActivityUtils.isDestroy(activity)) {
                        GainIntegralDialogUtil.handler.postDelayed(() -> startLoadIntegralView(activity, description, integral), 0);
                    }
                    return false;
                }
                initIntegralView(description, integral);
                initCancelListener();
                return false;
            case STOP_DIALOG:
                if (null == dialog) {
                    return false;
                }
                try {
                    // With a destroyed activity, dismiss is skipped, but the fields are still
                    // cleared in finally.
                    if (!ActivityUtils.isDestroy(getWeakReferencedActivity())) {
                        dialog.dismiss();
                        dialog.cancel();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    dialog = null;
                    activityWeakReference = null;
                    mListener = null;
                    mIsDismiss = null;
                }
                return false;
        }
        return false;
    });

    /**
     * Only the first activity is kept until STOP clears the reference; later calls with another
     * activity are ignored.
     */
    private static void setActivityWeakReference(Activity activity) {
        if (activityWeakReference == null) {
            activityWeakReference = new WeakReference<>(activity);
        }
    }

    private static Activity getWeakReferencedActivity() {
        if (activityWeakReference != null) {
            return activityWeakReference.get();
        }
        return null;
    }

    private static void initCancelListener(){
        if(null!=mIsDismiss && dialog!=null){
            dialog.setCanceledOnTouchOutside(mIsDismiss);
        }
        if(null!=mListener && dialog !=null){
            dialog.setOnCancelListener(mListener);
        }
    }

    private static void initIntegralView(String description, int integral) {
        Activity activity = getWeakReferencedActivity();
        if(null==activity) return;
        if(Utils.isAppBackground()) return;
        BaseWidgetIntegralLoadingBinding mBinding = BaseWidgetIntegralLoadingBinding.inflate(LayoutInflater.from(activity));
        dialog = new AlertDialog.Builder(activity, R.style.Login_LoadingDialog).create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        if (TextUtils.isEmpty(description)) {
            mBinding.descText.setVisibility(View.GONE);
        } else {
            mBinding.descText.setVisibility(View.VISIBLE);
            mBinding.descText.setText(description);
        }
        if (integral <= 0) {
            mBinding.pointsLayout.setVisibility(View.GONE);
        } else {
            mBinding.pointsLayout.setVisibility(View.VISIBLE);
            // For example, integral 20 is shown as "+20".
            mBinding.pointsText.setText(String.format(Locale.CHINA, "+%d", integral));
        }

        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // 65% of the screen width, for example 1080 px gives 702 px.
        layoutParams.width = (int) (ScreenUtils.getScreenWidth(dialog.getContext()) * 0.65f);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        dialog.getWindow().setContentView(mBinding.getRoot());
    }

    public static void showGainIntegralDialog(Activity activity, int type, int integral) {
        String description = "已获得积分";
        // Type 1 is new-user login, 2 is binding, 3 is double points; any other value keeps the
        // generic description.
        if (type == 1) {
            description = "新用户登录成功";
        } else if (type == 2) {
            description = "绑定成功获得积分";
        } else if (type == 3) {
            description = "恭喜你获得双倍积分";
        }
        startLoadIntegralView(activity, description, integral);
        // Incremented even when startLoadIntegralView returned early. Two calls 1 s apart: the
        // first timer sees a newer token and does nothing, the second closes the dialog.
        final int token = ++showToken;
        handler.postDelayed(() -> {
            if (token == showToken) {
                stopLoad();
            }
        }, 2000);
    }

    public static void startLoadIntegralView(Activity activity, String description, int integral) {
        if(activity==null) return;
        if(Utils.isAppBackground()) return;
        setActivityWeakReference(activity);
        Message msg = new Message();
        msg.what = START_INTEGRAL_DIALOG;
        msg.obj = description;
        msg.arg1 = integral;
        handler.sendMessage(msg);

    }

    /**
     * Affects only a dialog already shown and does nothing when none exists.
     */
    public static void openCancelable(boolean isCancelable){
        if(null!=dialog){
            dialog.setCancelable(isCancelable);
        }
    }

    public static void isTouchDismiss(boolean isDismiss){
        mIsDismiss = isDismiss;
    }



    public static void stopLoad() {
        handler.sendEmptyMessage(STOP_DIALOG);
    }
    public static void setOnCancelListener(DialogInterface.OnCancelListener listener){
        mListener = listener;
    }

}

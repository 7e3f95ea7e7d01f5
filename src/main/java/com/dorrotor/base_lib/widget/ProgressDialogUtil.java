/*
 * Creates, retitles and closes a single static loading dialog through messages handled on the main
 * looper. startLoad records the activity and posts START. If a dialog is already up, the handler
 * queues STOP and re-posts startLoad with the captured activity. UpdateMsg changes the title
 * through a weakly held TextView. STOP dismisses the dialog when its activity is alive and resets
 * all static state, including the touch setting and cancel listener. Nothing closes the dialog on
 * a timer, so callers must call stopLoad.
 */
package com.dorrotor.base_lib.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorrotor.base_lib.databinding.BaseWidgetLoadingBinding;
import com.dorrotor.base_lib.utils.ActivityUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.Utils;
import com.dorrotor.base_lib.utils.WeakHandler;
import com.ralvavan.niangaomama.R;

import java.lang.ref.WeakReference;

public class ProgressDialogUtil {
    private static Dialog dialog;
    private static final int START_DIALOG = 0;
    private static final int UPDATE_DIALOG = 1;
    private static final int STOP_DIALOG= 2;

    private static WeakReference<Activity> activityWeakReference;
    private static WeakReference<TextView> textViewWeakReference;

    /**
     * Null means not set, so the false from init stands.
     */
    private static Boolean mIsDismiss;
    private static DialogInterface.OnCancelListener mListener;

    private static final WeakHandler handler = new WeakHandler(Looper.getMainLooper(), msg -> {
        switch (msg.what) {
            case START_DIALOG:
                String description = (String) msg.obj;
                if (null != dialog) {
                    Activity activity = getWeakReferencedActivity();
                    stopLoad();
                    // This post is queued behind the STOP from stopLoad, so the old state is
                    // cleared before startLoad binds the activity again; a collected activity
                    // makes startLoad return with nothing shown.
                    new Handler(Looper.getMainLooper()).post(() -> startLoad(activity, description));
                    return false;
                }
                init(description);
                initCancelListener();
                return false;
            case UPDATE_DIALOG:
                String newDescription = (String) msg.obj;
                TextView textView = getWeakReferencedTextView();
                // Without a live dialog title, for example after STOP, the update is dropped.
                if (textView==null) return false;
                // A null or empty description hides the title; any other description shows it with
                // the new text.
                if(TextUtils.isEmpty(newDescription)){
                    textView.setVisibility(View.GONE);
                }else if(!TextUtils.isEmpty(newDescription)){
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(newDescription);
                }
                return false;
            case STOP_DIALOG:
                if (null == dialog) {
                    return false;
                }
                try {
                    if (!ActivityUtils.isDestroy(getWeakReferencedActivity())) {
                        dialog.dismiss();
                        dialog.cancel();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    dialog = null;
                    textViewWeakReference = null;
                    activityWeakReference = null;
                    mListener = null;
                    mIsDismiss = null;
                }
                return false;
        }
        return false;
    });

    private static void initCancelListener() {
        if(null!=mIsDismiss && dialog !=null){
            dialog.setCanceledOnTouchOutside(mIsDismiss);
        }
        if(null!=mListener && dialog !=null){
            dialog.setOnCancelListener(mListener);
        }
    }

    private static void init(String description) {
        Activity activity = getWeakReferencedActivity();
        if(null==activity) return;
        // If any check fails, dialog stays null, so a later STOP does nothing and the next START
        // builds normally.
        if(ActivityUtils.isDestroy(activity)) return;
        if(Utils.isAppBackground()) return;
        BaseWidgetLoadingBinding mBinding = BaseWidgetLoadingBinding.inflate(LayoutInflater.from(activity));
        dialog = new AlertDialog.Builder(activity, R.style.Login_LoadingDialog).create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        if(TextUtils.isEmpty(description)){
            mBinding.titleText.setVisibility(View.GONE);
        }else {
            mBinding.titleText.setVisibility(View.VISIBLE);
            mBinding.titleText.setText(description);
        }
        // Kept only while no reference is held; STOP clears it, so each new dialog binds its own
        // title view.
        setTextWeakReference(mBinding.titleText);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // 65% of the screen width, for example 1080 px gives 702 px.
        layoutParams.width = (int) (ScreenUtils.getScreenWidth(dialog.getContext()) * 0.65f);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        dialog.getWindow().setContentView(mBinding.getRoot());
    }

    private static void setTextWeakReference(TextView textView) {
        if (textViewWeakReference == null) {
            textViewWeakReference = new WeakReference<>(textView);
        }
    }

    private static TextView getWeakReferencedTextView() {
        if (textViewWeakReference != null) {
            return textViewWeakReference.get();
        }
        return null;
    }


    /**
     * The first activity is kept until STOP clears it; a different activity passed meanwhile is
     * ignored.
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

    /**
     * A null activity or a backgrounded app drops the request without queuing anything.
     */
    public static void startLoad(Activity activity,String description) {
        if(activity==null) return;
        if(Utils.isAppBackground()) return;
        setActivityWeakReference(activity);
        Message msg = new Message();
        msg.what = START_DIALOG;
        msg.obj = description;
        handler.sendMessage(msg);
    }

    public static void UpdateMsg(String description){
        Message msg = new Message();
        msg.what = UPDATE_DIALOG;
        msg.obj = description;
        handler.sendMessage(msg);
    }


    /**
     * Affects only the current dialog and does nothing when none is shown.
     */
    public static void openCancelable(boolean isCancelable){
        if(null!=dialog){
            dialog.setCancelable(isCancelable);
        }
    }

    /**
     * Applied when the next dialog is created and reset by STOP.
     */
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

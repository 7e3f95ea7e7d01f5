/*
 * Shows a one-second coupon result dialog, for success or failure, over an activity held by a weak
 * reference. startLoad and startLoadFailView store the request state and post a START message to a
 * main-looper WeakHandler, which builds the dialog. If a dialog already exists, the handler
 * instead queues STOP and re-posts START, so the old dialog closes before a new one is built. Each
 * dialog schedules its own STOP after one second. STOP dismisses the dialog and, after a
 * successful fetch that is not toast type, opens mUrl through H5LinkSkipper. The state is shared
 * through the instance that newInstance creates lazily, although the constructor is also public.
 */
package com.dorrotor.base_lib.widget;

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

import com.dorrotor.base_lib.databinding.BaseWidgetDialogGainCouponBinding;
import com.dorrotor.base_lib.databinding.BaseWidgetDialogGainCouponFailBinding;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.utils.ActivityUtils;
import com.dorrotor.base_lib.utils.Utils;
import com.dorrotor.base_lib.utils.WeakHandler;
import com.ralvavan.niangaomama.R;

import java.lang.ref.WeakReference;

public class GainCouponDialogHelper {
    public Dialog dialog;
    public WeakHandler handler;
    private final int START_DIALOG = 1;
    private final int STOP_DIALOG = 2;
    private final int START_FAIL_DIALOG = 3;


    public WeakReference<Activity> activityWeakReference;
    public String mUrl;
    public boolean mIsSuccessFetch;
    public boolean mIsToastType;
    private String mFailDesc;
    private boolean mIsFetchedAgain;
    /**
     * Instance returned by newInstance; its fields carry the state of the dialog currently shown.
     */
    private static GainCouponDialogHelper gainCouponDialogHelper;

    public GainCouponDialogHelper(){
        handler = new WeakHandler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case START_DIALOG:
                        if (null != dialog) {
                            // STOP is queued before START, so it runs first, clears dialog, and
                            // the repeated START then reaches the branch that builds a new view.
                            handler.sendEmptyMessage(STOP_DIALOG);
                            startLoadDialog();
                            return false;
                        }
                        initGainCouponView();
                        return false;
                    case START_FAIL_DIALOG:
                        if (null != dialog) {
                            handler.sendEmptyMessage(STOP_DIALOG);
                            startLoadFailDialog();
                            return false;
                        }
                        initGainCouponFailView();
                        return false;
                    case STOP_DIALOG:
                        // Does nothing when no dialog exists.
                        if (null == dialog) {
                            return false;
                        }
                        try {
                            dialog.dismiss();
                            dialog.cancel();
                            // Navigation happens only for a success dialog that is not toast type,
                            // has a non-empty URL and has a live activity; failure dialogs never
                            // navigate because startLoadFailView sets mIsSuccessFetch to false.
                            if (!TextUtils.isEmpty(mUrl) && mIsSuccessFetch && !mIsToastType
                                    && !ActivityUtils.isDestroy(getWeakReferencedActivity())) {
                                H5LinkSkipper.newInstance().skip(mUrl);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // The dialog, and a reference to a destroyed activity, are cleared even
                            // if dismiss throws. The next start then builds a fresh dialog and binds
                            // the activity it is given.
                            dialog = null;
                            if (ActivityUtils.isDestroy(getWeakReferencedActivity())) {
                                activityWeakReference = null;
                            }
                        }
                        return false;
                }
                return false;
            }
        });
    }

    /**
     * The first call creates the instance and every later call returns that same one.
     */
    public static GainCouponDialogHelper newInstance() {
        if (gainCouponDialogHelper == null) {
            synchronized (H5LinkSkipper.class) {
                if (gainCouponDialogHelper == null) {
                    gainCouponDialogHelper = new GainCouponDialogHelper();
                }
            }
        }

        return gainCouponDialogHelper;
    }

    /**
     * Keeps the most recently given activity.
     */
    private void setActivityWeakReference(Activity activity) {
        activityWeakReference = new WeakReference<>(activity);
    }

    public Activity getWeakReferencedActivity() {
        if (activityWeakReference != null) {
            return activityWeakReference.get();
        }
        return null;
    }


    /**
     * Returns with no effect when the activity is destroyed or the app is in the background.
     * Otherwise it replaces the stored activity and flags, so a second call before the first
     * dialog closes also changes what the pending STOP does.
     */
    public void startLoad(Activity activity, String url, boolean isFetchedAgain, boolean isToastType) {
        if (ActivityUtils.isDestroy(activity)) return;
        if (Utils.isAppBackground()) return;
        setActivityWeakReference(activity);
        mUrl = url;
        mIsFetchedAgain = isFetchedAgain;
        mIsToastType = isToastType;
        mIsSuccessFetch = true;
        startLoadDialog();
    }

    /**
     * An empty failDesc leaves the fail layout's own text in place.
     */
    public void startLoadFailView(Activity activity, String failDesc) {
        if (ActivityUtils.isDestroy(activity)) return;
        if (Utils.isAppBackground()) return;
        setActivityWeakReference(activity);
        mFailDesc = failDesc;
        mIsSuccessFetch = false;
        startLoadFailDialog();
    }


    public void startLoadDialog() {
        handler.sendEmptyMessage(START_DIALOG);
    }

    public void startLoadFailDialog() {
        handler.sendEmptyMessage(START_FAIL_DIALOG);
    }

    /**
     * The same checks as startLoad are repeated, because the activity may be destroyed or the app
     * backgrounded between posting and handling. If either check fails, dialog stays null and no
     * close timer is scheduled.
     */
    public void initGainCouponView() {
        Activity activity = getWeakReferencedActivity();
        if (ActivityUtils.isDestroy(activity)) return;
        if (Utils.isAppBackground()) return;
        BaseWidgetDialogGainCouponBinding mBinding = BaseWidgetDialogGainCouponBinding.inflate(LayoutInflater.from(activity));
        // mIsFetchedAgain selects the already-claimed text over the success text; mIsToastType
        // selects the go-use-it line over the heading-to-use line.
        mBinding.descText.setText(mIsFetchedAgain ? "您已经领过了" : "领取成功");
        mBinding.useText.setText(mIsToastType ? "快去使用吧～" : "正在前往使用～");
        dialog = new AlertDialog.Builder(activity, R.style.Login_LoadingDialog).create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The window exists only after show(), so the gravity and content view are applied after
        // showing.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        window.setContentView(mBinding.getRoot());
        // Queues STOP after 1000 ms, only if this dialog is still the current one then.
        final Dialog shown = dialog;
        handler.postDelayed(() -> {
            if (dialog == shown) {
                handler.sendEmptyMessage(STOP_DIALOG);
            }
        }, 1000);


    }

    public void initGainCouponFailView() {
        Activity activity = getWeakReferencedActivity();
        if (ActivityUtils.isDestroy(activity)) return;
        if (Utils.isAppBackground()) return;
        BaseWidgetDialogGainCouponFailBinding mBinding = BaseWidgetDialogGainCouponFailBinding.inflate(LayoutInflater.from(activity));
        if (!TextUtils.isEmpty(mFailDesc)) {
            mBinding.failDescText.setText(mFailDesc);
        }
        dialog = new AlertDialog.Builder(activity, R.style.Login_LoadingDialog).create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        window.setContentView(mBinding.getRoot());
        // Same one-second close guarded by identity as in the success view: a dialog replaced in
        // the meantime does not trigger a STOP for its successor.
        final Dialog shown = dialog;
        handler.postDelayed(() -> {
            if (dialog == shown) {
                handler.sendEmptyMessage(STOP_DIALOG);
            }
        }, 1000);

    }


}

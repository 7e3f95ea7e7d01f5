/*
 * Shows one app-wide loading dialog kept in static fields, with every show, text change and
 * dismiss run by a main-looper handler whose callback is handleMessage. showLoadingAsync binds an
 * activity and posts message 0, and dismissLoading posts 2. handleMessage then either builds the
 * dialog through showLoading and applies the stored options, or tears everything down. The
 * activity and message view are held weakly, bound once, and cleared together with the dialog on
 * dismiss.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorrotor.base_lib.databinding.BaseWidgetLoadingBinding;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.ActivityTracker;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.SafeHandler;
import com.ralvavan.niangaomama.R;

import java.lang.ref.WeakReference;

public class LoadingDialog {

    /**
     * The dialog on screen, or null; set by showLoading and cleared only by message 2.
     */
    public static Dialog loadingDialog;
    public static WeakReference<Activity> activityRef;
    public static WeakReference<TextView> messageRef;

    /**
     * Stored before a show and applied by applyDialogOptions after it; message 2 resets it and the
     * flag below, so both must be set again for each show.
     */
    public static DialogInterface.OnCancelListener cancelListener;
    /**
     * Null means keep the false outside-touch setting that showLoading gives every dialog.
     */
    public static Boolean cancelableFlag;
    /**
     * Its callback forwards to handleMessage, so shows and dismisses run on the main thread
     * whichever thread posts them.
     */
    public static final SafeHandler handler = new SafeHandler(Looper.getMainLooper(), msg -> handleMessage(msg));

    public static Activity getActivity() {
        return activityRef != null ? activityRef.get() : null;
    }

    public static TextView getMessageView() {
        return messageRef != null ? messageRef.get() : null;
    }

    public static void showLoading(String message) {
        Activity activity = getActivity();
        // Nothing is shown unless an activity is bound, as bindActivity does via showLoadingAsync,
        // and is still alive.
        if (activity == null) return;
        if (ActivityStackUtils.isActivityDestroyed(activity))
            return;
        if (ActivityTracker.isAppInForeground()) return;

        BaseWidgetLoadingBinding binding = BaseWidgetLoadingBinding.inflate(LayoutInflater.from(activity));

        loadingDialog = new AlertDialog.Builder(activity, R.style.Login_LoadingDialog).create();
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);

        loadingDialog.show();

        if (TextUtils.isEmpty(message)) {
            binding.titleText.setVisibility(View.GONE);
        } else {
            binding.titleText.setVisibility(View.VISIBLE);
            binding.titleText.setText(message);
        }

        bindMessageView(binding.titleText);

        Window window = loadingDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is 65% of the display, e.g. a 1080 px display gives 702 px; height follows the
        // content.
        params.width = (int) (ScreenUtils.getDisplayWidth(loadingDialog.getContext()) * 0.65f);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        // The layout goes into the window only after show(): an AlertDialog installs its own
        // content when first shown, which would replace a view set earlier.
        loadingDialog.getWindow().setContentView(binding.getRoot());
    }

    public static void applyDialogOptions() {
        // This flag drives cancel on outside touch only; back-key cancelling is setCancelable on
        // the live dialog.
        if (cancelableFlag != null && loadingDialog != null)
            loadingDialog.setCanceledOnTouchOutside(cancelableFlag);

        if (cancelListener != null && loadingDialog != null)
            loadingDialog.setOnCancelListener(cancelListener);
    }

    public static void setDialogCancelable(boolean value) {
        cancelableFlag = value;
    }

    public static void setCancelableFlag(boolean value) {
        setDialogCancelable(value);
    }

    /**
     * Message 0 shows, replacing any current dialog; 1 changes or hides the text; 2 dismisses the
     * dialog, if any, and resets every static field except the handler. Returns false whatever the
     * message.
     */
    public static boolean handleMessage(Message msg) {
        String content;
        switch (msg.what) {
            case 0:
                content = (String) msg.obj;
                if (loadingDialog != null) {
                    // The current dialog is dismissed at once, which clears the bound activity and
                    // message view; the activity is kept here so the new show can bind it again.
                    Activity current = getActivity();
                    handleMessage(Message.obtain(handler.handler, 2));
                    showLoadingAsync(current, content);
                } else {
                    showLoading(content);
                    applyDialogOptions();
                }
                return false;
            case 1:
                content = (String) msg.obj;
                TextView msgView = getMessageView();
                // With no live bound view the update is dropped; empty text hides the line instead
                // of leaving it blank.
                if (msgView == null) return false;

                if (TextUtils.isEmpty(content)) {
                    msgView.setVisibility(View.GONE);
                    return false;
                }

                if (!TextUtils.isEmpty(content)) {
                    msgView.setVisibility(View.VISIBLE);
                    msgView.setText(content);
                }
                break;
            case 2:
                // A dialog whose activity is already destroyed throws on dismiss (caught); its state
                // is reset all the same, or the next show would re-post itself for ever.
                if (loadingDialog != null) {
                    try {
                        loadingDialog.dismiss();
                        loadingDialog.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        loadingDialog = null;
                        messageRef = null;
                        activityRef = null;
                        cancelListener = null;
                        cancelableFlag = null;
                    }
                }
                break;
        }
        return false;
    }

    /**
     * Acts on the current dialog at once and is lost with it; unlike setDialogCancelable, nothing
     * is kept for the next show.
     */
    public static void setCancelable(boolean value) {
        Dialog dialog = loadingDialog;
        if (dialog != null) {
            dialog.setCancelable(value);
        }
    }

    public static void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        cancelListener = listener;
    }

    public static void bindActivity(Activity activity) {
        // First binding wins: another activity is ignored until message 2 clears the reference.
        if (activityRef == null)
            activityRef = new WeakReference<>(activity);
    }

    public static void bindMessageView(TextView view) {
        if (messageRef == null)
            messageRef = new WeakReference<>(view);
    }

    public static void showLoadingAsync(Activity activity, String message) {
        if (activity == null) return;

        if (ActivityTracker.isAppInForeground()) return;

        bindActivity(activity);

        Message msg = new Message();
        msg.what = 0; // 0: show
        msg.obj = message;
        handler.sendMessage(msg);
    }

    public static void dismissLoading() {
        handler.sendEmpty(2); // 2: dismiss
    }

}

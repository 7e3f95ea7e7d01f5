/*
 * Base for full-screen math pages. It hides the status and navigation bars and reapplies
 * system-bar insets on each touch-down and window focus change. It also gives the shared
 * TrainPageView feedback: toasts, a loading dialog and an error dialog with retry. Both dialogs
 * are created lazily on first show and then reused, so repeated calls do not stack them.
 * Subclasses supply onRetry, which the error dialog calls back.
 */
package com.dorrotor.niangaomama.math.base;

import android.view.MotionEvent;

import androidx.core.view.WindowInsetsCompat;

import app.dialog2.LoadingDialog;

import app.trainview.TrainPageView;

import com.dorrotor.base_lib.base.BaseActivity;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.niangaomama.math.utils.widget.MathErrorDialog;

import insets.WindowInsetsUtil;

public abstract class BaseMathActivity extends BaseActivity implements TrainPageView {
    public LoadingDialog loadingDialog;
    public MathErrorDialog errorDialog;

    @Override
    public boolean isStatusBarHidden() {
        return true;
    }

    @Override
    public boolean isNavBarHidden() {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Insets are reapplied at the start of each gesture, before the event is passed on; other
        // actions go straight to the superclass.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            WindowInsetsUtil.applyInsets(getWindow(), getWindow().getDecorView(),
                    WindowInsetsCompat.Type.systemBars());
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showDefaultToast(msg);
    }

    @Override
    public void setLoading(boolean show) {
        // With true, the dialog is created once and shown only when hidden, so two calls still
        // show one dialog; with false, it is dismissed only if it was ever created.
        if (show) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this);
                loadingDialog.setCancelable(true);
            }
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } else if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showResult(boolean show, String msg) {
        if (show) {
            if (errorDialog == null) {
                errorDialog = MathErrorDialog.newInstance(this::onRetry);
                errorDialog.setCancelable(true);
            }

            // The message is set even when the dialog is already added, so a second failure
            // replaces the text instead of opening another dialog.
            errorDialog.setErrorMessage(msg);
            if (!errorDialog.isAdded()) {
                errorDialog.show(getSupportFragmentManager(), "loading");
            }
        } else if (errorDialog != null) {
            errorDialog.setErrorMessage(msg);
            // dismissAllowingStateLoss lets this run after the activity has saved its state, where
            // a plain dismiss would throw.
            errorDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Insets are applied again on every focus change, gained or lost.
        WindowInsetsUtil.applyInsets(getWindow(), getWindow().getDecorView(),
                WindowInsetsCompat.Type.systemBars());
    }

    /**
     * Invoked through the error dialog's retry callback.
     */
    public abstract void onRetry();
}

/*
 * Full-screen transparent error dialog with a reload button that calls a RetryListener and a root
 * tap that dismisses it. newInstance supplies the listener. onCreate makes the disposable
 * container, onViewCreated binds views and subscribes to reload clicks, and onResume fills in the
 * message, so the message should be set before the dialog resumes. Both dismiss paths dispose the
 * click subscription, and lifecycle callbacks are also reported to the analytics helper.
 */
package com.dorrotor.niangaomama.math.utils.widget;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import click.ThrottledClickListener;

public class MathErrorDialog extends DialogFragment {

    /**
     * Set only through newInstance; while it is null, reload clicks are ignored.
     */
    private RetryListener retryListener;

    public static MathErrorDialog newInstance(RetryListener retryListener) {
        MathErrorDialog dialog = new MathErrorDialog();
        dialog.retryListener = retryListener;
        return dialog;
    }

    private CompositeDisposable disposables;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disposables = new CompositeDisposable();
    }

    /**
     * Empty or null shows the default error string instead.
     */
    private String errorMessage = "";
    private TextView descView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.math_dialog_error, container);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(errorMessage)) {
            descView.setText(R.string.math_dialog_error_default);
        } else {
            descView.setText(errorMessage);
        }
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        descView = view.findViewById(R.id.tv_dialog_error_desc);
        Button reload = view.findViewById(R.id.btn_dialog_error_reload);
        FrameLayout root = view.findViewById(R.id.fl_root);
        // onSubscribe adds the subscription to disposables, created earlier in onCreate, so
        // disposeRequests can end it when the dialog is dismissed.
        RxView.clicks(reload).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(Object o) {
                if (retryListener != null) {
                    retryListener.onRetry();
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });

        // Tapping the root layout, which the window is stretched to cover the screen, closes the
        // dialog; dismissAllowingStateLoss also disposes the reload subscription.
        root.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        makeWindowTransparent();

        // The status bar becomes transparent with dark icons and content draws under it;
        // keyboardEnable turns on the library's soft-keyboard handling.
        ImmersionBar.with(this)
                    .fitsSystemWindows(false)
                    .statusBarDarkFont(true)
                    .statusBarColor(R.color.base_transparent)
                    .keyboardEnable(true)
                    .init();
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * 设置透明背景
     */
    private void makeWindowTransparent() {
        try {
            Dialog dialog = getDialog();
            // getDialog is null when the fragment isn't shown as a dialog, and then the window is
            // left unchanged.
            if (dialog == null) {
                return;
            }
            Window window = dialog.getWindow();
            if (window == null) {
                return;
            }
            // Alpha 0 makes the window background fully transparent, and the MATCH_PARENT layout
            // below makes the window cover the screen.
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            window.setAttributes(dialog.getWindow().getAttributes());
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void disposeRequests() {
        // Runs from both dismiss paths; the isDisposed check turns a second dismiss into a no-op
        // here.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public void dismiss() {
        disposeRequests();
        super.dismiss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        disposeRequests();
        super.dismissAllowingStateLoss();
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // A failed show, such as one attempted after the host saved its state, is printed instead
        // of thrown, and the dialog just doesn't appear.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Takes effect on the next onResume; changing it while the dialog is already resumed leaves
     * the shown text as it was.
     */
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Implemented by the caller to run its reload; called on the main thread once per reload
     * click.
     */
    public interface RetryListener {
        void onRetry();
    }
}

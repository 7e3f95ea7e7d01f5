/*
 * Plain-text dialog fragment with a title, body text, a confirm button and a left-hand text link.
 * Values are set on Builder, copied into the fragment's public fields by create, and applied to
 * the inflated layout in onCreateDialog. The two clicks are forwarded to the optional
 * ButtonListener. Each lifecycle override calls the framework first and then reports the event to
 * an analytics tracking helper.
 */
package com.dorrotor.base_lib.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.dorrotor.base_lib.utils.TextViewUtils;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class NicoDialogStyle extends DialogFragment {

    /**
     * Inflated in onCreateDialog; this and the view fields below are null until then.
     */
    public View contentView;
    public String title;
    public CharSequence content;
    public TextView titleView;
    public TextView introView;
    public Button confirmButton;
    /**
     * Optional; neither click handler dismisses the dialog, so the listener has to do that itself
     * if needed.
     */
    public ButtonListener listener;
    public String confirmText;
    public TextView leftDescView;
    public String leftDescText;

    public interface ButtonListener {

        void onConfirmClick();

        void onLeftDescClick();
    }

    /**
     * Collects values with chained setters; any value left unset stays null and is shown as empty
     * text.
     */
    public static final class Builder {
        public String title;
        public CharSequence content;
        public String confirmText;
        public ButtonListener listener;
        public String leftDesc;

        public Builder() {
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setLeftDesc(String leftDesc) {
            this.leftDesc = leftDesc;
            return this;
        }

        public Builder setListener(ButtonListener listener) {
            this.listener = listener;
            return this;
        }

        public NicoDialogStyle create() {
            return NicoDialogStyle.create(this);
        }
    }

    /**
     * Copies the builder's values into plain fields rather than fragment arguments; they are read
     * only when onCreateDialog runs.
     */
    public static NicoDialogStyle create(Builder builder) {
        NicoDialogStyle dialog = new NicoDialogStyle();
        dialog.content = builder.content;
        dialog.listener = builder.listener;
        dialog.title = builder.title;
        dialog.confirmText = builder.confirmText;
        dialog.leftDescText = builder.leftDesc;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Inflated without a parent, since the dialog window becomes its parent through
        // setContentView below.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.base_widget_plaintxt_dialog, null);
        introView = contentView.findViewById(R.id.tv_intro);
        titleView = contentView.findViewById(R.id.tv_title);
        confirmButton = contentView.findViewById(R.id.btn_confirm_learn_widget_plaintxt_dialog);
        leftDescView = contentView.findViewById(R.id.tv_left_desc);
        // Null title, content and confirm text are all shown as empty strings.
        titleView.setText(TextViewUtils.nullToEmpty(title));
        introView.setText(content == null ? "" : content);
        confirmButton.setText(TextViewUtils.nullToEmpty(confirmText));
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirmClick();
                }
                // The tracking call runs after the listener, so a listener that throws skips it.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // A null left text is passed as is; TextView shows null as empty.
        leftDescView.setText(leftDescText);
        leftDescView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (listener != null) {
                    listener.onLeftDescClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        dialog.setContentView(contentView);
        // Touching outside does not dismiss; the back key is not changed here, so it can still
        // cancel.
        dialog.setCanceledOnTouchOutside(false);
        // Clearing the window background leaves only the inflated layout's own background visible.
        dialog.getWindow().setBackgroundDrawable(null);
        return dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        // Calling super first updates the fragment state before the change is reported.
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
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}

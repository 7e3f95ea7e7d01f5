/*
 * Shows a fixed-height dialog with a title, description, intro text and an optional icon; its only
 * clickable area is the lock-course view. Builder.build() passes the builder to the constructor.
 * onCreate then inflates the layout, sizes the window, looks up the views, wires the click and
 * applies the builder, in that order. A click on the lock view calls ButtonListener.onAction.
 * Cancelling the dialog by back or an outside touch calls ButtonListener.dismiss.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.ralvavan.niangaomama.R;

import java.util.Objects;

public class UpperLimitAuditionDialog extends Dialog {


    public View lockCourseView;
    /**
     * Must be non-null: initWindow reads heightDp from it without a check, while bindBuilder
     * returns early on null.
     */
    public final Builder builder;
    public ButtonListener listener;
    public TextView titleView;
    public ImageView iconView;
    public TextView descView;
    public TextView introView;

    public UpperLimitAuditionDialog(@NonNull Context context, Builder builder) {
        super(context, R.style.NormalDialogStyle);
        this.builder = builder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView has to come before initView, and initView before bindClick and
        // bindBuilder, because both of those dereference the views it looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_widget_dialog_upper_limit_audition);
        initWindow();
        initView();
        bindClick();
        bindBuilder(builder);
    }

    /**
     * Runs on cancellation only, not on a button press, and reports it to the listener as dismiss.
     */
    private void onCancelOnClick(DialogInterface dialogInterface) {
        if (listener != null) listener.dismiss();
    }


    private void onAction() {
        if (listener != null) listener.onAction();
    }


    public final void initWindow() {
        Window window = getWindow();
        if (Objects.isNull(window)) return;
        WindowManager.LayoutParams params = window.getAttributes();
        // The width wraps the content, and the height is fixed from the builder's heightDp after
        // ScreenUtils converts it from dp to pixels; heightDp is 0 unless it is set.
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = ScreenUtils.intDpToPxWithContext(getContext(), builder.getHeightDp());
        window.setAttributes(params);
    }

    public final void initView() {
        lockCourseView = findViewById(R.id.view_lock_course);
        titleView = findViewById(R.id.tv_title);
        iconView = findViewById(R.id.iv_icon);
        descView = findViewById(R.id.tv_desc);
        introView = findViewById(R.id.tv_intro);
    }

    public final void bindClick() {
        // Only the lock-course view gets a click handler; there is no close button here, so
        // closing is left to cancellation or to the caller.
        RxHelper.viewClick(UpperLimitAuditionDialog.this::onAction, lockCourseView);
    }

    public final void bindBuilder(Builder builder) {
        if (Objects.isNull(builder)) return;
        // The icon is hidden unless showIcon is set, and iconRes is resolved only in that case, so
        // it must name a real drawable whenever showIcon is true.
        iconView.setVisibility(builder.isShowIcon() ? View.VISIBLE : View.GONE);
        if (builder.isShowIcon()) {
            iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), builder.getIconRes()));
        }
        // Null texts become empty strings, but these views are never hidden, unlike the title and
        // intro in the confirm dialog.
        titleView.setText(TextViewUtils.nullToEmpty(builder.getTitleText()));
        descView.setText(TextViewUtils.nullToEmpty(builder.getDescText()));
        introView.setText(TextViewUtils.nullToEmpty(builder.getIntroText()));
        setCancelable(builder.isCancelable());
        setCanceledOnTouchOutside(builder.isCanceledOnTouchOutside());
        // The lambda reads the listener field when the cancel happens, so the assignment on the
        // next line is already in place by then.
        setOnCancelListener((DialogInterface.OnCancelListener) dialogInterface -> onCancelOnClick(dialogInterface));
        listener = builder.getListener();
    }

    /**
     * Collects dialog settings. cancelable and canceledOnTouchOutside start as true, showIcon
     * starts as false, and heightDp and iconRes start as 0.
     */
    public static final class Builder {
        public final Context context;

        public String titleText;
        public String descText;
        public String introText;
        public boolean showIcon;
        /**
         * Window height in dp, which initWindow converts to pixels.
         */
        public int heightDp;
        @DrawableRes
        public int iconRes;

        public boolean cancelable;

        public boolean canceledOnTouchOutside;

        public ButtonListener listener;

        public Builder(Context context) {
            this.context = context;
            this.cancelable = true;
            this.canceledOnTouchOutside = true;
        }

        /**
         * Only constructs the dialog; the settings reach the views when the dialog is first
         * created.
         */
        public UpperLimitAuditionDialog build() {
            return new UpperLimitAuditionDialog(context, this);
        }

        public String getDescText() {
            return descText;
        }

        public String getIntroText() {
            return introText;
        }

        public int getIconRes() {
            return iconRes;
        }

        public ButtonListener getListener() {
            return listener;
        }

        public String getTitleText() {
            return titleText;
        }

        public int getHeightDp() {
            return heightDp;
        }

        public boolean isCancelable() {
            return cancelable;
        }

        public boolean isCanceledOnTouchOutside() {
            return canceledOnTouchOutside;
        }

        public boolean isShowIcon() {
            return showIcon;
        }

        public Builder setCancelable(boolean b) {
            this.cancelable = b;
            return this;
        }


        public Builder setCanceledOnTouchOutside(boolean b) {
            this.canceledOnTouchOutside = b;
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setDescText(String descText) {
            this.descText = descText;
            return this;
        }

        public Builder setIntroText(String introText) {
            this.introText = introText;
            return this;
        }

        public Builder setShowIcon(boolean showIcon) {
            this.showIcon = showIcon;
            return this;
        }

        public Builder setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder setListener(ButtonListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setHeightDp(int height) {
            this.heightDp = height;
            return this;
        }
    }

    /**
     * onAction reports a click on the lock-course view. dismiss reports a cancellation; calling it
     * does not close the dialog, because cancellation has already done that.
     */
    public interface ButtonListener {
        void onAction();

        void dismiss();
    }
}

/*
 * Shows a dialog built from a Builder that holds an optional icon, a title, a description, a
 * confirm text, a window height, cancel rules and a listener. The Builder only stores values;
 * build() hands it to the dialog, and onCreate (run when the dialog is first shown) inflates the
 * layout, sizes the window, finds the views, wires the click and then copies the Builder's values
 * onto the views. Clicks on the lock view report click(); back press or an outside touch that
 * cancels the dialog reports dismiss().
 */
package com.dorrotor.base_lib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.StringUtils;
import com.ralvavan.niangaomama.R;

public class DialogStyle1 extends Dialog {
    private final Builder builder;

    private TextView tvTitle, tvIntro, tvDesc;
    private ImageView ivIcon;
    private View viewLockCourse;

    /**
     * Set only from the Builder inside initData; there is no setter, so with a null Builder no
     * callback ever fires.
     */
    private OnDialogListener onDialogListener;

    public DialogStyle1(Context context, Builder builder) {
        super(context, R.style.NormalDialogStyle);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_widget_dialog_upper_limit_audition);

        // The views must be found before initListener and initData use them, so initView has to
        // stay ahead of both.
        initWindow();
        initView();
        initListener();
        initData(this.builder);
    }

    private void initWindow() {
        Window window = this.getWindow();
        if (null == window) {
            return;
        }

        WindowManager.LayoutParams params = window.getAttributes();
        // Width always wraps the content; only the height can be fixed through the Builder.
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // Builder height is in dp. It is 0 unless setWindowHeight was called; at 0 the window
        // wraps its content.
        params.height = builder.getWindowHeight() > 0
                ? ScreenUtils.dp2px(getContext(), builder.getWindowHeight())
                : WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    private void initView() {
        viewLockCourse = findViewById(R.id.view_lock_course);
        tvTitle = findViewById(R.id.tv_title);
        ivIcon = findViewById(R.id.iv_icon);
        tvDesc = findViewById(R.id.tv_desc);
        tvIntro = findViewById(R.id.tv_intro);
    }

    private void initListener() {
        // The lambda reads onDialogListener when the click happens, so it sees the listener that
        // initData assigns later in onCreate.
        RxHelper.clickViews(() -> {
            if (null != onDialogListener) {
                onDialogListener.click();
            }
        }, viewLockCourse);
    }

    private void initData(Builder builder) {
        if (null == builder) {
            return;
        }

        // When hasIcon is true, iconResId must name a real drawable; it defaults to 0, and
        // getDrawable would then fail to find a resource.
        ivIcon.setVisibility(builder.isHasIcon() ? View.VISIBLE : View.GONE);
        if (builder.isHasIcon()) {
            ivIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), builder.getIconResId()));
        }

        tvTitle.setText(StringUtils.notNullToString(builder.getTitle()));
        tvDesc.setText(StringUtils.notNullToString(builder.getDesc()));
        tvIntro.setText(StringUtils.notNullToString(builder.getConfirmDesc()));

        setCancelable(builder.isCancelable());
        setCanceledOnTouchOutside(builder.isCanceledOnTouchOutside());
        // Runs only when the dialog is canceled (back press, or an outside touch when allowed); a
        // direct dismiss() call does not reach this callback.
        setOnCancelListener(dialogInterface -> {
            if (null != onDialogListener) {
                onDialogListener.dismiss();
            }
        });

        // Assigned last, yet both callbacks above still see it because they read the field only
        // when they fire.
        this.onDialogListener = builder.getOnDialogListener();
    }

    public interface OnDialogListener {
        void click();

        void dismiss();
    }

    /**
     * Plain value holder with chained setters; nothing is checked until the dialog's onCreate
     * reads it.
     */
    public final static class Builder {
        private final Context context;
        private String title, desc, confirmDesc;
        private int windowHeight;
        private boolean cancelable, canceledOnTouchOutside, hasIcon;
        private OnDialogListener onDialogListener;
        private int iconResId;


        /**
         * Cancel by back press and by outside touch both default to on; every other field starts
         * at null, 0 or false.
         */
        public Builder(Context context) {
            this.context = context;
            this.cancelable = true;
            this.canceledOnTouchOutside = true;
        }

        public String getDesc() {
            return desc;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public boolean isHasIcon() {
            return hasIcon;
        }

        public Builder setHasIcon(boolean hasIcon) {
            this.hasIcon = hasIcon;
            return this;
        }

        public int getIconResId() {
            return iconResId;
        }

        public Builder setIconResId(int iconResId) {
            this.iconResId = iconResId;
            return this;
        }

        public int getWindowHeight() {
            return windowHeight;
        }

        /**
         * Value in dp; 0 or less leaves the window height wrapping its content.
         */
        public Builder setWindowHeight(int windowHeight) {
            this.windowHeight = windowHeight;
            return this;
        }

        public String getConfirmDesc() {
            return confirmDesc;
        }

        public Builder setConfirmDesc(String confirmDesc) {
            this.confirmDesc = confirmDesc;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public boolean isCancelable() {
            return cancelable;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public boolean isCanceledOnTouchOutside() {
            return canceledOnTouchOutside;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public OnDialogListener getOnDialogListener() {
            return onDialogListener;
        }

        public Builder setOnDialogListener(OnDialogListener onDialogListener) {
            this.onDialogListener = onDialogListener;
            return this;
        }

        /**
         * The dialog keeps this Builder, so setters called after build() but before the first
         * show() still take effect.
         */
        public DialogStyle1 build() {
            return new DialogStyle1(context, this);
        }
    }
}

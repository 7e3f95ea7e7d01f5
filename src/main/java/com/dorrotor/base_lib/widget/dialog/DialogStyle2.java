/*
 * Shows a dialog built from a Builder that holds a title, a description with an optional size and
 * color, positive and negative button texts, a background for the negative button, cancel rules
 * and a listener. build() passes the Builder to the dialog, and onCreate (run on first show)
 * inflates the layout, makes the window full width, finds the views, wires the buttons and then
 * copies the Builder's values onto them. Empty title, description or positive text hides that
 * view. The positive button reports positive(); the negative button and any cancel report
 * negative().
 */
package com.dorrotor.base_lib.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.utils.StringUtils;
import com.ralvavan.niangaomama.R;

public class DialogStyle2 extends Dialog {
    private final Builder builder;

    /**
     * Public accessors for the same listener the Builder sets.
     */
    public OnDialogListener getListener() {
        return listener;
    }

    /**
     * initData overwrites this field with the Builder's listener during onCreate, so a value set
     * before the first show() is replaced; set it on the Builder, or after show().
     */
    public void setListener(OnDialogListener listener) {
        this.listener = listener;
    }

    public OnDialogListener listener;

    private TextView tvTitle, tvIntro, tvNegative, tvPositive;


    public DialogStyle2(Context context, Builder builder) {
        super(context, R.style.NormalDialogStyle);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_widget_dialog_style2);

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
        // Full screen width, with the height following the content.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvIntro = findViewById(R.id.tv_intro);
        tvNegative = findViewById(R.id.tv_negative);
        tvPositive = findViewById(R.id.tv_positive);
    }

    private void initListener() {
        // Both lambdas read listener at click time, so they use whatever initData or setListener
        // stored last.
        RxHelper.clickViews(() -> {
            if (null != listener) {
                listener.positive();
            }
        }, tvPositive);

        RxHelper.clickViews(() -> {
            if (null != listener) {
                listener.negative();
            }
        }, tvNegative);
    }

    private void initData(Builder builder) {
        if (null == builder) {
            return;
        }

        // A null or empty title hides the title view.
        tvTitle.setVisibility(TextUtils.isEmpty(builder.getTitle()) ? View.GONE : View.VISIBLE);
        tvTitle.setText(StringUtils.notNullToString(builder.getTitle()));

        String positiveDesc = builder.getPositiveDesc();
        // An empty positive text hides that button, leaving only the negative one.
        if (TextUtils.isEmpty(positiveDesc)) {
            tvPositive.setVisibility(View.GONE);
        } else {
            tvPositive.setVisibility(View.VISIBLE);
            tvPositive.setText(positiveDesc);
        }
        // The negative button is never hidden; with no negative text it shows an empty label.
        tvNegative.setText(StringUtils.notNullToString(builder.getNegativeDesc()));

        if (TextUtils.isEmpty(builder.getDesc())) {
            tvIntro.setVisibility(View.GONE);
        }else {
            tvIntro.setVisibility(View.VISIBLE);
            tvIntro.setText(StringUtils.notNullToString(builder.getDesc()));

            // TextView.setTextSize(float) reads the value as sp, so 16 gives 16sp; 0 or less keeps
            // the layout's size.
            if (builder.getDescTextSize() > 0) {
                tvIntro.setTextSize(builder.getDescTextSize());
            }

            // Color 0 means "keep the layout's color", so a fully transparent color cannot be
            // chosen here.
            if (builder.getDescTextColor() != 0) {
                tvIntro.setTextColor(builder.getDescTextColor());
            }
        }


        setCancelable(builder.isCancelable());
        setCanceledOnTouchOutside(builder.isCanceledOnTouchOutside());
        // Back press or an outside touch reports negative(), the same as tapping the negative
        // button; a direct dismiss() does not fire this.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (null != listener) {
                    listener.negative();
                }
            }
        });

        // Assigned after the callbacks are wired, which works because they look up the field only
        // when they fire.
        this.listener = builder.getOnDialogListener();
        // Without a drawable the negative button keeps the background from the layout.
        if (builder.getGativeDrawable() != null){
            tvNegative.setBackground(builder.getGativeDrawable());
        }
    }

    public interface OnDialogListener {
        void positive();

        void negative();
    }

    public final static class Builder {
        private final Context context;
        private String title, desc, positiveDesc, negativeDesc;
        private int windowHeight;
        private boolean cancelable, canceledOnTouchOutside;
        private OnDialogListener onDialogListener;

        /**
         * Both start at 0, which initData treats as "not set" and skips.
         */
        private int descTextSize;
        private int descTextColor;

        private Drawable gativeDrawable;

        /**
         * Cancel by back press and by outside touch default to on; texts, size, color and drawable
         * start unset.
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

        public int getDescTextSize() {
            return descTextSize;
        }

        public int getDescTextColor() {
            return descTextColor;
        }

        public Builder setDescTextSize(int descTextSize) {
            this.descTextSize = descTextSize;
            return this;
        }

        public Builder setDescTextColor(int descTextColor) {
            this.descTextColor = descTextColor;
            return this;
        }

        public int getWindowHeight() {
            return windowHeight;
        }

        public Builder setWindowHeight(int windowHeight) {
            this.windowHeight = windowHeight;
            return this;
        }

        public String getPositiveDesc() {
            return positiveDesc;
        }

        public Builder setPositiveDesc(String positiveDesc) {
            this.positiveDesc = positiveDesc;
            return this;
        }

        public String getNegativeDesc() {
            return negativeDesc;
        }

        public Builder setNegativeDesc(String negativeDesc) {
            this.negativeDesc = negativeDesc;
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

        public Drawable getGativeDrawable() {
            return gativeDrawable;
        }

        public Builder setGativeDrawable(Drawable gativeDrawable) {
            this.gativeDrawable = gativeDrawable;
            return this;
        }

        /**
         * The dialog keeps this Builder, so setters called before the first show() still reach the
         * views.
         */
        public DialogStyle2 build() {
            return new DialogStyle2(context, this);
        }
    }
}

/*
 * Shows a confirm dialog with a title, intro text and positive and negative buttons, all
 * configured through a Builder. Builder.build() passes the builder to the constructor, and nothing
 * touches views until onCreate. onCreate runs on first show: it inflates the layout, makes the
 * window full width, looks up the views, wires the clicks, then copies the builder's settings onto
 * the views. Button clicks and cancellation go to the ConfirmListener held in the listener field.
 * bindBuilder sets that field from the builder, so setListener only sticks when it is called after
 * onCreate.
 */
package app.dialog2;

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

import androidx.annotation.NonNull;

import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.ralvavan.niangaomama.R;

import java.util.Objects;

public class ConfirmDialog extends Dialog {

    /**
     * Kept so onCreate can apply it once the views exist; bindBuilder reads it only after
     * setContentView and initView.
     */
    public final Builder builder;

    /**
     * onPositive fires for the positive button. onNegative fires for the negative button and also
     * when the dialog is cancelled by back or an outside touch.
     */
    public interface ConfirmListener {

        void onPositive();

        void onNegative();
    }

    /**
     * Collects dialog settings. cancelable and canceledOnTouchOutside start as true; the other
     * fields start as null or 0, which bindBuilder reads as "hide the view" or "keep the layout's
     * value".
     */
    public static final class Builder {

        public final Context context;

        public String titleText;

        public String positiveText;

        public String negativeText;

        public boolean cancelable;

        public boolean canceledOnTouchOutside;

        public String introText;

        public ConfirmListener listener;

        /**
         * Applied only when non-zero, so 0 keeps the layout's colour and a fully transparent
         * 0x00000000 can never be set.
         */
        public int textColor;

        /**
         * Applied only when greater than 0, through TextView.setTextSize, which takes the value in
         * sp; 0 or a negative value keeps the layout's size.
         */
        public int textSize;

        /**
         * Gravity of the intro text; 0 keeps the layout's value.
         */
        public int gravity;

        /**
         * When non-null, bindBuilder applies it to the negative button view.
         */
        public Drawable background;

        public Builder(Context context) {
            this.context = context;
            this.cancelable = true;
            this.canceledOnTouchOutside = true;
        }

        /**
         * Only constructs the dialog; the settings reach the views when the dialog is first
         * created.
         */
        public ConfirmDialog build() {
            return new ConfirmDialog(context, this);
        }

        public String getIntroText() {
            return introText;
        }

        public int getTextColor() {
            return textColor;
        }

        public int getTextSize() {
            return textSize;
        }

        public Drawable getBackground() {
            return background;
        }

        public String getNegativeText() {
            return negativeText;
        }

        public ConfirmListener getListener() {
            return listener;
        }

        public String getPositiveText() {
            return positiveText;
        }

        public String getTitleText() {
            return titleText;
        }

        public boolean isCancelable() {
            return cancelable;
        }

        public boolean isCanceledOnTouchOutside() {
            return canceledOnTouchOutside;
        }

        public Builder setCancelable(boolean b) {
            this.cancelable = b;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean b) {
            this.canceledOnTouchOutside = b;
            return this;
        }

        public Builder setIntroText(String introText) {
            this.introText = introText;
            return this;
        }

        public Builder setTextSize(int size) {
            this.textSize = size;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setTextColor(int color) {
            this.textColor = color;
            return this;
        }

        public Builder setBackground(Drawable background) {
            this.background = background;
            return this;
        }

        public Builder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder setListener(ConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }
    }

    public TextView titleView;
    public TextView negativeView;
    public TextView positiveView;
    public TextView introView;

    public ConfirmListener listener;

    public ConfirmDialog(@NonNull Context context, Builder builder) {
        super(context, R.style.NormalDialogStyle);
        this.builder = builder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: setContentView must come before initView can find the views, and
        // bindClick and bindBuilder dereference the views that initView sets.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_widget_dialog_style2);
        initWindow();
        initView();
        bindClick();
        bindBuilder(builder);
    }

    /**
     * The listener is read at click time, so a listener replaced after onCreate is the one that
     * gets called; with no listener the click does nothing.
     */
    private void onPositiveClick() {
        if (listener != null) listener.onPositive();
    }

    private void onNegativeClick() {
        if (listener != null) listener.onNegative();
    }

    /**
     * Makes the window stretch across the screen while its height follows the content; skipped
     * when the dialog has no window.
     */
    public final void initWindow() {
        Window window = getWindow();
        if (Objects.isNull(window)) return;
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    public final void initView() {
        titleView = findViewById(R.id.tv_title);
        introView = findViewById(R.id.tv_intro);
        negativeView = findViewById(R.id.tv_negative);
        positiveView = findViewById(R.id.tv_positive);
    }

    /**
     * Hands both buttons to RxHelper.viewClick with the private handlers, which read the listener
     * field only when a click arrives.
     */
    public final void bindClick() {
        RxHelper.viewClick(ConfirmDialog.this::onPositiveClick, positiveView);
        RxHelper.viewClick(ConfirmDialog.this::onNegativeClick, negativeView);
    }

    public final void bindBuilder(Builder builder) {
        if (Objects.isNull(builder)) return;
        // A null or empty title hides the title view; the text is still set, with null turned into
        // an empty string.
        titleView.setVisibility(TextUtils.isEmpty(builder.getTitleText()) ? View.GONE : View.VISIBLE);
        titleView.setText(TextViewUtils.nullToEmpty(builder.getTitleText()));
        String positiveText = builder.getPositiveText();
        // With no positive text the positive button is hidden, which leaves a one-button dialog.
        // The negative button always stays visible, even with empty text.
        if (TextUtils.isEmpty(positiveText)) {
            positiveView.setVisibility(View.GONE);
        } else {
            positiveView.setVisibility(View.VISIBLE);
            positiveView.setText(positiveText);
        }
        negativeView.setText(TextViewUtils.nullToEmpty(builder.getNegativeText()));
        // Size, colour and gravity are applied only when there is intro text to show.
        if (TextUtils.isEmpty(builder.getIntroText())) {
            introView.setVisibility(View.GONE);
        } else {
            introView.setVisibility(View.VISIBLE);
            introView.setText(TextViewUtils.nullToEmpty(builder.getIntroText()));

            if (builder.getTextSize() > 0) introView.setTextSize(builder.getTextSize());

            if (builder.getTextColor() != 0) introView.setTextColor(builder.getTextColor());

            if (builder.gravity != 0) introView.setGravity(builder.gravity);
        }
        setCancelable(builder.isCancelable());
        setCanceledOnTouchOutside(builder.isCanceledOnTouchOutside());
        // Cancelling counts as a negative answer. The listener field is read when the cancel
        // happens, so the assignment a few lines below still takes effect.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) listener.onNegative();
            }
        });
        // Replaces any listener set through setListener before onCreate; a null builder listener
        // leaves both buttons and cancellation silent.
        listener = builder.getListener();

        if (builder.getBackground() != null) {
            negativeView.setBackground(builder.getBackground());
        }
    }

    /**
     * Takes effect only after onCreate has run, because bindBuilder overwrites the field when the
     * dialog is created.
     */
    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }
}

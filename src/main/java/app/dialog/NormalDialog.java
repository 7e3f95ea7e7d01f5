/*
 * Builds a centred confirm dialog from a layout with a title, a content line and left, right and
 * middle buttons, styled by a fluent NormalDialogBuilder. The builder collects texts, colours,
 * sizes, flags and a DialogActionListener. build() hands it to the NormalDialog constructor, which
 * inflates the layout, sizes the window and copies everything into the views through bindBuilder.
 * Button clicks come back to onClick, which maps each button to one listener callback and reports
 * the click to the analytics helper. Colour setters resolve a resource id to a colour at once, so
 * the builder's context must be usable when they are called.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class NormalDialog implements View.OnClickListener {

    public final Dialog dialog;
    /**
     * Kept because onClick reads the listener from it on every click; other builder changes after
     * construction do not reach the views unless bindBuilder runs again.
     */
    public NormalDialogBuilder builder;

    public final TextView titleView;
    public final TextView contentView;
    public TextView leftButton;
    public TextView rightButton;
    public Button midButton;
    public final View divider;

    public NormalDialog(NormalDialogBuilder builder) {
        this.builder = builder;
        // One dialog per instance, themed by NormalDialogStyle; show() and dismiss() act on it.
        this.dialog = new Dialog(builder.context, R.style.NormalDialogStyle);

        View contentView = View.inflate(builder.context, R.layout.base_widget_dialog_normal, null);

        this.titleView = contentView.findViewById(R.id.dialog_normal_title);
        this.contentView = contentView.findViewById(R.id.dialog_normal_content);
        this.leftButton = contentView.findViewById(R.id.dialog_normal_leftbtn);
        this.rightButton = contentView.findViewById(R.id.dialog_normal_rightbtn);
        this.midButton = contentView.findViewById(R.id.dialog_normal_midbtn);
        this.divider = contentView.findViewById(R.id.dialog_normal_line);

        // Minimum content height is the display height times getDimAmount(), e.g. 2000 px × the
        // default 0.18 = 360 px.
        contentView.setMinimumHeight((int) (ScreenUtils.getDisplayHeight(dialog.getContext()) * builder.getDimAmount()));
        dialog.setContentView(contentView);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is the display width times getWidthRatio(), e.g. 1080 px × 0.75 = 810 px; height
        // wraps the content.
        params.width = (int) (ScreenUtils.getDisplayWidth(dialog.getContext()) * builder.getWidthRatio());
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        bindBuilder(builder);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Copies the builder's flags, texts, colours and sizes into the dialog and views, and makes
     * this the click handler of all three buttons. Button visibility is only forced one way: with
     * midButtonOnly the side buttons and divider are hidden and the middle one shown; otherwise
     * they keep whatever the layout or an earlier call gave them.
     */
    public final void bindBuilder(NormalDialogBuilder builder) {

        dialog.setCanceledOnTouchOutside(builder.isCancelOnTouchOutside());
        dialog.setCancelable(builder.isCancelable());

        // Defaults to hidden, so the default title text is set but not seen until
        // setTitleVisible(true).
        if (builder.isTitleVisible()) {
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (builder.isMidButtonOnly()) {
            midButton.setVisibility(View.VISIBLE);
            divider.setVisibility(View.GONE);
            leftButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);
        }

        titleView.setText(builder.getTitle());
        titleView.setTextColor(builder.getTitleColor());
        // setTextSize(float) reads these ints as sp: 16 for the title and 14 for the content and
        // buttons by default.
        titleView.setTextSize(builder.getTitleSize());

        contentView.setText(builder.getContent());
        contentView.setTextColor(builder.getContentColor());
        contentView.setTextSize(builder.getContentSize());

        leftButton.setText(builder.getLeftText());
        leftButton.setTextColor(builder.getLeftColor());
        leftButton.setTextSize(builder.getButtonSize());

        rightButton.setText(builder.getRightText());
        rightButton.setTextColor(builder.getRightColor());
        rightButton.setTextSize(builder.getButtonSize());

        midButton.setText(builder.getMidText());
        midButton.setTextColor(builder.getMidColor());
        midButton.setTextSize(builder.getButtonSize());

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        midButton.setOnClickListener(this);
    }

    public void show() {
        // Repeated calls while the dialog is shown do nothing.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Left calls onPositiveClick, right onNegativeClick and middle onNeutralClick, each with
        // the dialog; the dialog is not dismissed here, so closing it is up to the listener. With
        // no listener no callback runs, and on every path the click is reported to the analytics
        // helper exactly once.
        int resId = v.getId();
        DialogActionListener listener = builder.getListener();
        if (resId == R.id.dialog_normal_leftbtn && listener != null) {
            listener.onPositiveClick(dialog, leftButton);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        } else if (resId == R.id.dialog_normal_rightbtn && listener != null) {
            listener.onNegativeClick(dialog, rightButton);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        } else if (resId == R.id.dialog_normal_midbtn && listener != null) {
            listener.onNeutralClick(dialog, midButton);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Mutable settings object with fluent setters; colours are held as resolved colour ints, sizes
     * as sp, and widthRatio and dimAmount as fractions of the display.
     */
    public static class NormalDialogBuilder {

        public Context context;

        public String title;
        public int titleSize;
        public int titleColor;

        public String content;
        public int contentSize;
        public int contentColor;

        public boolean midButtonOnly;
        public String midText;
        public int midColor;

        public String leftText;
        public int leftColor;
        public String rightText;
        public int rightColor;
        public int buttonSize;
        public DialogActionListener listener;

        public boolean titleVisible;
        public boolean cancelOnTouchOutside;
        public boolean cancelable;

        public float dimAmount;
        public float widthRatio;

        /**
         * Defaults: title hidden, the same colour resource for every text, cancelable by back key
         * and by outside touch, 75% width. Each getColor call here needs a usable context.
         */
        public NormalDialogBuilder(Context context) {
            this.context = context;
            this.title = "温馨提示";
            this.titleSize = 16;
            this.titleColor = ContextCompat.getColor(context, R.color.base_black363);
            this.content = "";
            this.contentSize = 14;
            this.contentColor = ContextCompat.getColor(this.context, R.color.base_black363);
            this.midButtonOnly = false;
            this.midText = "确定";
            this.midColor = ContextCompat.getColor(this.context, R.color.base_black363);
            this.leftText = "取消";
            this.leftColor = ContextCompat.getColor(this.context, R.color.base_black363);
            this.rightText = "确定";
            this.rightColor = ContextCompat.getColor(this.context, R.color.base_black363);
            this.buttonSize = 14;
            this.listener = null;
            this.titleVisible = false;
            this.cancelOnTouchOutside = true;
            this.cancelable = true;
            this.dimAmount = 0.18f;
            this.widthRatio = 0.75f;
        }

        /**
         * Fraction of the display height used as the content's minimum height, e.g. 0.25 on a 2000
         * px display gives 500 px.
         */
        public NormalDialogBuilder setDimAmount(float dimAmount) {
            this.dimAmount = dimAmount;
            return this;
        }

        public NormalDialogBuilder setLeftText(String leftText) {
            this.leftText = leftText;
            return this;
        }

        /**
         * Takes a colour resource id, resolves it now with the builder's context and stores the
         * colour, as the other colour setters do.
         */
        public NormalDialogBuilder setLeftColor(@ColorRes int colorResourceInt) {
            this.leftColor = ContextCompat.getColor(this.context, colorResourceInt);
            return this;
        }


        /**
         * Read at click time, so setting it after build() still changes what an existing dialog
         * calls.
         */
        public NormalDialogBuilder setListener(DialogActionListener listener) {
            this.listener = listener;
            return this;
        }

        public NormalDialogBuilder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        public NormalDialogBuilder setRightColor(@ColorRes int colorResourceInt) {
            this.rightColor = ContextCompat.getColor(this.context, colorResourceInt);
            return this;
        }

        public NormalDialogBuilder setMidText(String midText) {
            this.midText = midText;
            return this;
        }

        public NormalDialogBuilder setMidColor(@ColorRes int colorResourceInt) {
            this.midColor = ContextCompat.getColor(this.context, colorResourceInt);
            return this;
        }

        /**
         * When true, bindBuilder shows only the middle button; false leaves the layout's buttons
         * as they are.
         */
        public NormalDialogBuilder setMidButtonOnly(boolean midButtonOnly) {
            this.midButtonOnly = midButtonOnly;
            return this;
        }

        public NormalDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public NormalDialogBuilder setTitleColor(@ColorRes int colorResourceInt) {
            this.titleColor = ContextCompat.getColor(this.context, colorResourceInt);
            return this;
        }

        public NormalDialogBuilder setTitleSize(int titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        /**
         * Controls visibility only; the title text is applied either way.
         */
        public NormalDialogBuilder setTitleVisible(boolean visible) {
            this.titleVisible = visible;
            return this;
        }

        /**
         * Fraction of the display width, e.g. 0.9 on a 1080 px display gives 972 px.
         */
        public NormalDialogBuilder setWidthRatio(float widthRatio) {
            this.widthRatio = widthRatio;
            return this;
        }

        /**
         * Each call builds a new dialog from the builder's current state; dialogs built from one
         * builder share its listener.
         */
        public NormalDialog build() {
            return new NormalDialog(this);
        }

        public int getButtonSize() {
            return buttonSize;
        }

        public String getContent() {
            return content;
        }

        public int getContentColor() {
            return contentColor;
        }

        public int getContentSize() {
            return contentSize;
        }

        public float getDimAmount() {
            return dimAmount;
        }

        public String getLeftText() {
            return leftText;
        }

        public int getLeftColor() {
            return leftColor;
        }

        public DialogActionListener getListener() {
            return listener;
        }

        public String getRightText() {
            return rightText;
        }

        public int getRightColor() {
            return rightColor;
        }

        public String getMidText() {
            return midText;
        }

        public int getMidColor() {
            return midColor;
        }

        public String getTitle() {
            return title;
        }

        public int getTitleColor() {
            return titleColor;
        }

        public int getTitleSize() {
            return titleSize;
        }

        public boolean isTitleVisible() {
            return titleVisible;
        }

        public float getWidthRatio() {
            return widthRatio;
        }

        public boolean isCancelable() {
            return cancelable;
        }

        public boolean isMidButtonOnly() {
            return midButtonOnly;
        }

        public boolean isCancelOnTouchOutside() {
            return cancelOnTouchOutside;
        }

        /**
         * Applied only in bindBuilder, so a change after build() has no effect on that dialog.
         */
        public NormalDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public NormalDialogBuilder setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
            this.cancelOnTouchOutside = cancelOnTouchOutside;
            return this;
        }

        public NormalDialogBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public NormalDialogBuilder setContentColor(@ColorRes int colorResourceInt) {
            this.contentColor = ContextCompat.getColor(this.context, colorResourceInt);
            return this;
        }

        /**
         * Read as sp by setTextSize.
         */
        public NormalDialogBuilder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }
    }
}

/*
 * Builds a centered modal dialog with a title, a message and either a left/right button pair or a
 * single middle button, all configured through the nested Builder. build() passes the Builder to
 * the constructor, which inflates the layout, sizes the window as fractions of the screen and then
 * calls bind() to copy every Builder value onto the views. Clicks reach onClick, which reads the
 * listeners from the Builder at click time. The dialog therefore keeps the same Builder instance
 * for its whole lifetime.
 */
package com.dorrotor.base_lib.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 通用提示弹窗：标题、内容与左右两个按钮（或单个中间按钮），全部由 {@link Builder} 配置。
 * 按钮点击交给 Builder 的 {@link DialogOnClickListener}，弹窗本身不关闭。
 */
public class NormalAlertDialog extends Dialog implements View.OnClickListener {

    /**
     * Kept after construction because onClick reads the listeners from it on every click, so a
     * listener set on the Builder after build() still takes effect.
     */
    protected final Builder mBuilder;
    protected TextView mTitle;
    protected TextView mContent;
    protected TextView mLeftBtn;
    protected TextView mRightBtn;
    protected Button mSingleBtn;
    /**
     * Hidden together with the left and right buttons in single-button mode; otherwise left as the
     * layout defines it.
     */
    protected View mLine;

    public NormalAlertDialog(Builder builder) {
        super(builder.context, R.style.NormalDialogStyle);
        this.mBuilder = builder;
        View contentView = View.inflate(builder.context, R.layout.base_widget_dialog_normal, null);
        mTitle = contentView.findViewById(R.id.dialog_normal_title);
        mContent = contentView.findViewById(R.id.dialog_normal_content);
        mLeftBtn = contentView.findViewById(R.id.dialog_normal_leftbtn);
        mRightBtn = contentView.findViewById(R.id.dialog_normal_rightbtn);
        mSingleBtn = contentView.findViewById(R.id.dialog_normal_midbtn);
        mLine = contentView.findViewById(R.id.dialog_normal_line);
        // The builder height is a fraction of the display height and sets only a floor: with a
        // 2000px display and the default 0.18, the minimum is 360px, and longer content can still
        // grow the view.
        contentView.setMinimumHeight((int) (ScreenUtils.getDisplayHeight(builder.context) * builder.height));
        setContentView(contentView);

        // The width is a fraction of the display width (1080px × 0.75 = 810px), while the height
        // wraps content, so the minimum height set above is what gives short dialogs their size.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (ScreenUtils.getDisplayWidth(builder.context) * builder.width);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
        // Runs after the views are looked up and setContentView is called, since bind() writes
        // straight into those view fields.
        bind();
    }

    private void bind() {
        setCanceledOnTouchOutside(mBuilder.canceledOnTouchOutside);
        setCancelable(mBuilder.cancelable);

        // GONE removes the title's space entirely rather than leaving a blank gap; the text sizes
        // below are in sp because TextView.setTextSize(float) uses that unit.
        mTitle.setVisibility(mBuilder.titleVisible ? View.VISIBLE : View.GONE);
        mTitle.setText(mBuilder.titleText);
        mTitle.setTextColor(mBuilder.titleTextColor);
        mTitle.setTextSize(mBuilder.titleTextSize);

        mContent.setText(mBuilder.contentText);
        mContent.setTextColor(mBuilder.contentTextColor);
        mContent.setTextSize(mBuilder.contentTextSize);

        // In single mode the pair of buttons and the line are hidden; otherwise only the middle
        // button is hidden, and the others keep their layout visibility.
        if (mBuilder.singleMode) {
            mSingleBtn.setVisibility(View.VISIBLE);
            mLine.setVisibility(View.GONE);
            mLeftBtn.setVisibility(View.GONE);
            mRightBtn.setVisibility(View.GONE);
        } else {
            mSingleBtn.setVisibility(View.GONE);
        }
        // Text and colors are applied to all three buttons regardless of mode, so switching
        // visibility later would show already-configured text.
        mLeftBtn.setText(mBuilder.leftButtonText);
        mLeftBtn.setTextColor(mBuilder.leftButtonTextColor);
        mRightBtn.setText(mBuilder.rightButtonText);
        mRightBtn.setTextColor(mBuilder.rightButtonTextColor);
        mSingleBtn.setText(mBuilder.singleButtonText);
        mSingleBtn.setTextColor(mBuilder.singleButtonTextColor);

        // All three buttons share this dialog as their listener and are told apart by view id in
        // onClick.
        mLeftBtn.setOnClickListener(this);
        mRightBtn.setOnClickListener(this);
        mSingleBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Left and right clicks call back only when a DialogOnClickListener is set; a middle click
        // calls clickCenterButton first and then the separate single listener, each only if
        // present.
        DialogOnClickListener listener = mBuilder.getOnclickListener();
        int id = v.getId();
        if (id == R.id.dialog_normal_leftbtn && listener != null) {
            listener.clickLeftButton(this, mLeftBtn);
        } else if (id == R.id.dialog_normal_rightbtn && listener != null) {
            listener.clickRightButton(this, mRightBtn);
        } else if (id == R.id.dialog_normal_midbtn) {
            if (listener != null) {
                listener.clickCenterButton(this, mSingleBtn);
            }
            if (mBuilder.getSingleListener() != null) {
                mBuilder.getSingleListener().onClick(mSingleBtn);
            }
        }
        // Reports every click to the analytics auto-track helper after the callbacks, including
        // clicks where no listener was set.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Fluent setters each return this. Color setters resolve a resource id immediately against the
     * Builder's context, while text and size setters store values as given.
     */
    public static class Builder {

        private final Context context;
        /**
         * Screen fractions used by the dialog constructor for minimum height and window width.
         */
        private float height = 0.18f;
        private float width = 0.75f;
        private boolean titleVisible = true;
        private String titleText = "温馨提示";
        private int titleTextColor;
        private int titleTextSize = 16;
        private String contentText = "";
        private int contentTextColor;
        private int contentTextSize = 14;
        /**
         * False by default, so the dialog starts with the left/right button pair.
         */
        private boolean singleMode;
        private String singleButtonText = "确定";
        private int singleButtonTextColor;
        private String leftButtonText = "取消";
        private int leftButtonTextColor;
        private String rightButtonText = "确定";
        private int rightButtonTextColor;
        private boolean canceledOnTouchOutside = true;
        private boolean cancelable = true;
        private DialogOnClickListener onclickListener;
        private View.OnClickListener singleListener;

        /**
         * All five colors start from the same color resource; each color setter later replaces one
         * of them with its own resolved resource.
         */
        public Builder(Context context) {
            this.context = context;
            int color = ContextCompat.getColor(context, R.color.base_222222);
            titleTextColor = color;
            contentTextColor = color;
            singleButtonTextColor = color;
            leftButtonTextColor = color;
            rightButtonTextColor = color;
        }

        /** 内容区最小高度，占屏幕高度的比例 */
        public Builder setHeight(float height) {
            this.height = height;
            return this;
        }

        /** 宽度，占屏幕宽度的比例 */
        public Builder setWidth(float width) {
            this.width = width;
            return this;
        }

        public Builder setTitleVisible(boolean visible) {
            this.titleVisible = visible;
            return this;
        }

        public Builder setTitleText(String text) {
            this.titleText = text;
            return this;
        }

        /**
         * Takes a color resource id, not an ARGB value; the lookup happens here, so an invalid id
         * fails at this call rather than at display time.
         */
        public Builder setTitleTextColor(int colorRes) {
            this.titleTextColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        /**
         * Stored as an int and later applied through TextView.setTextSize, so it is interpreted as
         * sp.
         */
        public Builder setTitleTextSize(int size) {
            this.titleTextSize = size;
            return this;
        }

        public Builder setContentText(String text) {
            this.contentText = text;
            return this;
        }

        public Builder setContentTextColor(int colorRes) {
            this.contentTextColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public Builder setContentTextSize(int size) {
            this.contentTextSize = size;
            return this;
        }

        public Builder setSingleMode(boolean singleMode) {
            this.singleMode = singleMode;
            return this;
        }

        public Builder setSingleButtonText(String text) {
            this.singleButtonText = text;
            return this;
        }

        public Builder setSingleButtonTextColor(int colorRes) {
            this.singleButtonTextColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public Builder setLeftButtonText(String text) {
            this.leftButtonText = text;
            return this;
        }

        public Builder setLeftButtonTextColor(int colorRes) {
            this.leftButtonTextColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public Builder setRightButtonText(String text) {
            this.rightButtonText = text;
            return this;
        }

        public Builder setRightButtonTextColor(int colorRes) {
            this.rightButtonTextColor = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return this;
        }

        /**
         * Controls whether the dialog can be cancelled, for example by the back key; it is
         * separate from the outside-touch flag above.
         */
        public Builder setCanceled(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setOnclickListener(DialogOnClickListener listener) {
            this.onclickListener = listener;
            return this;
        }

        public DialogOnClickListener getOnclickListener() {
            return onclickListener;
        }

        /**
         * Invoked only for the middle button, after the DialogOnClickListener's center callback.
         */
        public Builder setSingleListener(View.OnClickListener listener) {
            this.singleListener = listener;
            return this;
        }

        public View.OnClickListener getSingleListener() {
            return singleListener;
        }

        /**
         * Each call creates a new dialog bound to this same Builder, so later Builder changes to
         * listeners affect every dialog built from it.
         */
        public NormalAlertDialog build() {
            return new NormalAlertDialog(this);
        }
    }
}

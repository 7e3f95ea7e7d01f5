/*
 * Shows a share dialog with a header image, a title and two description lines, plus two share
 * targets and a close button. Builder copies its settings into the dialog's fields. onCreate then
 * runs initView, which picks the layout and window placement from style, wires click handlers and
 * calls bindData. A tap on a share target goes through shareTo to the injected IWXService, with
 * this dialog as the callback; onSuccess and onCancel forward to the OnShareListener and dismiss.
 * The fields are read only in onCreate, so they must be set before the dialog is first shown.
 */
package com.dorrotor.base_lib.widget.sharefree;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.service.wx.IWXService;
import com.dorrotor.base_lib.utils.ImageUrlUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.niangaomama.R;
import share.ShareContent;
import media.glide.ImageLoader;
import media.glide.ImageOptions;

public class FreeShareLearnDialog extends Dialog implements View.OnClickListener, IWXService.ShareCallback {

    /**
     * Filled by ARouter.inject in the constructor from this route path; shareTo checks it for null
     * before use.
     */
    @Autowired(name = "/library/wx")
    public IWXService wxService;

    private ShareContent shareInfo;
    private OnShareListener listener;
    private String imageUrl;
    private String title;
    private String desc1;
    private String desc2;

    private ImageView headImage;
    private TextView titleText;
    private TextView descText1;
    private TextView descText2;

    private LinearLayout sessionLayout;
    private LinearLayout timelineLayout;
    private ImageView closeButton;

    /**
     * A value of 1 selects the bottom-anchored layout; any other value, including the default 0,
     * selects the centered one.
     */
    private int style;

    public FreeShareLearnDialog(@NonNull Context context) {
        super(context, R.style.BaseShareDialog);
        // Injection runs here so that wxService is resolved before any click can reach shareTo.
        ARouter.getInstance().inject(this);
    }

    private void initView() {
        setContentView(style == 1 ? R.layout.base_dialog_free_share_learn_pelroria: R.layout.base_dialog_free_share_learn_knowledge);
        Window window = this.getWindow();
        // Only the bottom style stretches the window to MATCH_PARENT width; the centered branch
        // changes gravity and keeps the window's existing width.
        if (style == 1) {
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = Gravity.BOTTOM;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
            }
        } else {
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = Gravity.CENTER;
                window.setAttributes(params);
            }
        }

        headImage = findViewById(R.id.rciv_free_share_head);
        titleText = findViewById(R.id.tv_free_share_title);
        descText1 = findViewById(R.id.tv_free_share_desc1);
        descText2 = findViewById(R.id.tv_free_share_desc2);
        sessionLayout = findViewById(R.id.ll_free_share_session);
        timelineLayout = findViewById(R.id.ll_free_share_timeline);
        closeButton = findViewById(R.id.iv_free_share_close);

        // These null checks mean either layout can leave out a view without crashing here.
        if (sessionLayout != null) {
            sessionLayout.setOnClickListener(this);
        }
        if (timelineLayout != null) {
            timelineLayout.setOnClickListener(this);
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }
        // Must run after the findViewById calls, because bindData writes into the views they
        // return.
        bindData();
    }

    private void bindData() {
        // Each value is applied only when it is non-empty and its view exists; otherwise the
        // layout's own content stays. The image is requested at a width of 70dp converted to
        // pixels.
        if (!TextUtils.isEmpty(imageUrl) && headImage != null) {
            ImageLoader.with(headImage)
                    .load(ImageUrlUtils.resizeImageWidth(imageUrl, ScreenUtils.intDpToPx(70)))
                    .apply(ImageOptions.create(getContext()))
                    .into(headImage);
        }

        if (!TextUtils.isEmpty(title) && titleText != null) {
            titleText.setText(title);
        }

        if (!TextUtils.isEmpty(desc1) && descText1 != null) {
            descText1.setText(desc1);
        }

        if (!TextUtils.isEmpty(desc2) && descText2 != null) {
            descText2.setText(desc2);
        }
    }

    private void shareTo(int scene) {
        // Returns silently with no callback when privacy consent is missing, the service was not
        // injected or shareInfo is null, so the dialog stays open.
        if(!BaseApplication.getInstance().isPrivacyAgreed){
            return;
        }

        if(wxService == null){
            return;
        }
        if (shareInfo != null) {
            // This dialog is passed as the callback, so the result comes back through onSuccess or
            // onCancel.
            wxService.shareLink(scene, shareInfo, this);
        }
    }

    @Override
    public void onSuccess(String message) {
        if (listener != null) {
            listener.onShareFinished(message);
        }

        this.dismiss();
    }

    @Override
    public void onCancel() {
        if (listener != null) {
            listener.onCancel();
        }
        this.dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_free_share_close) {
            this.dismiss();
        } else if (id == R.id.ll_free_share_session) {
            // Scene 0 is used for the session entry and 1 for the timeline entry. The listener is
            // told of the click even when shareTo returned early.
            shareTo(0);
            if(listener != null){
                listener.onSessionClick();
            }
        } else if (id == R.id.ll_free_share_timeline) {
            shareTo(1);
            if(listener != null){
                listener.onTimelineClick();
            }
        }
    }

    /**
     * The click hooks fire on each tap. onShareFinished and onCancel fire from the share
     * callbacks, just before the dialog dismisses.
     */
    public interface OnShareListener {
        void onSessionClick();

        void onTimelineClick();

        void onShareFinished(String message);

        void onCancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Collects settings and copies them into a new dialog in build. Each build returns a fresh,
     * unshown instance.
     */
    public static class Builder {
        private String title;
        private String desc1;
        private String desc2;
        private String imageUrl;
        private final Context context;
        private ShareContent shareInfo;
        private OnShareListener listener;
        private int style;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        public Builder setShareInfo(ShareContent shareInfo) {
            this.shareInfo = shareInfo;
            return this;
        }

        public Builder setListener(OnShareListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setShareTexts(String imageUrl, String title, String desc1, String desc2) {
            this.title = title;
            this.desc1 = desc1;
            this.desc2 = desc2;
            this.imageUrl = imageUrl;
            return this;
        }

        public FreeShareLearnDialog build() {
            FreeShareLearnDialog dialog = new FreeShareLearnDialog(context);
            dialog.shareInfo = this.shareInfo;
            dialog.listener = this.listener;
            dialog.imageUrl = this.imageUrl;
            dialog.title = this.title;
            dialog.desc1 = this.desc1;
            dialog.desc2 = this.desc2;
            dialog.style = this.style;
            return dialog;
        }
    }
}

/*
 * A full-window bottom dialog that offers two share buttons and sends the configured ShareContent
 * through the routed WeChat service. Callers chain setShareData, setListener and setImageVisible
 * before showing it. onCreate then inflates the layout, sizes the window and binds the views. Each
 * tap is handled in onClick: it picks a share scene, tells the listener which button was used, and
 * dismisses the dialog.
 */
package com.dorrotor.parentchild.index.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.service.wx.IWXService;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import share.ShareContent;

/**
 * The dialog passes itself to wxService as the share-result callback. Its share-result methods are
 * empty, so results are ignored.
 */
public class TaskShareDialog extends Dialog implements View.OnClickListener, IWXService.ShareCallback {

    /**
     * Filled in by ARouter.inject in the constructor. shareByScene calls it without a null check.
     */
    @Autowired(name = "/library/wx")
    public IWXService wxService;

    public ShareContent shareData;
    public ShareCallback listener;

    public FrameLayout contentLayout;
    public LinearLayout sessionShareLayout;
    public LinearLayout timelineShareLayout;
    public ImageView closeView;
    public RelativeLayout imageLayout;

    /**
     * Read only once, in initViews, so setImageVisible has an effect only if it is called before
     * the dialog is first created.
     */
    public boolean imageVisible = false;

    public TaskShareDialog(@NonNull Context context) {
        super(context, R.style.ShareDialog);
        // Injection runs here so wxService is set before any click can reach shareByScene.
        ARouter.getInstance().inject(this);
    }

    /**
     * Must run after setContentView, because every lookup here reads from the inflated layout.
     */
    public final void initViews() {
        contentLayout = findViewById(R.id.fl_content);
        sessionShareLayout = findViewById(R.id.ll_share_session);
        timelineShareLayout = findViewById(R.id.ll_share_timeline);
        closeView = findViewById(R.id.iv_close);

        contentLayout.setOnClickListener(this);
        imageLayout = findViewById(R.id.rl_image);
        sessionShareLayout.setOnClickListener(this);
        timelineShareLayout.setOnClickListener(this);
        closeView.setOnClickListener(this);

        // INVISIBLE, not GONE, keeps the image area's space in the layout when it is hidden.
        imageLayout.setVisibility(imageVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * If there is no window yet, the method returns and the style's default size stays in place.
     */
    public final void setWindowLayout() {
        Window window = getWindow();
        if (window == null) {
            return;
        }

        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Both sizes are MATCH_PARENT, so the window fills the screen and BOTTOM gravity has no
        // visible effect on its position.
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    public TaskShareDialog setShareData(ShareContent shareContent) {
        this.shareData = shareContent;
        return this;
    }

    public TaskShareDialog setListener(ShareCallback callback) {
        this.listener = callback;
        return this;
    }

    public TaskShareDialog setImageVisible(boolean visible) {
        this.imageVisible = visible;
        return this;
    }

    /**
     * With no share data the tap does nothing. The dialog itself is still the callback for the
     * result.
     */
    public final void shareByScene (int scene) {
        if (shareData != null) {
            wxService.shareLink(scene, shareData, this);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Scene 0 belongs to the session button and scene 1 to the timeline button. The listener
        // fires right after the share request is sent, not when a result comes back, and uses the
        // same non-null shareData guard.
        if (v.getId() == R.id.ll_share_session) {
            shareByScene(0);
            if (listener != null && shareData != null) {
                listener.onShared("微信", shareData.getId());
            }
            dismiss();
        } else if (v.getId() == R.id.ll_share_timeline) {
            shareByScene(1);
            if (listener != null && shareData != null) {
                listener.onShared("朋友圈", shareData.getId());
            }
            dismiss();
        } else if (v.getId() == R.id.iv_close
                || v.getId() == R.id.fl_content) {
            dismiss();
        }
        // Runs for every click, including views whose id matches none of the branches.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parentchild_dialog_layout_task_share);

        // Layout comes first, then window sizing, then view binding; initViews would find no views
        // if setContentView had not run.
        setWindowLayout();
        initViews();
    }

    public interface ShareCallback {

        /**
         * 分享（唤起朋友圈or微信）
         */
        void onShared(String type, String id);

    }

    @Override
    public void onShareSuccess() {

    }

    @Override
    public void onShareFail(String errorMsg) {

    }
}

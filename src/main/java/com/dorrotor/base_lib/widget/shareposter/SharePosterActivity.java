/*
 * Shows a poster for the route /share/poster, built from the injected SharePosterParams, and lets
 * the user send it through IWXService to a session or the timeline, or save it to the gallery.
 * onCreate inflates the layout and injects the @Autowired fields. initView then builds the
 * SharePosterBuilder and loads a blurred background, and initListener routes the four tappable
 * views to onClick. Each share or save asks posterBuilder for a new bitmap and records the action
 * through ShareTracker. Back and close both leave through exitPage.
 */
package com.dorrotor.base_lib.widget.shareposter;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.base.BaseActivity;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.constant.SharePosterParams;
import com.dorrotor.base_lib.service.wx.IWXService;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.ImageUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.widget.dialog.PermissionPrivacyInformDialog;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import share.ShareImage;

import app.share2.SharePosterBuilder;
import app.share2.ShareTracker;

import jp.wasabeef.glide.transformations.BlurTransformation;

import media.glide.ImageLoader;
import media.glide.ImageOptions;

@Route(path = "/share/poster")
public class SharePosterActivity extends BaseActivity implements View.OnClickListener {
    public LinearLayout sessionButton, timelineButton;
    public SharePosterBuilder posterBuilder;
    public LinearLayout coverLayout;
    public ImageView posterImage, closeButton;

    /**
     * Filled by ARouter.inject in onCreate and null if the route carried none, which leaves
     * posterBuilder unset.
     */
    @Autowired
    public SharePosterParams sharePosterParams;
    // 判断是否是助力活动
    @Autowired
    public boolean isAssistedFission;
    // 紧凑版样式是否为新样式
    @Autowired
    public boolean compactIsNewStyle = true;

    /**
     * Resolved by this path when ARouter injects the fields.
     */
    @Autowired(name = "/library/wx")
    public IWXService wxService; //微信

    /**
     * Time in ms of the last accepted share tap, so that a second share tap within 100 ms is
     * dropped.
     */
    public long lastClickTime = 0;

    @Override
    public boolean isNavBarHidden() {
        return true;
    }

    /**
     * Builds the poster bitmap again rather than reusing one. It is reached only as the proceed
     * action passed from requestSaveImage.
     */
    private void saveToAlbum() {
        ImageUtils.saveBitmapToGallery(this, posterBuilder.createPosterBitmap());
        ShareTracker.trackShare("保存到相册(分享海报页)", sharePosterParams);
        ToastUtils2.showDefaultToast("成功保存到相册");
    }

    /**
     * Used as the refusal action of the storage privacy prompt in requestSaveImage.
     */
    public static void showStoragePermissionTip() {
        ToastUtils2.showDefaultToast("保存到相册需要打开存储权限，请到系统设置打开后再试~");
    }

    @Override
    public void onBackPressed() {
        exitPage();
    }

    public final void exitPage() {
        // In the assisted flow, result code 456 is set before finish so the launching screen gets
        // it. Both back and close go through here.
        if (isAssistedFission) {
            setResult(456);
        }
        finish();
    }

    /**
     * onClick passes target 0 for the session button and 1 for the timeline button. The callback
     * toasts either the failure message or a success text.
     */
    public final void shareToWx(int target) {
        Bitmap posterBitmap = posterBuilder.createPosterBitmap();
        ShareImage shareImage = new ShareImage(posterBitmap);
        wxService.shareBitmap(target, shareImage, new IWXService.ShareCallback() {
            @Override
            public void onShareFail(String message) { ToastUtils2.showDefaultToast(message); }
            @Override
            public void onShareSuccess() { ToastUtils2.showDefaultToast("分享成功"); }
        });
    }

    public void loadBlurBackground(String url) {
        // Skips empty URLs and activities already destroyed, so no image load starts for a screen
        // that is gone.
        if (TextUtils.isEmpty(url) || isDestroyed() || ActivityStackUtils.isActivityDestroyed(this)) return;
        ImageLoader.with(this)
                .load(url)
                .apply(ImageOptions.defaultOptions(getApplicationContext()))
                .transform(new BlurTransformation())
                .into(posterImage);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.base_activity_share_poster);
        // Injection must come before initView, which reads sharePosterParams, isAssistedFission
        // and compactIsNewStyle.
        ARouter.getInstance().inject(this);
        initView();
        initListener();
    }

    public final void requestSaveImage() {
        // Saving proceeds only when isPrivacyAgreed is true; otherwise a toast is shown and nothing is
        // saved.
        if (!BaseApplication.getInstance().isPrivacyAgreed) {
            ToastUtils2.showDefaultToast("需开启全部功能模式");
            return;
        }

        // The prompt is keyed by this string. It gets saveToAlbum as the action to run and the
        // permission tip as the action on refusal.
        PermissionPrivacyInformDialog.Companion.showIfNeeded(
                "special_privacy_inform_for_image_storage",
                this::saveToAlbum, SharePosterActivity::showStoragePermissionTip);
    }

    public final void initListener() {
        // Must run after initView, which finds these views; every tap lands in onClick.
        sessionButton.setOnClickListener(this);
        timelineButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        coverLayout.setOnClickListener(this);
    }

    public final void initView() {
        View shareContainer = findViewById(R.id.share_ll_root);
        sessionButton = findViewById(R.id.ll_post_share_session);
        timelineButton = findViewById(R.id.ll_post_share_timeline);
        posterImage = findViewById(R.id.iv_bg_poster_cover);
        coverLayout = findViewById(R.id.ll_share_post_cover);
        closeButton = findViewById(R.id.iv_close_page);

        // Without params the views are still found but posterBuilder stays null, so onClick
        // ignores share and save taps.
        if (null == sharePosterParams) {
            return;
        }

        // When the poster shows a QR code, the timeline option is removed and only the session and
        // save options remain.
        if (sharePosterParams.isShowQrCode()) {
            timelineButton.setVisibility(View.GONE);
        }

        posterBuilder = new SharePosterBuilder(this, shareContainer, sharePosterParams, compactIsNewStyle);
        posterBuilder.showLayout(isAssistedFission);
        loadBlurBackground(sharePosterParams.getImageUrl());
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // 微信好友
        if (id == R.id.ll_post_share_session) {
            // Example: a second tap 80 ms after the first fails the greater-than-100 check and is
            // dropped; a tap at 150 ms shares again.
            if (posterBuilder != null && System.currentTimeMillis() - lastClickTime > 100) {
                lastClickTime = System.currentTimeMillis();
                shareToWx(0);
                ShareTracker.trackShare("微信(分享海报页)", sharePosterParams);
            }

        }
        // 朋友圈
        else if (id == R.id.ll_post_share_timeline) {
            if (posterBuilder != null && System.currentTimeMillis() - lastClickTime > 100) {
                lastClickTime = System.currentTimeMillis();
                shareToWx(1);
                ShareTracker.trackShare("朋友圈(分享海报页)", sharePosterParams);
            }

        }
        // 返回
        else if (id == R.id.iv_close_page) { // 关闭
            exitPage();

        }
        // 保存图片
        else if (id == R.id.ll_share_post_cover && posterBuilder != null) { // 下载
            requestSaveImage();
        }

        // Runs for every click, handled or not.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}

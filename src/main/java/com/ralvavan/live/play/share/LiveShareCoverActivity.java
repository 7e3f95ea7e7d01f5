/*
 * Shows a share-poster page for a live stream, from which the user can send the poster to one of
 * two share channels or save it to the gallery. onCreate injects the routed service and poster
 * parameters before initView runs. initView builds a SharePosterView over the share_ll_root view
 * and starts loading a blurred background, and initListener then wires throttled clicks on four
 * views. Sharing and saving both render the poster bitmap on demand through posterHelper. When the
 * parameters were missing, both only show a failure toast.
 */
package com.ralvavan.live.play.share;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorrotor.base_lib.base.BaseActivity;
import com.dorrotor.base_lib.constant.SharePosterParams;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.service.wx.IWXService;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.ImageUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.widget.dialog.PermissionPrivacyInformDialog;
import com.ralvavan.niangaomama.R;

import app.dialog.LoadingDialog;

import share.ShareImage;

import media.glide.ImageLoader;
import media.glide.ImageOptions;

import share3.SharePosterView;

@Route(path = "/live/shareCover")
public class LiveShareCoverActivity extends BaseActivity {

    @Override
    public boolean isNavBarHidden() {
        return true;
    }

    /**
     * Filled by ARouter injection and used only by shareCover.
     */
    @Autowired(name = "/library/wx")
    public IWXService wxService;

    @Autowired
    public SharePosterParams sharePosterParams;

    public LinearLayout sessionLayout;
    public LinearLayout timelineLayout;
    public RelativeLayout bgLayout;
    public ImageView closeImage;
    public LinearLayout coverPostLayout;

    /**
     * Created in initView only when sharePosterParams is present; saveImageToAlbum and shareCover
     * both check it for null first.
     */
    public SharePosterView posterHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_live_share_cover);

        // Injection must come before initView, which returns early while sharePosterParams is
        // still null and leaves the page with no poster and no background.
        ARouter.getInstance().inject(this);

        initView();
        // Listeners are wired after initView because throttleClick needs the layouts that initView
        // finds.
        initListener();
    }

    private void shareToSession() {
        // The session button passes channel 0 and the timeline button passes 1; the value goes
        // straight to IWXService.shareBitmap.
        shareCover(0);
    }

    private void shareToTimeline() {
        shareCover(1);
    }

    private void saveImageToAlbum() {
        // The poster is rendered when the user saves, so the bitmap reflects whatever
        // posterHelper.update() drew.
        Bitmap bitmap = posterHelper == null ? null : posterHelper.createPosterBitmap();
        if (bitmap == null) {
            ToastUtils2.showDefaultToast("海报生成失败，请稍后重试");
            return;
        }
        ImageUtils.saveBitmapToGallery(LiveShareCoverActivity.this, bitmap);
        ToastUtils2.showDefaultToast("成功保存到相册");
    }

    public static void showStoragePermissionTip() {
        ToastUtils2.showDefaultToast("保存到相册需要打开存储权限，请到系统设置打开后再试~");
    }

    public final void closePage() {
        finish();
    }

    /**
     * Renders the poster and hands it to wxService with a callback that toasts success, or toasts
     * the failure message the service returns.
     */
    public final void shareCover(int channel) {
        Bitmap bitmap = posterHelper == null ? null : posterHelper.createPosterBitmap();
        if (bitmap == null) {
            ToastUtils2.showDefaultToast("海报生成失败，请稍后重试");
            return;
        }
        wxService.shareBitmap(channel, new ShareImage(bitmap), new IWXService.ShareCallback() {
            @Override
            public void onShareSuccess() {
                ToastUtils2.showDefaultToast("分享成功");
            }

            @Override
            public void onShareFail(String message) {
                ToastUtils2.showDefaultToast(message);
            }
        });
    }

    public final void initView() {

        // This root view is handed to SharePosterView together with the parameters the poster is
        // built from.
        View shotView = findViewById(R.id.share_ll_root);

        sessionLayout = findViewById(R.id.ll_post_share_session);
        timelineLayout = findViewById(R.id.ll_post_share_timeline);
        bgLayout = findViewById(R.id.rl_bg);
        coverPostLayout = findViewById(R.id.ll_share_post_cover);
        closeImage = findViewById(R.id.iv_close_page);

        if (sharePosterParams == null) {
            return;
        }

        posterHelper = new SharePosterView(this, shotView, sharePosterParams);
        posterHelper.update();

        loadBackgroundImage(sharePosterParams.getImageUrl());
    }

    public void loadBackgroundImage(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)){
            return;
        }

        // Bails out for a page that is already gone, so no dialog or image load is started for it.
        if (isDestroyed()) {
            return;
        }

        LoadingDialog.showLoadingAsync(this, "封面生成中...");
        // The dialog is dismissed only in onResourceReady; setting it cancelable lets the user
        // close it.
        LoadingDialog.setCancelableFlag(true);

        Drawable placeholder = ImageOptions.placeholder(this);

        // The placeholder shows as the background while the image downloads.
        bgLayout.setBackground(placeholder);

        if (ActivityStackUtils.isActivityDestroyed(this)) {
            return;
        }

        // The CustomTarget asks for a 540 by 960 bitmap. The result is blurred with
        // ImageUtils.blurBitmap and set as the bgLayout background.
        ImageLoader.with(this)
                .asBitmap()
                .load(imageUrl)
                .into(new CustomTarget<Bitmap>(540, 960) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                        Bitmap blurBitmap = ImageUtils.blurBitmap(Bitmap.createBitmap(resource), LiveShareCoverActivity.this, 20.0F);
                        bgLayout.setBackground(new BitmapDrawable(getResources(), blurBitmap));

                        LoadingDialog.dismissLoading();
                    }

                    // Left empty, so the background stays as it was set when Glide clears its
                    // resource.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });

    }

    public final void initListener() {
        RxHelper.throttleClick(this::shareToSession, sessionLayout);
        RxHelper.throttleClick(this::shareToTimeline, timelineLayout);
        RxHelper.throttleClick(this::closePage, closeImage);
        // Every click is throttled by RxHelper; saving goes through the storage privacy check
        // instead of saving directly.
        RxHelper.throttleClick(this::checkStoragePermissionAndSave, coverPostLayout);
    }

    public final void checkStoragePermissionAndSave() {
        // Passes the dialog key, plus saveImageToAlbum and showStoragePermissionTip as the two
        // callbacks; showIfNeeded decides which one runs.
        PermissionPrivacyInformDialog.Companion.showIfNeeded("special_privacy_inform_for_image_storage",
                this::saveImageToAlbum, LiveShareCoverActivity::showStoragePermissionTip);
    }

    /**
     * Back finishes the page, the same as the close icon.
     */
    @Override
    public void onBackPressed() {
        closePage();
    }

}

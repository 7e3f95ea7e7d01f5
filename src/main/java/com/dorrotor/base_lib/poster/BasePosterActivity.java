/*
 * Base screen for a poster: onCreate sets a fixed layout, then initView wires three buttons and
 * inserts the subclass's createPosterView into the top container. Each click renders the poster
 * through createPosterBitmap, then either shares it to WeChat with scene 0 or 1 or saves it to the
 * gallery after privacy and permission checks, and calls an empty hook that subclasses may
 * override. The WeChat service comes from createWxService on the first share and is cached in
 * wxService. A successful share closes the activity.
 */
package com.dorrotor.base_lib.poster;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.RequestOptions;
import com.dorrotor.base_lib.base.BaseActivity;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.service.wx.IWXService;
import com.dorrotor.base_lib.utils.ImageUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.widget.dialog.PermissionPrivacyInformDialog;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import share.ShareImage;

import media.glide.ImageLoader;

public abstract class BasePosterActivity extends BaseActivity implements View.OnClickListener {

    public LayoutInflater layoutInflater;

    public IWXService wxService;

    public LinearLayout posterView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_poster);

        // Set before initView so that createPosterView in a subclass can already use
        // layoutInflater.
        layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        initView();
    }

    /**
     * Must run after setContentView, since every lookup targets base_activity_poster; it also
     * assigns posterView, which setBlurredBackground needs.
     */
    public final void initView() {
        FrameLayout topContainer = findViewById(R.id.base_activity_poster_top_container);
        posterView = findViewById(R.id.base_activity_poster_view);

        LinearLayout shareSessionView = findViewById(R.id.base_activity_poster_share_session);
        LinearLayout shareTimelineView = findViewById(R.id.base_activity_poster_share_timeline);
        LinearLayout savePosterView = findViewById(R.id.base_activity_poster_save_post_cover);

        shareSessionView.setOnClickListener(this);
        shareTimelineView.setOnClickListener(this);
        savePosterView.setOnClickListener(this);

        // The base class attaches the returned view itself, so it must not already have a parent,
        // or addView throws.
        View customView = createPosterView(topContainer);
        topContainer.addView(customView);
    }

    public void loadImage(ImageView imageView, String imgUrl) {
        // The same head icon serves as both placeholder and error image.
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.base_icon_head).error(R.drawable.base_icon_head);
        ImageLoader.with(imageView).load(imgUrl).apply(requestOptions).into(imageView);
    }

    public void setBlurredBackground(Bitmap bitmap) {
        Bitmap bg = ImageUtils.blurBitmap(bitmap, getApplicationContext(), 25f);
        posterView.setBackground(new BitmapDrawable(getResources(), bg));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.base_activity_poster_share_session) {
            // The session button passes scene 0 and the timeline button passes scene 1 straight to
            // IWXService.shareBitmap.
            sharePoster(0);
            // Hooks run as soon as the action starts, even if bitmap creation fails or the share
            // or save never happens, so they mark a tap, not a success.
            onSessionShared();
        } else if (v.getId() == R.id.base_activity_poster_share_timeline) {
            sharePoster(1);
            onTimelineShared();
        } else if (v.getId() == R.id.base_activity_poster_save_post_cover) {
            checkAndSavePoster();
            onPosterSaved();
        }
        // Click tracking runs for every click, including ids none of the branches match.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void checkAndSavePoster() {
        // Without privacy consent only a toast appears, though onClick still calls onPosterSaved
        // afterwards.
        if (!BaseApplication.getInstance().isPrivacyAgreed) {
            ToastUtils2.showDefaultToast("需开启全部功能模式");
            return;
        }
        BasePosterActivity that = this;
        // The first callback saves, the second shows the permission tip.
        PermissionPrivacyInformDialog.Companion.showIfNeeded("special_privacy_inform_for_image_storage", () -> {
            that.savePosterToAlbum();
        }, () -> {
            showStoragePermissionTip();
        });
    }

    /**
     * Static so it needs no activity instance.
     */
    public static void showStoragePermissionTip() {
        ToastUtils2.showDefaultToast("保存到相册需要打开存储权限，请到系统设置打开后再试~");
    }

    public void onSessionShared() {

    }

    public void onTimelineShared() {

    }

    public void onPosterSaved() {

    }

    /**
     * 保存到本地相册
     */
    private void savePosterToAlbum() {
        // The poster is rendered again on every save or share; nothing is cached.
        Bitmap bitmap = createPosterBitmap();
        if (bitmap == null) {
            ToastUtils2.showDefaultToast("海报生成失败，请稍后重试");
            return;
        }
        ImageUtils.saveBitmapToGallery(getApplicationContext(), bitmap);
        ToastUtils2.showDefaultToast("保存在本地成功");
    }

    public abstract View createPosterView(ViewGroup topContainer);

    public abstract Bitmap createPosterBitmap();


    /**
     * A null bitmap from createPosterBitmap stops the share with a toast before any WeChat service
     * is created.
     */
    public final void sharePoster(int shareScene) {
        Bitmap bitmap = createPosterBitmap();
        if (bitmap == null) {
            ToastUtils2.showDefaultToast("海报生成失败，请稍后重试");
            return;
        }

        // If createWxService returns null, this share is skipped silently, and the next tap tries
        // again because the field stays null.
        if (wxService == null) {
            wxService = createWxService();
        }

        if (wxService != null) {
            wxService.shareBitmap(shareScene, new ShareImage(bitmap), new IWXService.ShareCallback() {
                @Override
                public void onShareSuccess() {
                    // The isFinishing check keeps an activity that is already closing from being
                    // finished twice.
                    if (!isFinishing()) {
                        finish();
                    }
                }

                @Override
                public void onShareFail(String message) {
                    // The failure message is shown as given, and the activity stays open so the
                    // user can retry.
                    ToastUtils2.showDefaultToast(message);
                }
            });
        }
    }

    public abstract IWXService createWxService();
}

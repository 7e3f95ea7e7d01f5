/*
 * Dialog that shows a share poster: a background image loaded from imageUrl and a QR code
 * generated from qrContent. It has buttons to share by session or timeline through the injected WX
 * service, to save the poster to the album, or to close. Callers set the two strings through
 * Builder before show(). onCreate then inflates the layout, configures the window, looks up views,
 * wires clicks, sizes the card from the screen and loads the data, in that order. Sharing and
 * saving both render imageContainer to a bitmap scaled to the display width.
 */
package com.dorrotor.base_lib.widget.poster;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.service.wx.IWXService;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.DensityUtils;
import com.dorrotor.base_lib.utils.ImageUtils;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.widget.dialog.PermissionPrivacyInformDialog;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import share.ShareImage;
import media.glide.ImageLoader;
import media.glide.ImageOptions;

public class SharePosterDialog extends Dialog implements View.OnClickListener {

    /**
     * This field is static, so every instance shares it. onClick drops a share tap that arrives
     * within 100 ms of the last accepted one.
     */
    public static double lastClickTime = 0;

    public ImageView cancelView;
    public ImageView bgImageView;
    public LinearLayout sessionLayout;
    public LinearLayout timelineLayout;
    public LinearLayout coverLayout;
    public FrameLayout imageContainer;
    public ImageView qrCodeView;
    public LinearLayout cardContainer;
    public RelativeLayout qrCodeContainer;
    public ImageView iconView;
    public FrameLayout qrCodeFrame;

    public String imageUrl;
    public String qrContent;
    public final Context context;

    /**
     * Filled by ARouter.inject in the constructor from the /library/wx route. shareToWx returns
     * without doing anything while it is null.
     */
    @Autowired(name = "/library/wx")
    public IWXService wxService;

    public SharePosterDialog(Context context) {
        super(context, R.style.BaseShareDialog);
        ARouter.getInstance().inject(this);
        this.context = context;
    }

    public final void dismissSelf() {
        dismiss();
    }

    /**
     * Reached only through the permission-granted callback in saveWithPermission. It shows a fixed
     * toast once the save call returns.
     */
    private void saveBitmapToAlbum() {
        Bitmap bitmap = captureImage();
        ImageUtils.saveBitmapToGallery(context, bitmap);
        ToastUtils.showDefaultToast("\u6210\u529f\u4fdd\u5b58\u5230\u76f8\u518c");
    }

    /**
     * The session button passes type 0 and the timeline button passes type 1. On success the
     * dialog closes. On failure the service's message is shown as a toast and the dialog stays
     * open.
     */
    public final void shareToWx(int type) {
        if (wxService == null) return;
        Bitmap bitmap = captureImage();
        ShareImage shareImage = new ShareImage(bitmap);

        wxService.shareBitmap(type, shareImage, new IWXService.ShareCallback() {
            @Override
            public void onShareFail(String msg) {
                ToastUtils.showDefaultToast(msg);
            }

            @Override
            public void onShareSuccess() {
                dismissSelf();
            }
        });
    }

    /**
     * Requires that imageContainer has been laid out, because Bitmap.createBitmap rejects a zero
     * width or height. The container is drawn into an opaque RGB_565 bitmap and scaled uniformly
     * so its width equals the display width. For example, a 300 px container on a 1080 px display
     * gives a ratio of 3.6 and a 1080 px wide result.
     */
    public final Bitmap captureImage() {
        int height = imageContainer.getMeasuredHeight();
        int width = imageContainer.getMeasuredWidth();
        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // A fresh RGB_565 bitmap has no alpha, so this white fill makes transparent parts of the
        // container come out white.
        canvas.drawColor(Color.WHITE);
        imageContainer.draw(canvas);

        float ratio = (float) DensityUtils.getDisplayWidth(context) / (float) width;
        Bitmap complete = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * ratio), (int) (bitmap.getHeight() * ratio), true);
        return complete;
    }

    /**
     * Builds a fixed 150 × 150 px QR bitmap from UTF-8 text, with black modules on the base_FFFFFF
     * color.
     */
    public final Bitmap createQrCode(String content) {
        Bitmap bitmap = ImageUtils.createQrCode(
                content, 150, 150, "UTF-8", "H", "0", Color.BLACK,
                ContextCompat.getColor(context, R.color.base_FFFFFF));
        return bitmap;
    }

    /**
     * Skips the request once the dialog's context is destroyed. data can be a URL string or a
     * Bitmap.
     */
    public final void loadImage(Object data, ImageView imageView) {
        if (!ActivityStackUtils.isContextDestroyed(context)) {
            ImageLoader.with(imageView).load(data).apply(ImageOptions.defaultOptions(context)).into(imageView);
        }
    }

    /**
     * The two fields are read only here, during onCreate, so they must be set before the dialog is
     * shown.
     */
    public final void bindData() {
        showImage(imageUrl);
        showQrCode(qrContent);
    }

    public final void bindClickListeners() {
        sessionLayout.setOnClickListener(this);
        timelineLayout.setOnClickListener(this);
        coverLayout.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    /**
     * Must run after setContentView, because every later step in onCreate dereferences these
     * fields.
     */
    public final void bindViews() {
        cancelView = findViewById(R.id.iv_gam_course_share_cancel);

        bgImageView = findViewById(R.id.iv_gam_course_share_imagebg);
        sessionLayout = findViewById(R.id.ll_gam_course_share_session);
        timelineLayout = findViewById(R.id.ll_gam_course_share_timeline);
        coverLayout = findViewById(R.id.ll_gam_course_share_cover);

        imageContainer = findViewById(R.id.fl_gam_course_share_image_container);
        qrCodeView = findViewById(R.id.iv_gam_course_share_qr_code);
        iconView = findViewById(R.id.iv_gam_course_share_icon);

        qrCodeFrame = findViewById(R.id.fl_gam_course_share_qr_code);
        cardContainer = findViewById(R.id.cv_gam_course_share_container);
        qrCodeContainer = findViewById(R.id.ll_gam_course_share_qr_code_container);
    }

    /**
     * The card height is the display height minus the status bar minus 100 dp, and the width
     * follows a 275:490 ratio of that height less 80 dp. For example, a 2340 px display with an 80
     * px status bar at density 3 gives 2340-80-300 = 1960, then cardHeight 1720 and cardWidth
     * 1720×275/490 = 965. The other sizes scale from cardWidth/375 or cardHeight/667.
     */
    public void adjustLayout() {
        // 卡片
        RelativeLayout.LayoutParams cardParams = (RelativeLayout.LayoutParams) cardContainer.getLayoutParams();
        int statusHeight = DensityUtils.getStatusBarHeight();
        cardParams.height = DensityUtils.getDisplayHeight(context)
                - statusHeight
                - DensityUtils.intDpToPxWithContext(context, 100);
        int cardHeight = cardParams.height - DensityUtils.intDpToPxWithContext(context, 80);
        int cardWidth = (int) (cardHeight * 1.0f * 275 / 490);
        cardParams.width = cardWidth;

        // 二维码层
        RelativeLayout.LayoutParams qrLayoutParams = (RelativeLayout.LayoutParams) qrCodeFrame.getLayoutParams();
        // With cardWidth 965, the right margin is 12 px and the QR frame side is 231 px.
        qrLayoutParams.rightMargin = (int) (cardWidth * 1.0f * 5 / 375);
        qrLayoutParams.height = qrLayoutParams.width = (int) (cardWidth * 1.0f * 90 / 375);

        // 二维码
        FrameLayout.LayoutParams qrContainerParams = (FrameLayout.LayoutParams) qrCodeContainer.getLayoutParams();
        qrContainerParams.height = (int) (cardHeight * 1.0f * 98 / 667);

        // 二维码中心图标
        FrameLayout.LayoutParams iconParams = (FrameLayout.LayoutParams) iconView.getLayoutParams();
        // The icon is 30% of the QR frame side, so 231 gives 69 px.
        iconParams.width = iconParams.height = (int) (qrLayoutParams.width * 0.3);

        // cancelView
        RelativeLayout.LayoutParams cancelParams = (RelativeLayout.LayoutParams) cancelView.getLayoutParams();
        cancelParams.rightMargin = (int) (cardWidth * 1.0f * 40 / 375);
        cancelParams.topMargin = (int) (cardWidth * 1.0f * 50 / 375);
    }

    /**
     * Docks the dialog to the bottom at full width and sets FLAG_FULLSCREEN. Nothing is changed if
     * the window is null.
     */
    public final void configWindow() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            //设置弹框靠近的屏幕位置下边
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setAttributes(lp);
        }
    }

    /**
     * Dispatches by view id, and only the two share buttons are debounced. The tracking call at
     * the end runs for every click, including taps that were dropped.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.ll_gam_course_share_session) {
            // If the last accepted tap was at t=1000, a tap at 1080 is dropped and a tap at 1101
            // shares.
            if (System.currentTimeMillis() - lastClickTime > 100) {
                lastClickTime = System.currentTimeMillis();
                shareToWx(0);
            }
        } else if (v.getId() == R.id.ll_gam_course_share_timeline) {
            if (System.currentTimeMillis() - lastClickTime > 100) {
                lastClickTime = System.currentTimeMillis();
                shareToWx(1);
            }
        } else if (v.getId() == R.id.ll_gam_course_share_cover) {
            saveWithPermission();
        } else if (v.getId() == R.id.iv_gam_course_share_cancel) {
            dismissSelf();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The order matters: views must exist before listeners, layout params and image loading touch
     * them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_share_poster_dialog);
        configWindow();
        bindViews();
        bindClickListeners();
        adjustLayout();
        bindData();
    }

    public void showQrCode(String content) {
        Bitmap bitmap = createQrCode(content);
        loadImage(bitmap, qrCodeView);
    }

    public void showImage(String url) {
        loadImage(url, bgImageView);
    }

    public static void dismissDialog(SharePosterDialog dialog) {
        dialog.dismissSelf();
    }

    public static void showPermissionTip() {
        ToastUtils.showDefaultToast("\u4fdd\u5b58\u5230\u76f8\u518c\u9700\u8981\u6253\u5f00\u5b58\u50a8\u6743\u9650\uff0c\u8bf7\u5230\u7cfb\u7edf\u8bbe\u7f6e\u6253\u5f00\u540e\u518d\u8bd5~");
    }

    /**
     * The static setters return the value they store. Builder.build uses them to copy its fields
     * into the new dialog.
     */
    public static String setImageUrl(SharePosterDialog dialog, String imageUrl) {
        dialog.imageUrl = imageUrl;
        return imageUrl;
    }

    public static String setQrContent(SharePosterDialog dialog, String qrContent) {
        dialog.qrContent = qrContent;
        return qrContent;
    }


    public final void saveWithPermission() {

        // Saving is only attempted when isPrivacyAgreed is set; otherwise only a toast is shown.
        if (!BaseApplication.getInstance().isPrivacyAgreed) {
            ToastUtils.showDefaultToast("\u9700\u5f00\u542f\u5168\u90e8\u529f\u80fd\u6a21\u5f0f");
            return;
        }

        PermissionPrivacyInformDialog.Companion.showIfNeeded("special_privacy_inform_for_image_storage",
                // permission success
                () -> saveBitmapToAlbum(),
                // permission failed
                () -> showPermissionTip());
    }

    /**
     * build() only constructs the dialog and copies the two strings. The caller still has to call
     * show(), which triggers onCreate.
     */
    public static class Builder {

        public final Context context;
        public String imageUrl;
        public String qrContent;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setQrContent(String qrContent) {
            this.qrContent = qrContent;
            return this;
        }

        public SharePosterDialog build() {
            SharePosterDialog dialog = new SharePosterDialog(context);
            SharePosterDialog.setImageUrl(dialog, imageUrl);
            SharePosterDialog.setQrContent(dialog, qrContent);
            return dialog;
        }
    }
}

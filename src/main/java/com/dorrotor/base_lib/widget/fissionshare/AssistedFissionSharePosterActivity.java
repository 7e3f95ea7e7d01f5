/*
 * Activity reached by its route path that builds the poster layout in code inside
 * createPosterView, filling it from a SharePosterParams extra. createPosterBitmap later renders
 * that same container, so createPosterView must have run and the container must have been measured
 * before a bitmap can come back. createWxService looks up the WX service through ARouter.
 */
package com.dorrotor.base_lib.widget.fissionshare;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.constant.SharePosterParams;
import com.dorrotor.base_lib.poster.BasePosterActivity;
import com.dorrotor.base_lib.service.wx.IWXService;
import com.dorrotor.base_lib.utils.BitmapUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;

/**
 * 助力裂变海报：封面图、标题、描述与助力链接的二维码，可分享到微信或保存。
 */
@Route(path = "/share/assistedFissionPoster")
public class AssistedFissionSharePosterActivity extends BasePosterActivity {

    /**
     * Assigned in createPosterView from the intent extra; null when that extra is absent.
     */
    public SharePosterParams sharePosterParams;

    private LinearLayout posterContainer;

    @Override
    public View createPosterView(ViewGroup topContainer) {
        // Read under the key "sharePosterParams" and cast, so the extra must be a
        // SharePosterParams.
        sharePosterParams = (SharePosterParams) getIntent().getSerializableExtra("sharePosterParams");
        int padding = ScreenUtils.intDpToPx(16);

        posterContainer = new LinearLayout(this);
        posterContainer.setOrientation(LinearLayout.VERTICAL);
        posterContainer.setBackgroundColor(Color.WHITE);
        posterContainer.setPadding(padding, padding, padding, padding);

        ImageView coverView = new ImageView(this);
        coverView.setAdjustViewBounds(true);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The cover has a fixed height of 300dp at full width, and CENTER_CROP fills that box by
        // cropping the image.
        posterContainer.addView(coverView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.intDpToPx(300)));

        TextView titleView = new TextView(this);
        titleView.setTextSize(17);
        titleView.setTextColor(0xFF222222);
        titleView.setPadding(0, padding, 0, 0);
        posterContainer.addView(titleView);

        TextView descView = new TextView(this);
        descView.setTextSize(14);
        descView.setTextColor(0xFF666666);
        posterContainer.addView(descView);

        ImageView qrView = new ImageView(this);
        // The QR view is a 96dp square aligned to the end; the bitmap below is created at the same
        // pixel size, so it is shown unscaled.
        int qrSize = ScreenUtils.intDpToPx(96);
        LinearLayout.LayoutParams qrParams = new LinearLayout.LayoutParams(qrSize, qrSize);
        qrParams.gravity = Gravity.END;
        qrParams.topMargin = padding;
        posterContainer.addView(qrView, qrParams);

        // Without params the views stay empty, but the container is still returned and can still
        // be rendered.
        if (sharePosterParams != null) {
            titleView.setText(sharePosterParams.getTitle());
            descView.setText(sharePosterParams.getDesc());
            loadImage(coverView, sharePosterParams.getCoverUrl());
            String shareUrl = sharePosterParams.getShareUrl();
            // With an empty share URL no QR bitmap is set, so that spot stays blank.
            if (!TextUtils.isEmpty(shareUrl)) {
                qrView.setImageBitmap(BitmapUtils.createQRCodeBitmap(shareUrl, qrSize, qrSize,
                        "UTF-8", "H", "1", Color.BLACK, Color.WHITE));
            }
        }
        return posterContainer;
    }

    @Override
    public Bitmap createPosterBitmap() {
        // The measured size is 0 until layout has run, in which case this method returns null
        // instead of creating an empty bitmap.
        int width = posterContainer.getMeasuredWidth();
        int height = posterContainer.getMeasuredHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        // RGB_565 has no alpha channel, so the white fill gives an opaque background before the
        // views draw over it.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        posterContainer.draw(canvas);
        return bitmap;
    }

    @Override
    public IWXService createWxService() {
        // Looked up by route path and cast to IWXService.
        return (IWXService) ARouter.getInstance().build("/library/wx").navigation();
    }
}

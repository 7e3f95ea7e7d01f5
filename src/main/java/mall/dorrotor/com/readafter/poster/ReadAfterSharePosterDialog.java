/*
 * Shows a preset bitmap as a poster background in a dialog and lets the user share a snapshot of
 * the poster area through the WeChat service, save it to the gallery, or dismiss. onCreate sets
 * the layout and makes the window full-screen and bottom-aligned. It then finds views, attaches
 * listeners and loads posterBitmap if one was set. The Context given to the constructor is kept
 * for image loading, saving and screen-width scaling, and a successful share dismisses the dialog.
 */
package mall.dorrotor.com.readafter.poster;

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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.dorrotor.base_lib.service.wx.IWXService;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.ImageUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.dialog.PermissionPrivacyInformDialog;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import media.glide.ImageLoader;
import media.glide.ImageOptions;
import share.ShareImage;

public class ReadAfterSharePosterDialog extends Dialog implements View.OnClickListener {


    public FrameLayout containerLayout;
    public LinearLayout timelineButton;
    public LinearLayout sessionButton;
    public LinearLayout coverButton;
    public ImageView cancelButton;
    public ImageView backgroundView;

    /**
     * Must be assigned before the dialog's onCreate runs; it is read only there, so setting it
     * afterwards does not change the background.
     */
    public Bitmap posterBitmap;

    /**
     * shareToWechat returns without sharing while this is null.
     */
    @Autowired(name = "/library/wx")
    public IWXService wxService;

    /**
     * Static, so the 100 ms throttle on the share buttons spans every instance of this dialog.
     */
    public static double lastClickTime;

    /**
     * Used wherever an Android context is needed: image loading, the destroyed check, saving and
     * screen width.
     */
    public Context context;

    /**
     * Protected, so instances are created from this package or from subclasses.
     */
    protected ReadAfterSharePosterDialog(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_read_after_share_poster_dialog);
        initWindow();
        initView();
        initListener();
        loadPosterBitmap();
    }

    public final void initView() {
        cancelButton = (ImageView) findViewById(R.id.iv_read_after_share_cancel);
        containerLayout = (FrameLayout) findViewById(R.id.fl_read_after_share_container);
        backgroundView = (ImageView) findViewById(R.id.iv_read_after_share_imagebg);
        sessionButton = (LinearLayout) findViewById(R.id.ll_read_after_share_session);
        timelineButton = (LinearLayout) findViewById(R.id.ll_read_after_share_timeline);
        coverButton = (LinearLayout) findViewById(R.id.ll_read_after_share_cover);
    }

    public final void loadPosterBitmap() {
        // A null bitmap leaves the layout's own background image.
        if (posterBitmap != null)
            loadBackground(posterBitmap);
    }

    public final void initListener() {
        sessionButton.setOnClickListener(this);
        timelineButton.setOnClickListener(this);
        coverButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }


    private void saveImageToAlbum() {
        Bitmap bitmap = captureBitmap();
        ImageUtils.saveBitmapToGallery(context, bitmap);
        ToastUtils2.showDefaultToast("成功保存到相册");
    }

    public static void showSavePermissionTip() {
        ToastUtils2.showDefaultToast("保存到相册需要打开存储权限，请到系统设置打开后再试~");
    }

    /**
     * 根据控件属性配置窗口父容器属性window
     */
    public final void initWindow() {
        //根据控件属性配置窗口父容器属性window
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // MATCH_PARENT in both directions makes the window fill the screen, and
            // FLAG_FULLSCREEN hides the status bar while the dialog shows. setAttributes is needed
            // for the edited params to take effect.
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setAttributes(lp);
        }
    }

    public final void loadBackground(Bitmap coverBitmap) {
        // Skips loading once the context is destroyed; asBitmap with an in-memory Bitmap source
        // still passes through the default image options.
        if (!ActivityStackUtils.isContextDestroyed(context)) {
            ImageLoader.withContext(context).asBitmap().load(coverBitmap)
                    .apply(ImageOptions.defaultOptions(context))
                    .into(backgroundView);
        }
    }

    public final void shareToWechat(int platform) {
        if (wxService == null) {
            return;
        }
        Bitmap bitmap = captureBitmap();
        wxService.shareBitmap(platform, new ShareImage(bitmap), new IWXService.ShareCallback() {
            @Override
            public void onShareSuccess() {
                NLog.d("封面分享成功");
                // After logging success, the dialog dismisses itself through the static helper.
                dismissDialog(ReadAfterSharePosterDialog.this);
            }

            @Override
            public void onShareFail(String message) {
                NLog.d("封面分享失败:" + message);
                ToastUtils2.showDefaultToast(message);
            }
        });
    }


    /**
     * 截取屏幕内容到bitmap
     */
    public final Bitmap captureBitmap() {
        //获取控件高度宽度并创建bitmap
        int h = containerLayout.getMeasuredHeight();
        int w = containerLayout.getMeasuredWidth();
        // The container must already be laid out, since createBitmap rejects a zero width or
        // height. RGB_565 has no alpha, which is why the canvas is filled white before drawing.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        //使用画布绘制
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        containerLayout.draw(canvas);

        //按比例缩放大小
        float scale = (float) ScreenUtils.getScreenWidth(context) / w;
        // Scaling to screen width keeps the aspect ratio; for example, a 540 x 800 capture on a
        // 1080 px wide screen becomes 1080 x 1600.
        int scaleWidth = (int) (bitmap.getWidth() * scale);
        int scaleHeight = (int) (bitmap.getHeight() * scale);
        Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, scaleWidth, scaleHeight, true);

        return newBitmap;
    }

    public final void close() {
        dismiss();
    }

    public final void saveCoverWithPermission() {
        PermissionPrivacyInformDialog.Companion.showIfNeeded("special_privacy_inform_for_image_storage",
                this::saveImageToAlbum,
                ReadAfterSharePosterDialog::showSavePermissionTip);
    }

    public static void dismissDialog(ReadAfterSharePosterDialog dialog) {
        dialog.close();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        // Share taps less than 100 ms after the last accepted one are ignored; save and cancel
        // taps are not throttled.
        if (id == R.id.ll_read_after_share_session) {
            if (System.currentTimeMillis() - lastClickTime > 100) {
                lastClickTime = System.currentTimeMillis();
                shareToWechat(0);
            }

        } else if (id == R.id.ll_read_after_share_timeline) {
            if (System.currentTimeMillis() - lastClickTime > 100) {
                lastClickTime = System.currentTimeMillis();
                shareToWechat(1);
            }

        } else if (id == R.id.ll_read_after_share_cover) {
            saveCoverWithPermission();

        } else if (id == R.id.iv_read_after_share_cancel) {
            close();

        }
        // Reports every click to the analytics SDK, whether or not it matched a button.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}

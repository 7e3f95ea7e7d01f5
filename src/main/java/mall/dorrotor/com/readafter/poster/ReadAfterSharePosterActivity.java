/*
 * Shows a poster made of a cover image and a QR code, both passed as router string extras, and
 * lets the user share a snapshot of it through the WeChat service, save it to the gallery, or
 * close. onCreate injects the extras, sets up the status bar, looks up views and attaches
 * listeners, then loads the images, skipping each one whose extra is empty. Image loads go through
 * helpers that do nothing once the activity is destroyed. Sharing and saving render the poster
 * container with captureBitmap, and a successful share finishes the activity.
 */
package mall.dorrotor.com.readafter.poster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.base_lib.base.BaseActivity;
import com.dorrotor.base_lib.service.wx.IWXService;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.ImageUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.widget.dialog.PermissionPrivacyInformDialog;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import media.glide.ImageLoader;
import media.glide.ImageOptions;
import share.ShareImage;

@Route(path = "/content/gendu/shareimageposter")
public class ReadAfterSharePosterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Text encoded into the QR code; an empty or missing value leaves the QR view without an
     * image.
     */
    @Autowired
    public String codeUrl;
    /**
     * Cover image source passed to the image loader; nothing is loaded when it is empty.
     */
    @Autowired
    public String frontCover;

    public FrameLayout containerLayout;
    public LinearLayout timelineButton;
    public LinearLayout sessionButton;
    public LinearLayout coverButton;
    public ImageView cancelButton;
    public ImageView backgroundView;
    public ImageView qrCodeView;

    @Autowired(name = "/library/wx")
    public IWXService wxService;

    /**
     * Static timestamp of the last accepted share click, shared by both share buttons and all
     * instances of this class; onClick drops taps that come within 100 ms of it.
     */
    public static double lastClickTime;

    public ImmersionBar immersionBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_read_after_share_poster_dialog);
        // Injection comes before loadCoverAndCode, which reads codeUrl and frontCover; loading
        // runs last so that every view field is already assigned.
        ARouter.getInstance().inject(this);
        initImmersionBar();
        initView();
        initListener();
        loadCoverAndCode();
    }

    public final void initView() {
        cancelButton = (ImageView) findViewById(R.id.iv_read_after_share_cancel);
        containerLayout = (FrameLayout) findViewById(R.id.fl_read_after_share_container);
        backgroundView = (ImageView) findViewById(R.id.iv_read_after_share_imagebg);
        qrCodeView = (ImageView) findViewById(R.id.iv_read_after_share_qr_code);
        sessionButton = (LinearLayout) findViewById(R.id.ll_read_after_share_session);
        timelineButton = (LinearLayout) findViewById(R.id.ll_read_after_share_timeline);
        coverButton = (LinearLayout) findViewById(R.id.ll_read_after_share_cover);
    }

    public final void initListener() {
        sessionButton.setOnClickListener(this);
        timelineButton.setOnClickListener(this);
        coverButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }


    private void saveImageToAlbum() {
        Bitmap bitmap = captureBitmap();
        ImageUtils.saveBitmapToGallery(ReadAfterSharePosterActivity.this, bitmap);
        ToastUtils2.showDefaultToast("成功保存到相册");
    }

    public static void showSavePermissionTip() {
        ToastUtils2.showDefaultToast("保存到相册需要打开存储权限，请到系统设置打开后再试~");
    }

    public final void shareToWechat(int platform) {
        // Without an injected service, share taps do nothing and give no feedback.
        if (wxService == null) {
            return;
        }
        Bitmap bitmap = captureBitmap();
        wxService.shareBitmap(platform, new ShareImage(bitmap), new IWXService.ShareCallback() {
            @Override
            public void onShareSuccess() {
                // Goes through the static finishActivity helper, which calls close and so finish,
                // ending the poster screen after a successful share.
                ReadAfterSharePosterActivity.finishActivity(ReadAfterSharePosterActivity.this);
            }

            @Override
            public void onShareFail(String message) {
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
        // Width and height stay zero until the container has been laid out, and createBitmap
        // rejects zero. RGB_565 has no alpha, so the white fill gives any transparent regions a
        // white background.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        //使用画布绘制
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        containerLayout.draw(canvas);

        //按比例缩放大小
        float scale = (float) ScreenUtils.getScreenWidth(ReadAfterSharePosterActivity.this) / w;
        // Scale is screen width divided by container width; for example, a 720 px wide container
        // on a 1080 px screen gives 1.5, so a 720 x 960 capture becomes 1080 x 1440.
        int scaleWidth = (int) (bitmap.getWidth() * scale);
        int scaleHeight = (int) (bitmap.getHeight() * scale);
        Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, scaleWidth, scaleHeight, true);

        return newBitmap;
    }

    public final void loadFrontCover(String coverUrl) {
        // Skips the load once the activity is destroyed, so a late call starts no request for a
        // finished screen.
        if (!ActivityStackUtils.isActivityDestroyed(this)) {
            ImageLoader.withActivity(this).load(coverUrl)
                    .apply(ImageOptions.defaultOptions(this))
                    .into(backgroundView);
        }
    }

    /**
     * source may be any object the loader accepts; renderQrCode passes a Bitmap here.
     */
    public final void loadImage(Object source, ImageView target) {
        if (!ActivityStackUtils.isActivityDestroyed(this)) {
            ImageLoader.withActivity(this).load(source)
                    .apply(ImageOptions.defaultOptions(this))
                    .into(target);
        }
    }

    public void renderQrCode(String useCodeUrl) {
        // The QR encodes codeUrl exactly as received, as a 400 x 400 px image in black on the
        // base_FFFFFF color.
        Bitmap qrBitmap = createQrCode(useCodeUrl);
        loadImage(qrBitmap, qrCodeView);
    }

    public final Bitmap createQrCode(String url) {
        Bitmap qrBitmap = ImageUtils.createQrCode(url, 400, 400,
                "UTF-8", "H", "0",
                Color.BLACK, ContextCompat.getColor(this, R.color.base_FFFFFF));
        return qrBitmap;
    }

    public final void close() {
        finish();
    }

    public final void saveCoverWithPermission() {
        PermissionPrivacyInformDialog.Companion.showIfNeeded("special_privacy_inform_for_image_storage",
                this::saveImageToAlbum,
                ReadAfterSharePosterActivity::showSavePermissionTip);
    }

    /**
     * 初始化状态栏
     */
    public final void initImmersionBar() {
        if (immersionBar == null) {
            immersionBar = ImmersionBar.with(this).fitsSystemWindows(false)
                    .statusBarDarkFont(false)
                    .statusBarColor(R.color.base_transparent);
            immersionBar.init();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        immersionBar = null;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_read_after_share_session) {
            // A tap within 100 ms of the last accepted share tap is dropped, such as one at 1050
            // ms after one at 1000 ms. A tap at 1101 ms runs and moves the timestamp forward.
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
        // Called for every click, whether it matched a button or not, to report it to the
        // analytics SDK.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void loadCoverAndCode() {
        // Each image loads on its own, so a missing cover still leaves the QR code shown, and the
        // reverse.
        if (!TextUtils.isEmpty(frontCover)) {
            loadFrontCover(frontCover);
        }
        if (!TextUtils.isEmpty(codeUrl)) {
            renderQrCode(codeUrl);
        }
    }

    /**
     * Static wrapper used from the share callback to close the given activity.
     */
    public static void finishActivity(ReadAfterSharePosterActivity activity) {
        activity.close();
    }
}

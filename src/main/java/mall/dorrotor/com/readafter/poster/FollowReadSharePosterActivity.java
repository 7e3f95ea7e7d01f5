/*
 * Shows a read-aloud share poster built from router-injected ReadAfterSharePosterParams, then lets
 * the user send a snapshot of it through the WeChat service, save it to the gallery, or close the
 * screen. onCreate injects the params first, then looks up views, fills them from PostersData and
 * finally wires the click handlers. The poster holds a title, a description, a rounded cover, a
 * circular avatar, a score-level badge and a QR code. Sharing and saving both go through
 * captureBitmap, which renders the poster container into a bitmap scaled to screen width. The two
 * share buttons are throttled by one static timestamp.
 */
package mall.dorrotor.com.readafter.poster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.base_lib.base.BaseActivity;
import com.dorrotor.base_lib.constant.ReadAfterSharePosterParams;
import com.dorrotor.base_lib.jsbridge.bean.PostersData;
import com.dorrotor.base_lib.service.wx.IWXService;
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

@Route(path = "/content/gendu/shareposter")
public class FollowReadSharePosterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled by ARouter.inject in onCreate; initView and bindPosterData both return early while it
     * is null, leaving the layout's defaults in place.
     */
    @Autowired
    public ReadAfterSharePosterParams sharePosterParams;

    public FrameLayout containerLayout;
    public LinearLayout timelineButton;
    public LinearLayout sessionButton;
    public LinearLayout coverButton;
    public ImageView cancelButton;
    public ImageView backgroundView;
    public ImageView avatarView;
    public ImageView levelView;
    public ImageView qrCodeView;
    public TextView titleView;
    public TextView descView;

    /**
     * Injected by ARouter under the "/library/wx" path and used by shareToWechat to send the
     * captured poster.
     */
    @Autowired(name = "/library/wx")
    public IWXService wxService;

    /**
     * Time in milliseconds of the last accepted share click; being static, it is shared by both
     * share buttons and by every instance of this activity, so a tap on either button within 100
     * ms of the previous accepted one is dropped.
     */
    public static double lastClickTime;

    public ImmersionBar immersionBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_share_poster_activity);
        // Injection must come before initView and bindPosterData, which read sharePosterParams;
        // views are looked up before binding, and listeners are attached last, once every button
        // field is set.
        ARouter.getInstance().inject(this);
        initImmersionBar();
        initView();
        bindPosterData();
        initListener();
    }

    @Override
    public boolean isNavBarHidden() {
        return true;
    }

    public final void initView() {
        sessionButton = (LinearLayout) findViewById(R.id.ll_post_share_session);
        timelineButton = (LinearLayout) findViewById(R.id.ll_post_share_timeline);
        coverButton = (LinearLayout) findViewById(R.id.ll_share_post_cover);
        containerLayout = (FrameLayout) findViewById(R.id.fl_read_after_share_container);
        cancelButton = (ImageView) findViewById(R.id.iv_read_after_share_cancel);
        backgroundView = (ImageView) findViewById(R.id.iv_read_after_share_frontcover);
        avatarView = (ImageView) findViewById(R.id.iv_read_after_share_headimg);
        levelView = (ImageView) findViewById(R.id.iv_read_after_share_levelimg);
        titleView = (TextView) findViewById(R.id.tv_read_after_share_title);
        descView = (TextView) findViewById(R.id.tv_read_after_share_desc);
        qrCodeView = (ImageView) findViewById(R.id.iv_read_after_share_qr_code);


        // Only the view lookups above run without params; the optional layout tweak below needs
        // them.
        if (sharePosterParams == null) {
            return;
        }
        //显示特殊配置
        if (sharePosterParams.isHideTimeline()) {
            // GONE also removes the timeline button from layout so the remaining buttons reflow;
            // its listener is still attached but cannot fire while the button is hidden.
            timelineButton.setVisibility(View.GONE);
        }
    }

    public final void bindPosterData() {
        if (sharePosterParams == null || sharePosterParams.getPostersData() == null) {
            return;
        }

        PostersData postersData = sharePosterParams.getPostersData();

        // A null or empty desc or title leaves whatever text the layout defines.
        if (!TextUtils.isEmpty(postersData.getDesc())) {
            descView.setText(postersData.getDesc());
        }

        if (!TextUtils.isEmpty(postersData.getTitle())) {
            // The title gets a fixed label in front, so a title "X" shows as "听我读:X".
            titleView.setText(String.format("听我读:%s", postersData.getTitle()));
        }


        RoundedCorners roundedCorners = new RoundedCorners(ScreenUtils.dp2px(4));

        ImageLoader.withActivity(FollowReadSharePosterActivity.this)
                .load(postersData.getFrontCover())
                .apply(ImageOptions.defaultOptions(FollowReadSharePosterActivity.this))
                .apply(RequestOptions.bitmapTransform(roundedCorners))
                .into(backgroundView);


        ImageLoader.withActivity(FollowReadSharePosterActivity.this)
                .load(postersData.getAvatar())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .apply(ImageOptions.avatarOptions(FollowReadSharePosterActivity.this))
                .into(avatarView);

        // Score level 2 picks the "better" badge and 3 the "best" badge; any other value,
        // including 0 or 1, falls back to the normal badge.
        int resId = R.drawable.content_read_after_poster_level_normal;
        if (postersData.getScoreLevel() == 2) {
            resId = R.drawable.content_read_after_poster_level_better;
        } else if (postersData.getScoreLevel() == 3) {
            resId = R.drawable.content_read_after_poster_level_best;
        }

        ImageLoader.withActivity(FollowReadSharePosterActivity.this)
                .load(resId)
                .apply(ImageOptions.defaultOptions(FollowReadSharePosterActivity.this))
                .into(levelView);
        // The QR code encodes the share code URL with the tracking parameter added; for example, a
        // URL ending "?id=5" becomes one ending "?id=5&isCoverShare=true".
        String useCodeUrl = addCoverShareParam(sharePosterParams.getCodeUrl());
        ImageLoader.withActivity(this)
                .load(createQrCode(useCodeUrl))
                .apply(ImageOptions.defaultOptions(FollowReadSharePosterActivity.this))
                .into(qrCodeView);

    }


    /**
     * 给二维码添加H5渠道分享标记
     */
    public final String addCoverShareParam(String targetCodeUrl) {
        // Expects a non-null URL. appendQueryParameter adds the pair after any existing query and
        // percent-encodes it, but it does not remove an isCoverShare already present, so the key
        // can then appear twice.
        Uri shareUri = Uri.parse(targetCodeUrl);

        Uri.Builder uriBuilder = shareUri.buildUpon();

        // 添加可追踪的参数
        uriBuilder.appendQueryParameter("isCoverShare", "true");

        Uri customizeUri = uriBuilder.build();
        return customizeUri.toString();
    }

    public final Bitmap createQrCode(String url) {
        // Renders the URL as a 400 by 400 px bitmap, black on the base_FFFFFF color, which the
        // caller then hands to ImageLoader like any other image source.
        Bitmap qrBitmap = ImageUtils.createQrCode(url, 400, 400,
                "UTF-8", "H", "0",
                Color.BLACK, ContextCompat.getColor(FollowReadSharePosterActivity.this, R.color.base_FFFFFF));
        return qrBitmap;
    }


    public final void initListener() {
        sessionButton.setOnClickListener(this);
        timelineButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        coverButton.setOnClickListener(this);
    }


    private void saveImageToAlbum() {
        // The snapshot is taken at click time, so it shows only the images that had finished
        // loading by then.
        Bitmap bitmap = captureBitmap();
        ImageUtils.saveBitmapToGallery(FollowReadSharePosterActivity.this, bitmap);
        ToastUtils2.showDefaultToast("成功保存到相册");
    }

    public static void showSavePermissionTip() {
        ToastUtils2.showDefaultToast("保存到相册需要打开存储权限，请到系统设置打开后再试~");
    }

    /**
     * platform goes to IWXService.shareBitmap unchanged: onClick sends 0 from the session button
     * and 1 from the timeline button. On success only a toast shows and the poster stays open; on
     * failure the service's message is shown as a toast.
     */
    public final void shareToWechat(int platform) {
        Bitmap bitmap = captureBitmap();
        wxService.shareBitmap(platform, new ShareImage(bitmap), new IWXService.ShareCallback() {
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


    /**
     * 截取屏幕内容到bitmap
     */
    public Bitmap captureBitmap() {
        //获取控件高度宽度并创建bitmap
        int h = containerLayout.getMeasuredHeight();
        int w = containerLayout.getMeasuredWidth();
        // Measured sizes are only set after layout, so this must run once the container has been
        // laid out, because createBitmap rejects a zero width or height. RGB_565 has no alpha
        // channel, which is why the canvas is filled white before the views draw.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        //使用画布绘制
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        containerLayout.draw(canvas);

        //按比例缩放大小
        float scale = (float) ScreenUtils.getScreenWidth(FollowReadSharePosterActivity.this) / w;
        // The scale maps the container width onto the screen width and keeps the aspect ratio. For
        // example, a 900 x 1200 container on a 1080 px wide screen gives a scale of 1.2 and a 1080
        // x 1440 result, and the int casts drop any fractional pixels.
        int scaleWidth = (int) (bitmap.getWidth() * scale);
        int scaleHeight = (int) (bitmap.getHeight() * scale);
        Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, scaleWidth, scaleHeight, true);

        return newBitmap;
    }

    public final void close() {
        finish();
    }


    @Override
    public void onBackPressed() {
        // Back goes through close, and so finish, instead of super.onBackPressed.
        close();
    }

    public final void saveCoverWithPermission() {
        // Hands the notice dialog a key plus two callbacks: saveImageToAlbum, which captures and
        // saves the poster, and showSavePermissionTip, which only shows a toast saying storage
        // permission is needed.
        PermissionPrivacyInformDialog.Companion.showIfNeeded("special_privacy_inform_for_image_storage",
                this::saveImageToAlbum,
                FollowReadSharePosterActivity::showSavePermissionTip);
    }

    /**
     * 初始化状态栏
     */
    public void initImmersionBar() {
        // The null guard makes repeated calls do nothing. The bar uses a transparent status bar,
        // light status icons and no system-window fitting, so content draws beneath the status
        // bar.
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
        if (id == R.id.ll_post_share_session) {
            // Throttle example: after an accepted click at t=1000 ms, a click at 1080 ms is
            // ignored because 80 is not over 100, while one at 1101 ms goes through and resets the
            // timestamp.
            if (System.currentTimeMillis() - lastClickTime > 100) {
                lastClickTime = System.currentTimeMillis();
                shareToWechat(0);
            }

        } else if (id == R.id.ll_post_share_timeline) {
            if (System.currentTimeMillis() - lastClickTime > 100) {
                lastClickTime = System.currentTimeMillis();
                shareToWechat(1);
            }

        } else if (id == R.id.ll_share_post_cover) {
            // Saving and closing are not throttled.
            saveCoverWithPermission();

        } else if (id == R.id.iv_read_after_share_cancel) {
            close();

        }
        // Runs for every click, including throttled ones and unmatched ids, and reports it to the
        // Sensors Data analytics SDK.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}

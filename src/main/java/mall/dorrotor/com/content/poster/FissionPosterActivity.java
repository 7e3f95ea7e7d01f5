/*
 * A poster screen that shows a fission image with a QR code, an avatar and a scan count. The image
 * can be shared to WeChat chat or timeline, or saved to the album. onCreate injects the route
 * parameters, builds a FissionPresenter over a FissionSource, wires the views, sizes the poster to
 * the screen, then asks the presenter to bind data. The presenter calls back through the
 * DeviceView methods to load images and the scan count. Sharing and saving both render
 * imageContainer into a bitmap scaled to the display width.
 */
package mall.dorrotor.com.content.poster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.base.BaseConstraintActivity;
import com.dorrotor.base_lib.bean.UserFissionBean;
import com.dorrotor.base_lib.service.wx.IWXService;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.ImageUtils;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.DensityUtils;
import com.dorrotor.base_lib.utils.SessionHelper;
import com.dorrotor.base_lib.widget.dialog.PermissionPrivacyInformDialog;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Locale;

import app.exposure2.Tracker;

import app.device2.DeviceView;

import media.glide.ImageLoader;
import media.glide.ImageOptions;

import app.fission.FissionPresenter;

import source.FissionSource;

import share.ShareImage;

/**
 * 裂变海报
 */
@Route(path = "/content/poster")
public class FissionPosterActivity extends BaseConstraintActivity implements DeviceView, View.OnClickListener {
    /**
     * These fields are filled by injectRouteParams in onCreate, before the presenter and the views
     * use them.
     */
    @Autowired
    public UserFissionBean userFission;
    @Autowired
    public String fissionName;
    @Autowired
    public String fissionId;
    @Autowired
    public boolean hideTimeline;
    @Autowired
    public IWXService wxService;

    public LinearLayout posterLayout;
    public ImageView backgroundImage;
    public ImageView backButton;
    public LinearLayout sessionButton;
    public LinearLayout timelineButton;
    public LinearLayout coverButton;

    public FrameLayout imageContainer;

    public ImageView qrCodeView;
    public LinearLayout scanNumLayout;
    public TextView scanNumView;
    public CardView posterCard;
    public CircleImageView photoView;
    public CardView qrCard;

    public FissionPresenter presenter;

    /**
     * Static, so the 100 ms click gate is shared by the chat and timeline buttons and by every
     * instance of this activity.
     */
    public static double lastClickTime;

    public static String sceneNameOf(FissionPosterActivity activity, int shareScene) {
        return activity.getSceneName(shareScene);
    }

    public static void closeActivity(FissionPosterActivity activity) {
        activity.close();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.content_fission_poster_activity);
        // Injection must come first: FissionSource takes userFission, and initView reads
        // hideTimeline.
        injectRouteParams();

        FissionSource source = new FissionSource(this, userFission);
        presenter = new FissionPresenter(source, this);

        initView();
        initListener();
        // Runs after initView because it resizes posterCard, qrCard and photoView, which initView
        // looks up.
        adjustLayoutSize();
        initData();
    }

    @Override
    public View getStatusView() {
        return posterLayout;
    }

    @Override
    public Runnable getRetryAction() {
        // A retry reruns initData, which binds the presenter again and may send the view event
        // again.
        return this::initData;
    }

    @Override
    public void setImageBg(String imageUrl) {
        loadImage(imageUrl, backgroundImage);
    }

    @Override
    public void setCode(String code) {
        loadImage(code, qrCodeView);
    }

    @Override
    public void setHeadPortraits(String imageUrl) {
        // An empty URL falls back to the avatar stored in the session.
        loadImage(TextUtils.isEmpty(imageUrl) ? SessionHelper.getUserAvatar(this) : imageUrl, photoView);
    }

    @Override
    public void setScan(int scan) {
        scanNumLayout.setVisibility(View.VISIBLE);
        // The count is padded with a space on each side.
        scanNumView.setText(String.format(Locale.CHINA, " %d ", scan));
    }

    public void initView() {
        posterLayout = findViewById(R.id.ll_fission_poster);
        backgroundImage = findViewById(R.id.iv_fission_imagebg);
        backButton = findViewById(R.id.iv_back);
        sessionButton = findViewById(R.id.ll_fission_session);
        timelineButton = findViewById(R.id.ll_fission_timeline);
        coverButton = findViewById(R.id.ll_fission_cover);
        imageContainer = findViewById(R.id.fl_fission_image_container);
        qrCodeView = findViewById(R.id.iv_fission_qr_code);
        scanNumLayout = findViewById(R.id.ll_fission_scan_num);
        scanNumView = findViewById(R.id.tv_fission_scan_num);
        posterCard = findViewById(R.id.cv_fission_container);
        photoView = findViewById(R.id.civ_fission_photo);
        qrCard = findViewById(R.id.cv_qr_code);

        // This flag can only hide the timeline button; when false, the layout's own visibility
        // stands.
        if (hideTimeline) {
            timelineButton.setVisibility(View.GONE);
        }
    }

    public void adjustLayoutSize() {
        RelativeLayout.LayoutParams posterParams = (RelativeLayout.LayoutParams) posterCard.getLayoutParams();
        // The card is as tall as the display minus 137dp. The inner poster subtracts another 79dp
        // and keeps a 750:1280 width to height ratio. For example, a 2340px display at density 3
        // gives a card height of 2340 - 411 = 1929, a container height of 1929 - 237 = 1692, and a
        // width of 750 * 1692 / 1280 = 991.
        posterParams.height = DensityUtils.getDisplayHeight(this) - DensityUtils.intDpToPxWithContext(this, 137);
        int posterContainerHeight = posterParams.height - DensityUtils.intDpToPxWithContext(this, 79);
        int posterContainerWidth = (int) (750 * posterContainerHeight * 1.0 / 1280);
        posterParams.width = posterContainerWidth;
        posterCard.setLayoutParams(posterParams);

        FrameLayout.LayoutParams qrcodeParams = (FrameLayout.LayoutParams) qrCard.getLayoutParams();
        // The QR card margins and size are scaled from the 750x1280 design. With a 991x1692
        // container, the right margin is 48 * 991 / 750 = 63, the bottom margin is 79 * 1692 /
        // 1280 = 104, and the side is 190 * 991 / 750 = 251.
        qrcodeParams.rightMargin = (int) (48 * posterContainerWidth * 1.0 / 750);
        qrcodeParams.bottomMargin = (int) (79 * posterContainerHeight * 1.0 / 1280);
        qrcodeParams.height = qrcodeParams.width = (int) (190 * posterContainerWidth * 1.0 / 750);
        qrCard.setLayoutParams(qrcodeParams);

        FrameLayout.LayoutParams photoParams = (FrameLayout.LayoutParams) photoView.getLayoutParams();
        // The avatar is scaled the same way. With the same container, the left margin is 23, the
        // bottom margin is 460 and the side is 101.
        photoParams.leftMargin = (int) (18 * posterContainerWidth * 1.0 / 750);
        photoParams.bottomMargin = (int) (348 * posterContainerHeight * 1.0 / 1280);
        photoParams.height = photoParams.width = (int) (77 * posterContainerWidth * 1.0 / 750);
        photoView.setLayoutParams(photoParams);
    }

    public void initListener() {
        backButton.setOnClickListener(this);
        sessionButton.setOnClickListener(this);
        timelineButton.setOnClickListener(this);
        coverButton.setOnClickListener(this);
    }

    public void initData() {
        presenter.bindFission();
        // The view event is tracked only when both the id and the name arrived with the route.
        boolean readyForShare = this.fissionId != null && this.fissionName != null;
        if (readyForShare) {
            Tracker.SpreadTracker.trackViewSpreadDetail(this.fissionId, this.fissionName);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_back){
            close();
        } else if (viewId == R.id.ll_fission_session){
            // A tap within 100 ms of the last share tap is ignored. Scene 0 shares to a chat and
            // scene 1 to the timeline.
            if (System.currentTimeMillis() - lastClickTime > 100) {
                lastClickTime = System.currentTimeMillis();
                shareToWeChat(0);
            }
        } else if (viewId == R.id.ll_fission_timeline){
            if (System.currentTimeMillis() - lastClickTime > 100) {
                lastClickTime = System.currentTimeMillis();
                shareToWeChat(1);
            }
        } else if (viewId == R.id.ll_fission_cover){
            showSaveDialog();
        }
        // Tracking runs for every click, including taps dropped by the time gate.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void injectRouteParams() {
        ARouter.getInstance().inject(this);
    }

    public final void shareToWeChat(final int shareScene) {
        Bitmap bitmap = captureBitmap();
        ShareImage image = new ShareImage(bitmap);
        // On success the share is tracked with the scene name and the activity finishes; on
        // failure the returned message is shown as a toast.
        wxService.shareBitmap(shareScene, image, new IWXService.ShareCallback() {
            @Override
            public void onShareSuccess() {
                Tracker.SpreadTracker.trackShareSpreadDetail(
                        FissionPosterActivity.this.fissionId,
                        FissionPosterActivity.this.fissionName,
                        FissionPosterActivity.this.getSceneName(shareScene));
                FissionPosterActivity.this.close();
            }

            @Override
            public void onShareFail(String message) {
                ToastUtils.showDefaultToast(message);
            }
        });
    }

    public final void showSaveDialog() {
        // The storage save and the permission tip are passed as the two callbacks, keyed by this
        // privacy string; PermissionPrivacyInformDialog decides which one runs.
        PermissionPrivacyInformDialog.Companion.showIfNeeded("special_privacy_inform_for_image_storage",
                this::saveImageToAlbum, FissionPosterActivity::showStoragePermissionTip);
    }

    private void saveImageToAlbum() {
        Bitmap bitmap = captureBitmap();
        ImageUtils.saveBitmapToGallery(FissionPosterActivity.this, bitmap);
        ToastUtils.showDefaultToast("成功保存到相册");
    }

    public static void showStoragePermissionTip(){
        ToastUtils.showDefaultToast("保存到相册需要打开存储权限，请到系统设置打开后再试~");
    }

    @Nullable
    public final String getSceneName(int shareScene) {
        // Only scenes 0 and 1 have names; any other value yields null.
        if (shareScene == 0) {
            return "WXSceneSession";
        } else if (shareScene == 1) {
            return "WXSceneTimeline";
        }
        return null;
    }

    public final void close() {
        this.finish();
    }

    public final Bitmap captureBitmap() {
        // Uses the measured size, so the container must already be laid out. Bitmap.createBitmap
        // rejects a zero width or height.
        int height = imageContainer.getMeasuredHeight();
        int width = imageContainer.getMeasuredWidth();
        Bitmap patchBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas patchCanvas = new Canvas(patchBitmap);
        // A new RGB_565 bitmap starts black and has no alpha, so it is filled white first to keep
        // any unpainted area white.
        patchCanvas.drawColor(0xFFFFFFFF);
        imageContainer.draw(patchCanvas);
        Bitmap bitmap = patchBitmap;
        // The capture is scaled so its width matches the display. For example, a 991x1692 capture
        // on a 1080px-wide display gives a ratio of about 1.09 and a size of 1080x1844.
        float ratio = DensityUtils.getDisplayWidth(this) * 1f / width;
        int scaledWidth = (int) (ratio * bitmap.getWidth());
        int scaledHeight = (int) (ratio * bitmap.getHeight());
        bitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
        return bitmap;
    }

    public final void loadImage(String path, ImageView imageView) {
        // No image load is started once the activity is destroyed, since a late presenter callback
        // may arrive after that.
        if (!ActivityStackUtils.isActivityDestroyed(this)) {
            ImageLoader.with(this)
                    .load(path)
                    .apply(ImageOptions.defaultOptions(this))
                    .into(imageView);
        }
    }
}

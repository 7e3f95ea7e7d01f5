/*
 * Shows a share poster for a group-buy offer and turns it into a bitmap for WeChat or the gallery.
 * onCreate injects the route parameters, sizes the poster card and its QR and avatar overlays from
 * a 750 by 1280 design, then starts loading. The user avatar and the offer image load
 * asynchronously. The destroyed flag stops late callbacks from touching views after onDestroy. On
 * a share or save click, createPosterBitmap renders the laid-out card to a bitmap scaled to screen
 * width.
 */
package mall.dorrotor.com.content.detail.group.detail.share;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralvavan.niangaomama.R;
import com.dorrotor.base_lib.base.BaseActivity;
import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.UserInfo;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.UserInfoReq;
import com.dorrotor.base_lib.service.wx.IWXService;
import com.dorrotor.base_lib.utils.ImageUtils;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.DensityUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.corner.RCImageView;
import com.dorrotor.base_lib.widget.dialog.PermissionPrivacyInformDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ServiceManager;
import app.exposure2.Tracker;

import share.ShareImage;
import media.glide.ImageLoader;
import media.glide.ImageOptions;

@Route(path = "/content/groupBuyPoster")
public class GroupBuyInfoPosterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled by ARouter injection and may be null, in which case sharing does nothing.
     */
    @Autowired
    public IWXService wxService;

    /**
     * Text that the QR code encodes.
     */
    @Autowired
    public String groupBuyUrl;

    /**
     * The offer image, loaded twice: sharp into the card and blurred as the page background.
     */
    @Autowired
    public String imageUrl;

    @Autowired
    public int inviteNum;

    /**
     * Injected from an extra, but not read anywhere in this class.
     */
    @Autowired
    public long price;

    /**
     * groupBuyId and courseName are only sent with share and save tracking events.
     */
    @Autowired
    public long groupBuyId;

    @Autowired
    public String courseName;

    public RCImageView shareImage;
    public CircleImageView userHeadImage;
    public CardView posterCard;
    public CardView qrCard;
    public RelativeLayout posterBgLayout;
    /**
     * Set only after a successful user-info response while the activity is still alive.
     */
    public UserInfo userInfo;
    /**
     * Checked by the async callbacks, which can arrive after the activity has gone.
     */
    public boolean destroyed = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_group_buy_img_poster);

        // Must run before initView and loadData, because loadImages and createQrCodeBitmap read
        // the injected imageUrl and groupBuyUrl.
        ARouter.getInstance().inject(this);

        initView();
        adjustLayoutSizes();
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    public final void initView() {
        posterBgLayout = findViewById(R.id.content_group_buy_img_poster_bg);
        ImageView close = findViewById(R.id.content_group_buy_img_poster_close);
        LinearLayout wxFriend = findViewById(R.id.base_share_image_style_one_share_session);
        LinearLayout wxLoop = findViewById(R.id.base_share_image_style_one_share_timeline);
        LinearLayout saveCover = findViewById(R.id.base_share_image_style_one_share_post_cover);
        shareImage = findViewById(R.id.content_group_buy_img_poster_share_img);
        posterCard = findViewById(R.id.content_group_buy_img_poster_card);
        userHeadImage = findViewById(R.id.content_group_buy_img_poster_user_head);
        qrCard = findViewById(R.id.content_group_buy_img_poster_qr_card);
        close.setOnClickListener(this);
        wxFriend.setOnClickListener(this);
        wxLoop.setOnClickListener(this);
        saveCover.setOnClickListener(this);
    }

    public final void adjustLayoutSizes() {
        // The cast assumes posterCard sits in a RelativeLayout, and qrCard and userHeadImage in
        // FrameLayouts, in the layout file; otherwise these casts throw ClassCastException.
        RelativeLayout.LayoutParams posterCardLayoutParams = (RelativeLayout.LayoutParams) posterCard.getLayoutParams();

        // The card gets the screen height minus 180dp, and its width follows the 750:1280 ratio.
        // Example: 2000px tall at density 3 gives 2000 - 540 = 1460 high and 1460*750/1280 = 855
        // wide.
        int posterCardHeight = DensityUtils.getDisplayHeight(this) - DensityUtils.intDpToPxWithContext(this, 180);
        posterCardLayoutParams.height = posterCardHeight;
        int posterCardWidth = (int) (posterCardHeight * 750 * 1.0 / 1280);
        posterCardLayoutParams.width = posterCardWidth;

        posterCard.setLayoutParams(posterCardLayoutParams);


        FrameLayout.LayoutParams qrCardLayoutParams = (FrameLayout.LayoutParams)qrCard.getLayoutParams();

        // Overlay margins and sizes use design pixels scaled by the card size. With an 855 by 1460
        // card, the QR gets right margin 54, bottom margin 90 and a square side of 216.
        qrCardLayoutParams.rightMargin = (int) (posterCardWidth * 48  * 1.0 / 750);
        qrCardLayoutParams.bottomMargin = (int) (posterCardHeight * 79  * 1.0 / 1280);
        qrCardLayoutParams.width = qrCardLayoutParams.height = (int) (posterCardWidth * 190  * 1.0 / 750);

        qrCard.setLayoutParams(qrCardLayoutParams);

        FrameLayout.LayoutParams userHeadImageLayoutParams = (FrameLayout.LayoutParams)userHeadImage.getLayoutParams();
        // Same scaling for the avatar: an 855 by 1460 card gives left margin 20, bottom margin 396
        // and a square side of 87.
        userHeadImageLayoutParams.leftMargin = (int) (posterCardWidth * 18  * 1.0 / 750);
        userHeadImageLayoutParams.bottomMargin = (int) (posterCardHeight * 348  * 1.0 / 1280);
        userHeadImageLayoutParams.width = userHeadImageLayoutParams.height = (int) (posterCardWidth * 77  * 1.0 / 750);

        userHeadImage.setLayoutParams(userHeadImageLayoutParams);

    }

    public final void loadData(){
        loadUserInfo();
        loadImages();
    }

    public final void loadUserInfo() {
        ServiceManager.getInstance().getUserApi().getUserInfo(new UserInfoReq())
                .compose(RxHelper.handleResult())
                .subscribe(new HttpRxObserver<UserInfo>(this, this + "userInfo_Ob") {
                    @Override
                    public void onFail(Throwable e) {
                        // On failure the error is only logged, and the avatar view keeps whatever
                        // the layout gave it.
                        NLog.e(e);
                    }

                    @Override
                    public void onValue(UserInfo userInfo) {
                        if (!destroyed) {
                            GroupBuyInfoPosterActivity.this.userInfo = userInfo;
                            ImageLoader.withView(userHeadImage)
                                    .load(GroupBuyInfoPosterActivity.this.userInfo.getUserAvatar())
                                    .apply(ImageOptions.defaultOptions(GroupBuyInfoPosterActivity.this.getApplicationContext()))
                                    .into(userHeadImage);
                        }
                    }
                });
    }

    public final void loadImages(){

        // The first load shows the offer image in the card through Glide's normal view target.
        ImageLoader.withActivity(this)
                .load(imageUrl)
                .apply(ImageOptions.defaultOptions(this))
                .into(shareImage);

        ImageLoader.withActivity(this)
                .asBitmap()
                .load(imageUrl)
                .into(new CustomTarget<Bitmap>(750, DensityUtils.intDpToPx(1280)){

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (!destroyed) {

                            // blurred copy of the loaded image becomes the poster background
                            Bitmap posterBgImage = ImageUtils.blurBitmap(
                                    Bitmap.createBitmap(resource),
                                    getApplicationContext(),
                                    20);
                            // The blurred copy is set as the page background. The card itself is
                            // drawn over it and is what createPosterBitmap captures.
                            posterBgLayout.setBackground(new BitmapDrawable(getResources(), posterBgImage));
                        }
                    }

                    // Nothing clears the background here, so a released bitmap is not detached
                    // from posterBgLayout.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });

        // The QR bitmap is built synchronously on the calling thread. As the card background it
        // stretches to the size set in adjustLayoutSizes.
        qrCard.setBackground(new BitmapDrawable(getResources(), createQrCodeBitmap()));
    }

    public final Bitmap createQrCodeBitmap(){
        // Encodes groupBuyUrl into a 150 by 150 image in black on the base_whiteF7 colour. The
        // other arguments go to ImageUtils as given.
        Bitmap circleBitmap = ImageUtils.createQrCode(groupBuyUrl,
                150,
                150,
                "UTF-8",
                "H",
                "0",
                Color.BLACK,
                ContextCompat.getColor(this, R.color.base_whiteF7)
        );

        return circleBitmap;
    }

    public final Bitmap createPosterBitmap(){
        // Uses measured sizes, so this must run after layout; with a zero width or height,
        // Bitmap.createBitmap throws IllegalArgumentException.
        int height = posterCard.getMeasuredHeight();
        int width = posterCard.getMeasuredWidth();

        // RGB_565 has no alpha, so the canvas is filled with white first to give transparent areas
        // a defined colour.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        posterCard.draw(canvas);

        // Scales the capture so its width equals the screen width. Example: an 855 by 1460 card on
        // a 1080-wide screen gives scale 1.263 and a 1080 by 1844 bitmap.
        float scale = DensityUtils.getDisplayWidth(this) * 1f / width;

        bitmap = Bitmap.createScaledBitmap(bitmap,(int)(bitmap.getWidth() * scale), (int)(bitmap.getHeight() * scale), true);

        return bitmap;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.base_share_image_style_one_share_session) {
            // Passes 0 for the session button and 1 for the timeline button on to the WeChat
            // service. Each action also sends a tracking event with its channel label.
            shareToWeChat(0);
            Tracker.CourseTracker.trackGroupSharePicWithName(groupBuyId, courseName, "微信好友");
        } else if (view.getId() == R.id.base_share_image_style_one_share_timeline) {
            shareToWeChat(1);
            Tracker.CourseTracker.trackGroupSharePicWithName(groupBuyId, courseName, "朋友圈");
        } else if (view.getId() == R.id.base_share_image_style_one_share_post_cover) {
            checkPermissionAndSave();
            Tracker.CourseTracker.trackGroupSharePicWithName(groupBuyId, courseName, "保存图片");
        }else if (view.getId() == R.id.content_group_buy_img_poster_close) {
            // The isFinishing check avoids finishing twice on repeated taps.
            if (!isFinishing()) {
                finish();
            }
        }
    }

    public final void checkPermissionAndSave() {

        // The dialog is keyed by a fixed string. Its first callback saves the poster and its
        // second shows the permission tip.
        PermissionPrivacyInformDialog.Companion.showIfNeeded("special_privacy_inform_for_image_storage",
                () -> {
                    saveImageToAlbum();
                },
                () -> {
                    showStoragePermissionTip();
                });
    }

    private void saveImageToAlbum(){
        // The callback may come back after the activity is destroyed, so rendering views would no
        // longer be valid.
        if (destroyed) {
            return;
        }

        ImageUtils.saveBitmapToGallery(this, createPosterBitmap());
        ToastUtils.showToast("成功保存到相册");
    }

    /**
     * Static because it only shows a toast and uses no activity state.
     */
    public static void showStoragePermissionTip() {
        ToastUtils.showToast("保存到相册需要打开存储权限，请到系统设置打开后再试~");
    }

    public final void shareToWeChat(int to){
        // The poster is rendered before the null check, so it is built even when no WeChat service
        // is present.
        Bitmap bitmap = createPosterBitmap();

        if (wxService != null) {
            wxService.shareBitmap(to,
                    new ShareImage(bitmap),
                    new IWXService.ShareCallback() {
                        @Override
                        public void onShareFail(String s) {
                            ToastUtils.showToast(s);
                        }

                        @Override
                        public void onShareSuccess() {
                            // A successful share closes the poster screen. A failure only shows
                            // the message from the service.
                            if (!isFinishing()) {
                                finish();
                            }
                        }
                    });
        }
    }
}

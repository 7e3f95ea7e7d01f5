/*
 * Shows a share poster for a newly published post and lets the user share it to a WeChat chat or
 * the timeline, or save it to the gallery. onCreate injects the route extras and services, binds
 * the views and click listeners, and then setupSharePage. That method starts the presenter
 * requests, loads and blurs the cover, and sets the text, date and QR code on the
 * SharePosterHelper. fromType steers behaviour throughout: 3, 20 and 21 run the check-in mission
 * flow after a successful share, 3 also changes the layout and posts a Range2 event on exit, and 1
 * defers finishing until the activity restarts.
 */
package com.dorrotor.app.post.result.view;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorrotor.app.post.result.presenter.PostResultPresenter;
import com.dorrotor.base_lib.base.BaseActivity;
import com.dorrotor.base_lib.module.LearnSignMissionUtil;
import com.dorrotor.base_lib.net.res.learn.DorveNixSuccessResponse;
import com.dorrotor.base_lib.net.res.learn.LearnSignResponse;
import com.dorrotor.base_lib.net.res.learn.MissionCompleteInfoBean;
import com.dorrotor.base_lib.service.IGlobalService;
import com.dorrotor.base_lib.service.wx.IWXService;
import com.dorrotor.base_lib.tracker.bean.common.CommonLearnSignBean;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.utils.AppUtils;
import com.dorrotor.base_lib.utils.DateTimeUtils2;
import com.dorrotor.base_lib.utils.DistLinkUtils;
import com.dorrotor.base_lib.utils.ImageUtils;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.widget.dialog.PermissionPrivacyInformDialog;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Date;

import app.config.ApiUrls;
import app.dialog.LoadingDialog;
import app.eventbus.EventBusHelper;
import media.glide.ImageLoader;
import media.glide.ImageOptions;
import app.learn.Range2;
import poster.SharePosterHelper;
import app.settings.SwitchState;
import share.ShareImage;
import app.exposure2.Tracker;
import app.webhost.HostCallback;

/**
 * 发表帖子 分享海报页
 */
@Route(path = "/post/success")
public class PostResultActivity extends BaseActivity implements HostCallback, View.OnClickListener {

    /**
     * Used in this class only to build the share URL in setupSharePage.
     */
    @Autowired
    public long postId;
    /**
     * Author whose name and avatar the presenter loads onto the poster.
     */
    @Autowired
    public long authorId;
    @Autowired
    public String postTitle;
    @Autowired
    public String postContent;
    @Autowired
    public String sharePic;
    /**
     * Source of the page. The values checked here are 1, 3, 7, 20 and 21, and any other value
     * takes the default branches.
     */
    @Autowired
    public int fromType;
    /**
     * Check-in record from the caller, possibly null. When it is null, trackLearnSign does
     * nothing, and completeMissionAfterShare acks only for fromType 20 or 21.
     */
    @Autowired
    public LearnSignResponse learnSignResponse;

    /**
     * Filled by the generated injector through a route-path lookup, not from intent extras.
     */
    @Autowired(name = "/library/wx")
    public IWXService wxService;

    @Autowired(name = "/base/globalservice")
    public IGlobalService globalService;

    public RelativeLayout backgroundLayout;
    public LinearLayout shareSessionLayout;
    public LinearLayout shareTimelineLayout;
    public LinearLayout shareCoverLayout;
    public ImageView closeButton;
    public TextView tipsText;
    /**
     * Built in setupSharePage and reused as the link in the share and save tracking events.
     */
    public String shareUrl;
    public SharePosterHelper sharePoster;
    /**
     * Minimum gap in milliseconds between two accepted share clicks, compared against
     * System.currentTimeMillis().
     */
    private static final double FAST_CLICK_DELAY_TIME = 100; // 快速点击间隔
    /**
     * Static, so this debounce timestamp is shared by every instance of the activity in the
     * process.
     */
    public static double lastClickTime; // 上次点击时间
    /**
     * Visible only for fromType 3 when the mission flag, the SwitchState switch and the sign-guide
     * preference are all true.
     */
    public RelativeLayout signGuideLayout;
    // 是否需要在页面重启时结束当前页面
    public boolean needFinishOnRestart = false;

    // 完成任务分享成功后 服务端返回的数据
    public DorveNixSuccessResponse shareSuccessResponse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_activity_post_result);

        // Injection must come first, because initView reads fromType and setupSharePage reads
        // every injected field.
        ARouter.getInstance().inject(this);

        initView();

        initListener();

        initData();

        // Runs last because it needs sharePoster and the views from initView.
        setupSharePage();
    }

    @Override
    public void onRestart() {
        super.onRestart();

        // The flag is set only after a successful share with fromType 1, so coming back to this
        // stopped page closes it.
        if(needFinishOnRestart){
            finishAndReportResult();
        }
    }

    public final void initView() {
        View layout = findViewById(R.id.post_success_to_share_ll_root);
        shareSessionLayout = findViewById(R.id.ll_post_share_session);
        shareTimelineLayout = findViewById(R.id.ll_post_share_timeline);
        backgroundLayout = findViewById(R.id.rl_bg);
        shareCoverLayout = findViewById(R.id.ll_share_post_cover);
        // fromType 7 is handed to the poster helper as its back-to-community flag.
        boolean isBackToCommunity = (fromType == 7);
        sharePoster = new SharePosterHelper(this, layout, isBackToCommunity);
        sharePoster.init();
        closeButton = findViewById(R.id.iv_close_page);
        tipsText = findViewById(R.id.tv_tips);
        signGuideLayout = findViewById(R.id.sign_guide);
    }

    public boolean isStatusBarTextDark() {
        return true;
    }

    public final void initListener() {
        shareSessionLayout.setOnClickListener(this);
        shareTimelineLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        shareCoverLayout.setOnClickListener(this);
    }

    public final void initData() {
    }

    public final void handleFromTypeOne() {
    }

    @Override
    public void onBackPressed() {
        finishAndReportResult();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the preference that setupSharePage checks before showing the sign guide, so a
        // later fromType 3 page hides the guide until the flag is set again.
        if (fromType == 3) {
            AppPreferences.setLearnHasSignGuide(false);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_post_share_session) {
            // 分享到微信会话
            if (System.currentTimeMillis() - lastClickTime > FAST_CLICK_DELAY_TIME) {
                // Reached only when more than FAST_CLICK_DELAY_TIME ms have passed since the last
                // accepted click. For example, a last click at 1000 and a new one at 1080 gives
                // 80, and that click is dropped. Both share buttons use the same timestamp.
                lastClickTime = System.currentTimeMillis();
                // Scene 0 is passed for the chat button and 1 for the timeline button.
                shareToWeChat(0);
                Tracker.EssayTracker.trackShareSimple("帖子详情页", "微信(分享海报页)", shareUrl);
            }
        } else if (id == R.id.ll_post_share_timeline) {
            // 分享到微信朋友圈
            if (System.currentTimeMillis() - lastClickTime > FAST_CLICK_DELAY_TIME) {
                lastClickTime = System.currentTimeMillis();
                shareToWeChat(1);
                Tracker.EssayTracker.trackShareSimple("帖子详情页", "朋友圈(分享海报页)", shareUrl);
            }
        } else if (id == R.id.iv_close_page) {
            // 点击关闭按钮
            finishAndReportResult();
        } else if (id == R.id.ll_share_post_cover) {
            // 保存图片到相册并弹窗提示
            showSaveToAlbumInform();
        }
        // Runs after every branch, including clicks dropped by the debounce.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void showSaveToAlbumInform() {
        // The two lambdas are the outcomes the dialog helper chooses between: saving the poster,
        // or showing the storage-permission toast.
        PermissionPrivacyInformDialog.Companion.showIfNeeded("special_privacy_inform_for_image_storage",
                () -> saveToAlbum(),
                () -> showStoragePermissionTip());
    }

    public final void shareToWeChat(int scene) {
        // The shared image is the poster as it stands at click time, including whatever avatar,
        // cover and QR code have been set by then.
        Bitmap bitmap = sharePoster.getPosterBitmap();
        ShareImage shareImage = new ShareImage(bitmap);
        wxService.shareBitmap(scene, shareImage, new IWXService.ShareCallback() {
            @Override
            public void onShareFail(String errMsg) {
                ToastUtils.showDefaultToast(errMsg);
            }

            @Override
            public void onShareSuccess() {
                ToastUtils.showDefaultToast("分享成功");
                //用于处理完成打卡并传递信息回来页面重启的回调
                runOnUiThread(this::markFinishOnRestart);
                // 早教相关来源分享后判断打卡任务是否完成
                if (3 == fromType //"早教" 发文章分享完成
                        || fromType == 20
                        || fromType == 21) {
                    // The scene is carried through so that onMissionComplete can track which
                    // target was shared to.
                    runOnUiThread(() -> completeMissionAfterShare(scene));
                }
            }

            private void markFinishOnRestart(){
                if (fromType == 1) {
                    needFinishOnRestart = true;
                }
            }
        });
        // 增加数据埋点
        CommonLearnSignBean.Builder commonLearnSignBuilder = new CommonLearnSignBean
                .Builder()
                .action("打卡_分享")
                .fromType("PostResultActivity")
                .extra("shareBitmapToWX -> " + this.getFromTypeDescription(fromType));
        // This tracking runs right after the share is started. It does
        // not wait for onSuccess or onFail.
        Tracker.CommonTracker.trackLearnSign(commonLearnSignBuilder.build());
    }

    /**
     * Acks the share through LearnSignMissionUtil. A successful ack stores its response for
     * finishAndReportResult and leaves the page open. A failed ack finishes the page, and a
     * completed mission is tracked and then finishes the page.
     */
    public void completeMissionAfterShare(final int shareScene) {
        // 没有打卡记录且不是早教首页/课程详情页来源时直接结束页面
        if (learnSignResponse != null
                || (fromType == 20
                || fromType == 21)) {

            // -1 is sent when there is no check-in record, which the condition above allows only
            // for fromType 20 or 21.
            long Id = learnSignResponse == null ? -1 : learnSignResponse.getSignLogId();

            // 增加数据埋点
            CommonLearnSignBean.Builder commonLearnSignBuilder1 = new CommonLearnSignBean
                    .Builder()
                    .action("打卡_分享")
                    .fromType("PostResultActivity")
                    .extra("missionShareSuccess --> 本次分享成功,开始判断是否完成今天打卡");
            Tracker.CommonTracker.trackLearnSign(commonLearnSignBuilder1.build());

            // The same constant 3 is passed for every source that reaches this call.
            LearnSignMissionUtil.ackShareSuccess(this, 3, Id, new LearnSignMissionUtil.NoOpCallback() {
                @Override
                public void onShareSuccess(DorveNixSuccessResponse bean) {
                    // Stored so that finishAndReportResult uses this response instead of
                    // learnSignResponse when fromType is 3.
                    PostResultActivity.this.shareSuccessResponse = bean;
                }

                @Override
                public void onShareFailed(Throwable t) {
                    PostResultActivity.this.finishAndReportResult();
                }

                @Override
                public void onMissionComplete(MissionCompleteInfoBean bean) {
                    Tracker.EarlyEducationTracker.trackShareMission(
                            4,
                            shareScene,
                            bean
                    );
                    PostResultActivity.this.finishAndReportResult();
                }

            });
        } else {
            finishAndReportResult();
        }
    }

    /**
     * For fromType 3, posts a Range2 built from the sign, share and complete flags. The flags come
     * from shareSuccessResponse if a share was acked, otherwise from learnSignResponse, and
     * nothing is posted if both are null. fromType 1 calls the empty handleFromTypeOne. Every
     * source then finishes.
     */
    public final void finishAndReportResult() {
        // 修改返回，跳转回学习首页的交互
        if (fromType == 1) {
            handleFromTypeOne();
        } else if (fromType == 3) {
            if (shareSuccessResponse != null) {
                EventBusHelper.post(new Range2(shareSuccessResponse.getIsSign(), shareSuccessResponse.getIsShare(), shareSuccessResponse.getIsComplete()));
            } else if (learnSignResponse != null) {
                EventBusHelper.post(new Range2(learnSignResponse.getIsSign(), learnSignResponse.getIsShare(), learnSignResponse.getIsComplete()));
            }
        }
        finish();
    }

    /**
     * Builds the text for the tracking extra; other types fall back to "from = " followed by the
     * fromType field.
     */
    public final String getFromTypeDescription(int type) {
        if (type == 3) {
            return "早教发表文章";
        } else if (type == 20) {
            return "早教首页的记录分享";
        } else if (type == 21) {
            return "早教课程详情页的记录(购后/测评)";
        } else {
            return "from = " + fromType;
        }
    }

    public final void setupSharePage() {
        // A new presenter is created on each call, holding this activity as its HostCallback; its
        // replies arrive later through showMessage, dispatchEvent and the event bus.
        PostResultPresenter postResultPresenter = new PostResultPresenter(this);
        // 加载作者信息
        postResultPresenter.loadAuthorInfo(PostResultActivity.this, authorId);
        // 打卡统计数据
        postResultPresenter.trackLearnSign(learnSignResponse);
        //加载封面
        loadCoverImage(sharePic);
        // 添加昵称和标题
        sharePoster.setPostText(postTitle, postContent);

        // fromType 3 hides the save-to-album button and shows the tips text. Other sources show
        // the save button and hide both the tips text and the guide.
        if (fromType == 3) {
            shareCoverLayout.setVisibility(View.GONE);
            tipsText.setVisibility(View.VISIBLE);
            if (UserPrefs.isLearnHomeFromMission() && SwitchState.getInstance().isEnabled() && AppPreferences.isLearnHasSignGuide()) {
                signGuideLayout.setVisibility(View.VISIBLE);
            } else {
                signGuideLayout.setVisibility(View.GONE);
            }
        } else {
            shareCoverLayout.setVisibility(View.VISIBLE);
            tipsText.setVisibility(View.GONE);
            signGuideLayout.setVisibility(View.GONE);
        }
        //时间
        String timeStr = DateTimeUtils2.formatDateTime(new Date());
        // Rebuilds the date from a "YYYY-MM-DD hh:mm" string. The year is the text before the
        // first dash, the month sits between the dashes, and the day runs from the second dash to
        // the first space, giving "YYYY/MM/DD". If either dash is missing, the poster date is
        // never set.
        int firstDash = timeStr.indexOf("-");
        if (firstDash != -1) {
            String yearStr = timeStr.substring(0, firstDash);
            int secondDash = timeStr.indexOf("-", firstDash + 1);
            if (secondDash != -1) {
                String monthStr = timeStr.substring(firstDash + 1, secondDash);
                // Without a space the whole string is kept, so the day becomes everything after
                // the second dash.
                String dayStr = timeStr;
                int space = timeStr.indexOf(" ");
                if (space != -1) {
                    dayStr = timeStr.substring(0, space);
                }
                String result = yearStr + "/" + monthStr + "/" + dayStr.substring(secondDash + 1);
                // 更新分享海报时间
                sharePoster.setDate(result);
            }
        }
        //链接
        shareUrl = ApiUrls.appPostShareUrl(postId);
        if (globalService != null) {
            shareUrl = DistLinkUtils.buildDistUrl(globalService.isJoinDistribution(), shareUrl, UserPrefs.getUserId());
        }
        // The assistPlatform parameter is appended only if the text is absent, so a link that
        // already carries it is left unchanged; the value is chosen by AppUtils.isNicobox.
        if (!shareUrl.contains("assistPlatform")) {
            Uri targetUri = Uri.parse(shareUrl).buildUpon().appendQueryParameter("assistPlatform", AppUtils.isNicobox(this) ? "nicobox" : "NgmmApp").build();
            shareUrl = targetUri.toString();
        }
        // The QR code encodes the final share URL at 150 by 150, in black on the base_whiteF7
        // colour.
        Bitmap codeBitmap = ImageUtils.createQrCode(shareUrl, 150, 150, "UTF-8", "H", "0", Color.BLACK, ContextCompat.getColor(this, R.color.base_whiteF7));
        sharePoster.setQrCodeBitmap(codeBitmap);


    }

    @Override
    public void dispatchEvent(String result) {
        // Receives the avatar URL passed on by the presenter.
        sharePoster.setAuthorAvatar(result);
    }

    @Override
    public void showMessage(String content) {
        sharePoster.setAuthorName(content);
    }

    // 保存封面
    private void saveToAlbum() {
        // Saves the poster bitmap as currently drawn, then tracks the save with shareUrl and shows
        // the success toast.
        ImageUtils.saveBitmapToGallery(this, sharePoster.getPosterBitmap());
        Tracker.EssayTracker.trackShareSimple("帖子详情页", "保存到相册(分享海报页)", shareUrl);
        ToastUtils.showDefaultToast("成功保存到相册");
    }

    public static void showStoragePermissionTip() {
        ToastUtils.showDefaultToast("保存到相册需要打开存储权限，请到系统设置打开后再试~");
    }

    // 加载封面
    public void loadCoverImage(String url) {
        // A null url shows no loading dialog and leaves both the background and the poster cover
        // untouched.
        if (url == null) {
            return;
        }

        if (isDestroyed()) {
            return;
        }
        // The dialog can be cancelled, and onResourceReady or onLoadFailed dismisses it here.
        LoadingDialog.showLoadingAsync(PostResultActivity.this, "封面生成中...");
        LoadingDialog.setCancelableFlag(true);
        // The placeholder stays until onResourceReady replaces it with the blurred cover.
        backgroundLayout.setBackground(ImageOptions.getPlaceholder(this));
        // The poster helper receives the URL, and the background below is loaded separately
        // through ImageLoader.
        sharePoster.setCoverImage(url);

        // A second destroyed check, done before the image request is started against this
        // activity.
        if (ActivityStackUtils.isActivityDestroyed(PostResultActivity.this)) {
            return;
        }
        ImageLoader.with(PostResultActivity.this)
                .asBitmap()
                .load(url)
                .into(new CustomTarget<Bitmap>(540, 960) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        Bitmap bitmap = Bitmap.createBitmap(resource);
                        bitmap = ImageUtils.blurBitmap(bitmap, getContext2(), 20.0F);
                        backgroundLayout.setBackground(new BitmapDrawable(PostResultActivity.this.getResources(), bitmap));
                        // Both outcomes dismiss the loading dialog. onLoadCleared does nothing, so
                        // the last background set stays in place.
                        LoadingDialog.dismissLoading();
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        LoadingDialog.dismissLoading();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

}

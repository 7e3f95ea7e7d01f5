/*
 * Shows a share card for the learning feature, sends a screenshot of it through the WX service and
 * then reports a share mission. fromType, which arrives through route injection, picks each
 * branch. Type 2 loads only a background picture; types 1 and 3 load DorveNixInfo and fill either
 * the mission or the course block. Data flows from loadShareData through loadShareBackground and
 * applyBlurBackground to a delayed updateContentViews. A share captures shareView as a bitmap and
 * then calls submitShareMission, which finishes the activity on every path.
 */
package com.dorrotor.niangaomama.learn.share;

import org.json.JSONObject;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.base_lib.base.BaseActivity;
import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.module.LearnSignMissionUtil;
import com.dorrotor.base_lib.net.myBean.BabyInfo;
import com.dorrotor.base_lib.net.res.learn.DorveNixInfo;
import com.dorrotor.base_lib.net.res.learn.MissionCompleteInfoBean;
import com.dorrotor.base_lib.service.wx.IWXService;
import com.dorrotor.base_lib.tracker.bean.common.CommonLearnSignBean;
import com.dorrotor.base_lib.utils.ImageUtils;
import com.dorrotor.base_lib.utils.TimeUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.thumbup.LottiePopup;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import api.LearnApi;

import share.ShareImage;

import de.hdodenhof.circleimageview.CircleImageView;

import app.exposure2.Tracker;

import media.glide.ImageLoader;
import media.glide.ImageOptions;

@Route(path = "/learn/share")
public class DorveNixActivity extends BaseActivity {

    @Autowired(name = "/library/wx")
    public IWXService wxService;
    /**
     * 1, 2 and 3 are the entry kinds named in getSourceDescription; any other value matches no
     * branch.
     */
    @Autowired
    public int fromType;
    /**
     * Forwarded to LearnSignMissionUtil.ackShareSuccess when a mission is reported.
     */
    @Autowired
    public long relationId;
    /**
     * Shown as the course name for fromType 3. When empty, a built-in default is shown instead.
     */
    @Autowired
    public String relationName;
    public LinearLayout sessionShareLayout;
    public LinearLayout timelineShareLayout;
    public LinearLayout shareContentLayout;
    public ImageView tipsIcon;
    public TextView tipsText;
    public ImageView closeButton;
    // 用于截屏的布局
    public View shareView;
    // 宝宝名字、头像
    public RelativeLayout nameAvatarLayout;
    public CircleImageView babyAvatar;
    public TextView babyNameText;
    // 课程
    public RelativeLayout courseLayout;
    public TextView courseTimeText;
    public TextView courseDayText;
    public TextView courseNameText;
    // 打卡
    public RelativeLayout missionLayout;
    public TextView missionTimeText;
    public TextView missionDayText;

    /**
     * Checked by updateContentIfActive. It is set after onDestroy, so a delayed or late network
     * callback does not fill views of a destroyed screen.
     */
    public boolean paused = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The steps below depend on order. Injection must precede any use of fromType, and
        // initView must run before resetViews, initListener and the loaders, because they all read
        // the view fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.learn_activity_share_no_navigationbar);
        ARouter.getInstance().inject(this);

        ImmersionBar.with(this).init();

        //init view
        initView();
        //先隐藏内容
        resetViews();
        //init listener
        initListener();
        //load data
        loadShareData();
        //play animation
        playAnimationIfNeeded();

        // 埋点：进入此页面
        JSONObject signBean = new CommonLearnSignBean.Builder()
                .action("打卡_分享")
                .fromType("DorveNixActivity")
                .extra("入口标识为: " + getSourceDescription())
                .build();
        Tracker.Common.trackLearnSign(signBean);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    public boolean isNavBarHidden() {
        return true;
    }

    @SensorsDataInstrumented
    private void shareToSession(View v) {
        // 0 is the session target; getShareDescription labels it as a chat share.
        shareToWeChat(0);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void shareToTimeline(View v) {
        // 1 is the timeline target.
        shareToWeChat(1);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void updateContentIfActive(DorveNixInfo dorveNixInfo) {
        // Skips the update once the activity is destroyed.
        if (paused) return;
        updateContentViews(dorveNixInfo);
    }

    private void playCompleteAnimation() {
        // Popup failures are logged and swallowed, so a failed animation never breaks the share
        // screen.
        try {
            new LottiePopup(this, sessionShareLayout)
                    .setAnimationFile("learn_animin_course_complete.json")
                    .show();
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    //入口
    public final String getSourceDescription() {
        // Maps fromType to a fixed tracking label: 3 means after the first video play, 1 is the
        // check-in activity and 2 is the home page share entry. Any other value gives an empty
        // string.
        String sourceDesc = "";
        if (fromType == 3) {
            sourceDesc += "每天早教视频第一次播放完成会自动进入分享的界面";
        } else if (fromType == 1) {
            sourceDesc += "早教打卡活动进入分享界面";
        } else if (fromType == 2) {
            sourceDesc += "早教主页顶部的分享入口";
        }
        return sourceDesc;
    }

    //出口
    public final String getShareDescription(int type) {
        // Appends the share target to the source label. Type 0 adds the chat suffix, 1 the
        // timeline suffix and any other value adds nothing.
        return getSourceDescription() + ((type == 0)
                ? " -> 分享至微信对话"
                : (type == 1) ? " -> 分享至微信朋友圈" : "");
    }

    //先隐藏提示和内容
    public final void resetViews() {
        // Hidden with INVISIBLE rather than GONE, so the layout keeps its size while the data
        // loads.
        setTipsVisible(false);
        nameAvatarLayout.setVisibility(View.INVISIBLE);
        courseLayout.setVisibility(View.INVISIBLE);
        missionLayout.setVisibility(View.INVISIBLE);
    }

    public final void loadShareData() {
        // fromType 2 needs only a picture URL and passes null info on. On failure it falls back to
        // a fixed remote image instead of closing.
        if (fromType == 2) {
            LearnApi.getInstance().getSharePicture().subscribe(new HttpRxObserver<String>(this, this + "getSharePicture") {
                @Override
                public void onFail(Throwable e) {
                    if (e instanceof ServerException) {
                        ToastUtils2.showDefaultToast(((ServerException) e).getMessage());
                    }
                    loadShareBackground(null,"https://images.example/450b32f2e2c7abebcb58eb3abc285ddd.jpg");
                }

                @Override
                public void onValue(String pictureUrl) {
                    loadShareBackground(null, pictureUrl);
                }
            });
        } else {
            LearnApi.getInstance().getDorveNixInfo().subscribe(new HttpRxObserver<DorveNixInfo>(this, this + "getShareInfo") {
                @Override
                public void onFail(Throwable e) {
                    if (e instanceof ServerException) {
                        ToastUtils2.showDefaultToast(((ServerException) e).getMessage());
                    }
                    // For the other entry kinds, the screen closes when the info cannot be loaded;
                    // a server error is shown as a toast first.
                    finish();
                }

                @Override
                public void onValue(DorveNixInfo dorveNixInfo) {
                    // Assumes a successful response carries a non-null DorveNixInfo, since
                    // getImgUrl is called directly.
                    loadShareBackground(dorveNixInfo,dorveNixInfo.getImgUrl());
                }
            });
        }
    }

    // 加载分享时的背景
    public final void loadShareBackground(final DorveNixInfo dorveNixInfo, String url) {
        // A null or empty URL falls back to the bundled background drawable. Both paths end in
        // applyBlurBackground with the same info object.
        if (TextUtils.isEmpty(url)) {
            ImageLoader.withActivity(this).asBitmap().load(R.drawable.learn_share_bg2)
                    .apply(ImageOptions.defaultOptions(this))
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            applyBlurBackground(dorveNixInfo, resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
            return;
        }
        ImageLoader.withActivity(this).asBitmap().load(url)
                .apply(ImageOptions.defaultOptions(this))
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        applyBlurBackground(dorveNixInfo, resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    public Bitmap captureView(View view) {
        // The view must already be laid out. Its width and height size the bitmap, and
        // createBitmap rejects a zero size.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    // 模糊背景
    public final void applyBlurBackground(final DorveNixInfo dorveNixInfo, Bitmap resource) {
        // A mutable ARGB_8888 copy gives both backgrounds the same source pixels: a blurred one
        // with radius 24 behind the whole content, and an unblurred one on shareView, the area
        // later captured for sharing.
        Bitmap copy = resource.copy(Bitmap.Config.ARGB_8888, true);
        //设置模糊后的背景图
        Bitmap bitmap = ImageUtils.blurBitmap(Bitmap.createBitmap(copy), getApplicationContext(), 24);
        shareContentLayout.setBackground(new BitmapDrawable(getResources(), bitmap));
        //设置原始背景图
        bitmap = Bitmap.createBitmap(copy);
        shareView.setBackground(new BitmapDrawable(getResources(), bitmap));

        //延迟一下再更新UI
        shareContentLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateContentIfActive(dorveNixInfo);
            }
        }, 50);
    }

    public void shareToWeChat(int to) {
        // Captures shareView exactly as it is drawn at click time, including whatever content has
        // been filled in so far.
        Bitmap bitmap = captureView(shareView);

        ShareImage shareImage = new ShareImage(bitmap);
        wxService.shareBitmap(to, shareImage, new IWXService.ShareCallback() {
            @Override
            public void onShareSuccess() {
                ToastUtils2.showDefaultToast("分享成功");
            }

            @Override
            public void onShareFail(String message) {
                ToastUtils2.showDefaultToast(message);
            }
        });

        // The mission is submitted right after the share request, without waiting for the share
        // callback. The toast callbacks may therefore run after the activity has started
        // finishing.
        submitShareMission(to);
    }

    public final void submitShareMission(int shareTo) {
        // The home page entry reports no mission and closes at once.
        if (fromType == 2) {
            finish();
            return;
        }
        // Maps fromType to the mission type: 3 becomes 2, 1 stays 1 and anything else becomes -1.
        final int type = (fromType == 3) ? 2 :
                (fromType == 1) ? 1 : -1;
        JSONObject signBean = new CommonLearnSignBean.Builder()
                .action("打卡_分享")
                .fromType("DorveNixActivity")
                .extra(getShareDescription(shareTo))
                .build();
        Tracker.Common.trackLearnSign(signBean);
        // 提交任务
        LearnSignMissionUtil.ackShareSuccess(this, type, relationId, new LearnSignMissionUtil.NoOpCallback() {

            // Both mission outcomes end in finish(), so the screen closes whether or not the
            // report succeeds.
            @Override
            public void onShareFailed(Throwable e) {
                // 默默处理
                finish();
            }

            @Override
            public void onMissionComplete(MissionCompleteInfoBean data) {
                // 打卡成功后的逻辑
                Tracker.EarlyEducation.trackShareMission(fromType, shareTo, data);

                // The activity closes after the mission is tracked, using the original fromType
                // and share target.
                finish();
            }
        });
    }

    public final void playAnimationIfNeeded() {
        // Only the after-video entry plays the completion animation, delayed 500 ms and anchored
        // to the session share button.
        if (fromType == 3) {
            sessionShareLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playCompleteAnimation();
                }
            }, 500);
        }
    }

    //显示或隐藏提示
    public final void setTipsVisible(boolean tipsVisible) {
        // INVISIBLE keeps the tips' space, so the card layout does not shift when they appear.
        tipsIcon.setVisibility(tipsVisible ? View.VISIBLE : View.INVISIBLE);
        tipsText.setVisibility(tipsVisible ? View.VISIBLE : View.INVISIBLE);
    }

    public final void updateContentViews(DorveNixInfo dorveNixInfo) {
        // fromType 2 shows neither block. Types 1 and 3 show their block only when info is
        // present, and any other value leaves both blocks as resetViews set them.
        if (fromType == 2) {
            courseLayout.setVisibility(View.GONE);
            missionLayout.setVisibility(View.GONE);
        } else if (fromType == 3) {
            if (dorveNixInfo == null) {
                courseLayout.setVisibility(View.GONE);
                missionLayout.setVisibility(View.GONE);
            } else {
                courseLayout.setVisibility(View.VISIBLE);
                missionLayout.setVisibility(View.GONE);
                // The course block shows today's month and day, not a date from the response, next
                // to the total day count.
                courseDayText.setText(String.valueOf(dorveNixInfo.getTotalDays()));
                courseTimeText.setText(TimeUtils.formatMonthDay(System.currentTimeMillis()));
                courseNameText.setText(TextUtils.isEmpty(relationName) ? "早教课" : relationName);
            }
        } else if (fromType == 1) {
            if (dorveNixInfo == null) {
                courseLayout.setVisibility(View.GONE);
                missionLayout.setVisibility(View.GONE);
            } else {
                courseLayout.setVisibility(View.GONE);
                missionLayout.setVisibility(View.VISIBLE);
                missionDayText.setText(String.valueOf(dorveNixInfo.getTotalDays()));
                String strBeginTime = TimeUtils.formatMonthDay(dorveNixInfo.getStartTime());
                String strEndTime = TimeUtils.formatMonthDay(dorveNixInfo.getEndTime());
                if (!TextUtils.isEmpty(strBeginTime) && !TextUtils.isEmpty(strEndTime)) {
                    // When start and end format to the same text, that date is shown once;
                    // otherwise both are joined with a hyphen. If either formatted date is empty,
                    // the text is cleared.
                    if (strBeginTime.equals(strEndTime)) {
                        missionTimeText.setText(strEndTime);
                    } else {
                        missionTimeText.setText(String.format("%s-%s", strBeginTime, strEndTime));
                    }
                } else {
                    missionTimeText.setText("");
                }
            }
        }
        // Tips are shown only for the after-video entry and hidden for every other kind.
        setTipsVisible(fromType == 3);

        if (2 == fromType) {
            nameAvatarLayout.setVisibility(View.INVISIBLE);
        } else {
            // With no stored baby info, the name and avatar block stays invisible from resetViews.
            BabyInfo babyInfo = UserPrefs.getBabyInfo();
            if (babyInfo != null) {
                nameAvatarLayout.setVisibility(View.VISIBLE);
                babyNameText.setText(babyInfo.getBabyName());
                if (!TextUtils.isEmpty(babyInfo.getBabyDp())) {
                    ImageLoader.withView(babyAvatar).load(babyInfo.getBabyDp()).into(babyAvatar);
                } else {
                    // Without an avatar URL, sex id 0 picks the boy placeholder and any other id
                    // picks the girl placeholder.
                    int avatar = (babyInfo.getSexId() == 0) ? R.drawable.base_baby_boys_unchoose : R.drawable.base_baby_girls_unchoose;
                    ImageLoader.withView(babyAvatar).load(avatar).into(babyAvatar);
                }
            }
        }
    }

    public final void initListener() {
        // 分享到会话
        sessionShareLayout.setOnClickListener(v -> {
            // Each lambda forwards to an instrumented private method that performs the action and
            // then records the click.
            shareToSession(v);
        });
        // 分享到朋友圈
        timelineShareLayout.setOnClickListener(v -> {
            shareToTimeline(v);
        });
        // 关闭
        closeButton.setOnClickListener(v -> {
                    onCloseClick(v);
                }
        );
    }

    public final void initView() {
        // Every view field is assigned here; the other methods assume this has already run.
        sessionShareLayout = findViewById(R.id.ll_learn_share_session);
        timelineShareLayout = findViewById(R.id.ll_learn_share_timeline);
        closeButton = findViewById(R.id.iv_close_learn_share);
        shareContentLayout = findViewById(R.id.ll_content_share);
        shareView = findViewById(R.id.rl_learn_share);
        tipsIcon = findViewById(R.id.iv_tips);
        tipsText = findViewById(R.id.tv_tips);
        nameAvatarLayout = findViewById(R.id.rl_name_avatar);
        babyAvatar = findViewById(R.id.iv_baby_avatar);
        babyNameText = findViewById(R.id.tv_name);
        courseLayout = findViewById(R.id.rl_course);
        courseTimeText = findViewById(R.id.tv_course_time);
        courseDayText = findViewById(R.id.tv_course_day);
        courseNameText = findViewById(R.id.tv_course_name);
        missionLayout = findViewById(R.id.rl_mission);
        missionTimeText = findViewById(R.id.tv_mission_time);
        missionDayText = findViewById(R.id.tv_mission_day);
    }


}

/*
 * Shows the result page after a follow-read recording. The read data from genduBO is sent to
 * GenduScorePresenter. When calculateScoreNumSuccess returns the score, a chained animation counts
 * up the base score on a circular progress view, flies a combo star into the crystal ball for the
 * link score, then reveals the badge and plays its audio. Three players work on the page: a media
 * player for the user's recording, driven by AudioSimplePlayView and a one-second position timer,
 * and two NicoAliAudioPlayer instances for the score and badge sounds. Layout listeners capture
 * the star and crystal ball positions, and the score animation is gated on both being set. Save,
 * share and re-record route through ARouter with genduBO, and a GenduSaveSuccessEvent on the event
 * bus closes the page.
 */
package mall.ngmm365.com.gendu.score;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.dorrotor.base_lib.base.lifecycle.RxLifecycleAppCompatActivity;
import com.dorrotor.base_lib.event.EventBusX;
import com.dorrotor.base_lib.net.req.gendu.GetFollowReadScoreReq;
import com.dorrotor.base_lib.net.res.gendu.GetFollowReadScoreRes;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.anim.TwoBezierEvaluator;
import com.dorrotor.base_lib.utils.glide.GlideHelper;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.dialog.DialogStyle2;
import com.dorrotor.base_lib.widget.title.SimpleToolBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.utils.Log;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import mall.ngmm365.com.content.R;
import mall.dorrotor.com.gendu.GenduBO;
import mall.dorrotor.com.gendu.GenduTrackHub;
import mall.dorrotor.com.gendu.player.NicoAliAudioPlayer;
import mall.dorrotor.com.gendu.player.NicoAudioCallback;
import mall.dorrotor.com.gendu.player.NicoMediaAudioPlayer;
import mall.dorrotor.com.gendu.widiget.AudioSimplePlayView;
import mall.dorrotor.com.gendu.widiget.CircleProgressView;
import mall.dorrotor.com.gendu.widiget.ScoreStarView;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements GenduScoreContract.View, so the presenter created in initEvent reports back through
 * calculateScoreNumSuccess or calculateScoreNumFail.
 */
public class GenduScoreActivity extends RxLifecycleAppCompatActivity implements GenduScoreContract.View {

    /**
     * 埋点页面名称
     */
    public static final String SENSOR_PAGE_NAME = "古诗跟读游戏结尾页";

    public static final String TAG = "GenduScoreActivity";
    /**
     * Format for the combo text. calculateScoreNumSuccess fills %s with genduBO's combo, so a
     * combo of 3 ends the text with ×3.
     */
    public static final String LIAISON_DESC = "连续奖励 ×%s";

    // 参数
    GenduBO genduBO;

    /**
     * Holds the throttled click subscriptions added in initListener. It is disposed in onDestroy
     * so no click stream outlives the page.
     */
    private CompositeDisposable compositeDisposable;

    private LinearLayout llRecord;
    private TextView tvShare;
    private LinearLayout llSaveAudio;
    private AudioSimplePlayView audioSimplePlayView;
    private CircleProgressView circleProgressView;
    private SimpleToolBar simpleToolBar;
    private TextView tvScoreNum; // 分数由两部分组成:基础分和星星带来的连续分之和
    private ScoreStarView liaisonStartView;
    private ImageView ivCrystalBallShineEffect;// 水晶球的光效
    private FrameLayout flCrystalBallContrainer; // 水晶球容器
    private ImageView ivBadge; // 徽章
    private TextView tvLiaisonDesc;
    private CheckBox cbShare;
    private ImageView ivAvator;
    private Disposable disposable;
    /**
     * One-shot subscription that starts the base score progress run. It disposes itself inside its
     * own onNext.
     */
    private Disposable initAnimBeforeMeasureDisposable;


    // 是否允许下面开始动画
    private PointF scoreStarPointF;
    /**
     * Set once by a layout listener in onCreate. Together with scoreStarPointF, it is what the
     * filter in calculateScoreNumSuccess checks before animating.
     */
    private PointF crystalBallPointF;
    /**
     * Holds the last count-up value of the base part. afterChangeText adds the animated link score
     * on top of it, so the number keeps rising from where the base run stopped.
     */
    private int basicScoreNum;// 用于星星动画用 只取整数，不用精确到一位小数

    // 播放录音
    private NicoMediaAudioPlayer recordAudioPlayer;
    /**
     * True from the recording player's onPrepared until stop, completion or error. It tells
     * startPlay whether to prepare the file again or just toggle pause.
     */
    private boolean isPreparedAndStart;
    /**
     * Toggled only by pauseOrResume. It has meaning only while isPreparedAndStart is true.
     */
    private boolean isPause;
    /**
     * Repeating subscription that copies the recording position to the play view once a second. It
     * is null whenever stopAudioTickTockTimer has run.
     */
    private Disposable audioTickTokTimer;

    /**
     * Plays scoreAudioFile each time a score part that adds points begins animating.
     */
    private NicoAliAudioPlayer scoreAudioPlayer;

    // 音乐播放--------------------------
    private NicoAliAudioPlayer badgeAudioPlayer;


    private boolean isStart;
    private File audioZeroScore;// 0分音频
    private File jiangHuXiaoXiaAudioFile;
    private File jueShiQiCaiAudioFile;
    private File mingRiZhiXingAudioFile;
    private File scoreAudioFile;

    /**
     * Both dialogs are built lazily on first use and then reused, so repeated taps show the same
     * instance instead of stacking new ones.
     */
    private DialogStyle2 recordAgainDialog;
    private DialogStyle2 exitConfirmDialog;
    private FrameLayout flShareContainer;
    /**
     * Null until the score request succeeds. The progress listener reads it in each count-up and
     * end callback.
     */
    private GetFollowReadScoreRes viewData;// 得分数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_activity_gendu_score);

        // Registered here and unregistered in onDestroy, so onFinishEvent can close this page
        // after the save page succeeds.
        EventBusX.register(this);
        // Fills genduBO from the launch intent. This must run before any genduBO access, starting
        // with the log line below.
        ARouter.getInstance().inject(this);
        // Created before initListener, which adds its click subscriptions to it.
        compositeDisposable = new CompositeDisposable();

        initStatusBar();
        Log.i(TAG, "finalAudioPath = " + genduBO.getFinalAudioPath());

        // This page only reads these cache files. Nothing here writes them.
        scoreAudioFile = new File(getExternalCacheDir(), "score.mp3"); // 报分数音频

        // 获取要播放音频文件
        jiangHuXiaoXiaAudioFile = new File(getExternalCacheDir(), "jiang_hu_xiao_xia.mp3");
        jueShiQiCaiAudioFile = new File(getExternalCacheDir(), "jue_shi_qi_cai.mp3");
        mingRiZhiXingAudioFile = new File(getExternalCacheDir(), "ming_ri_zhi_xing.mp3");
        audioZeroScore = new File(getExternalCacheDir(), "zero_score.mp3");


        // Views must be bound before the layout listeners and the other init steps below reference
        // them.
        initView();
        flCrystalBallContrainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The listener removes itself on its first call, so the crystal ball position is
                // read once, after the first layout pass has placed the views.
                flCrystalBallContrainer.removeOnLayoutChangeListener(this);
                crystalBallPointF = initCrystalBallXY();
            }
        });

        liaisonStartView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                liaisonStartView.removeOnLayoutChangeListener(this);
                // scoreStarPointF turning non-null is one of the two conditions the animation
                // filter in calculateScoreNumSuccess waits for.
                scoreStarPointF = initStarView();
            }
        });

        // initListener runs before initShareCheckBox, so a state change made by setChecked(true)
        // goes through the change listener. That records the tracking event and sets isAllowShare
        // to 1 on genduBO.
        initListener();
        initToolBar();
        initAudioPlayer(); // 录音播放

        initBadgeAudioPlayer(); // 初始化徽章音频的播放
        initScorePlayer(); // 初始化分数播放
        // Sends the score request last among the view setup steps, because the success callback
        // animates views and relies on listeners that are already in place.
        initEvent();

        initShareCheckBox();

        long finalAudioTotalDuration = genduBO.getFinalAudioTotalDuration();
        // Shows the recording length stored in genduBO before any playback. onPrepared later
        // re-inits the view with the player's own duration.
        audioSimplePlayView.init(finalAudioTotalDuration);
        initAvator();
        trackPageData();
    }

    private void trackPageData() {
        Tracker.App.APPPageView(genduBO.getTitle(), SENSOR_PAGE_NAME);
    }

    /**
     * @action 勾选分享
     * 进入此页面时默认勾选
     */
    private void initShareCheckBox() {
        cbShare.setChecked(true);
    }

    private void initAvator() {
        // Loads the logged-in user's avatar with the shared avatar options and a cross-fade
        // transition.
        String userAvatar = LoginUtils.getUserAvatar();
        Glide.with(this).load(userAvatar).apply(GlideHelper.getAvatatOptions(this)).transition(DrawableTransitionOptions.withCrossFade()).into(ivAvator);
    }

    private void initScorePlayer() {
        scoreAudioPlayer = new NicoAliAudioPlayer(this);
        // The score player starts itself once prepared and stops on completion. Errors are only
        // shown as a toast.
        scoreAudioPlayer.initAudioListener(new NicoAudioCallback() {
            @Override
            public void onStop() {

            }

            @Override
            public void onSeekComplete() {

            }

            @Override
            public void onPrepared() {
                scoreAudioPlayer.start();
            }

            @Override
            public void onFirstFrameStart() {

            }

            @Override
            public void onCompletion() {
                scoreAudioPlayer.stop();
            }

            @Override
            public void onError(int errorCode, int errorCode2, String errorMsg) {
                ToastUtils.toast(errorMsg);
            }
        });
    }

    private void initEvent() {
        // 计算分数
        GenduScorePresenter genduScorePresenter = new GenduScorePresenter(this);
        GetFollowReadScoreReq getFollowReadScoreReq = new GetFollowReadScoreReq();
        getFollowReadScoreReq.setCategoryId(genduBO.getCategoryId());
        getFollowReadScoreReq.setCombo(genduBO.getCombo());
        getFollowReadScoreReq.setCorrectTempo(genduBO.getCorrectTempo());
        getFollowReadScoreReq.setReadType(genduBO.getReadType());
        getFollowReadScoreReq.setRelaId(genduBO.getRelaId());
        getFollowReadScoreReq.setCourseId(genduBO.getCourseId());
        getFollowReadScoreReq.setTotalTempo(genduBO.getTotalTempo());
        genduScorePresenter.calculateScoreNum(getFollowReadScoreReq);
    }

    private void initStatusBar() {
        // Sets up the immersive status bar against the layout's statusBar view, with dark status
        // bar text.
        ImmersionBar.with(this)
                .statusBarView(R.id.statusBar)
                .statusBarDarkFont(true)
                .navigationBarEnable(false)
                .init();
    }

    /**
     * 这个得放在view初始化后
     */
    private PointF initStarView() {
        // 获取开始出现的星星的坐标
        float x = liaisonStartView.getX();
        // getX and getY include any translation, so this records where the star is drawn within
        // its parent at the moment of capture.
        float y = liaisonStartView.getY();
        return new PointF(x, y);
    }

    /**
     * 水晶球的坐标 == 结尾点
     */
    private PointF initCrystalBallXY() {
        // 获取要移动到的位置的坐标
        float x = ivCrystalBallShineEffect.getX();
        float y = ivCrystalBallShineEffect.getY();
        return new PointF(x, y);
    }


    private void initToolBar() {
        simpleToolBar.setTitle(genduBO.getTitle());
        // The toolbar back button opens the same exit confirmation as the system back key.
        simpleToolBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openExitConfirmDialog();

                // Reports the click to the analytics auto-tracker.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 关闭页面-->释放音频资源
     */
    private void closePage() {
        // Players are released before finish, so no sound keeps playing while the page closes.
        releaseAudioPlayer();
        finish();
    }

    /**
     * 释放音频播放器资源
     */
    private void releaseAudioPlayer() {
        if (badgeAudioPlayer != null)
            badgeAudioPlayer.release();
        if (recordAudioPlayer != null)
            recordAudioPlayer.release();
        if (scoreAudioPlayer != null)
            scoreAudioPlayer.release();
    }

    /**
     * 跳转页面会停止音频播放
     */
    private void stopAudioPlayer() {
        // Used when leaving for the save page. The badge and score players stop, but the recording
        // is only paused through pauseOrResume. This keeps isPause and the play view in step, so a
        // later play tap resumes from the same spot.
        try {
            if (badgeAudioPlayer != null)
                badgeAudioPlayer.stop();
            if (recordAudioPlayer != null) {
                if (isPreparedAndStart)
                    if (!isPause)
                        pauseOrResume();
            }

            if (scoreAudioPlayer != null)
                scoreAudioPlayer.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openExitConfirmDialog() {
        if (exitConfirmDialog == null) {
            exitConfirmDialog = new DialogStyle2.Builder(this)
                    .setTitle("录完啦真的不保存吗")
                    .setPositiveDesc("不保存了")
                    .setNegativeDesc("我再想想")
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .setOnDialogListener(new DialogStyle2.OnDialogListener() {
                        @Override
                        public void positive() {
                            // The choice is tracked before closing. closePage then releases all
                            // players and finishes.
                            GenduTrackHub.popupClick("不保存了", GenduTrackHub.POPUP_POSITION_GENDU_SCORE_PAGE, "返回取消录制弹窗");
                            exitConfirmDialog.dismiss();
                            closePage();
                        }

                        @Override
                        public void negative() {
                            GenduTrackHub.popupClick("我想想", GenduTrackHub.POPUP_POSITION_GENDU_SCORE_PAGE, "返回取消录制弹窗");
                            exitConfirmDialog.dismiss();
                        }
                    }).build();
        }
        // The isShowing check stops a second show, and a duplicate popup-view event, when back is
        // pressed while the dialog is already open.
        if (!exitConfirmDialog.isShowing()) {
            GenduTrackHub.popupView(GenduTrackHub.POPUP_POSITION_GENDU_SCORE_PAGE, "返回取消录制弹窗");
            exitConfirmDialog.show();
        }
    }

    /**
     * 播放分数的音频
     */
    private void playScoreAudio() {
        // Only starts loading. Playback begins in the onPrepared callback set up in
        // initScorePlayer.
        String absolutePath = scoreAudioFile.getAbsolutePath();
        scoreAudioPlayer.prepare("title2", absolutePath, "http://video.example/snapshots/cover-00001.jpg");
    }

    /**
     * Get byte from inputstream
     *
     * @param is 输入流
     * @return byte from inputstream
     */
    private byte[] InputStreamToByte(InputStream is) throws IOException {
        // Copies the stream byte by byte until read returns -1. The input stream itself is left
        // open for the caller.
        ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
        int ch;
        while ((ch = is.read()) != -1) {
            bytestream.write(ch);
        }
        byte imgdata[] = bytestream.toByteArray();
        bytestream.close();
        return imgdata;
    }

    // -----------------------------------------------
    private void initAudioPlayer() {

        // Media player for the user's final recording. Its callbacks keep isPreparedAndStart, the
        // position timer and the play view in step.
        recordAudioPlayer = new NicoMediaAudioPlayer();
        // 设置播放监听
        recordAudioPlayer.initAudioListener(new NicoAudioCallback() {
            @Override
            public void onStop() {
                isPreparedAndStart = false;
            }

            @Override
            public void onSeekComplete() {
                Log.i(TAG, "音乐 onSeekComplete");
                // The timer is restarted after a seek, because onStartTrackingTouch stopped it
                // while the user dragged.
                startAudioTickTockTimer();// 开启定时器返回值
            }

            @Override
            public void onPrepared() {
                Log.i(TAG, "播放合成音频 onPrepare");
                // The player's measured duration replaces the genduBO value shown in onCreate.
                initAudioAboutUI(recordAudioPlayer.getDuration());
                recordAudioPlayer.start();

                // 音频UI
                audioSimplePlayView.startPlay();
                // 开启定时器
                startAudioTickTockTimer();
                // From here on, startPlay taps toggle pause instead of preparing the file again.
                isPreparedAndStart = true;
            }

            @Override
            public void onFirstFrameStart() {
                Log.i(TAG, "播放合成音频 onFirstFrameStart");
            }

            @Override
            public void onCompletion() {
                // 更新状态
                isPreparedAndStart = false;
                // 销毁定时器
                stopAudioTickTockTimer();
                // 重置媒体播放器
                recordAudioPlayer.reset();
                // With the player reset and isPreparedAndStart cleared, the next play tap prepares
                // the file from the start.
                resetAudioView();
            }

            @Override
            public void onError(int errorCode, int errorCode2, String errorMsg) {
                // 更新状态
                isPreparedAndStart = false;
                // Same cleanup as completion, except the player is stopped rather than reset.
                Log.i(TAG, "onError,errorCode = " + errorCode + ",errorCode2 = " + errorCode2 + ",errorMsg = " + errorMsg);
                ToastUtils.toast(errorMsg);
                // 销毁定时器
                stopAudioTickTockTimer();
                // 停止媒体播放器
                recordAudioPlayer.stop();
                resetAudioView();
            }
        });

    }

    private void initBadgeAudioPlayer() {
        // The badge player starts once prepared. Its other callbacks, errors included, do nothing.
        badgeAudioPlayer = new NicoAliAudioPlayer(this);

        badgeAudioPlayer.initAudioListener(new NicoAudioCallback() {
            @Override
            public void onStop() {

            }

            @Override
            public void onSeekComplete() {

            }

            @Override
            public void onPrepared() {
                badgeAudioPlayer.start();
            }

            @Override
            public void onFirstFrameStart() {

            }

            @Override
            public void onCompletion() {

            }

            @Override
            public void onError(int errorCode, int errorCode2, String errorMsg) {

            }
        });
    }

    /**
     * 初始化播放器资源--->自动播放
     *
     * @param audioPath 音频路径
     */
    private void prepare(String audioPath) {
        // Only starts loading. onPrepared in initAudioPlayer then starts playback, the play view
        // and the position timer.
        NLog.info(TAG, "audioPath = " + audioPath);

        if (recordAudioPlayer != null)
            recordAudioPlayer.prepare(audioPath);
    }

    /**
     * @param score      得分
     * @param scoreLevel 徽章等级
     */
    private void playBadgeAudio(long score, int scoreLevel) {

        // A score of 0 picks the zero-score audio whatever the level. Otherwise, levels 1, 2 and 3
        // each map to their own file, so score 0 at level 2 still plays zero_score.mp3.
        String absolutePath = "";

        if (score == 0) { // 如果是0分
            absolutePath = audioZeroScore.getAbsolutePath();

        } else if (scoreLevel == 1) {
            absolutePath = jiangHuXiaoXiaAudioFile.getAbsolutePath();

        } else if (scoreLevel == 2) {
            absolutePath = mingRiZhiXingAudioFile.getAbsolutePath();

        } else if (scoreLevel == 3) {
            absolutePath = jueShiQiCaiAudioFile.getAbsolutePath();

        }
        // Playback begins in the badge player's onPrepared callback.
        if (badgeAudioPlayer != null)
            badgeAudioPlayer.prepare("title2", absolutePath, "http://video.example/snapshots/cover-00001.jpg");

    }


    /**
     * 实现暂停和播放
     */
    private void pauseOrResume() {
        NLog.info(TAG, "pauseOrResume");
        NLog.info(TAG, "isPause = " + isPause);
        // Flips isPause and mirrors the change on the play view, so player and UI stay paired.
        // Callers only reach this once the player has been prepared.
        if (!isPause) {
            isPause = true;
            recordAudioPlayer.pause();
            audioSimplePlayView.pause();
        } else {
            isPause = false;// 恢复播放
            recordAudioPlayer.resume();
            audioSimplePlayView.resume();
        }
    }

    /**
     * 获取到总时长，初始化信息
     *
     * @param nicoAliAudioPlayer 播放器
     */
    private void initAudioAboutUI(NicoAliAudioPlayer nicoAliAudioPlayer) {
        long duration = nicoAliAudioPlayer.getDuration();
        audioSimplePlayView.init(duration);
    }

    /**
     * 获取到总时长，初始化信息
     *
     * @param duration 总时长
     */
    private void initAudioAboutUI(long duration) {
        audioSimplePlayView.init(duration);
    }

    /**
     * 初始各个数据
     */
    private void initView() {
        // Must run right after setContentView and before any listener, animation or init step
        // touches these views.
        llRecord = (LinearLayout) findViewById(R.id.ll_record);
        tvShare = (TextView) findViewById(R.id.tv_share);
        llSaveAudio = (LinearLayout) findViewById(R.id.ll_save_audio);
        audioSimplePlayView = (AudioSimplePlayView) findViewById(R.id.audioSimplePlayView);
        circleProgressView = (CircleProgressView) findViewById(R.id.progress_circular);
        simpleToolBar = (SimpleToolBar) findViewById(R.id.simpleToolBar);
        tvScoreNum = (TextView) findViewById(R.id.tv_score_num);
        liaisonStartView = (ScoreStarView) findViewById(R.id.view_score_start);
        ivCrystalBallShineEffect = (ImageView) findViewById(R.id.iv_shine_effect);
        flCrystalBallContrainer = (FrameLayout) findViewById(R.id.fl_crystalBall_container);
        ivBadge = (ImageView) findViewById(R.id.iv_badge);
        tvLiaisonDesc = (TextView) findViewById(R.id.tv_liaison_desc);
        ivAvator= (ImageView) findViewById(R.id.iv_avator);
        cbShare = (CheckBox) findViewById(R.id.cb_share);
        flShareContainer = (FrameLayout) findViewById(R.id.fl_share_container);
    }

    private void initListener() {
        // 音频UI回调
        audioSimplePlayView.setListener(new AudioSimplePlayView.AudioSimplePlayListener() {
            @Override
            public void startPlay() {
                GenduTrackHub.appElementClick("播放录音", genduBO.getTitle(), SENSOR_PAGE_NAME);
                // 音频播放
                if (!isPreparedAndStart) {
                    prepare(genduBO.getFinalAudioPath());
                } else {
                    // 播放暂停
                    pauseOrResume();
                }
            }

            @Override
            public void onStopTrackingTouch(int seekProgress) {
                // 重新设置播放位置
                recordAudioPlayer.seekTo((int) seekProgress);
            }

            @Override
            public void onStartTrackingTouch() {
                // 停止计时器
                stopAudioTickTockTimer();
            }
        });

        circleProgressView.setOnAnimationListener(new CircleProgressView.OnAnimationListener() {
            @Override
            public void beforeChangeText(float currentProgress, float currentPercent, float totalPercent) {
                // For example, currentProgress 0.5 with baseScore 37 gives (int)18.5 = 18 on
                // screen. The value is kept for afterChangeText.
                basicScoreNum = (int) (currentProgress * viewData.getBaseScore());
                tvScoreNum.setText(String.valueOf(basicScoreNum));
            }

            @Override
            public void afterChangeText(float currentProgress, float currentPercent, float totalPercent) {
                // The link part counts up on top of the last base value. For example,
                // currentProgress 0.5, linkScore 10 and basicScoreNum 37 show 42.
                int showLinkingNum = (int) (currentProgress * viewData.getLinkScore() + basicScoreNum);
                tvScoreNum.setText(String.valueOf(showLinkingNum));
            }

            // 基础分动画结束回调
            @Override
            public void beforeAniationEnd() {

                if (viewData.getLinkScore() > 0) { // 如果有连续奖励
                    // With link points, the star first fades in and flies into the crystal ball
                    // before the second progress run starts. Without them, the second run starts
                    // directly.
                    startLiaisonScoreDescAnim();
                } else {
                    showLiaisonScoreAnimB();
                }

            }

            // 连续分动画结束回调
            @Override
            public void afterAnimationEnd() {
                // Last step of the chain: the badge grows in while its audio is chosen from the
                // score and level.
                showBadgeAnim();
                playBadgeAudio(viewData.getScore(), viewData.getScoreLevel());
            }

            @Override
            public void onBeforeAnimationStart() {
                // The score sound plays only for a part that adds points, so a zero base score
                // starts no audio.
                if (viewData != null && viewData.getBaseScore() != 0) {
                    playScoreAudio();
                }

            }

            @Override
            public void onAfterAnimationStart() {
                // Same rule for the link part: a link score of 0 plays nothing when its run
                // starts.
                if (viewData != null && viewData.getLinkScore() != 0) {
                    playScoreAudio();
                }
            }
        });

        tvScoreNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        // 保存
        compositeDisposable.add(RxView.clicks(llSaveAudio)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // throttleFirst drops further clicks within one second, so a double tap opens
                    // the save page only once.
                    GenduTrackHub.appElementClick("保存", genduBO.getTitle(), SENSOR_PAGE_NAME);
                    openGenduSavePage();
                    // Audio stops after the navigation call. The recording is paused rather than
                    // released, so it can resume when the user comes back.
                    stopAudioPlayer();
                }, e -> {
                    e.printStackTrace();
                }));

        // 发表作品
        compositeDisposable.add(RxView.clicks(flShareContainer)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(o -> {
                    GenduTrackHub.appElementClick("分享成果", genduBO.getTitle(), SENSOR_PAGE_NAME);
                    // Sharing opens the same save page. The share choice travels inside genduBO as
                    // isAllowShare.
                    openGenduSavePage();
                    stopAudioPlayer();
                }, e -> {
                    e.printStackTrace();
                }));

        // 点击重录
        compositeDisposable.add(RxView.clicks(llRecord)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(o -> {
                    GenduTrackHub.appElementClick("重录", genduBO.getTitle(), SENSOR_PAGE_NAME);
                    // Re-recording is confirmed in a dialog before the page closes.
                    openRerecordingDialog();
                }, e -> {
                    e.printStackTrace();
                }));

        cbShare.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)//true：初始状态也选中
                {
                    GenduTrackHub.appElementClick("允许给大家展示我的作品", genduBO.getTitle(), SENSOR_PAGE_NAME);
                }
                // Stores the choice as 1 or 0 on genduBO, which is later handed to the save page.
                genduBO.setIsAllowShare(isChecked ? 1 : 0);
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });


    }

    // 打开古诗保存页
    private void openGenduSavePage() {
        // By now genduBO carries the score fields written by saveGenduScore2GenduBO, if the
        // request succeeded, along with the share flag.
        ARouterEx.Content.skipToGenduSavePage()
                .withSerializable("genduBO", genduBO)
                .navigation();
    }

    /**
     * 开始连续分数描述动画
     */
    private void startLiaisonScoreDescAnim() {
        // 星星 alpha变化 缩放变化
        ObjectAnimator alphaObjectAnimator = ObjectAnimator.ofFloat(liaisonStartView, "alpha", 0, 1);
        ObjectAnimator scaleXObjectAnimator = ObjectAnimator.ofFloat(liaisonStartView, "scaleX", 1.3f, 1);
        ObjectAnimator scaleYObjectAnimator = ObjectAnimator.ofFloat(liaisonStartView, "scaleY", 1.3f, 1);

        // 描述 alpha变化 缩放变化
        ObjectAnimator alphaObjectAnimatorDesc = ObjectAnimator.ofFloat(tvLiaisonDesc, "alpha", 0, 1);
        ObjectAnimator scaleXObjectAnimatorDesc = ObjectAnimator.ofFloat(tvLiaisonDesc, "scaleX", 1.3f, 1);
        ObjectAnimator scaleYObjectAnimatorDesc = ObjectAnimator.ofFloat(tvLiaisonDesc, "scaleY", 1.3f, 1);

        // The star and the combo text fade in and shrink from 1.3× to normal size together over
        // one second. The end listener then starts the star's flight.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                startLiaisonScoreAnimA();
            }
        });
        animatorSet.play(alphaObjectAnimator).with(scaleXObjectAnimator).with(scaleYObjectAnimator)
                .with(alphaObjectAnimatorDesc).with(scaleXObjectAnimatorDesc).with(scaleYObjectAnimatorDesc);
        animatorSet.setDuration(1000);
        animatorSet.start();
    }

    /**
     * 重录弹窗
     */
    private void openRerecordingDialog() {
        // Built once and reused. The isShowing check below stops it from being shown twice.
        if (recordAgainDialog == null) {
            recordAgainDialog = new DialogStyle2.Builder(this)
                    .setTitle("确定要重录吗")
                    .setDesc("选择重录后当前录音会消失哦")
                    .setPositiveDesc("确定")
                    .setNegativeDesc("我再想想")
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .setOnDialogListener(new DialogStyle2.OnDialogListener() {
                        @Override
                        public void positive() {
                            recordAgainDialog.dismiss();
                            // The play page is opened first. This page then releases its players
                            // and finishes, so only the new recording session remains.
                            openGenduPlayingPage();
                            closePage();
                        }

                        @Override
                        public void negative() {
                            recordAgainDialog.dismiss();
                        }
                    }).build();
        }
        if (!recordAgainDialog.isShowing()) {
            recordAgainDialog.show();
        }
    }

    private void openGenduPlayingPage() {
        // Passes the same genduBO to the play page for a new recording.
        ARouterEx.Content.skipToGenduPlayActivity()
                .withSerializable("genduBO", genduBO)
                .navigation();
    }

    /**
     * 连续奖励星星的动画(一部分)
     */
    private void startLiaisonScoreAnimA() {
        // 获取开始出现的星星的坐标
        float x = liaisonStartView.getX();
        // The start point is read fresh here, not from scoreStarPointF, so it uses wherever the
        // star currently sits.
        float y = liaisonStartView.getY();
        Log.i(TAG, "星星的坐标为:" + x + "," + y);
        Point startPoint = new Point();
        startPoint.x = (int) x;
        startPoint.y = (int) y;

        // 获取要移动到的位置的坐标
        Point endPoint = new Point();
        // Centers the star on the container. For example, container x 300 and width 200 with a
        // star width of 40 give 300 + 100 − 20 = 380. Only getX is cast; the widths use integer
        // division.
        endPoint.x = (int) flCrystalBallContrainer.getX() + flCrystalBallContrainer.getWidth() / 2 - liaisonStartView.getWidth() / 2;
        endPoint.y = (int) flCrystalBallContrainer.getY() + flCrystalBallContrainer.getHeight() / 2 - liaisonStartView.getHeight() / 2;
        Log.i(TAG, "结尾坐标为:" + endPoint.x + "," + endPoint.y);
        // 贝塞尔曲线的控制点
        Point controlPoint = new Point(startPoint.x - 50, endPoint.y - 100);
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new TwoBezierEvaluator(controlPoint), startPoint, endPoint);
        valueAnimator.setDuration(2000);// 动画播放的时间
        valueAnimator.addUpdateListener(animation -> {
            Point point = (Point) animation.getAnimatedValue();
            // 实时改变点的坐标
            liaisonStartView.setX(point.x);
            liaisonStartView.setY(point.y);

            // 星星越过水晶球容器左边界时，水晶球的光效出现
            int left = flCrystalBallContrainer.getLeft();
            // The shine appears once the star's x passes the container's layout left edge. It
            // stays visible until the end listener hides it.
            if (point.x > left) {
                ivCrystalBallShineEffect.setVisibility(View.VISIBLE);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The star is hidden through alpha rather than visibility, and the shine is
                // removed before the link progress run begins.
                liaisonStartView.setAlpha(0);
                ivCrystalBallShineEffect.setVisibility(View.GONE);// 水晶球的光效消失
                showLiaisonScoreAnimB();// 继续连续分的进度动画
            }
        });
        valueAnimator.start();
    }

    /**
     * 连续滑动星星到达后的动画(另一部分)
     */
    private void showLiaisonScoreAnimB() {
        long linkScore = viewData.getLinkScore();
        int animTime = 1000;
        if (linkScore <= 0) {
            animTime = 1; // 因为需要通过动一次效果才能进行获取文字变化的回调 代表直接跳转到结束时候的状态
        }
        // For example, linkScore 7 of totalScore 30 gives (int)(0.2333 × 100) = 23. A linkScore of
        // 0 gives 0, run over 1 ms.
        int linkPercentIn100 = (int) ((((float) linkScore) / viewData.getTotalScore()) * 100);// 滑到的位置数据刻度在100以内
        Log.i(TAG,"linkPercentIn100 = "+linkPercentIn100);
        circleProgressView.startAfterProgressAnim(linkPercentIn100, animTime);
    }

    // 徽章放大的动画
    private void showBadgeAnim() {
        // 获取徽章的处理动画
        ObjectAnimator alphaObjectAnimator = ObjectAnimator.ofFloat(ivBadge, "alpha", 0, 1);
        // Same 1.3× to normal fade and scale as the combo text, applied to the badge image chosen
        // in calculateScoreNumSuccess.
        ObjectAnimator scaleXObjectAnimator = ObjectAnimator.ofFloat(ivBadge, "scaleX", 1.3f, 1);
        ObjectAnimator scaleYObjectAnimator = ObjectAnimator.ofFloat(ivBadge, "scaleY", 1.3f, 1);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(alphaObjectAnimator).with(scaleXObjectAnimator).with(scaleYObjectAnimator);
        animatorSet.setDuration(1000);
        animatorSet.start();
    }


    /**
     * 开启定时器获取播放位置 ---> UI界面更新
     */
    private void startAudioTickTockTimer() {
        // Returns early while a live timer exists, so calls from both onPrepared and
        // onSeekComplete never stack two timers.
        if (audioTickTokTimer != null && !audioTickTokTimer.isDisposed()) {
            return;
        }

        // The first tick comes one second after subscribing. Each tick, on the main thread, copies
        // the player position into both the time label and the seek bar.
        audioTickTokTimer = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (recordAudioPlayer != null) {
                        long currentPosition = recordAudioPlayer.getCurrentPosition();
                        // 设置秒数
                        audioSimplePlayView.setCurrentTime(currentPosition);
                        audioSimplePlayView.setSeekBarProgress((int) currentPosition);

                    }
                }, e -> {
                    e.printStackTrace();
                });
    }

    /**
     * 销毁定时器
     */
    private void stopAudioTickTockTimer() {
        if (null != audioTickTokTimer) {
            if (!audioTickTokTimer.isDisposed()) {
                audioTickTokTimer.dispose();
            }
            // Nulling the field after disposing lets the guard in startAudioTickTockTimer create a
            // new timer next time.
            audioTickTokTimer = null;
        }
    }

    /**
     * 重置音频UI
     */
    private void resetAudioView() {
        audioSimplePlayView.reset();
    }


    // 请求成功后
    @Override
    public void calculateScoreNumSuccess(GetFollowReadScoreRes data) {
        // Stored first, because the progress listener reads viewData in its callbacks.
        viewData = data;
        Log.i(TAG, "用户得分为:" + data.toString());
        long totalTempo = data.getTotalScore();// 总得分
        long baseScore = data.getBaseScore();// 基础分
        int scoreLevel = data.getScoreLevel(); // 等级

        // 分完了再给图标
        if (scoreLevel == 1 && baseScore > 0) {// 基础分大于 0 时才显示江湖小虾
            // Any other level, or level 1 with no base score, leaves the badge image as the layout
            // set it.
            ivBadge.setImageResource(R.drawable.content_gendu_badge_jianghuxiaoxia);
        } else if (scoreLevel == 2) {
            ivBadge.setImageResource(R.drawable.content_gendu_badge_mingrizhixing);
        } else if (scoreLevel == 3) {
            ivBadge.setImageResource(R.drawable.content_gendu_badge_jueshiqicai);
        }


        int combo = genduBO.getCombo();

        if (combo <= 0) {
            tvLiaisonDesc.setVisibility(View.GONE); // 如果连续是0的话 星星和文字是隐藏的
            liaisonStartView.setVisibility(View.GONE);
        } else {
            tvLiaisonDesc.setVisibility(View.VISIBLE);
            liaisonStartView.setVisibility(View.VISIBLE);
            tvLiaisonDesc.setText(String.format(LIAISON_DESC, combo));
        }
        // The score fields are copied into genduBO before the save or share page can receive it.
        saveGenduScore2GenduBO(data);

        // 星星和水晶球的坐标都已获取时才开始动画
        initAnimBeforeMeasureDisposable = Observable.timer(0, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(aLong -> scoreStarPointF != null && crystalBallPointF != null)
                .subscribe(aLong -> {
                    // Disposes its own subscription once it has fired.
                    initAnimBeforeMeasureDisposable.dispose();
                    int animTime = 1000;
                    if (baseScore <= 0) {
                        animTime = 1; // 表示直接跳转到结尾
                    }
                    // Progress is passed as a float percentage. For example, baseScore 80 of 100
                    // gives 80.0, and baseScore 7 of 30 gives 23.33.
                    circleProgressView.startBeforeProgressAnim((((float) baseScore) / totalTempo)*100, animTime);

                }, e -> {
                    e.printStackTrace();
                });
    }

    // 保存分数等数据到genduBO
    private void saveGenduScore2GenduBO(GetFollowReadScoreRes data) {
        long score = data.getScore();
        long totalScore = data.getTotalScore();
        long baseScore = data.getBaseScore();
        long linkScore = data.getLinkScore();
        genduBO.setScore(score);
        // totalTempo on genduBO receives the total score, replacing the tempo value that was sent
        // in the request.
        genduBO.setTotalTempo(totalScore);
        genduBO.setBaseScore(baseScore);
        genduBO.setLinkScore(linkScore);
    }

    @Override
    public void calculateScoreNumFail(String throwable) {
        // Only a toast is shown. No animation runs, and viewData stays null.
        ToastUtils.toast(throwable);
    }


    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the page directly. The page closes only after
        // the user confirms in the dialog.
        openExitConfirmDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusX.unregister(this);
        // Subscriptions and the position timer are stopped before release, so the timer no longer
        // reads the recording player's position.
        compositeDisposable.dispose();
        stopAudioTickTockTimer();
        releaseAudioPlayer();
    }

    @Subscribe
    public void onFinishEvent(GenduSaveSuccessEvent event) {
        // Finishes this page when the save page reports success, unless it is already finishing.
        if (!this.isFinishing()) {
            finish();
        }
    }
}

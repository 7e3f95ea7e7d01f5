/*
 * Shows the score for a follow-read recording and lets the user replay, save, share or retake it.
 * onCreate sets up views, players and listeners, then sends a score request built from the routed
 * GenduBO. The answer arrives in showFollowReadScore, which sets the badge and combo views and
 * copies the scores back into the GenduBO. Once the star and shine positions are known, it runs
 * the score ring in two stages: the first counts up the base score, an optional combo sequence
 * flies the star into the crystal ball, and the second adds the link score. The end of the ring
 * plays the badge animation and a level sound. Three players share the page, one for the recording
 * with a one-second progress timer and two for effect sounds, and they are released on exit or
 * destroy.
 */
package mall.dorrotor.com.gendu.score;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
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

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.dorrotor.base_lib.net.req.gendu.GetFollowReadScoreReq;
import com.dorrotor.base_lib.net.res.gendu.GetFollowReadScoreRes;
import com.dorrotor.base_lib.utils.RouterPostcards;
import com.dorrotor.base_lib.utils.SessionHelper;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.title.SimpleToolBar;
import com.ralvavan.niangaomama.R;

import app.animation2.BezierPointEvaluator;
import app.audio2.AliAudioPlayer;
import app.audio2.MediaAudioPlayer;
import app.audio2.PlayerListener;
import click.ThrottledClickListener;
import app.dialog2.ConfirmDialog;
import app.eventbus.EventBusHelper;
import app.exposure2.Tracker;
import app.game.audio.GameTracker;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.concurrent.TimeUnit;

import media.glide.ImageLoader;
import media.glide.ImageOptions;

import org.greenrobot.eventbus.Subscribe;
import mall.dorrotor.com.gendu.GenduBO;
import mall.dorrotor.com.gendu.widiget.AudioSimplePlayView;
import mall.dorrotor.com.gendu.widiget.CircleProgressView;
import mall.dorrotor.com.gendu.widiget.ScoreStarView;

/**
 * 跟读-评分页面
 *
 */
@Route(path = "/content/gendu/score")
public class GenDuScoreActivity extends AppCompatActivity implements GenDuScoreView {
    /**
     * Filled from the launching intent's "genduBO" extra by the inject call in onCreate; later
     * steps read it, and the save and retake paths hand it on.
     */
    @Autowired
    public GenduBO genduBO;
    private CompositeDisposable disposables;
    private LinearLayout recordLayout;
    private LinearLayout saveAudioLayout;
    private ImageView shineEffectView;
    private AudioSimplePlayView audioPlayView;
    private CircleProgressView progressView;
    private TextView scoreText;
    private ScoreStarView scoreStarView;
    private FrameLayout crystalBallContainer;
    private ImageView badgeView;
    private ImageView avatarView;
    private CheckBox shareCheckBox;
    private FrameLayout shareContainer;
    private TextView liaisonDescView;
    private MediaAudioPlayer audioPlayer;
    /**
     * Subscription of the one-second playback timer; non-null and live only while the timer runs,
     * so startProgressTimer can refuse to start a second one.
     */
    private Disposable progressDisposable;
    private ConfirmDialog saveDialog;
    private SimpleToolBar toolBar;
    private ConfirmDialog retakeDialog;
    /**
     * Server answer kept by showFollowReadScore; the ring callbacks read its base and link scores
     * from it.
     */
    private GetFollowReadScoreRes scoreRes;
    /**
     * Set true by toggleAudioPlay when it pauses the recording and false when it resumes it, so
     * true means playback is paused.
     */
    private boolean isAudioPlaying;
    /**
     * Base part of the score as last shown by the first ring stage; the second stage adds the
     * scaled link score on top of it.
     */
    private int currentScore;
    private AliAudioPlayer playerAudio;
    /**
     * Captured after layout; this and shinePosition must both be non-null before the score
     * animation may start.
     */
    private PointF starPosition;
    private PointF shinePosition;
    private AliAudioPlayer scorePlayer;
    private File scoreFile;
    private File baseFile;
    private File linkFile;
    private File comboFile;
    private File zeroScoreFile;
    private Disposable delayDisposable;
    /**
     * True from the recording player's onPrepared until completion, error or stop; decides whether
     * a play tap loads the file or only toggles pause.
     */
    private boolean isAudioPrepared;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_activity_gendu_score);
        // Registered here and unregistered in onDestroy so onFinishEvent can close the page.
        EventBusHelper.registerIfAbsent(this);
        // Must run before anything reads genduBO, because initToolBar, requestScore and the
        // duration below all dereference it.
        ARouter.getInstance().inject(this);
        // Created before initListener, which adds the click subscriptions to it.
        disposables = new CompositeDisposable();
        initStatusBar();
        scoreFile = new File(getExternalCacheDir(), "score.mp3");
        linkFile = new File(getExternalCacheDir(), "");
        baseFile = new File(getExternalCacheDir(), "");
        comboFile = new File(getExternalCacheDir(), "");
        zeroScoreFile = new File(getExternalCacheDir(), "zero_score.mp3");
        // Views are looked up after setContentView and before any listener or player touches them.
        initView();

        // View positions are only valid after a layout pass, so the shine position is taken here
        // rather than right after initView; isPositionsReady waits on it.
        crystalBallContainer.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            crystalBallContainer.removeOnLayoutChangeListener(null);
            shinePosition = getShinePosition();
        });

        // Same as above for the star's starting position.
        scoreStarView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            scoreStarView.removeOnLayoutChangeListener(null);
            starPosition = getStarPosition();
        });
        // Listeners, including the ring callbacks, are in place before requestScore sends its
        // request.
        initListener();
        initToolBar();
        initAudioPlayer();
        initPlayerAudio();
        initScorePlayer();
        requestScore();
        // Runs after initListener, so if the box starts unchecked the change listener fires,
        // stores allow-share as 1 and tracks the click.
        checkShareBox();

        // Shows the stored recording length until the player reports its own duration in
        // onPrepared.
        long duration = genduBO.getFinalAudioTotalDuration();
        audioPlayView.setDuration(duration);
        loadAvatar();
        trackPageView();
    }

    /**
     * Loads the signed-in user's avatar with avatar options and a cross-fade.
     */
    private void loadAvatar() {
        String avatar = SessionHelper.getUserAvatar();
        ImageLoader.with(this)
                .load(avatar)
                .apply(ImageOptions.avatarOptions(this))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(avatarView);
    }

    /**
     * Player for the level sound chosen in playScoreAudioAt; loading a path starts playback
     * through onPrepared, and the other callbacks do nothing.
     */
    private void initPlayerAudio() {
        playerAudio = new AliAudioPlayer(this);
        playerAudio.setListener(new PlayerListener() {
            @Override
            public void onPrepared() {
                //这里播放声音
                playerAudio.resume();
            }

            @Override
            public void onRenderingStart() {

            }

            @Override
            public void onError(int type, int errorCode, String msg) {

            }

            @Override
            public void onCompletion() {

            }

            @Override
            public void onSeekComplete() {

            }

            @Override
            public void onStop() {

            }
        });
    }

    private PointF getShinePosition() {
        float x = shineEffectView.getX();
        float y = shineEffectView.getY();
        return new PointF(x, y);
    }

    private PointF getStarPosition() {
        float x = scoreStarView.getX();
        float y = scoreStarView.getY();
        return new PointF(x, y);
    }

    /**
     * Copies the recording's category, combo, tempo counts, read type and ids into the request;
     * the presenter answers through showFollowReadScore or showScoreError.
     */
    private void requestScore() {
        GenDuScorePresenter presenter = new GenDuScorePresenter(this);
        GetFollowReadScoreReq req = new GetFollowReadScoreReq();
        req.setCategoryId(genduBO.getCategoryId());
        req.setCombo(genduBO.getCombo());
        req.setCorrectTempo(genduBO.getCorrectTempo());
        req.setReadType(genduBO.getReadType());
        req.setRelaId(genduBO.getRelaId());
        req.setCourseId(genduBO.getCourseId());
        req.setTotalTempo(genduBO.getTotalTempo());
        presenter.requestFollowReadScore(req);
    }

    /**
     * Player for the sound at the start of each ring stage; it starts once prepared, stops itself
     * on completion and shows errors as a toast.
     */
    private void initScorePlayer() {
        scorePlayer = new AliAudioPlayer(this);
        scorePlayer.setListener(new PlayerListener() {
            @Override
            public void onPrepared() {
                scorePlayer.resume();
            }

            @Override
            public void onRenderingStart() {

            }

            @Override
            public void onError(int type, int errorCode, String msg) {
                ToastUtils.showDefaultToast(msg);
            }

            @Override
            public void onCompletion() {
                scorePlayer.stop();
            }

            @Override
            public void onSeekComplete() {

            }

            @Override
            public void onStop() {

            }
        });
    }


    private void checkShareBox() {
        shareCheckBox.setChecked(true);
    }

    private void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarView(R.id.statusBar)
                .statusBarDarkFont(true)
                .navigationBarEnable(false)
                .init();
    }

    private void initToolBar() {
        toolBar.setTitle(genduBO.getTitle());
        // The toolbar back button asks through the exit dialog, the same as the system back press.
        toolBar.setBackListener(v -> {
            showExitDialog();
        });
    }

    private void initListener() {
        audioPlayView.setListener(new AudioSimplePlayView.AudioPlayListener() {
            @Override
            public void onPlay() {
                GameTracker.trackElementClick("", genduBO.getTitle(), "");
                // A tap loads the file when the player is not prepared: on the first tap, or after
                // completion, error or stop cleared the flag. Other taps only pause or resume.
                if (!isAudioPrepared)
                {
                    playAudioPath(genduBO.getFinalAudioPath());
                }else
                {
                    toggleAudioPlay();
                }
            }

            @Override
            public void onSeekEnd(int progress) {
                audioPlayer.seekTo(progress);
            }

            // Stopping the timer during a drag keeps ticks from moving the seek bar under the
            // finger; onSeekComplete restarts it.
            @Override
            public void onSeekStart() {
                stopProgressTimer();
            }
        });

        // Callbacks of the two-stage ring: the before stage counts up the base score, and the
        // after stage adds the link score.
        progressView.setOnAnimationListener(new CircleProgressView.ProgressAnimationListener() {
            @Override
            public void onBeforeProgressUpdate(float value, float minValue, float maxValue) {
                // Value times base score, truncated: value 0.5 with base score 80 shows 40, and
                // that 40 is kept for the second stage.
                currentScore = (int) (value * scoreRes.getBaseScore());
                scoreText.setText(String.valueOf(currentScore));
            }

            @Override
            public void onAfterProgressUpdate(float value, float minValue, float maxValue) {
                // Adds the scaled link score to the base score last shown: currentScore 80, link
                // score 15 and value 1 give 95.
                int score = (int) (value * scoreRes.getLinkScore() + currentScore);
                scoreText.setText(String.valueOf(score));
            }

            @Override
            public void onBeforeAnimationEnd() {
                // With a link score, the combo animation runs first and reaches showLinkProgress
                // after the star flight; otherwise the second stage starts at once.
                if (scoreRes.getLinkScore() > 0L)
                {
                    playComboAnimation();
                }else
                {
                    showLinkProgress();
                }

            }

            @Override
            public void onBeforeAnimationStart() {
                // No sound when no answer has arrived or the base score is zero.
                if (scoreRes == null || scoreRes.getBaseScore() == 0)
                {
                    return;
                }
                playScoreFile();
            }

            @Override
            public void onAfterAnimationEnd() {

                playBadgeAnimation();
                // The level sound uses the final score, so a final score of 0 picks the zero-score
                // file whatever the level.
                playScoreAudioAt(scoreRes.getScore(), scoreRes.getScoreLevel());
            }

            @Override
            public void onAfterAnimationStart() {
                // No sound for the second stage when the link score is zero.
                if (scoreRes == null || scoreRes.getLinkScore() == 0 )
                {
                    return;
                }
                playScoreFile();
            }
        });
        scoreText.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {

            }
        });

        // Taps within a second of an accepted tap are dropped. The save-audio area and the share
        // area both open the save page, while the record area asks about retaking. The
        // subscriptions are cleared in onDestroy.
        disposables.add(RxView.clicks(saveAudioLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onRecordClick, Throwable::printStackTrace));
        disposables.add(RxView.clicks(shareContainer).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onSaveClick, Throwable::printStackTrace));
        disposables.add(RxView.clicks(recordLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onRetakeClick, Throwable::printStackTrace));
        shareCheckBox.setOnCheckedChangeListener(this::onShareToggled);
    }

    /**
     * 重录
     */
    private void onRetakeClick(Object o) throws Exception {
        // Only asks for now; nothing changes until the retake dialog is confirmed.
        GameTracker.trackElementClick("", genduBO.getTitle(), "");
        showRetakeDialog();
    }

    private void onSaveClick(Object o) throws Exception {
        GameTracker.trackElementClick("", genduBO.getTitle(), "");
        // Opens the save page, then quiets this page's audio.
        openSavePage();
        resumePlayers();
    }

    private void onRecordClick(Object o) throws Exception {
        GameTracker.trackElementClick("", genduBO.getTitle(), "");
        openSavePage();
        resumePlayers();
    }

    /**
     * Stops both effect players. If the recording is prepared and not paused, it pauses it through
     * toggleAudioPlay. Any exception is logged rather than thrown.
     */
    private void resumePlayers() {
        try {
            if (playerAudio != null ) {
                playerAudio.stop();
            }
            if (audioPlayer != null) {
                if (isAudioPrepared && !isAudioPlaying)
                {
                    toggleAudioPlay();
                }
            }
            if (scorePlayer != null)
            {
                scorePlayer.stop();
            }
        }catch (Exception e)
        {
            NLog.e(e);
        }
    }

    private void onShareToggled(CompoundButton buttonView, boolean isChecked) {
        if (isChecked)
        {
            GameTracker.trackElementClick("允许给大家展示我的作品", genduBO.getTitle(), "");
        }
        // Stored as 1 or 0 on genduBO, which travels to the save page.
        genduBO.setIsAllowShare(isChecked ? 1 : 0);
    }

    private void initView() {
        recordLayout = findViewById(R.id.ll_record);
        saveAudioLayout = findViewById(R.id.ll_save_audio);
        audioPlayView = findViewById(R.id.audioSimplePlayView);
        progressView = findViewById(R.id.progress_circular);
        toolBar = findViewById(R.id.simpleToolBar);
        scoreText = findViewById(R.id.tv_score_num);
        scoreStarView = findViewById(R.id.view_score_start);
        shineEffectView = findViewById(R.id.iv_shine_effect);
        crystalBallContainer = findViewById(R.id.fl_crystalBall_container);
        badgeView = findViewById(R.id.iv_badge);
        liaisonDescView = findViewById(R.id.tv_liaison_desc);
        avatarView = findViewById(R.id.iv_avator);
        shareCheckBox = findViewById(R.id.cb_share);
        shareContainer = findViewById(R.id.fl_share_container);
    }

    @Override
    public Context getContext2() {
        return this;
    }

    @Override
    public void showFollowReadScore(GetFollowReadScoreRes score) {
        // Kept for the ring callbacks, which read it through both stages.
        scoreRes = score;
        long totalScore = score.getTotalScore();

        long baseScore = score.getBaseScore();
        int scoreLevel = score.getScoreLevel();
        // Level 1 gets its badge only with a positive base score; levels 2 and 3 always get
        // theirs, and any other level leaves the image unchanged.
        if (scoreLevel == 1 && baseScore > 0)
        {
            badgeView.setImageResource(R.drawable.content_gendu_badge_jianghuxiaoxia);
        }else if (scoreLevel == 2)
        {
            badgeView.setImageResource(R.drawable.content_gendu_badge_mingrizhixing);
        }else if (scoreLevel == 3)
        {
            badgeView.setImageResource(R.drawable.content_gendu_badge_jueshiqicai);
        }
        int combo = genduBO.getCombo();
        // The star and combo text appear only with a positive combo count; playComboAnimation
        // later fades them in.
        if (combo > 0) {
            liaisonDescView.setVisibility(View.VISIBLE);
            scoreStarView.setVisibility(View.VISIBLE);
            liaisonDescView.setText(String.format("", combo));
        } else {
            liaisonDescView.setVisibility(View.GONE);
            scoreStarView.setVisibility(View.GONE);
        }
        saveScoreData(score);
        // A zero-delay timer emits one tick on the main thread. The filter passes it only when
        // both layout positions are captured, and animateProgress then disposes the subscription.
        delayDisposable = Observable.timer(0, TimeUnit.MILLISECONDS).
                observeOn(AndroidSchedulers.mainThread())
                .filter(this::isPositionsReady).subscribe(l -> animateProgress(baseScore, totalScore, l), Throwable::printStackTrace);
    }

    private boolean isPositionsReady(Long aLong) throws Exception {
        return starPosition != null && shinePosition != null;
    }

    private void animateProgress(long baseScore, long totalScore, Long aLong) throws Exception {
        delayDisposable.dispose();
        // A zero or negative base score gets a 1 ms run, so the first stage ends almost at once
        // and the chain still goes on to the link stage.
        int duration = baseScore <= 0 ? 1 : 1000;
        // Base share of the total in percent as a float: base 60 of total 100 gives 60.0.
        progressView.startBeforeProgressAnimation(baseScore * 1.0f / totalScore * 100, duration);

    }

    /**
     * Writes the answer into genduBO so the save and retake pages receive it. The answer's total
     * score goes in through setTotalTempo, and its final score through setScore.
     */
    private void saveScoreData(GetFollowReadScoreRes score) {
        long totalScore = score.getScore();
        long totalTempo = score.getTotalScore();
        long baseScore = score.getBaseScore();
        long linkScore = score.getLinkScore();
        genduBO.setScore(totalScore);
        genduBO.setTotalTempo(totalTempo);
        genduBO.setBaseScore(baseScore);
        genduBO.setLinkScore(linkScore);
    }

    @Override
    public void showScoreError(String msg) {
        ToastUtils.showDefaultToast(msg);
    }

    private void setPlayDuration(long duration) {
        audioPlayView.setDuration(duration);
    }

    /**
     * Plays the user's recording. Preparing starts playback and the one-second timer; completion,
     * error and stop clear the prepared flag so the next tap reloads the file.
     */
    private void initAudioPlayer() {
        audioPlayer = new MediaAudioPlayer();
        audioPlayer.setListener(new PlayerListener() {
            @Override
            public void onError(int what, int extra, String message) {
                // Clears the flag first, then shows the message, stops the timer and player and
                // rewinds the view.
                isAudioPrepared = false;
                ToastUtils.showDefaultToast(message);
                stopProgressTimer();
                audioPlayer.stop();
                resetAudioView();
            }

            @Override
            public void onCompletion() {
                // Clears the flag so the next play tap loads the file again, then stops the timer,
                // resets the player and rewinds the view.
                isAudioPrepared = false;
                stopProgressTimer();
                audioPlayer.reset();
                resetAudioView();
            }

            @Override
            public void onPrepared() {
                // Replaces the stored duration with the player's own before starting playback and
                // the timer.
                setPlayDuration(audioPlayer.getDuration());
                audioPlayer.resume();
                audioPlayView.showProgressBar();
                startProgressTimer();
                isAudioPrepared = true;
            }

            @Override
            public void onRenderingStart() {

            }

            @Override
            public void onSeekComplete() {
                startProgressTimer();
            }

            @Override
            public void onStop() {
                isAudioPrepared = false;
            }
        });
    }

    private void resetAudioView() {
        audioPlayView.resetProgress();
    }

    /**
     * Fades the badge in while shrinking it from 130% to full size over one second.
     */
    private void playBadgeAnimation() {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(badgeView, "alpha", 0f, 1f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(badgeView, "scaleX", 1.3f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(badgeView, "scaleY", 1.3f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(alpha).with(scaleX).with(scaleY);
        animatorSet.setDuration(1000);
        animatorSet.start();
    }

    /**
     * Star and combo text fade in and shrink from 130% together for one second; when the set ends,
     * flyShineToBall starts.
     */
    private void playComboAnimation() {
        ObjectAnimator scoreAlpha = ObjectAnimator.ofFloat(scoreStarView, "alpha", 0f, 1f);
        ObjectAnimator scoreScaleX = ObjectAnimator.ofFloat(scoreStarView, "scaleX", 1.3f, 1f);
        ObjectAnimator scoreScaleY = ObjectAnimator.ofFloat(scoreStarView, "scaleY", 1.3f, 1f);
        ObjectAnimator textAlpha = ObjectAnimator.ofFloat(liaisonDescView, "alpha", 0f, 1f);
        ObjectAnimator textScaleX = ObjectAnimator.ofFloat(liaisonDescView, "scaleX", 1.3f, 1f);
        ObjectAnimator textScaleY = ObjectAnimator.ofFloat(liaisonDescView, "scaleY", 1.3f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                flyShineToBall();
            }
        });
        animatorSet.play(scoreAlpha).with(scoreScaleX).with(scoreScaleY);
        animatorSet.play(textAlpha).with(textScaleX).with(textScaleY);
        animatorSet.setDuration(1000);
        animatorSet.start();
    }

    /**
     * Moves the star from its current spot to the ball's centre over two seconds, along the curve
     * BezierPointEvaluator computes with a control point.
     */
    private void flyShineToBall() {
        float startX = scoreStarView.getX();
        float startY = scoreStarView.getY();

        Point startPoint = new Point();
        startPoint.x = (int) startX;
        startPoint.y = (int) startY;
        Point endPoint = new Point();
        // Centres the star on the ball: ball x 200, ball width 120 and star width 40 give 200 + 60
        // - 20 = 240.
        endPoint.x = (int) crystalBallContainer.getX() + crystalBallContainer.getWidth() / 2 - scoreStarView.getWidth() / 2;
        endPoint.y = (int) crystalBallContainer.getY() + crystalBallContainer.getHeight() / 2 - scoreStarView.getHeight() / 2;
        // The control point sits 50 px left of the start and 100 px above the end, bending the
        // path.
        Point controlPoint = new Point(startPoint.x - 50, endPoint.y - 100);
        BezierPointEvaluator evaluator = new BezierPointEvaluator(controlPoint);
        ValueAnimator animator = ValueAnimator.ofObject(evaluator, startPoint, endPoint);
        animator.setDuration(2000);
        animator.addUpdateListener(this::onShineAnimUpdate);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Hides the star and the shine after the flight, then starts the link stage.
                scoreStarView.setAlpha(0);
                shineEffectView.setVisibility(View.GONE);
                showLinkProgress();
            }
        });
        animator.start();
    }

    private void onShineAnimUpdate(ValueAnimator animation) {
        Point animatedValue = (Point) animation.getAnimatedValue();
        scoreStarView.setX(animatedValue.x);
        scoreStarView.setY(animatedValue.y);
        int left = crystalBallContainer.getLeft();
        // The shine appears once the star's x passes the ball container's left edge.
        if (animatedValue.x > left)
        {
            shineEffectView.setVisibility(View.VISIBLE);
        }
    }

    private void showLinkProgress() {

        long linkScore = scoreRes.getLinkScore();
        // Same 1 ms rule as the first stage, so onAfterAnimationEnd and the badge still run
        // without a link score.
        int duration = linkScore <= 0 ? 1 : 1000;
        // Link share of the total in whole percent, truncated: link 15 of total 45 gives 33.
        int progress = (int) (linkScore * 1.0f / scoreRes.getTotalScore() * 100);
        progressView.startAfterProgressAnimation(progress, duration);
    }

    /**
     * A zero score always uses the zero-score file; otherwise levels 1, 2 and 3 pick the link,
     * combo and base files.
     */
    private void playScoreAudioAt(long score, int level) {
        String file = "";
        if (score == 0L)
        {
            file = zeroScoreFile.getAbsolutePath();
        }else
        {
            if (level == 1)
            {
                file = linkFile.getAbsolutePath();
            }else if (level == 2)
            {
                file = comboFile.getAbsolutePath();
            } else if (level == 3)
            {
                file = baseFile.getAbsolutePath();
            }
        }
        if (playerAudio != null) {
            playerAudio.load("title2",file, "");
        }
    }
    private void playScoreFile() {
        String absolutePath = scoreFile.getAbsolutePath();
        // Loads the file again on each call; scorePlayer's onPrepared then starts it.
        scorePlayer.load("title2", absolutePath, "");
    }

    /**
     * Pauses when the flag is false and resumes when it is true, flipping the flag and the icon
     * each time.
     */
    private void toggleAudioPlay() {
        if (!isAudioPlaying) {
            isAudioPlaying = true;
            audioPlayer.pause();
            audioPlayView.showPlayIcon();
        } else {
            isAudioPlaying = false;
            audioPlayer.resume();
            audioPlayView.showPauseIcon();
        }
    }

    private void playAudioPath(String finalAudioPath) {
        if (audioPlayer != null) {
            audioPlayer.load(finalAudioPath);
        }
    }

    /**
     * Guarded so only one interval runs at a time.
     */
    private void startProgressTimer() {
        if (progressDisposable != null && !progressDisposable.isDisposed()) {
            return;
        }
        progressDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onProgressTick, Throwable::printStackTrace);
    }

    private void onProgressTick(Long aLong) throws Exception {
        if (audioPlayer != null) {
            // Copies the player position to the time label and the seek bar once a second; the
            // seek bar gets it cast to int.
            long countPosition = audioPlayer.getCurrentPosition();
            audioPlayView.setCurrentTime(countPosition);
            audioPlayView.setSeekBarProgress((int) countPosition);
        }
    }

    private void stopProgressTimer() {
        if (progressDisposable != null) {
            if (!progressDisposable.isDisposed()) {
                progressDisposable.dispose();
            }
            // Nulling lets the next startProgressTimer create a fresh interval.
            progressDisposable = null;
        }
    }

    /**
     * Releases all three players; called from exitPage and again from onDestroy.
     */
    private void releasePlayers() {
        if (playerAudio != null) {
            playerAudio.release();
        }
        if (audioPlayer != null) {
            audioPlayer.release();
        }
        if (scorePlayer != null)
        {
            scorePlayer.release();
        }
    }

    /**
     * Built once and reused. Confirming exits the page and dismissing keeps it, and the popup view
     * is tracked only when the dialog is actually shown.
     */
    private void showExitDialog() {
        if (saveDialog == null) {
            ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this);
            builder.setTitleText("录完啦真的不保存吗")
                    .setPositiveText("").setNegativeText("").setCancelable(true).setCanceledOnTouchOutside(true)
                    .setListener(new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onPositive() {
                            GameTracker.trackPopupClick("", GameTracker.GAME_END_PAGE_NAME, "");
                            saveDialog.dismiss();
                            exitPage();
                        }

                        @Override
                        public void onNegative() {
                            GameTracker.trackPopupClick("", GameTracker.GAME_END_PAGE_NAME, "");
                            saveDialog.dismiss();
                        }
                    });
            saveDialog = builder.build();
        }
        if (!saveDialog.isShowing()) {
            GameTracker.trackPopupView(GameTracker.GAME_END_PAGE_NAME, "");
            saveDialog.show();
        }
    }

    /**
     * Built once and reused; confirming opens the play page with the same genduBO, then releases
     * the players and finishes this page.
     */
    private void showRetakeDialog() {
        if (retakeDialog == null) {
            ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this);
            builder.setTitleText("确定要重录吗")
                    .setIntroText("选择重录后当前录音会消失哦")
                    .setPositiveText("").setNegativeText("").setCancelable(true).setCanceledOnTouchOutside(true)
                    .setListener(new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onPositive() {
                            retakeDialog.dismiss();
                            navigateToEditPage();
                            exitPage();
                        }

                        @Override
                        public void onNegative() {
                            retakeDialog.dismiss();
                        }
                    });
            retakeDialog = builder.build();
        }
        if (!retakeDialog.isShowing()) {
            retakeDialog.show();
        }
    }

    private void navigateToEditPage() {
        RouterPostcards.navigateGenduPlay()
                .withSerializable("genduBO",genduBO)
                .navigation(this);
    }

    /**
     * Releases the players before finishing.
     */
    private void exitPage() {
        releasePlayers();
        finish();
    }

    private void openSavePage() {
        RouterPostcards.navigateGenduSave()
                .withSerializable("genduBO", genduBO)
                .navigation(this);
    }

    @Override
    public void onDestroy() {
        // Undoes onCreate: unregisters from the event bus, clears the click subscriptions, stops
        // the timer and releases the players.
        super.onDestroy();
        EventBusHelper.unregisterIfPresent(this);
        if (disposables != null)
        {
            disposables.clear();
            disposables = null;
        }
        stopProgressTimer();
        releasePlayers();
    }

    /**
     * Closes the page when a GenDuScoreStub event is posted, unless it is already finishing.
     */
    @Subscribe
    public void onFinishEvent(GenDuScoreStub stub) {
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back asks through the exit dialog instead of leaving at once.
        showExitDialog();
    }

    //==========================================================埋点相关==========================================================
    private void trackPageView() {
        // Reports one page view under the recording's title, at the end of onCreate.
        Tracker.CommonTracker.trackPageView(genduBO.getTitle(), "");
    }
    //==========================================================埋点相关==========================================================

}

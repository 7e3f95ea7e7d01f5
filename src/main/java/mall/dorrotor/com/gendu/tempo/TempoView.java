/*
 * Turns a stream of play-progress values into rhythm keys that slide from the right edge to a
 * baseline, where they are scored. onShoot pushes progress plus hitTime into an RxJava Flowable.
 * On the main thread, ready keys (keys2) near that progress are reported at once. On an io thread,
 * the first unshot tempo key (keys) near the shifted value is claimed and handed back to the main
 * thread, where launchKey animates a TempoKeyView. On each animation frame the key is checked
 * against the baseline zone, hits are marked, the combo counter is updated and the
 * TempoViewListener is notified. setKeys must supply the keys, and layout must measure hitTime
 * before values line up; cancelPlayback ends the stream and clears the flying keys.
 */
package mall.dorrotor.com.gendu.tempo;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;
import com.tencent.mm.opensdk.utils.Log;

import app.game.audio.AudioConfig;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableSubscriber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import mall.dorrotor.com.gendu.widiget.TempoBaselineHitView;

import org.reactivestreams.Subscription;

public class TempoView extends RelativeLayout {

    /**
     * Flight time of every key, taken from the audio buffer length, so a key launched now reaches
     * the baseline hitTime later.
     */
    public static final long ANIMATION_DURATION = AudioConfig.bufferTimeMs;
    /**
     * Key animations now running; each is added on start and removed on end or cancel, so pause,
     * resume and cancel reach only live keys.
     */
    public List<Animator> animators;
    public LottieAnimationView lottieView;
    public ImageView tempoKeyView;
    public List<TempoKeyVO> keys;
    public View lineView;

    public TempoBaselineHitView baselineHitView;
    public RelativeLayout keyContainer;
    /**
     * Window x of the baseline line, measured on first layout; it stays 0 until then, and so does
     * hitTime.
     */
    public float baselineX;
    /**
     * Time from launching a key to its reaching the baseline; onShoot adds it to each progress
     * value so keys launch early by exactly that flight time.
     */
    public long hitTime;
    public String TAG = "TempoView";
    public String hitTag = "HIT_VALUE";
    public String liaisonTag = "LIAISON_TAG";
    /**
     * Entry point of the pipeline, set when startPipeline subscribes; onShoot feeds it and
     * cancelPlayback ends it.
     */
    public FlowableEmitter<Long> emitter;
    public long playTime;//跟读进度
    public int[] tempoBaseLinePoints;
    public int initialSequence = 1;
    /**
     * Sequence index of the last key that counted toward the combo; it starts at 0, so the first
     * key (index 1) extends it.
     */
    public long currentLiaisonSequence;
    public long liaisonNum;//当前节奏连击次数


    /**
     * Ready keys, matched against the raw progress and reported without any animation; each one is
     * removed once reported.
     */
    public List<TempoKeyVO> keys2;

    public TempoView(Context context) {
        this(context, null);
    }

    public TempoView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TempoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        RelativeLayout.inflate(context, R.layout.content_widget_tempo, this);
        setWillNotDraw(false);
        Log.i(TAG, "TempoView()");
        keys = new ArrayList<>();
        keys2 = new ArrayList<>();
        animators = new ArrayList<>();
        lottieView = (LottieAnimationView) findViewById(R.id.lottieAnimationView);
        tempoKeyView = (ImageView) findViewById(R.id.tempoKeyView);
        lineView = findViewById(R.id.view_line);
        baselineHitView = findViewById(R.id.iv_tempo_border);
        keyContainer = findViewById(R.id.tempokey_contrainer);
        lineView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int[] points = new int[2];
                lineView.getLocationInWindow(points);
                baselineX = points[0];
                NLog.info(hitTag, "屏幕上的位置" + points[0]);
                // Keys travel in translation x from screen width to -300, so the whole path is
                // width + 300, and the baseline lies (width - baselineX)/(width + 300) of the way
                // along it. Example: width 1080 and baselineX 240 give 1 - 540/1380 ≈ 0.609, so a
                // 2000 duration would give hitTime ≈ 1217. This treats the translation value as
                // the window x.
                int screenWidth = ScreenUtils.getScreenWidth() + 300;
                float hitPercentage = 1 - (baselineX + 300) / screenWidth;
                hitTime = (long) (ANIMATION_DURATION * hitPercentage);
                Log.i(hitTag, "hitTime = " + hitTime);
                // Removing itself keeps hitTime at its first measured value even if the layout
                // changes later.
                lineView.removeOnLayoutChangeListener(this);
            }
        });
        lottieView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                Log.i(TAG, "onAnimationStart");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Log.i(TAG, "onAnimationEnd");
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // The pipeline is built in the constructor, so onShoot values are accepted as soon as the
        // view exists.
        startPipeline();
        lineView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                lineView.removeOnLayoutChangeListener(null);
                tempoBaseLinePoints = new int[2];
                // Screen position of the baseline, returned by getTempoBaseLinePoints; null until
                // this first layout has run.
                lineView.getLocationOnScreen(tempoBaseLinePoints);
            }
        });
    }

    private void logPlayTime(Long playTime) throws Exception {
        Log.i("readyTempoKey", playTime + "");
        Log.i(TAG,"************");
        Log.i(TAG, "doOnNext time = " + playTime);
    }

    private void onReadyTime(Long playTime) throws Exception {
        checkReadyKeys(playTime);
    }

    private boolean isInShootWindow(Long playTime) throws Exception {
        Log.i(TAG, "filter playTime = " + playTime);
        return hasShootableKey(playTime);
    }

    private TempoKeyVO mapToShootKey(Long playTime) throws Exception {
        Log.i(TAG, "map playTime = " + playTime);
        return takeShootKey(playTime);
    }

    /**
     * 同步去执行节奏按键状态改变之后的UI显示
     */
    private void onKeyAnimationUpdate(TempoKeyVO shootTime, TempoKeyView tempoKeyView, ValueAnimator animation) {
        // The animated value is the key's translation x, compared directly with baselineX.
        float animatedValue = (float) animation.getAnimatedValue();
        Log.i(TAG, "animatedValue = " + animatedValue);
        // The outer zone runs from 150 px right of the baseline to 50 px past it on the left;
        // frames outside it do nothing. Example: baselineX 240 gives [190, 390).
        if (animatedValue < baselineX + 150 && animatedValue >= baselineX - 50) {
            Log.i(hitTag, "到了对应的区域；animatedValue = " + animatedValue + ",playTime = " + playTime + ",shootTime = " + shootTime.toString());
            if (listener == null)
                return;
            // System keys are counted as hit without asking the listener.
            if (shootTime.isSystemKey()) {
                shootTime.setHit(true);
            }
            // After the first scoring frame the key is done, so the rest of its flight leaves it
            // alone.
            if (shootTime.isAcrossBaseline())
                return;
            // A player key becomes hit only if the listener allows it on some frame in the outer
            // zone; once set, the flag stays set.
            if (!shootTime.isHit() && listener.canHit()) {
                shootTime.setHit(true);
            }
            // The inner zone runs from the baseline to 50 px past it (190 to 240 for baselineX
            // 240). A hit key is scored on its first frame here. A key that was never hit is
            // passed to onKeyTriggered on every frame in this zone, since acrossBaseline is never
            // set for it.
            if (animatedValue >= baselineX - 50 && animatedValue <= baselineX) {
                if (shootTime.isHit()) {
                    tempoKeyView.highlight();
                    if (!shootTime.isAcrossBaseline()) {
                        shootTime.setAcrossBaseline(true);
                        int sequenceIndex = shootTime.getSequenceIndex();
                        Log.i(liaisonTag, "当前集中的sequenceIndex = " + sequenceIndex);
                        Log.i(liaisonTag, "击中时的currentLiaisonSequence = " + currentLiaisonSequence);
                        // Combo rule: the next index in order extends the run and is reported, a
                        // gap restarts it at 1 without a report, and an index at or below the
                        // current one changes nothing. Example: with current 3, index 4 adds one;
                        // index 6 instead sets current to 6 and liaisonNum to 1.
                        if (currentLiaisonSequence + 1 == sequenceIndex) {
                            currentLiaisonSequence = sequenceIndex;
                            liaisonNum++;
                            Log.i(liaisonTag, "liaisonNum = " + liaisonNum);
                            listener.onLiaisonCount(shootTime, liaisonNum);
                        } else if (currentLiaisonSequence + 1 < sequenceIndex) {
                            currentLiaisonSequence = sequenceIndex;
                            liaisonNum = 1;
                        }
                    }
                    flashBaseline();
                }
                listener.onKeyTriggered(shootTime);
            }
        }
    }

    public TempoKeyView createKeyView() {
        Log.i(TAG, "generateView");
        TempoKeyView tempoKeyView = new TempoKeyView(getContext());
        tempoKeyView.dim();
        // 15x24 dp and vertically centred; the horizontal position comes only from the translation
        // animation.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtils.intDpToPx(15), ScreenUtils.intDpToPx(24));
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        tempoKeyView.setLayoutParams(layoutParams);
        // Index 0 puts each new key first among the children, so it is drawn beneath keys launched
        // earlier.
        keyContainer.addView(tempoKeyView, 0, layoutParams);
        return tempoKeyView;
    }

    /**
     * Flowable.create calls this once per subscription; the stored emitter replaces any earlier
     * one.
     */
    private void setEmitter(FlowableEmitter emitter) throws Exception {
        this.emitter = emitter;
    }

    public void pauseAnimators() {
        for (Animator animator : animators) {
            // Animator.pause and resume exist only from API 19, so on older devices the keys keep
            // moving.
            if (Build.VERSION.SDK_INT >= 19) {
                animator.pause();
            }
        }
    }

    public void stop() {
        cancelPlayback();
    }

    /**
     * This and trackAnimator both lock the view, so list changes from animator callbacks do not
     * overlap.
     */
    public final synchronized void untrackAnimator(Animator animator) {
        if (animators == null)
            return;
        animators.remove(animator);
    }

    public void resumeAnimators() {
        for (Animator animator : animators) {
            if (Build.VERSION.SDK_INT >= 19) {
                animator.resume();
            }
        }
    }

    public final synchronized void trackAnimator(Animator animator) {
        if (animators == null)
            animators = new ArrayList<>();
        animators.add(animator);
    }

    public synchronized void onShoot(Long playProcess) {
        Log.i(TAG, "shoot playProcess = " + playProcess);
        playTime = playProcess;
        if (emitter != null) {
            // The value sent is the progress plus hitTime, so a key at time T launches when
            // progress ≈ T - hitTime and reaches the baseline near T. Example: progress 3000 with
            // hitTime 1200 emits 4200. Nothing is sent until startPipeline has set the emitter.
            emitter.onNext(hitTime + playProcess);
        }
    }

    public final void launchKey(TempoKeyVO shootTime) {
        TempoKeyView keyView = createKeyView();
        ObjectAnimator moveLeft = ObjectAnimator.ofPropertyValuesHolder(keyView,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, ScreenUtils.getScreenWidth(), -300));
        moveLeft.setInterpolator(new LinearInterpolator());
        moveLeft.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                trackAnimator(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                untrackAnimator(animation);
                // Cancelling an animator also calls onAnimationEnd, so the key view is removed in
                // both cases.
                keyContainer.removeView(keyView);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                untrackAnimator(animation);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        moveLeft.addUpdateListener(animation -> onKeyAnimationUpdate(shootTime, keyView, animation));

        moveLeft.setDuration(ANIMATION_DURATION);
        moveLeft.start();
    }

    public final void flashBaseline() {
        baselineHitView.playHitAnimation();
    }

    public void startPipeline() {
        // Thread hops: logging runs on the emitting thread, the ready-key check on the main
        // thread, key matching on an io thread, and launching back on the main thread. BUFFER
        // keeps every progress value while the subscriber lags.
        Flowable.<Long>create(this::setEmitter, BackpressureStrategy.BUFFER)
                .doOnNext(playTime -> logPlayTime(playTime))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(playTime -> onReadyTime(playTime))
                .observeOn(Schedulers.io())
                .filter(playTime -> isInShootWindow(playTime))
                .map(playTime -> mapToShootKey(playTime))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlowableSubscriber<TempoKeyVO>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        Log.i(TAG, "onSubscribe");
                        // The request is unbounded, so buffered values are delivered as fast as
                        // they arrive.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(TempoKeyVO shootTime) {
                        Log.i(TAG, "onNext time = " + shootTime.toString());
                        Log.i(TAG,"************");
                        launchKey(shootTime);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // An error ends the subscription; cancelPlayback stops the stream this
                        // way, and later onShoot values go nowhere until startPipeline runs again.
                        Log.i(TAG, "onError t = " + t.getMessage());
                        t.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        Log.i(TAG, "onComplete");
                    }
                });

    }


    public void cancelPlayback() {
        if (emitter != null) {
            // The cancelled check skips the error once the stream has already ended.
            if (!emitter.isCancelled()) {
                emitter.tryOnError(new Exception("节奏View停止发射"));
            }
        }
        if (animators != null) {
            // Iterates a copy because each cancel runs onAnimationCancel, which removes that
            // animator from animators during the loop.
            for (Animator animator : new ArrayList<>(animators)) {
                animator.cancel();
            }
        }
        // Empties the track whatever state the animators were in.
        keyContainer.removeAllViews();
    }

    /**
     * 检查点击的位置是否合适，如果合适就返回一个Key
     */
    public final TempoKeyVO takeShootKey(float playProcess) {

        // The window is open on both sides: for time 4200, progress 4101 to 4299 matches, while
        // 4100 and 4300 do not. The first unshot key in list order is claimed and marked shot, so
        // each key launches once; if nothing matches, the result is null.
        for (TempoKeyVO tempoKeyVO : keys) {
            long time = tempoKeyVO.getTime();
            if (playProcess > time - 100 && playProcess < time + 100) {
                if (!tempoKeyVO.isShoot()) {
                    Log.i(hitTag, "shootTime = " + playProcess + ",playTime = " + playTime);
                    tempoKeyVO.setShoot(true);
                    return tempoKeyVO;
                }
            }
        }
        return null;
    }

    /**
     * 检查点击的位置是否合适，如果合适就返回true
     */
    public final boolean hasShootableKey(float playProcess) {

        // Same test as takeShootKey but nothing is marked; the filter stage uses it so the map
        // stage runs only when a key can be claimed.
        for (TempoKeyVO tempoKeyVO : keys) {
            long time = tempoKeyVO.getTime();
            if (playProcess > time - 100 && playProcess < time + 100) {
                if (!tempoKeyVO.isShoot()) {
                    Log.i(hitTag, "shootTime = " + playProcess + ",playTime = " + playTime);
                    return true;
                }
            }
        }
        return false;
    }

    public void setKeys(List<TempoKeyVO> keys2, List<TempoKeyVO> keys3) {
        // The first list becomes the ready keys (keys2) and the second the tempo keys (keys).
        // Flags are reset on the caller's own objects, so reusing them starts them fresh.
        for (TempoKeyVO item : keys2) {
            item.reset();
        }
        this.keys2.clear();
        this.keys2.addAll(keys2);

        this.keys.clear();
        for (TempoKeyVO item : keys3) {
            item.reset();
        }
        this.keys.addAll(keys3);
    }

    public final void checkReadyKeys(float playProcess) {

        // Subtracting hitTime undoes the shift added in onShoot, so ready keys are matched against
        // the raw progress, using the same open ±100 window.
        float shootTime = playProcess - hitTime;
        Iterator<TempoKeyVO> iterator = keys2.iterator();
        while (iterator.hasNext()) {
            TempoKeyVO next = iterator.next();
            long time = next.getTime();
            if (shootTime > time - 100 && shootTime < time + 100) {
                Log.i("readyTempoKey", "跟读在判断区域");
                if (!next.isShoot()) {
                    listener.onKeyTriggered(next);
                    // Only the first matching unshot ready key is reported for each value;
                    // removing it through the iterator means it cannot fire again, and the loop
                    // stops there.
                    iterator.remove();
                    Log.i("readyTempoKey", "isReadyTime realPlayProcess = " + shootTime);
                    break;
                }
            }
        }
    }

    public int[] getTempoBaseLinePoints() {
        return tempoBaseLinePoints;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts the layout's Lottie animation each time the view is attached.
        lottieView.playAnimation();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.i(TAG, "onDraw()");
    }

    public List<TempoKeyVO> buildReadyKeys(TempoVO tempoVO) {
        List<TempoKeyVO> keys2 = new ArrayList<>();
        List<Long> readyTime = tempoVO.getReadyTime();
        // A missing list gives an empty result, not null; ready keys keep sequence index 0.
        if (readyTime == null)
            return keys2;
        for (Long shootTime : readyTime) {
            TempoKeyVO key = new TempoKeyVO();
            key.setTime(shootTime);
            key.setReadyKey(true);
            keys2.add(key);
        }
        return keys2;
    }

    public List<TempoKeyVO> buildTempoKeys(TempoVO tempoVO) {
        List<TempoKeyVO> keys = new ArrayList<>();
        List<Long> tempoTime = tempoVO.getTempoTime();
        if (tempoTime == null)
            return keys;
        // Indices start at initialSequence and rise by one per time, so [1000, 1500, 2000] gives
        // keys 1, 2 and 3, which the combo counter treats as consecutive.
        int sequenceIndex = initialSequence;
        for (Long shootTime : tempoTime) {
            TempoKeyVO key = new TempoKeyVO();
            key.setSequenceIndex(sequenceIndex);
            key.setTime(shootTime);
            keys.add(key);
            sequenceIndex++;
        }
        return keys;
    }

    /**
     * onKeyTriggered gets ready keys from checkReadyKeys and tempo keys from the baseline check;
     * canHit is asked on each outer-zone frame until the key is hit; onLiaisonCount reports each
     * extended combo.
     */
    public interface TempoViewListener {
        void onKeyTriggered(TempoKeyVO shootKey);

        void onLiaisonCount(TempoKeyVO shootTime, long liaisonNum);

        boolean canHit();
    }

    public TempoViewListener listener;

    public void setTempoViewListener(TempoViewListener listener) {
        this.listener = listener;
    }
}

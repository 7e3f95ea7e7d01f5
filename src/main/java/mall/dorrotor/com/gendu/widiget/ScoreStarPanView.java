/*
 * Animates score feedback: stars fly from the head view toward the crystal ball along random cubic
 * Bézier curves and fade as they cross the ball, while a "×N" combo label pops in, waits, then
 * shrinks away. The layout-change listener computes the shared points (startPoint,
 * liaisonEndPoint, endPoint, originX, travelWidth) that spawnFlyingStar and updateStarAlpha read,
 * so no star can fly before the first layout. showComboCount drives the label cycle: show, then a
 * 1 s timer, then playHideAnimation. Interrupting a show or hide, and starting a hide, each launch
 * a large liaison star. Each star is a fresh child that removes itself when its flight ends.
 */
package mall.dorrotor.com.gendu.widiget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.niangaomama.R;

import app.animation.PointBezierEvaluator;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Random;
import java.util.concurrent.TimeUnit;

public class ScoreStarPanView extends RelativeLayout {
    /**
     * Maximum vertical pull, in px, of a regular star's control points above and below mid-height;
     * liaisonRange is the same limit for liaison stars.
     */
    public static int starRange = 250;
    public static int liaisonRange = 100;
    /**
     * Horizontal spread of the control points: each control point's x varies within a window 2 ×
     * xJitter px wide.
     */
    public static int xJitter = 100;

    // 星星飞行动画时长
    public static int starDuration = 2500;
    /**
     * Flight time in ms of a liaison star; regular stars use starDuration.
     */
    public static int liaisonDuration = 2000;

    public TextView scoreText;


    public AnimatorSet showSet;
    public AnimatorSet hideSet;

    /**
     * Pending 1 s wait between the end of the show animation and playHideAnimation; disposed when
     * a new combo arrives.
     */
    public Disposable delayDisposable;

    public CrystalBallView crystalBallView;
    public NicoHeadView headView;
    /**
     * Right edge of the head at half its height, where regular stars start; liaisonEndPoint is the
     * same x at one fifth of the height and is where liaison stars start.
     */
    public Point startPoint;
    public Point liaisonEndPoint;
    public int originX;
    public int travelWidth;   // 从 originX 到 endPoint.x 的水平距离
    public Point endPoint;

    public Random random;
    public final int[] starDrawables = new int[]{
            R.drawable.content_gendu_star_style2,
            R.drawable.content_gendu_star_style3,
            R.drawable.content_gendu_star_style4
    };

    public ScoreStarPanView(Context context) {
        this(context, null);
    }

    public ScoreStarPanView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ScoreStarPanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.content_widget_score_pan, this);
        headView = findViewById(R.id.nicoHeadView);
        crystalBallView = findViewById(R.id.boxView);
        scoreText = findViewById(R.id.tv_score_view);
        scoreText.setVisibility(View.INVISIBLE);
        random = new Random();
        // Recomputes the flight points after each layout, because they depend on child positions
        // that are only known once layout has run.
        addOnLayoutChangeListener((View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) ->
                updateLayoutPoints(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
        );
    }

    private ScoreStarView getLiaisonStarView() {
        int width = ScreenUtils.intDpToPx(41);
        int height = ScreenUtils.intDpToPx(41);
        ScoreStarView scoreStarView = new ScoreStarView(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        scoreStarView.setLayoutParams(params);
        return scoreStarView;
    }

    private ScoreStarView getStarView() {
        int size = ScreenUtils.intDpToPx(16);
        int index = random.nextInt(starDrawables.length);
        ScoreStarView scoreStarView = new ScoreStarView(getContext());
        scoreStarView.setImageResource(starDrawables[index]);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);

        // The style at index 0 is drawn at 14 dp instead of 16 dp.
        if (index == 0) {
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ScreenUtils.intDpToPx(14), ScreenUtils.intDpToPx(14));
            scoreStarView.setLayoutParams(params2);
        } else {
            scoreStarView.setLayoutParams(params);
        }
        return scoreStarView;
    }

    private void updateLayoutPoints(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // 1. 起点：头像右侧
        int topY = headView.getTop();
        int rightX = headView.getLeft() + headView.getWidth();
        startPoint = new Point(rightX,topY + headView.getHeight() / 2);
        liaisonEndPoint = new Point(rightX, topY + headView.getHeight() / 5);

        // 2. 终点：水晶球中心（偏移 8dp）
        int boxTop = crystalBallView.getTop();
        int boxLeft = crystalBallView.getLeft();
        endPoint = new Point(
                boxLeft + crystalBallView.getWidth() / 2 - ScreenUtils.intDpToPx(8),
                boxTop + crystalBallView.getHeight() / 2 - ScreenUtils.intDpToPx(8)
        );
        originX = crystalBallView.getLeft();
        travelWidth = endPoint.x - originX;
        // Scales starDuration by the share of the full horizontal run (head edge to endPoint.x)
        // that lies over the ball; e.g. rightX 100, originX 400 and endPoint.x 500 give 100 / 400
        // × 2500 = 625 ms, passed to the ball.
        float duration = travelWidth * 1f / (endPoint.x - rightX) * starDuration;
        crystalBallView.setDuration(duration);
        removeOnLayoutChangeListener(null);
    }

    public int getRandomStarSize() {
        // Returns a size from 16 dp up to just under 32 dp; e.g. with 16 dp = 48 px the result is
        // 48 to 95.
        return (int) (ScreenUtils.intDpToPx(16) + Math.random() * ScreenUtils.intDpToPx(16));
    }

    public void spawnFlyingStar(boolean isLiaison) {
        // The points are null until the first layout pass, so calls made earlier add no star.
        if (startPoint == null || endPoint == null) {
            Log.i("ScoreStarPanView", "起始点和终止点还没初始化");
            return;
        }

        // 1. 创建星星
        ScoreStarView star = isLiaison ? getLiaisonStarView() : getStarView();
        // Added with default params at the top-left corner, so the translations set on each frame
        // act as positions in this layout's coordinates.
        addView(star);
        // 2. 控制点（随机左右偏移形成弧线）
        int controlOffset = getHeight() / 2;
        // 星星水平范围（start -> end）
        int xStart = startPoint.x;
        int xEnd = originX;

        // A third of the horizontal distance from the head to the ball's left edge; e.g. 100 to
        // 400 gives 100.
        int segment = (xEnd - xStart) / 3;

        //控制点1：偏“前半段”
        int c1x = (int) (segment + Math.random() * xJitter * 2);
        // c1x spans [segment, segment + 2·xJitter), and its y lies up to starRange (liaisonRange
        // for liaison stars) above mid-height, while the second point lies below, bending the path
        // into an S. With segment 100 and height 400, c1 has x 100–300 and y from -50 to 200.
        Point controlPoint1 = isLiaison ? new Point(c1x, (int) (controlOffset - Math.random() * liaisonRange)) : new Point(c1x, (int) (controlOffset - Math.random() * starRange));

        //控制点2：偏“后半段”
        int c2x = (int) (segment * 2 - xJitter + Math.random() * xJitter * 2);
        // c2x spans [2·segment − xJitter, 2·segment + xJitter); e.g. segment 100 gives 100–300.
        Point controlPoint2 = isLiaison ? new Point(c2x, (int) (controlOffset + Math.random() * liaisonRange)) : new Point(c2x, (int) (controlOffset + Math.random() * starRange));
        Point start = isLiaison?liaisonEndPoint:startPoint;
        // 3. 动画
        ValueAnimator animator = ValueAnimator.ofObject(
                new PointBezierEvaluator(controlPoint1, controlPoint2),
                start,
                endPoint
        );
        animator.setDuration(isLiaison?liaisonDuration:starDuration);
        animator.addUpdateListener((ValueAnimator anim) -> {
            updateStarPosition(star, anim);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Each star removes itself when its flight ends, and also after a cancel, because
                // cancel is followed by onAnimationEnd.
                star.setAlpha(0);
                removeView(star);
            }
        });
        animator.start();
    }

    private void updateStarPosition(ScoreStarView star, ValueAnimator anim) {
        Point point = (Point) anim.getAnimatedValue();
        star.setTranslationX(point.x);
        star.setTranslationY(point.y);
        // Fading and lighting the ball start only once the star reaches the ball's left edge;
        // before that the star stays fully opaque.
        if (point.x >= originX) {
            updateStarAlpha(star, point);
        }
    }

    public final void playHideAnimation() {
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(scoreText, "alpha", 1f, 0f);
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(scoreText, "scaleX", 1f, 0f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(scoreText, "scaleY", 1f, 0f);

        // Kept so showComboCount can cancel a hide in progress; nulled at the end so a later combo
        // does not treat a finished hide as running and launch an extra liaison star.
        hideSet = new AnimatorSet();
        hideSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                scoreText.setVisibility(View.INVISIBLE);
                hideSet = null;
            }

            // The liaison star leaves as soon as the label starts to shrink.
            public void onAnimationStart(Animator animation) {
                spawnFlyingStar(true);
            }
        });
        hideSet.setDuration(500);
        hideSet.play(fadeOut).with(scaleXAnim).with(scaleYAnim);
        hideSet.start();
    }

    public void showComboCount(int comboCount) {
        // Interrupting a running show or hide launches a liaison star for it. Cancel also fires
        // onAnimationEnd, so cancelling showSet schedules a new hide timer, and cancelling hideSet
        // hides the label and nulls hideSet.
        if (showSet != null) {
            showSet.cancel();
            spawnFlyingStar(true);
        }

        if (hideSet != null) {
            hideSet.cancel();
            spawnFlyingStar(true);
        }

        // Must run after the cancels: it disposes both the old timer and the one the cancelled
        // showSet has just started, so only the new show's timer remains.
        if (delayDisposable != null) {
            if (!delayDisposable.isDisposed()) {
                delayDisposable.dispose();
            }
            delayDisposable = null;
        }
        scoreText.setText("×" + comboCount);

        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(scoreText, "alpha", 0f, 1f);
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(scoreText, "scaleX", 0f, 1f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(scoreText, "scaleY", 0f, 1f);

        showSet = new AnimatorSet();
        showSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Holds the label for 1 s before hiding; the callback is moved to the main thread
                // because it starts view animations.
                delayDisposable = Observable.timer(1000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            // showSet is cleared only here, so it stays non-null during the 1 s
                            // hold, and a combo arriving in that window still launches a liaison
                            // star and disposes this timer.
                            showSet = null;
                            if (delayDisposable != null) {
                                delayDisposable.dispose();
                                delayDisposable = null;
                            }
                            playHideAnimation();
                        }, Throwable::printStackTrace);
            }

            public void onAnimationStart(Animator animation) {
                // The label becomes visible only when the set starts, since the constructor and
                // the end of a hide leave it INVISIBLE.
                scoreText.setVisibility(View.VISIBLE);
            }
        });
        showSet.setDuration(1000);
        showSet.play(fadeIn).with(scaleXAnim).with(scaleYAnim);
        showSet.start();
    }

    public void resetHeadView() {
        if (headView != null) {
            headView.stopHeadAnimation();
        }
    }

    /**
     * 星星越过水晶球左边缘后：
     * - 首次到达时点亮水晶球并标记该星星
     * - 透明度根据进度从 1 过渡为 0
     */

    public final void updateStarAlpha(ScoreStarView star, Point currentPoint) {
        // 每颗星星只点亮一次水晶球
        if (!star.isShineCrystalBall()) {
            // Lights the ball once per star, on the first frame at or past originX.
            crystalBallView.showAndStart();
            star.setShineCrystalBall(true);
        }
        // 通用透明度变化：从 originX 到 endPoint.x
        float progress = (currentPoint.x - (originX)) * 1f / (travelWidth);
        // progress runs from 0 at originX to 1 at endPoint.x; e.g. originX 400, travelWidth 100
        // and x 450 give alpha 0.5.
        float alpha = 1f - progress;
        star.setAlpha(alpha);

    }

}

/*
 * Draws a ring progress indicator: a white full-circle track under a gradient arc whose length is
 * progressSweep plus extraSweep. Two Animation subclasses grow these sweeps, the before one toward
 * beforeProgress and the after one toward targetProgress, each as a share of maxProgress over 360
 * degrees. Each frame calls postInvalidate so that onDraw repaints. Because the after animation
 * adds its sweep to whatever the before animation left, the two can run one after the other to
 * show a combined value. The optional ProgressAnimationListener receives start, end and per-frame
 * callbacks from both.
 */
package mall.dorrotor.com.gendu.widiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.annotation.Nullable;

import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;

/**
 * 自定义圆形动画ProgressBar
 */
public class CircleProgressView extends View {
    private static final String TAG = "CircleProgressView";
    //default size
    public int defaultSize = ScreenUtils.intDpToPx(100);

    //paint
    public Paint frontPaint;
    public Paint backPaint;

    //oval bound
    public RectF arcBounds;
    public SweepGradient gradient;

    //circle start
    public float startAngle;
    //circle angle
    public float sweepTotal;
    /**
     * Sweep in degrees from the before animation; it persists after that animation ends and is not
     * reset by the after animation.
     */
    public float progressSweep;
    /**
     * Sweep in degrees from the after animation, drawn on top of progressSweep; it is zeroed each
     * time that animation starts.
     */
    public float extraSweep;
    public BeforeProgressAnimation beforeAnimation;
    public AfterProgressAnimation afterAnimation;
    public float strokeWidth;
    public float strokeOffset;
    /**
     * True only between the start and end callbacks of the after animation; the before animation
     * never changes it.
     */
    public boolean animating = false;

    public float beforeProgress;
    public int maxProgress;
    public int targetProgress;

    public ProgressAnimationListener animationListener;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
        initAnimations();
    }

    public final void initAnimations() {
        beforeAnimation = new BeforeProgressAnimation();

        beforeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if(null != animationListener) {
                    animationListener.onBeforeAnimationStart();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if(null != animationListener) {
                    animationListener.onBeforeAnimationEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        afterAnimation = new AfterProgressAnimation();

        afterAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;

                if(null != animationListener) {
                    animationListener.onAfterAnimationStart();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;

                if(null != animationListener) {
                    animationListener.onAfterAnimationEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public final void initPaints() {
        strokeWidth = ScreenUtils.intDpToPx(12);
        arcBounds = new RectF();
        frontPaint = new Paint();
        frontPaint.setStyle(Paint.Style.STROKE);
        frontPaint.setColor(Color.parseColor("#FFEEB0"));
        frontPaint.setAntiAlias(true);
        frontPaint.setStrokeCap(Paint.Cap.ROUND);
        frontPaint.setStrokeWidth(strokeWidth);

        backPaint = new Paint();
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setColor(Color.WHITE);
        backPaint.setAntiAlias(true);
        backPaint.setStrokeCap(Paint.Cap.BUTT);
        backPaint.setStrokeWidth(strokeWidth);

        beforeProgress = 0;
        maxProgress = 100;
        startAngle = 0;
        sweepTotal = 360;
    }

    public void setOnAnimationListener(ProgressAnimationListener listener) {
        this.animationListener = listener;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = this.resolveMeasureSize(defaultSize, heightMeasureSpec);
        int height = this.resolveMeasureSize(defaultSize, widthMeasureSpec);
        int fitSize = Math.min(width, height);
        this.setMeasuredDimension(fitSize, fitSize);
        // Insetting by half the stroke keeps the stroked ring inside the view; when the side is
        // smaller than two strokes the bounds are left as they were, which is an empty rect if
        // they were never set.
        if ((float) fitSize >= strokeWidth * 2) {
            arcBounds.set((int) (strokeWidth / 2), (int) (strokeWidth / 2), (int) ((float) fitSize - strokeWidth / 2), (int) ((float) fitSize - strokeWidth / 2));
        }

        // The gradient depends on the measured centre, so it is rebuilt on every measure and
        // attached to the front paint only.
        gradient = new SweepGradient(fitSize / 2, fitSize / 2, Color.parseColor("#FFEEB0"), Color.parseColor("#FFD94E"));
        this.frontPaint.setShader(gradient);
        strokeOffset = 6.28F * strokeWidth / SWEEP_INC * (strokeWidth / 2);
    }

    /**
     * 限制draw的区域
     */
    public final int resolveMeasureSize(int desiredSize, int measureSpec) {
        // Follows MeasureSpec: EXACTLY uses the given size, AT_MOST caps the desired size (desired
        // 300 px with AT_MOST 200 gives 200), and UNSPECIFIED returns the desired size.
        int result = desiredSize;
        int measureMode = MeasureSpec.getMode(measureSpec);
        int measureSize = MeasureSpec.getSize(measureSpec);
        if (measureMode == MeasureSpec.EXACTLY) {
            result = measureSize;
        } else if (measureMode == MeasureSpec.AT_MOST) {
            result = Math.min(desiredSize, measureSize);
        }

        return result;
    }

    /**
     * 切换动画
     */
    public void startAfterProgressAnimation(int progressNum, int animTime) {
        NLog.info("CircleProgressView","startAfterProgressAnim  progressNum = " + progressNum);
        // Zeroing extraSweep first keeps a repeated call from starting above the previous result,
        // while progressSweep stays; with beforeProgress 40, target 30 and max 100, the arc ends
        // at 144 + 108 = 252 degrees.
        extraSweep = 0;
        targetProgress = progressNum;
        afterAnimation.setDuration(animTime);
        startAnimation(afterAnimation);
    }

    public void startBeforeProgressAnimation(float progressNum, int animTime) {
        NLog.info("CircleProgressView","startBeforeProgressAnim  progressNum = " + progressNum);

        // extraSweep is not reset here, so an earlier after-animation result stays added to the
        // new before sweep.
        beforeProgress = progressNum;

        beforeAnimation.setDuration(animTime);
        startAnimation(beforeAnimation);
    }

    //控制圆弧 在向获取数值变化时 做的动画
    public class BeforeProgressAnimation extends Animation {

        @Override
        public void applyTransformation(float interpolatedTime, Transformation transform) {
            super.applyTransformation(interpolatedTime, transform);

            // interpolatedTime runs from 0 to 1, so the sweep grows from 0 to the full share;
            // beforeProgress 25 of 100 ends at 90 degrees.
            progressSweep = sweepTotal * interpolatedTime * beforeProgress / maxProgress;

            // postInvalidate rather than invalidate lets the redraw request work from any thread.
            postInvalidate();

            if(null != animationListener) {
                animationListener.onBeforeProgressUpdate(interpolatedTime, beforeProgress, maxProgress);
            }
        }
    }

    public class AfterProgressAnimation extends Animation {

        @Override
        public void applyTransformation(float interpolatedTime, Transformation transform) {
            super.applyTransformation(interpolatedTime, transform);

            extraSweep = sweepTotal * interpolatedTime * targetProgress / maxProgress;

            postInvalidate();

            if(null != animationListener) {
                animationListener.onAfterProgressUpdate(interpolatedTime, targetProgress, maxProgress);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Rotating by -90 about the centre moves angle 0 from the three o'clock position to twelve
        // o'clock, so the arcs start at the top and run clockwise.
        canvas.rotate(-90, getWidth()/2, getHeight()/2);
        // The correction grows with stroke width and shrinks with view width: a 36 px stroke on a
        // 300 px wide view gives 36 / 2.1 / 150 * 57.32484, about 6.55 degrees, added to the front
        // arc's start.
        float spaceFloat = strokeWidth / 2.1F / (this.getWidth() / 2) * 57.32484F;
        Log.i(TAG,"矫正度数为:" + spaceFloat);
        // The track uses the full sweepTotal with butt caps, while the front arc has round caps; a
        // total sweep of 360 or more draws the whole oval.
        canvas.drawArc(arcBounds, startAngle, sweepTotal,false, backPaint);
        canvas.drawArc(arcBounds, startAngle + spaceFloat, progressSweep + extraSweep, false, frontPaint);
    }

    /**
     * Progress updates pass the current interpolated time along with the value and maximum that
     * the sweep was computed from.
     */
    public interface ProgressAnimationListener{
        public void onBeforeProgressUpdate(float interpolatedTime, float progressNum, float maxNumber);
        public void onAfterProgressUpdate(float interpolatedTime, float progressNum, float maxNumber);
        public void onBeforeAnimationEnd();
        public void onBeforeAnimationStart();
        public void onAfterAnimationEnd();
        public void onAfterAnimationStart();
    }

    private static final float SWEEP_INC = 360;
}

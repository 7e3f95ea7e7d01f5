/*
 * Plays a short hit pulse centred in this layout each time playHitAnimation runs. Every call
 * creates its own child, animates it, and then hands it to fadeOutAndRemove, which detaches it.
 * Overlapping hits therefore produce independent children that each remove themselves.
 */
package mall.dorrotor.com.gendu.widiget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.niangaomama.R;

/**
 * <pre>
 * desc   : 律动课基线命中有效的view
 * </pre>
 */
public class TempoBaselineHitView extends RelativeLayout {
    public TempoBaselineHitView(Context context) {
        this(context, null);
    }

    public TempoBaselineHitView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TempoBaselineHitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void playHitAnimation() {
        // 创建一个新 view
        ImageView hitView = new ImageView(getContext());

        Drawable bg = getResources().getDrawable(R.drawable.content_gendu_shape_tempo_key_border);
        hitView.setBackground(bg);

        // 设置大小
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ScreenUtils.intDpToPx(13), ScreenUtils.intDpToPx(19));
        // Centred in the parent at 13×19 dp with a bordered background drawable.
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(hitView, params);

        // 动画：缩放变大 + 渐显渐隐
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(hitView, View.SCALE_X, 1f, 1.5f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(hitView, View.SCALE_Y, 1f, 1.5f);
        // The alpha keyframes 0, 1, 1, 0 split the run into three equal fractions: fade in, hold,
        // fade out. The set's interpolator is applied to each child animator, so these fractions
        // are eased rather than linear in time.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(hitView, View.ALPHA, 0f,1f,1f, 0f);

        AnimatorSet hitAnim = new AnimatorSet();
        hitAnim.play(scaleX).with(scaleY).with(alpha);
        hitAnim.setDuration(400); // 总时长 400ms
        hitAnim.setInterpolator(new AccelerateDecelerateInterpolator()); // 先加速后减速
        hitAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                hitView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Also runs after a cancel, because Animator.cancel() is followed by
                // onAnimationEnd, so the child is always passed on for removal.
                removeHitView(TempoBaselineHitView.this, hitView);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        hitAnim.start();
    }

    /**
     * 先淡出，再移除
     */
    public static void removeHitView(TempoBaselineHitView view, ImageView hitView) {
        view.fadeOutAndRemove(hitView);
    }

    /**
     * Fades the child from its current alpha to 0 over 500 ms, then detaches it from this view. A cancel also
     * reaches onAnimationEnd, so the child is removed either way.
     */
    public final void fadeOutAndRemove(ImageView hitView) {
        // 创建透明度动画：从当前透明度 -> 0
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(hitView, View.ALPHA, 0f);
        // The hit animation already ends at alpha 0, so the child stays invisible for these 500 ms
        // before it is removed.
        fadeOut.setDuration(500);
         // 添加动画结束监听器，在淡出完成后移除 View
        fadeOut.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(hitView);
            }
            @Override
            public void onAnimationCancel(Animator animation) {

            }
            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        fadeOut.start();
    }
}

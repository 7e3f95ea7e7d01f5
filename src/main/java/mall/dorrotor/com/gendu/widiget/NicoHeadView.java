/*
 * A Lottie view that loops the gendu_smile animation at normal speed while attached to a window,
 * starting it on attach and cancelling it on detach.
 */
package mall.dorrotor.com.gendu.widiget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

public class NicoHeadView extends LottieAnimationView {

    public NicoHeadView(Context context) {
        this(context, null);
    }

    public NicoHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NicoHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        String filePath = "gendu_smile";
        setImageAssetsFolder(filePath + "/images");
        setAnimation(filePath + "/" + "data.json");
        setRepeatCount(ValueAnimator.INFINITE);
        setSpeed(1.0f);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        playAnimation();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimation();
    }

    public void stopHeadAnimation(){
        // Cancels without detaching; the animation starts again only on the next attach to a
        // window.
        cancelAnimation();
    }
}

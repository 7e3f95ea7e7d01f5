package frameanim;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Plays a frame animation drawable once on an ImageView.
 */
public final class FrameAnimHelper {

    /**
     * Shows the animation on the view and starts it from its first frame. onStart runs at once and
     * onEnd once all frames have shown; either may be null. A drawable that is not a frame
     * animation is shown as it is and onEnd runs at once.
     */
    public static void play(int animResId, ImageView view, Runnable onStart, Runnable onEnd) {
        if (view == null) {
            return;
        }
        view.setImageResource(animResId);
        Drawable drawable = view.getDrawable();
        if (onStart != null) {
            onStart.run();
        }
        if (!(drawable instanceof AnimationDrawable)) {
            if (onEnd != null) {
                onEnd.run();
            }
            return;
        }
        AnimationDrawable animation = (AnimationDrawable) drawable;
        animation.setOneShot(true);
        animation.stop();
        animation.start();
        long total = 0;
        for (int i = 0; i < animation.getNumberOfFrames(); i++) {
            total += animation.getDuration(i);
        }
        if (onEnd != null) {
            view.postDelayed(onEnd, total);
        }
    }

    private FrameAnimHelper() {
    }
}

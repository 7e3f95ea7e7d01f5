package guide;

import android.view.View;

import anim.HighlightAnimator;

/**
 * Draws attention to a view by letting it pulse twice (grow a little and back); the end action,
 * if set, runs when the pulse is over.
 */
public class HighlightGuide {
    public final View target;
    public Runnable endAction;

    public HighlightGuide(View target) {
        this.target = target;
    }

    public HighlightGuide setOnEndAction(Runnable endAction) {
        this.endAction = endAction;
        return this;
    }

    public void show() {
        if (target == null) {
            return;
        }
        HighlightAnimator.animate(target)
                .scale(1f, 1.08f, 1f, 1.08f, 1f)
                .duration(800L)
                .onStop(new HighlightAnimator.Stop() {
                    @Override
                    public void onStop() {
                        if (endAction != null) {
                            endAction.run();
                        }
                    }
                })
                .start();
    }
}

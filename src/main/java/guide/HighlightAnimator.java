package guide;

import android.view.View;

/**
 * Builds the highlight guide of a view: {@code HighlightAnimator.with(view).build()}.
 */
public final class HighlightAnimator {
    private final View target;

    private HighlightAnimator(View target) {
        this.target = target;
    }

    public static HighlightAnimator with(View target) {
        return new HighlightAnimator(target);
    }

    public HighlightGuide build() {
        return new HighlightGuide(target);
    }
}

/*
 * Shows a horizontal row of small orange circles as a countdown of ready beats, and fades them out
 * one at a time from the right. setReadyTempoNum builds the row and fills tempoViews in the same
 * order as the children. fadeOutLast takes the last tracked circle, and fadeOutView drops it from
 * the list as soon as its fade starts, so the next call picks the circle to its left.
 */
package mall.dorrotor.com.gendu.tempo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.widget.corner.RCImageView;

import java.util.ArrayList;
import java.util.List;

public class TempoReadyView extends LinearLayout {

    /**
     * Circles still waiting to fade, in left-to-right order; null until setReadyTempoNum first
     * runs.
     */
    public List<View> tempoViews;

    public TempoReadyView(Context context) {
        this(context, null);
    }

    public TempoReadyView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Each circle is 10dp square with 7dp on both sides, so one step of the row is 24dp wide.
     */
    private View getReadyTempoView() {
        RCImageView itemView = new RCImageView(getContext());
        LayoutParams lp = new LayoutParams(ScreenUtils.intDpToPx(10), ScreenUtils.intDpToPx(10));
        lp.leftMargin = ScreenUtils.intDpToPx(7);
        lp.rightMargin = ScreenUtils.intDpToPx(7);
        itemView.setLayoutParams(lp);
        itemView.setImageDrawable(new ColorDrawable(Color.parseColor("#FFAC2D")));
        itemView.setRoundAsCircle(true);
        return itemView;
    }

    public TempoReadyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public final void fadeOutView(final View view) {
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, alpha);
        objectAnimator.setDuration(1000);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                tempoViews.remove(view);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The faded view is hidden, not removed, so the remaining circles keep their
                // places in the row.
                view.setVisibility(INVISIBLE);
            }
        });
        objectAnimator.start();

    }

    public void clearTempo() {
        removeAllViews();
    }

    public void fadeOutLast() {
        if (tempoViews.size() > 0)
            fadeOutView(tempoViews.get(tempoViews.size() - 1));
    }

    public void setReadyTempoNum(int num) {
        if (tempoViews == null)
            tempoViews = new ArrayList<>();
        // Both the children and the list are emptied first, so calling again with a new count
        // replaces the row instead of adding to it.
        removeAllViews();
        tempoViews.clear();
        for (int i = 0; i < num; i++) {
            View view = getReadyTempoView();
            addView(view);
            tempoViews.add(view);
        }
    }
}

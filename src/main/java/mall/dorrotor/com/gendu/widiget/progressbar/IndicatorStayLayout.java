package mall.dorrotor.com.gendu.widiget.progressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Holds an IndicatorSeekBar with its indicator always shown above the thumb: the indicator's
 * content view sits in a row above the bar and follows the thumb as the progress changes.
 */
public class IndicatorStayLayout extends LinearLayout {

    public IndicatorStayLayout(Context context) {
        this(context, null);
    }

    public IndicatorStayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Adds the bar (and its indicator above it) at the top of this layout. */
    public void attachTo(IndicatorSeekBar seekBar) {
        attachTo(seekBar, 0);
    }

    public void attachSeekBar(IndicatorSeekBar seekBar) {
        attachTo(seekBar);
    }

    private void attachTo(final IndicatorSeekBar seekBar, int index) {
        if (seekBar == null) {
            return;
        }
        final View content = seekBar.getIndicatorContentView();
        if (content != null) {
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            FrameLayout row = new FrameLayout(getContext());
            row.setBackgroundColor(seekBar.getIndicatorColor());
            row.addView(content, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            addView(row, index++, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            seekBar.setOnThumbMoveListener(new IndicatorSeekBar.OnThumbMoveListener() {
                @Override
                public void onThumbMoved(IndicatorSeekBar bar, float thumbCenterX) {
                    content.setTranslationX(thumbCenterX + bar.getLeft() - content.getWidth() / 2f);
                }
            });
        }
        addView(seekBar, index, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}

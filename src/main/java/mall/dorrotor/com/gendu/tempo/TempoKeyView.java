/*
 * Key marker that TempoView slides across the track: a Lottie view with a fixed background
 * drawable, faint until its key is scored and brighter afterwards.
 */
package mall.dorrotor.com.gendu.tempo;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.ralvavan.niangaomama.R;

public class TempoKeyView extends LottieAnimationView {


    /**
     * TempoView calls this when a hit key reaches the baseline zone; new keys start at the dim 0.2
     * alpha.
     */
    public void highlight() {
        setAlpha(0.8f);
    }

    public void dim() {
        setAlpha(0.2f);
    }



    public TempoKeyView(Context context) {
        this(context, null);
    }

    public TempoKeyView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TempoKeyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setBackground(getResources().getDrawable(R.drawable.content_gendu_widget_tempo_key));
    }
}

/*
 * An image view for one flying star, given a fixed background drawable at construction and a flag
 * that records whether it has already lit the crystal ball.
 */
package mall.dorrotor.com.gendu.widiget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ralvavan.niangaomama.R;

public class ScoreStarView extends AppCompatImageView {

    public boolean isShineCrystalBall() {
        return shineCrystalBall;
    }

    public void setShineCrystalBall(boolean shineCrystalBall) {
        this.shineCrystalBall = shineCrystalBall;
    }

    /**
     * Starts false and is set once per star, so the ball is lit only on the first frame past its
     * left edge.
     */
    public boolean shineCrystalBall;

    public ScoreStarView(Context context) {
        this(context, null);
    }

    public ScoreStarView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ScoreStarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackground(getResources().getDrawable(R.drawable.content_gendu_tempo_star1));
    }
}

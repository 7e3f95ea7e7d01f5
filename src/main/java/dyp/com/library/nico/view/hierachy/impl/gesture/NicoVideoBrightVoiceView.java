/*
 * Level panel with an icon, a text label and a rating bar. It can switch between full size and a
 * compact size at 60 percent. The three pixel sizes are computed once in the constructor and
 * reused on every size switch.
 */
package dyp.com.library.nico.view.hierachy.impl.gesture;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvavan.niangaomama.R;

import util.DisplayUtils;
import util.TextFormatter;

public class NicoVideoBrightVoiceView extends RelativeLayout {
    public final RatingBar ratingBar;
    public final ImageView iconView;
    public final TextView nameView;
    public final int barWidth;
    public final int iconWidth;
    public final int iconHeight;

    public NicoVideoBrightVoiceView(Context context) {
        this(context, null);
    }

    public NicoVideoBrightVoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NicoVideoBrightVoiceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(getContext(), R.layout.nico_video_voice, this);
        ratingBar = findViewById(R.id.ratingBar);
        iconView = findViewById(R.id.iv_icon);
        nameView = findViewById(R.id.tv_ngmm_player_name);

        barWidth = DisplayUtils.dpToPx(context, 155);
        iconWidth = DisplayUtils.adaptedDpToPx(context, 62);
        iconHeight = DisplayUtils.adaptedDpToPx(context, 50);
    }

    /**
     * Starts true, so a first setFullSize(true) returns early and the inflated XML sizes stay
     * until the first switch to compact.
     */
    public boolean fullSize = true;

    public void setFullSize(boolean fullSize) {
        if (this.fullSize == fullSize) {
            return;
        }
        this.fullSize = fullSize;

        // Needs layout params already assigned by a parent; both sides of the square panel use
        // barWidth. If barWidth were 310 px, compact gives (int)(310 * 0.6f) = 186 px.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = this.fullSize ? barWidth : (int) (barWidth * 0.6f);
        params.height = this.fullSize ? barWidth : (int) (barWidth * 0.6f);
        setLayoutParams(params);

        ViewGroup.LayoutParams iconParams = iconView.getLayoutParams();
        iconParams.width = this.fullSize ? iconWidth : (int) (iconWidth * 0.6f);
        iconParams.height = this.fullSize ? iconHeight : (int) (iconHeight * 0.6f);
        iconView.setLayoutParams(iconParams);

        RelativeLayout.LayoutParams nameParams = (LayoutParams) nameView.getLayoutParams();
        int topMargin = DisplayUtils.dpToPx(getContext(), 10);
        // Compact mode halves the label's top margin by integer division, e.g. 25 px becomes 12.
        nameParams.topMargin = this.fullSize ? topMargin : topMargin / 2;
        nameView.setLayoutParams(nameParams);
    }

    public void setName(String name) {
        nameView.setText(TextFormatter.format(name));
    }

    public void setVoiceIcon(Drawable drawable) {
        iconView.setImageDrawable(drawable);
    }

    public void setVoiceRating(int birth) {
        // Maps a 0 to 100 percentage onto the bar's max: with max 10 and birth 50, (10 / 100f) *
        // 50 = 5.0.
        float rating = (ratingBar.getMax() / 100f) * birth;
        ratingBar.setRating(rating);
    }

}

/*
 * Seek panel with a direction icon and a current/total time text. It switches between full size
 * and a compact size with a 60 percent icon and smaller text. The icon pixel sizes are computed
 * once in the constructor.
 */
package dyp.com.library.nico.view.hierachy.impl.gesture;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvavan.niangaomama.R;

import util.DisplayUtils;
import util.TimeFormatter;

public class NicoVideoProgressView extends RelativeLayout {
    public final TextView timeView;
    public final ImageView iconView;
    public final int iconWidth;
    public final int iconHeight;

    public NicoVideoProgressView(Context context) {
        this(context, null);
    }

    public NicoVideoProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NicoVideoProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(getContext(), R.layout.nico_video_progress, this);
        timeView = findViewById(R.id.tv_desc);
        iconView = findViewById(R.id.iv_icon);

        iconWidth = DisplayUtils.adaptedDpToPx(context, 54);
        iconHeight = DisplayUtils.adaptedDpToPx(context, 30);
    }

    /**
     * Defaults to true, so nothing is resized until a call with false.
     */
    public boolean fullSize = true;

    public void setFullSize(boolean fullSize) {
        // Resizing only happens when the flag actually changes.
        if (this.fullSize == fullSize) {
            return;
        }
        this.fullSize = fullSize;

        ViewGroup.LayoutParams iconParams = iconView.getLayoutParams();
        iconParams.width = this.fullSize ? iconWidth : (int) (iconWidth * 0.6f);
        iconParams.height = this.fullSize ? iconHeight : (int) (iconHeight * 0.6f);
        iconView.setLayoutParams(iconParams);

        // Text size is set in sp: 30 in full size and 18 in compact.
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP,this.fullSize ? 30 : 18);
    }

    public void setProgressIcon(Drawable icon){
        // A null drawable leaves the previous icon in place.
        if (icon != null){
            iconView.setImageDrawable(icon);
        }
    }

    public void setProgressTime(long current, long max) {
        // Both values are narrowed to int before TimeFormatter formats them; the text reads
        // current, a slash, then max.
        String sb = TimeFormatter.formatTime((int) current) +
                "/" +
                TimeFormatter.formatTime((int) max);
        timeView.setText(sb);
    }

}

/*
 * Switches a gesture overlay between two child panels: a seek panel with a direction icon and
 * current/total time, and a level panel used for both brightness and volume. Each show call hides
 * the other panel, so only one is visible at a time. It then sets full or compact size from the
 * landscape flag and fills in the icon, label and level.
 */
package dyp.com.library.nico.view.hierachy.impl.gesture;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.ralvavan.niangaomama.R;

public class GestureStageView extends RelativeLayout {
    public final NicoVideoProgressView progressView;
    public final NicoVideoBrightVoiceView brightVoiceView;

    public GestureStageView(Context context) {
        this(context, null);
    }

    public GestureStageView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public GestureStageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The children are inflated into this layout before the findViewById lookups below;
        // without that, both panel fields would be null.
        inflate(context, R.layout.nico_video_hierarchy_gesture_stage, this);

        progressView = findViewById(R.id.progress_bar);
        brightVoiceView = findViewById(R.id.voice_bar);
    }

    /**
     * birth goes straight to the level bar, which reads it as a percentage of its maximum; the
     * label is a fixed string.
     */
    public void showBrightness(int birth, boolean isLandspace) {
        progressView.setVisibility(View.GONE);
        brightVoiceView.setVisibility(View.VISIBLE);

        brightVoiceView.setFullSize(isLandspace);
        brightVoiceView.setName("亮度");
        brightVoiceView.setVoiceIcon(ContextCompat.getDrawable(getContext(), R.drawable.nico_bright));
        brightVoiceView.setVoiceRating(birth);
    }

    /**
     * isForward only picks the icon; current and max go to the time text unchanged.
     */
    public void showProgress(boolean isForward, long current, long max, boolean isLandspace) {
        progressView.setVisibility(View.VISIBLE);
        progressView.setFullSize(isLandspace);
        brightVoiceView.setVisibility(View.GONE);
        if (isForward){
            progressView.setProgressIcon(ContextCompat.getDrawable(getContext(), R.drawable.nico_landscape_fast_forward));
        }else {
            progressView.setProgressIcon(ContextCompat.getDrawable(getContext(), R.drawable.nico_landscape_back_forward));
        }
        progressView.setProgressTime(current, max);
    }

    /**
     * isOff only swaps in the muted icon, while the bar still shows birth, so a zero level with
     * isOff false keeps the normal icon.
     */
    public void showVolume(boolean isOff, int birth, boolean isLandspace) {
        progressView.setVisibility(View.GONE);
        brightVoiceView.setVisibility(View.VISIBLE);

        brightVoiceView.setFullSize(isLandspace);
        brightVoiceView.setName("音量");

        if (isOff) {
            brightVoiceView.setVoiceIcon(ContextCompat.getDrawable(getContext(), R.drawable.nico_video_volume_0));
        } else {
            brightVoiceView.setVoiceIcon(ContextCompat.getDrawable(getContext(), R.drawable.nico_video_volume));
        }
        brightVoiceView.setVoiceRating(birth);
    }
}

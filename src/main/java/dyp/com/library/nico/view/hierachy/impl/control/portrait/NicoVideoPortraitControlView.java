/*
 * Supplies the concrete portrait control: it picks a tablet or phone layout from padStyle and adds
 * two seek bar hooks, one that applies a dot builder and one that swaps in a seek bar living
 * outside this view.
 */
package dyp.com.library.nico.view.hierachy.impl.control.portrait;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

import com.ralvavan.niangaomama.R;

import dyp.com.library.view.NicoDotSeekBar;

public class NicoVideoPortraitControlView extends NicoVideoAbsPortraitControlView {



    public static class PortraitOptions extends ControlOptions {

    }

    public NicoVideoPortraitControlView(Context context) {
        super(context);


    }

    public NicoVideoPortraitControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NicoVideoPortraitControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDotClickListener(NicoDotSeekBar.Builder builder) {
        // Ignored unless the current seek bar, possibly an outside one, is a NicoDotSeekBar.
        if (builder != null && seekBar instanceof NicoDotSeekBar) {
            ((NicoDotSeekBar) seekBar).applyBuilder(builder);
        }
    }

    @Override
    public int getLayoutId() {
        // Runs inside the base constructor, after padStyle is set.
        return padStyle ? R.layout.nico_video_hierarchy_control_portraint_style1_pad : R.layout.nico_video_hierarchy_control_portraint_style1;
    }


    public void setOutsideSeekBar(SeekBar outsideSeekBar) {
        if (outsideSeekBar == null) {
            return;
        }
        // The inner bar is hidden and replaced, so later progress and visibility calls target the
        // outside bar, which then gets the shared listener.
        seekBar.setVisibility(View.GONE);
        seekBar = outsideSeekBar;
        bindSeekBarListener();
    }
}

/*
 * Mutable holder for one IndicatorSeekBar change, with progress as int and float, tick text, thumb
 * position and user origin.
 */
package app.seekbar;

import mall.dorrotor.com.gendu.widiget.progressbar.IndicatorSeekBar;

public class SeekParams {

    public IndicatorSeekBar seekBar;
    public boolean fromUser;
    public int progress;
    public float progressFloat;
    public String tickText;
    public int thumbPosition;

    /**
     * Only seekBar is set here, so the other fields hold Java defaults (false, 0, 0f, null) until
     * assigned.
     */
    public SeekParams(IndicatorSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}

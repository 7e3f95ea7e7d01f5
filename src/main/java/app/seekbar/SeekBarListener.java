/*
 * Change callbacks take a SeekParams, while touch start and stop receive the IndicatorSeekBar.
 */
package app.seekbar;

import mall.dorrotor.com.gendu.widiget.progressbar.IndicatorSeekBar;

public interface SeekBarListener {

    void onProgressChanged(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}

/*
 * Maps a playback speed constant to its button label; 2.0, 1.5, 1.25 and 0.75 get numeric labels.
 */
package dyp.com.library.nico.util;

import dyp.com.library.nico.view.widget.VideoPlaySpeedConstant;

public class PlaySpeedUtil {

    //用来获取倍速播放速度的描述
    public static String getPlaySpeedDesc(VideoPlaySpeedConstant playSpeed) {
        if (playSpeed == VideoPlaySpeedConstant.SPEED200) {
            return "2.0X";
        } else if (playSpeed == VideoPlaySpeedConstant.SPEED150) {
            return "1.5X";
        } else if (playSpeed == VideoPlaySpeedConstant.SPEED125) {
            return "1.25X";
        } else if (playSpeed == VideoPlaySpeedConstant.SPEED100) {
            // Normal speed, null and any other constant fall through to the same generic speed
            // label instead of a number.
            return "倍速";
        } else if (playSpeed == VideoPlaySpeedConstant.SPEED075) {
            return "0.75X";
        } else {
            return "倍速";
        }
    }
}

/*
 * Maps a VideoPlaySpeedConstant to its button label by identity comparison.
 */
package click;

import dyp.com.library.nico.view.widget.VideoPlaySpeedConstant;

public class VideoPlaySpeedFormatter {

    /**
     * 格式化播放速度为显示文本
     *
     * @param speed 播放速度常量
     * @return 格式化后的速度文本
     */
    public static String formatSpeed(VideoPlaySpeedConstant speed) {
        if (speed == VideoPlaySpeedConstant.SPEED200) {
            return "2.0X";
        } else if (speed == VideoPlaySpeedConstant.SPEED150) {
            return "1.5X";
        } else if (speed == VideoPlaySpeedConstant.SPEED125) {
            return "1.25X";
        } else if (speed == VideoPlaySpeedConstant.SPEED100) {
            // Normal speed shows the generic label instead of a number.
            return "倍速";
        } else if (speed == VideoPlaySpeedConstant.SPEED075) {
            return "0.75X";
        }
        // Any other constant, including null, gets the same generic label as normal speed.
        return "倍速";
    }
}

/*
 * Builds a new list of playback speed choices on each call, in a fixed order from slowest to
 * fastest rate, each pairing a float rate with its label text.
 */
package app.speed;

import com.dorrotor.lib.audioplayer.widget.playing.speedselect.AudioPlaySpeedItemBean;

import java.util.ArrayList;

public class SpeedOptions {
    public static ArrayList<AudioPlaySpeedItemBean> buildSpeedOptions() {
        ArrayList<AudioPlaySpeedItemBean> list = new ArrayList<>();
        AudioPlaySpeedItemBean one = new AudioPlaySpeedItemBean(0.9f,"0.7倍速");
        AudioPlaySpeedItemBean two = new AudioPlaySpeedItemBean(1f,"正常倍速");
        AudioPlaySpeedItemBean three = new AudioPlaySpeedItemBean(1.25f,"1.25倍速");
        AudioPlaySpeedItemBean four = new AudioPlaySpeedItemBean(1.5f,"1.5倍速");
        AudioPlaySpeedItemBean five = new AudioPlaySpeedItemBean(2f,"2.0倍速");
        // The list keeps insertion order, so normal speed sits at index 1.
        list.add(one);
        list.add(two);
        list.add(three);
        list.add(four);
        list.add(five);
        return list;
    }
}

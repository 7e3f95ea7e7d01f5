/*
 * Callback a row uses to ask for an audio item to be played.
 */
package com.dorrotor.lib.audioplayer.widget.expand;

import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;

public interface ExpandItemListener {

    void playAudio(AudioBean audio);

}

/*
 * Recording channel choices, each returning its matching AudioFormat input channel mask from
 * getChannelConfig so callers need no switch.
 */
package com.ralvavan.audio.model;

import android.media.AudioFormat;

public enum AudioChannel {
    /** 立体声 */
    STEREO {
        @Override
        public int getChannelConfig() {
            return AudioFormat.CHANNEL_IN_STEREO;
        }
    },
    /** 单声道 */
    MONO {
        @Override
        public int getChannelConfig() {
            return AudioFormat.CHANNEL_IN_MONO;
        }
    },
    ;

    public abstract int getChannelConfig();
}

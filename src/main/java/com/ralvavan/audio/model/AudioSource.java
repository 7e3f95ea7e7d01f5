/*
 * Recording input choices, each returning the matching MediaRecorder.AudioSource constant from
 * getRecorderSource, so callers get the platform value without a switch.
 */
package com.ralvavan.audio.model;

import android.media.MediaRecorder;

public enum AudioSource {
    /** 麦克风 */
    MIC {
        @Override
        public int getRecorderSource() {
            return MediaRecorder.AudioSource.MIC;
        }
    },
    /** 摄像机 */
    CAMCORDER {
        @Override
        public int getRecorderSource() {
            return MediaRecorder.AudioSource.CAMCORDER;
        }
    },
    ;

    public abstract int getRecorderSource();
}

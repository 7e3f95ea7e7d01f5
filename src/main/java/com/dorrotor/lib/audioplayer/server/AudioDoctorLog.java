/*
 * Records a named lifecycle step of the audio service in two places: an info line under the
 * "AudioDoctor" log tag and the shared AudioServiceTracker instance, both given the same step
 * name. The methods hold no state and can be called in any order.
 */
package com.dorrotor.lib.audioplayer.server;

import android.util.Log;

import app.exposure2.Tracker.AudioServiceTracker;

public final class AudioDoctorLog {
    public static final void logOnCreate() {
        Log.i("AudioDoctor", "onCreate");
        AudioServiceTracker.instance.trackAudioServiceLifecycle("onCreate");
    }

    public static final void logOnBind() {
        Log.i("AudioDoctor", "onBind");
        AudioServiceTracker.instance.trackAudioServiceLifecycle("onBind");
    }

    public static final void logOnUnBind() {
        Log.i("AudioDoctor", "onUnBind");
        AudioServiceTracker.instance.trackAudioServiceLifecycle("onUnBind");
    }

    public static final void logOnStartCommand() {
        Log.i("AudioDoctor", "onStartCommand");
        AudioServiceTracker.instance.trackAudioServiceLifecycle("onStartCommand");
    }

    public static final void logOnDestroy() {
        Log.i("AudioDoctor", "onDestroy");
        AudioServiceTracker.instance.trackAudioServiceLifecycle("onDestroy");
    }
}

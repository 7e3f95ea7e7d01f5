/*
 * Bound service that returns the AudioPlayerStub singleton as its binder and logs lifecycle calls;
 * a start command with action_ChangeEnv switches the API environment to the saved index and clears
 * ServiceManager's instance.
 */
package com.dorrotor.lib.audioplayer.server;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.dorrotor.base_lib.utils.UserPrefs;

import app.ServiceManager;

import app.config.ApiUrls;

public class AudioPlayerService extends Service {

    /**
     * Set once in onCreate, so every bound client gets the same stub.
     */
    public AudioPlayerStub audioPlayer;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        AudioDoctorLog.logOnBind();
        return audioPlayer;
    }

    @Override
    public void onCreate() {
        AudioDoctorLog.logOnCreate();
        if (audioPlayer == null)
            audioPlayer = AudioPlayerStub.getInstance();
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        AudioDoctorLog.logOnDestroy();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if ("action_ChangeEnv".equals(intent.getAction())) {
            ApiUrls.setEnvIndex(UserPrefs.getEnvInt(-1));
            ServiceManager.clearInstance();
        }
        AudioDoctorLog.logOnStartCommand();
        // START_REDELIVER_INTENT has the system restart the service with the last intent if it is
        // killed.
        return START_REDELIVER_INTENT;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        AudioDoctorLog.logOnUnBind();
        return super.onUnbind(intent);
    }
}

/*
 * Pauses the shared AudioPlayerClient when the phone starts ringing or audio focus is lost, and
 * resumes it through playNext when the call goes idle or focus comes back. onCreate registers a
 * call-state listener and requests music audio focus, and onDestroy removes both. On API 31 and up
 * the listener is a TelephonyCallback, registered only when READ_PHONE_STATE is granted; below
 * that it is a PhoneStateListener. The three nested listeners hold the service weakly and forward
 * into it. All of them share the pausedByCall flag, so a resume only undoes a pause this service
 * made.
 */
package com.dorrotor.lib.audioplayer.server.service;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;

import androidx.annotation.ChecksSdkIntAtLeast;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import audio.player.AudioPlayerClient;

import com.dorrotor.base_lib.utils.nlog.NLog;

import java.lang.ref.WeakReference;

public class PhoneService extends Service {

    public TelephonyManager telephonyManager;
    public PhoneStateCallback phoneStateCallback;
    public TelephonyStateCallback telephonyStateCallback;

    public AudioFocusListener audioFocusListener;
    /**
     * Set only when this service paused a playing track, and cleared when it resumes. Both
     * handleCallState and AudioFocusListener write it, so a ring followed by a focus gain resumes
     * once; the later idle call state then sees false and does nothing.
     */
    public boolean pausedByCall = false;
    public AudioManager audioManager = null;
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service runs only when started.
        return null;
    }

    /**
     * Called from either call-state listener. Ringing while playing sets pausedByCall and pauses,
     * and the later idle clears the flag and calls playNext. Ringing while already paused leaves
     * the flag false, so idle does not start playback. Off-hook only logs.
     */
    public final void handleCallState(int state) {
        try {
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    if (pausedByCall) {
                        pausedByCall = false;
                        AudioPlayerClient.getInstance().playNext();
                    }
                    NLog.info("myService", "空闲状态");
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    NLog.info("myService", "通话状态");
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    if (AudioPlayerClient.getInstance().isPlaying()) {
                        pausedByCall = true;
                        AudioPlayerClient.getInstance().pause();
                    }
                    NLog.info("myService", "铃响状态");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void requestAudioFocus(){
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            audioManager.getMode();
            audioFocusListener = new AudioFocusListener(this);
            // Asks for lasting focus on the music stream. Later focus changes arrive at
            // audioFocusListener, which is kept in a field so onDestroy can abandon it.
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.S)
    public final boolean isAndroidSnowCakeOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }
        @Override
        public void onCreate() {
            telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (isAndroidSnowCakeOrLater()) {
                // On API 31 and up the listener is registered only when READ_PHONE_STATE is
                // granted. Otherwise telephonyStateCallback stays null and calls do not pause
                // playback.
                int status = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
                if (status == PackageManager.PERMISSION_GRANTED) {
                    telephonyStateCallback = new TelephonyStateCallback(this);
                    telephonyManager.registerTelephonyCallback(
                            getMainExecutor(),
                            telephonyStateCallback);
                }
            } else {
                phoneStateCallback = new PhoneStateCallback(this);
                telephonyManager.listen(phoneStateCallback, PhoneStateListener.LISTEN_CALL_STATE);
            }
            // Focus is requested on both branches, even when no call listener was registered.
            requestAudioFocus();
            super.onCreate();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Uses the same version test as onCreate to undo whichever registration was made; the
            // null check covers the permission-denied case.
            if (isAndroidSnowCakeOrLater()) {
                if (telephonyStateCallback != null) {
                    telephonyManager.unregisterTelephonyCallback(telephonyStateCallback);
                    telephonyStateCallback = null;
                }
            } else {
                telephonyManager.listen(phoneStateCallback, PhoneStateListener.LISTEN_NONE);
                phoneStateCallback = null;
            }
            audioManager.abandonAudioFocus(audioFocusListener);
            audioFocusListener = null;
        }

        /**
         * Listener for versions before API 31. The WeakReference stops the listener the system
         * holds from keeping a destroyed service alive; events that arrive after the service is
         * collected are dropped.
         */
        public static class PhoneStateCallback extends PhoneStateListener {
            public final WeakReference<PhoneService> serviceRef;
            public PhoneStateCallback(PhoneService service) {
                serviceRef = new WeakReference<>(service);
            }

            public final PhoneService getService() {
                return serviceRef.get();
            }

            @Override
            public void onCallStateChanged(int state, String phoneNumber) {
                super.onCallStateChanged(state, phoneNumber);
                PhoneService service = getService();
                if (service != null) {
                    service.handleCallState(state);
                }
            }
        }


        /**
         * API 31 and up counterpart of PhoneStateCallback, with the same weak-reference
         * forwarding; this callback receives no phone number.
         */
        @RequiresApi(Build.VERSION_CODES.S)
        public static class TelephonyStateCallback extends TelephonyCallback
                implements TelephonyCallback.CallStateListener {
            public final WeakReference<PhoneService> serviceRef;
            public TelephonyStateCallback(PhoneService service) {
                serviceRef = new WeakReference<>(service);
            }

            public final PhoneService getService() {
                return serviceRef.get();
            }

            @Override
            public void onCallStateChanged(int state) {
                PhoneService service = getService();
                if (service != null) {
                    service.handleCallState(state);
                }
            }
        }
    /**
     * A focus gain resumes through playNext only if pausedByCall is set. Every other focus change
     * pauses a playing track and sets the flag, so the next gain or idle call state resumes it.
     */
    public static class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

        public final WeakReference<PhoneService> serviceRef;

        public AudioFocusListener(PhoneService service) {
            this.serviceRef = new WeakReference<>(service);
        }
        public final PhoneService getService() {
            return serviceRef.get();
        }
        @Override
        public void onAudioFocusChange(int focusChange) {
            try {
                PhoneService service = getService();
                if (service != null) {
                    if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                        if (service.pausedByCall) {
                            service.pausedByCall = false;
                            AudioPlayerClient.getInstance().playNext();
                        }
                    } else if (AudioPlayerClient.getInstance().isPlaying()) {
                        service.pausedByCall = true;
                        AudioPlayerClient.getInstance().pause();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    }

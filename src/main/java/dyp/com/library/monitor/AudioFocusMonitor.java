/*
 * Wraps the system AudioManager for the music stream. It reads and sets the volume and requests or
 * abandons transient audio focus, registering itself as the focus listener. Focus changes are
 * forwarded to the OnAudioFocusListener given to setOnAudioFocusListener and are dropped while
 * none is set.
 */
package dyp.com.library.monitor;

import android.content.Context;
import android.media.AudioManager;

public class AudioFocusMonitor implements AudioManager.OnAudioFocusChangeListener {

    public static final String tag = "AudioFocusMonitor";
    private final AudioManager audioManager;
    private OnAudioFocusListener onAudioFocusListener;

    public AudioFocusMonitor(Context context) {
        // The application context is used so the held AudioManager does not tie the monitor to the
        // calling activity.
        this.audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Transient and permanent loss both map to loseAudioFocus.
        // AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK matches no branch and is ignored.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            if (onAudioFocusListener != null) {
                onAudioFocusListener.loseAudioFocus();
            }
        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            if (onAudioFocusListener != null) {
                onAudioFocusListener.getAudioFocus();
            }
        }
    }

    public int getStreamMaxVolume() {
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public int getStreamVolume() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public void setStreamVolume(int volume) {
        // A flags value of 0 changes the volume without showing the system volume UI.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }

    public void requestAudioFocus() {
        // The request result is discarded, so a denied request is not reported. A later grant
        // arrives through onAudioFocusChange.
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

    }

    public void abandonAudioFocus() {
        audioManager.abandonAudioFocus(this);
    }

    public void setOnAudioFocusListener(OnAudioFocusListener onAudioFocusListener) {
        this.onAudioFocusListener = onAudioFocusListener;
    }

    public interface OnAudioFocusListener {
        void getAudioFocus();

        void loseAudioFocus();
    }
}

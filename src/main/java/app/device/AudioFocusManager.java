/*
 * Wraps the system AudioManager to request and release transient audio focus on the music stream
 * and to read or set that stream's volume. The manager registers itself as the focus listener.
 * Focus changes reported after requestFocus become onGain or onLoss calls on whichever
 * AudioFocusListener is set at that moment, and abandonFocus is the counterpart of requestFocus.
 */
package app.device;

import android.content.Context;
import android.media.AudioManager;

/**
 * 抢占系统音频焦点的工具类
 */
public class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener {
	private final AudioManager audioManager;
	private AudioFocusListener listener;

	public AudioFocusManager(Context context) {
		// The service is taken from the application context and only the AudioManager is kept, so
		// the passed context itself is not held.
		audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
	}

	/**
	 * 放弃焦点
	 */
	public void abandonFocus() {
		audioManager.abandonAudioFocus(this);
	}

	/**
	 * 获取媒体音量的最大值
	 *
	 * @return 最大媒体音量值
	 */
	public int getMaxVolume() {
		return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	}

	/**
	 * 获取媒体音量当前值
	 *
	 * @return 当前媒体音量值
	 */
	public int getVolume() {
		return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	/**
	 * 请求焦点
	 */
	public void requestFocus() {
		// AUDIOFOCUS_GAIN_TRANSIENT asks for short-lived focus; the request's return value is
		// ignored, so a denied request produces no signal here.
		audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
	}

	/**
	 * 设置媒体音量
	 *
	 * @param volume 音量大小
	 */
	public void setVolume(int volume) {
		// A flags value of 0 changes the volume without showing the system volume UI; valid values
		// run from 0 to getMaxVolume().
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
	}

	@Override
	public void onAudioFocusChange(int focusChange) {
		// Permanent and transient loss both map to onLoss; any other change, such as a duckable
		// transient loss, is ignored.
		switch (focusChange) {
			case AudioManager.AUDIOFOCUS_GAIN:
				if (listener != null) {
					listener.onGain();
				}
				break;
			case AudioManager.AUDIOFOCUS_LOSS:
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
				if (listener != null) {
					listener.onLoss();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 设置监听器，处理获取或失去焦点的具体逻辑
	 *
	 * @param listener AudioFocusListener
	 */
	public void setOnAudioFocusListener(AudioFocusListener listener) {
		this.listener = listener;
	}

	public interface AudioFocusListener {
		void onGain();

		void onLoss();
	}
}

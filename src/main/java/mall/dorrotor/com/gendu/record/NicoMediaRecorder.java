/*
 * Records microphone audio to an AAC file in an MPEG-4 container with MediaRecorder and reports
 * loudness while recording. The caller calls init with a path, then startRecord; pause, resume and
 * stopRecord follow, and release comes last. While recording, an Rx timer polls the peak amplitude
 * every 100 ms, converts it to decibels and passes it to the listener on the main thread.
 * isRecording and the timer disposable are the state that pause and resume share.
 */
package mall.dorrotor.com.gendu.record;

import android.media.MediaRecorder;
import android.os.Build;

import com.dorrotor.base_lib.utils.nlog.NLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class NicoMediaRecorder {
	public static final String TAG = "NicoMediaRecorder";

	private MediaRecorder mediaRecorder;

	private final OnAudioChunkPulledListener onAudioChunkPulledListener;

	private Disposable amplitudeDisposable;
	private boolean isRecording;

	public NicoMediaRecorder(OnAudioChunkPulledListener onAudioChunkPulledListener) {
		this.onAudioChunkPulledListener = onAudioChunkPulledListener;
		mediaRecorder = new MediaRecorder();
		// Info events are only logged; this listener never acts on them.
		mediaRecorder.setOnInfoListener((mr, what, extra) ->
				NLog.info(TAG, "what = " + what + ",extra = " + extra));
	}

	/**
	 * MediaRecorder requires this order: audio source, then output format, then output file and
	 * encoder settings, then prepare.
	 */
	public void init(String filePath) {
		// 设置音频采集方式
		mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);

		// 设置文件的输出格式（输出为mp4）
		mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);

		// 设置文件输出的目录
		mediaRecorder.setOutputFile(filePath);
		mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
		// Stereo, 44.1 kHz, 128 kbps AAC.
		mediaRecorder.setAudioSamplingRate(44100);
		mediaRecorder.setAudioEncodingBitRate(128000);
		mediaRecorder.setAudioChannels(2);

		try {
			//准备
			mediaRecorder.prepare();
		} catch (Exception e) {
			// A failed prepare is only printed, so the later start call in startRecord throws
			// instead.
			e.printStackTrace();
		}
	}

	// 开始录制
	public void startRecord() {
		isRecording = true;
		mediaRecorder.start();
		startAmplitudeTimer();
	}

	private void startAmplitudeTimer() {
		// Any earlier timer is disposed first, so repeated resume calls never leave two pollers
		// running.
		if (null != amplitudeDisposable && !amplitudeDisposable.isDisposed()) {
			amplitudeDisposable.dispose();
			amplitudeDisposable = null;
		}
		amplitudeDisposable = Observable.interval(100, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(aLong -> {
					if (null != onAudioChunkPulledListener && null != mediaRecorder) {
						int maxAmplitude = mediaRecorder.getMaxAmplitude();
						// getMaxAmplitude returns the peak since the previous call; for example
						// 1000 gives 20·log10(1000) = 60 dB, 32767 gives about 90.3 dB, and 0
						// gives negative infinity.
						double amplitudeDb = 20 * Math.log10(Math.abs(maxAmplitude));
						NLog.info(TAG, "amplitudeDb = "+ amplitudeDb);
						onAudioChunkPulledListener.onAudioChunkPulled(amplitudeDb);
					}
				}, Throwable::printStackTrace);
	}

	/**
	 * The disposable is kept after disposal; startAmplitudeTimer replaces it on the next start.
	 */
	private void stopAmplitudeTimer() {
		if (null != amplitudeDisposable && !amplitudeDisposable.isDisposed()) {
			amplitudeDisposable.dispose();
		}
	}

	// 暂停
	public void pauseRecord() {
		stopAmplitudeTimer();
		// The timer stops even when not recording; the flag check only prevents a second pause
		// call reaching MediaRecorder.
		if (!isRecording) {
			return;
		}
		isRecording = false;
		// MediaRecorder.pause exists only from API 24; on older devices only the flag and the
		// timer change while recording continues.
		if (Build.VERSION.SDK_INT >= 24) {
			if (null != mediaRecorder) {
				mediaRecorder.pause();
			}
		}
	}

	// 继续
	public void resumeRecord() {
		// Unlike pause, no isRecording check is made, and below API 24 only the timer restarts.
		startAmplitudeTimer();
		isRecording = true;
		if (Build.VERSION.SDK_INT >= 24) {
			if (null != mediaRecorder) {
				mediaRecorder.resume();
			}
		}
	}

	// 录制完成
	public void stopRecord() {
		stopAmplitudeTimer();
		isRecording = false;
		// MediaRecorder.stop throws if no valid audio was captured; the exception is caught so
		// that stopRecord always returns.
		try {
			if (null != mediaRecorder) {
				mediaRecorder.stop();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void release() {
		stopAmplitudeTimer();
		isRecording = false;
		if (null != mediaRecorder) {
			mediaRecorder.release();
			// Cleared after release so the null checks in pause, resume, stop and reset skip the
			// old recorder; init and startRecord do not check it and throw if called afterwards.
			mediaRecorder = null;
		}
	}

	public void resetRecord() {
		if (null != mediaRecorder) {
			// Returns the recorder to its initial state so init can configure it again for a new
			// file.
			mediaRecorder.reset();
		}
	}

	public interface OnAudioChunkPulledListener {
		void onAudioChunkPulled(double amplitudeDb);
	}

}

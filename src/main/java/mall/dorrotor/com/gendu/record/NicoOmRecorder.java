/*
 * Records stereo microphone audio to a WAV file through the OmRecorder library, with sample rate
 * and processing type taken from GenduDebug. Each pulled audio chunk is passed to the listener
 * given at construction. startRecord, pause, resume and stop map onto the library recorder, and
 * isStopped ensures stop runs once for each recording.
 */
package mall.dorrotor.com.gendu.record;

import com.ralvavan.audio.Util;
import com.ralvavan.audio.model.AudioChannel;
import com.ralvavan.audio.model.AudioSource;
import com.ralvavan.audio.record.OmRecorder;
import com.ralvavan.audio.record.PullTransport;
import com.ralvavan.audio.record.Recorder;

import java.io.File;

import mall.dorrotor.com.gendu.GenduDebug;

public class NicoOmRecorder {

	private Recorder recorder;

	private boolean isStopped;

	public NicoOmRecorder(String filePath, PullTransport.OnAudioChunkPulledListener onAudioChunkPulledListener) {
		recorder = OmRecorder.wav(
				Util.getMic(AudioSource.MIC, AudioChannel.STEREO, GenduDebug.sampleRate, GenduDebug.recordProcessedType, onAudioChunkPulledListener), new File(filePath));
	}

	// 开始录制
	public void startRecord() {
		// Cleared on each start so that the following stopRecord is allowed to run.
		isStopped = false;
		recorder.startRecording();
	}

	// 暂停
	public void pauseRecord() {
		if (null != recorder) {
			recorder.pauseRecording();
		}
	}

	// 继续
	public void resumeRecord() {
		if (null != recorder) {
			recorder.resumeRecording();
		}
	}

	// 录制完成
	public void stopRecord() {
		if (null != recorder && !isStopped) {
			try {
				recorder.stopRecording();
				// Set only after a successful stop, so a stop that throws can be tried again.
				isStopped = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void release() {
		// Only drops the reference: later pause, resume and stop calls do nothing, while
		// startRecord would throw a NullPointerException.
		recorder = null;
	}
}

/*
 * Records microphone audio with MediaRecorder into an MPEG-4 file with AAC audio. While capture
 * runs, it samples the input peak every 100 ms and reports it in decibels to an AmplitudeListener
 * on the main thread. Calls follow MediaRecorder's order: prepare with a file name, start,
 * optionally pause and resume, stop, and release last. The recording flag keeps pause from acting
 * twice, and the interval timer runs only while capture is active.
 */
package audio.recorder;

import android.media.MediaRecorder;
import android.os.Build;

import com.dorrotor.base_lib.utils.nlog.NLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class AudioRecorder {

    private MediaRecorder recorder;
    private boolean recording;

    private final AmplitudeListener callback;
    private Disposable amplitudeTimer;

    public AudioRecorder(AmplitudeListener callback) {
        this.callback = callback;
        recorder = new MediaRecorder();
        // Info events are only logged with their what and extra codes.
        recorder.setOnInfoListener(AudioRecorder::onRecorderInfo);
    }

    private static void onRecorderInfo(MediaRecorder mediaRecorder, int what, int extra) {
        NLog.info("NicoMediaRecorder", "what = " + what + ",extra = " + extra);
    }

    private void sampleAmplitude(Long tick) throws Exception {
        if (callback != null && recorder != null) {
            // getMaxAmplitude returns the peak since the previous call, converted as
            // 20·log10(|peak|). A peak of 32767 gives about 90.3 dB and 100 gives 40 dB. A peak of
            // 0 gives negative infinity, which is passed on unchanged.
            double amplitudeDb = 20.0 * Math.log10((double) Math.abs(recorder.getMaxAmplitude()));
            NLog.info("NicoMediaRecorder", "amplitudeDb = " + amplitudeDb);
            callback.onAmplitude(amplitudeDb);
        }
    }

    public void prepare(String mAudioFileName) {
        // MediaRecorder needs the source before the output format, and the format before the
        // output file and encoder; another order throws IllegalStateException.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setOutputFile(mAudioFileName);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setAudioSamplingRate(44100);
        recorder.setAudioEncodingBitRate(128000);
        recorder.setAudioChannels(2);
        try {
            // A failed prepare is only printed, which leaves the recorder unprepared, so a later
            // start throws.
            recorder.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pause() {
        stopAmplitudeTimer();
        // The timer stops even when not recording; the state change and recorder pause happen only
        // for an active recording.
        if (!recording) {
            return;
        }
        recording = false;
        // MediaRecorder.pause and resume exist only from API 24; on older versions only the flag
        // and the timer change, while capture continues.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (recorder != null) {
                recorder.pause();
            }
        }
    }

    public void release() {
        stopAmplitudeTimer();
        recording = false;
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    public void reset() {
        if (recorder != null) {
            recorder.reset();
        }
    }

    public void resume() {
        startAmplitudeTimer();
        recording = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (recorder != null) {
                recorder.resume();
            }
        }
    }

    public final void startAmplitudeTimer() {
        // Any running timer is disposed first, so at most one interval feeds sampleAmplitude.
        if (amplitudeTimer != null && !amplitudeTimer.isDisposed()) {
            amplitudeTimer.dispose();
            amplitudeTimer = null;
        }
        amplitudeTimer = Observable
                .interval(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::sampleAmplitude, Throwable::printStackTrace);
    }

    public void start() {
        recording = true;
        recorder.start();
        startAmplitudeTimer();
    }

    public final void stopAmplitudeTimer() {
        if (amplitudeTimer != null && !amplitudeTimer.isDisposed()) {
            // The disposed handle is kept in the field; startAmplitudeTimer replaces it.
            amplitudeTimer.dispose();
        }
    }

    public void stop() {
        stopAmplitudeTimer();
        recording = false;
        try {
            if (recorder != null) {
                // MediaRecorder.stop throws when no valid audio was captured or recording never
                // started; here that is printed and swallowed.
                recorder.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface AmplitudeListener {
        void onAmplitude(double db);
    }
}

/*
 * Builds a WAV recorder fed by a stereo microphone PCM pipeline and exposes start, pause, resume,
 * stop and release on it. The stopped flag lets stop finish the recording at most once per start.
 * release drops the recorder, after which the null-checked calls do nothing.
 */
package audio.recorder;

import app.audio.AudioPipelineFactory;

import app.game.audio.AudioConfig;

import audio.PcmStreamSource;
import audio.RecorderFactory;
import audio.WavRecorder;

import com.ralvavan.audio.model.AudioChannel;
import com.ralvavan.audio.model.AudioSource;

import java.io.File;

public class AudioRecordController {

    private WavRecorder recorder;
    private boolean stopped;
    
    public AudioRecordController(String path, PcmStreamSource.ChunkListener listener) {
        // The sample rate and retry count come from AudioConfig, the chunk listener is handed to
        // the pipeline, and the output goes to the file at path.
        recorder = RecorderFactory.create(AudioPipelineFactory.createAudioPipeline(AudioSource.MIC,
                AudioChannel.STEREO, AudioConfig.sampleRate, AudioConfig.retryCount, listener), new File(path));
    }

    public void pause() {

        if (recorder != null) {
            recorder.start();
        }
    }

    public void release() {
        recorder = null;
    }

    public void resume() {
        if (recorder != null) {
            recorder.pause();
        }
    }

    public void start() {
        // Clearing the flag allows stop to finish the recorder again after a new start.
        stopped = false;

        recorder.release();
    }

    public void stop() {
        if (recorder != null && !stopped) {
            try {
                // If finish throws, stopped stays false, so a later stop tries again.
                recorder.finish();
                stopped = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

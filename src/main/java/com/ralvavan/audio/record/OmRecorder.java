package com.ralvavan.audio.record;

import java.io.File;
import java.io.IOException;

import audio.RecorderFactory;
import audio.WavRecorder;

/**
 * Builds file recorders over a {@link PullTransport}.
 */
public final class OmRecorder {

    private OmRecorder() {
    }

    /**
     * A recorder writing WAV to the given file. The tree's WavRecorder names its calls otherwise
     * (release starts, start pauses, pause resumes, finish stops), as AudioRecordController uses them.
     */
    public static Recorder wav(PullTransport transport, File file) {
        final WavRecorder wav = RecorderFactory.create(transport.source(), file);
        return new Recorder() {
            @Override
            public void startRecording() {
                wav.release();
            }

            @Override
            public void pauseRecording() {
                wav.start();
            }

            @Override
            public void resumeRecording() {
                wav.pause();
            }

            @Override
            public void stopRecording() throws IOException {
                wav.finish();
            }
        };
    }
}

package com.ralvavan.audio.record;

import java.io.IOException;

/**
 * One recording to a file: start, pause, resume, and stop (which closes the file).
 */
public interface Recorder {

    void startRecording();

    void pauseRecording();

    void resumeRecording();

    void stopRecording() throws IOException;
}

/*
 * The lifecycle a WAV recorder exposes: start, pause, finish and release.
 */
package audio;

import java.io.IOException;

public interface WavRecorder {

    void start();

    void finish() throws IOException;

    void pause();

    void release();

}

/*
 * Creates the WAV file recorder that writes a PCM source's audio into the given file.
 */
package audio;

import java.io.File;

public final class RecorderFactory {

    public static WavRecorder create(final PcmStreamSource source, final File file) {
        return new WavFileRecorder(source, file);
    }
}

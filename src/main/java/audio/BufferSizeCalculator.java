/*
 * Computes the platform's minimum AudioRecord buffer size for a config once, at construction, and
 * exposes it as a fixed value.
 */
package audio;

import android.media.AudioRecord;

public final class BufferSizeCalculator {

    public final int bufferSize;

    public BufferSizeCalculator(final AudioConfig config) {
        bufferSize = AudioRecord.getMinBufferSize(
                config.getChannelConfig(),
                config.getSampleRate(),
                config.getAudioFormat());
    }


    public int getBufferSize() {
        return bufferSize;
    }
}

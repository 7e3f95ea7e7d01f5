/*
 * Carries the four integers an Android AudioRecord is opened with (source, encoding, sample rate,
 * channel mask) as an immutable value, and derives the sample width from the encoding.
 * AudioRecordInput and BufferSizeCalculator read it only through the interface getters.
 */
package audio;

import android.media.AudioFormat;

public interface AudioConfig {


    int getAudioFormat();

    int getChannelConfig();

    int getSampleRate();

    byte getBitsPerSample();

    int getAudioSource();

    class AudioConfigImpl implements AudioConfig {

        public final int audioFormat;
        public final int channelConfig;
        public final int sampleRate;
        public final int audioSource;

        /**
         * The parameter order (source, format, rate, channel) differs from the field order, so
         * positional callers must follow this signature.
         */
        public AudioConfigImpl(final int audioSource, final int audioFormat, final int sampleRate, final int channelConfig) {
            this.audioSource = audioSource;
            this.audioFormat = audioFormat;
            this.sampleRate = sampleRate;
            this.channelConfig = channelConfig;
        }

        public int getAudioFormat() {
            return this.audioFormat;
        }

        public int getChannelConfig() {
            return this.channelConfig;
        }

        public int getSampleRate() {
            return this.sampleRate;
        }

        /**
         * Only the two integer PCM encodings are recognised; any other encoding, such as a float
         * one, is reported as 16 bits.
         */
        public byte getBitsPerSample() {
            if (audioFormat == AudioFormat.ENCODING_PCM_16BIT) {
                return 16;
            } else if (audioFormat == AudioFormat.ENCODING_PCM_8BIT) {
                return 8;
            } else {
                return 16;
            }
        }

        @Override
        public int getAudioSource() {
            return audioSource;
        }

    }
}

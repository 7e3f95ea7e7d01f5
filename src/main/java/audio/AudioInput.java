/*
 * Wraps an Android AudioRecord that is created once from an AudioConfig, using the platform
 * minimum buffer size from BufferSizeCalculator.
 */
package audio;

import android.media.AudioRecord;

public interface AudioInput {
    AudioConfig getConfig();

    AudioRecord getAudioRecord();


    public class AudioRecordInput implements AudioInput {

        public final int bufferSize;
        public final AudioRecord audioRecord;
        public final AudioConfig config;

        /**
         * bufferSize is assigned before audioRecord because the AudioRecord constructor takes it
         * as its last argument; the recorder exists as soon as this object does but is not started
         * here.
         */
        public AudioRecordInput(final AudioConfig config) {
            this.config = config;
            this.bufferSize = new BufferSizeCalculator(config).getBufferSize();
            this.audioRecord = new AudioRecord(
                    config.getAudioSource(),
                    config.getChannelConfig(),
                    config.getSampleRate(),
                    config.getAudioFormat(),
                    bufferSize);
        }


        @Override
        public AudioRecord getAudioRecord() {
            return audioRecord;
        }

        @Override
        public AudioConfig getConfig() {
            return config;
        }

        public int getBufferSize() {
            return bufferSize;
        }
    }
}

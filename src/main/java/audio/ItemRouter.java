package audio;

import android.media.AudioRecord;

/**
 * An audio input that a PcmStreamSource pulls chunks from: its AudioRecord, the chunk size to
 * read, and the recording flag the read loop checks. Routes are built from a config
 * ({@link ConfigRoute}) and wrapped by routes that change how the record is prepared.
 */
public interface ItemRouter extends AudioInput {

    /** Bytes read per chunk. */
    int getChunkSize();

    boolean isRecording();

    void setRecording(boolean recording);

    /** The AudioRecord, ready for reading. */
    AudioRecord prepareAudioRecord();

    interface Route extends ItemRouter {
    }

    /** The base route: an AudioRecord built from the config, read in chunks of the platform's minimum buffer size. */
    class ConfigRoute extends AudioInput.AudioRecordInput implements Route {
        private volatile boolean recording;

        public ConfigRoute(final AudioConfig config) {
            super(config);
        }

        @Override
        public int getChunkSize() {
            return getBufferSize();
        }

        @Override
        public boolean isRecording() {
            return recording;
        }

        @Override
        public void setRecording(boolean recording) {
            this.recording = recording;
        }

        @Override
        public AudioRecord prepareAudioRecord() {
            return getAudioRecord();
        }
    }

    /** Passes everything to the wrapped route. */
    class WrappingRoute implements Route {
        public final Route route;

        public WrappingRoute(final Route route) {
            this.route = route;
        }

        @Override
        public AudioConfig getConfig() {
            return route.getConfig();
        }

        @Override
        public AudioRecord getAudioRecord() {
            return route.getAudioRecord();
        }

        @Override
        public int getChunkSize() {
            return route.getChunkSize();
        }

        @Override
        public boolean isRecording() {
            return route.isRecording();
        }

        @Override
        public void setRecording(boolean recording) {
            route.setRecording(recording);
        }

        @Override
        public AudioRecord prepareAudioRecord() {
            return route.prepareAudioRecord();
        }
    }

    /** Starts the record and sets the recording flag when the record is prepared. */
    class SourceRoute extends WrappingRoute {
        public SourceRoute(final Route route) {
            super(route);
        }

        @Override
        public AudioRecord prepareAudioRecord() {
            AudioRecord record = super.prepareAudioRecord();
            record.startRecording();
            setRecording(true);
            return record;
        }
    }

    /** The route for a one-channel recording; it reads the wrapped route unchanged. */
    class ChannelRoute extends WrappingRoute {
        public ChannelRoute(final Route route) {
            super(route);
        }
    }
}

/*
 * Pumps PCM from an AudioRecord supplied by an ItemRouter into an OutputStream. writeTo asks the
 * router to prepare the recorder and give the chunk size, then runs readLoop, which keeps reading
 * chunks while the router reports recording. Each accepted chunk goes to the optional listener
 * through callbackQueue and is then written by a ChunkWriter. stop() is called separately to end
 * the loop and free the recorder.
 */
package audio;

import android.media.AudioRecord;

import java.io.IOException;
import java.io.OutputStream;

public interface PcmStreamSource {
    void writeTo(final OutputStream stream) throws IOException;

    ItemRouter getInput();

    void stop();

    abstract class PcmStreamSourceBase implements PcmStreamSource {
        public final ItemRouter input;
        public final ChunkListener listener;
        public final AudioJobQueue callbackQueue = new AudioJobQueue();

        public PcmStreamSourceBase(final ItemRouter input, final ChunkListener listener) {
            this.input = input;
            this.listener = listener;
        }

        @Override
        public void writeTo(final OutputStream stream) throws IOException {
            readLoop(input.prepareAudioRecord(), input.getChunkSize(), stream);
        }

        public abstract void readLoop(AudioRecord recorder, int chunkSize, OutputStream stream) throws IOException;

        @Override
        public ItemRouter getInput() {
            return input;
        }

        /**
         * The listener is not called directly here; the call is wrapped in a job and submitted to
         * callbackQueue.
         */
        public void notifyListener(final AudioBuffer aBuffer) {
            callbackQueue.submit(new Runnable() {
                @Override
                public void run() {
                    listener.onChunk(aBuffer);
                }
            });
        }

        @Override
        public void stop() {

            // The recording flag is cleared before the recorder is stopped and released so that
            // the read loop's isRecording check can end it. After release the recorder cannot be
            // started again.
            input.setRecording(false);
            input.getAudioRecord().stop();
            input.getAudioRecord().release();

        }
    }


    public static final class ReadingPcmSource extends PcmStreamSourceBase {
        public final ChunkWriter chunkWriter;

        public ReadingPcmSource(final ItemRouter input, final ChunkListener listener) {
            this(input, listener, new ChunkWriter.DefaultChunkWriter());
        }

        public ReadingPcmSource(final ItemRouter input, final ChunkListener listener, final ChunkWriter chunkWriter) {
            super(input, listener);
            this.chunkWriter = chunkWriter;
        }

        public void readLoop(final AudioRecord recorder, final int chunkSize, final OutputStream stream) throws IOException {
            // One buffer of chunkSize bytes is allocated once and refilled on every pass.
            final AudioBuffer aBuffer = new AudioBuffer.ByteArrayAudioBuffer(new byte[chunkSize]);
            while (input.isRecording()) {
                // read returns either the number of bytes read or a negative error code, and
                // either one is stored as the size.
                aBuffer.setSize(recorder.read(aBuffer.getBytes(), 0, chunkSize));
                // These two error codes skip both the listener and the writer; any other negative
                // code still reaches the writer, which the default writer clamps to zero bytes.
                if (AudioRecord.ERROR_INVALID_OPERATION == aBuffer.getSize() || AudioRecord.ERROR_BAD_VALUE == aBuffer.getSize())
                    continue;

                if (listener != null) notifyListener(aBuffer);

                chunkWriter.writeChunk(aBuffer, stream);
            }
        }

    }


    public interface ChunkListener {
        void onChunk(AudioBuffer buffer);
    }


}

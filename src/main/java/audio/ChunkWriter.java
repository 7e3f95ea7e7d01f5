/*
 * Copies the valid prefix of an AudioBuffer into an output stream; the default writer clamps a
 * negative size, such as a recorder error code, to zero bytes.
 */
package audio;

import java.io.IOException;
import java.io.OutputStream;

public interface ChunkWriter {

    void writeChunk(AudioBuffer buffer, OutputStream stream) throws IOException;


    final class DefaultChunkWriter implements ChunkWriter {


        @Override
        public void writeChunk(final AudioBuffer buffer, final OutputStream stream) throws IOException {
            stream.write(buffer.getBytes(), 0, Math.max(0, buffer.getSize()));
        }
    }
}

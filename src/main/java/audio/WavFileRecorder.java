/*
 * Adds a WAV header to a recording once the inherited finish logic has run. The header is built
 * from the source's input settings and the file's current length, then written over the start of
 * the file.
 */
package audio;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class WavFileRecorder extends LearnModel {

    public WavFileRecorder(final PcmStreamSource source, final File rootContainer) {
        super(source, rootContainer);
    }


    @Override
    public void finish() {
        try {
            // super.finish runs before the header is written, so the file length is read only
            // after it returns; an IOException from either step is rethrown unchecked.
            super.finish();
            writeWavHeader();
        } catch (IOException e) {
            throw new RuntimeException("Error in applying wav header", e);
        }
    }

    public final RandomAccessFile openRandomAccessFile(final File rootContainer) {
        try {
            return new RandomAccessFile(rootContainer, "rw");
        } catch (FileNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public final void writeWavHeader() throws IOException {
        final RandomAccessFile rootRandomAccess = openRandomAccessFile(rootContainer);

        rootRandomAccess.seek(0);
        rootRandomAccess.write(new WavHeader(context.getInput(), rootContainer.length()).buildWavHeader());
        rootRandomAccess.close();
    }
}

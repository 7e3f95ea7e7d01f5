package audio;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Base of the file recorders: pulls PCM from the source on its own thread and writes it to the
 * file. The WavRecorder calls map as AudioRecordController uses them: release() starts the
 * recording, start() pauses it, pause() resumes it, finish() stops it and closes the file.
 */
public abstract class LearnModel implements WavRecorder {
    public final PcmStreamSource context;
    public final File rootContainer;
    public final OutputStream outputStream;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    private volatile Future<?> recording;

    public final Runnable recordingTask = new Runnable() {
        @Override
        public void run() {
            try {
                context.writeTo(outputStream);
            } catch (IOException e) {
                throw new RuntimeException(e);
            } catch (IllegalStateException e) {
                throw new RuntimeException("AudioRecord is not initialized", e);
            }
        }
    };

    protected LearnModel(final PcmStreamSource source, final File rootContainer) {
        this.context = source;
        this.rootContainer = rootContainer;
        try {
            this.outputStream = new FileOutputStream(rootContainer);
        } catch (FileNotFoundException e) {
            throw new RuntimeException("could not open the recording file " + rootContainer, e);
        }
    }

    /** Starts pulling audio into the file. */
    @Override
    public void release() {
        recording = executor.submit(recordingTask);
    }

    /** Pauses: the read loop ends, the file stays open. */
    @Override
    public void start() {
        context.getInput().setRecording(false);
    }

    /** Resumes after start(): the source is prepared again and reading goes on into the same file. */
    @Override
    public void pause() {
        recording = executor.submit(recordingTask);
    }

    private void awaitRecording() throws IOException {
        final Future<?> task = recording;
        if (task == null) {
            return;
        }
        try {
            task.get();
        } catch (ExecutionException e) {
            throw new IOException("recording failed", e.getCause());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("interrupted while finishing the recording", e);
        }
    }

    /** Stops the source, then flushes and closes the file. */
    @Override
    public void finish() throws IOException {
        try {
            context.stop();
            awaitRecording();
            outputStream.flush();
        } finally {
            try {
                outputStream.close();
            } finally {
                executor.shutdown();
            }
        }
    }
}

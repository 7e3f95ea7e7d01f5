/*
 * Runs on an executor thread and reports error code 1003 to a pending pair's listener.
 */
package taskqueue;

/**
 * Notifies a pending request's listener that it timed out.
 */
public final class RequestTask implements Runnable {
    public final RequestHandler handler;
    public final ConverterPair task;

    public RequestTask(RequestHandler handler, ConverterPair task) {
        this.handler = handler;
        this.task = task;
    }

    @Override
    public final void run() {
        // The pair can be null if cancelRequest removed the entry between the handler's
        // containsKey check and its remove.
        if (this.task != null) {
            if (this.task.getListener() != null) {
                this.task.getListener().onError(1003);
            }
        }
    }
}

/*
 * Runs on the manager's handler thread and treats a message's what value as a key into the
 * manager's callback map. A pending entry is removed and its listener is notified on the executor,
 * not on the handler thread.
 */
package taskqueue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import concurrent.ExecutorProvider;

/**
 * Request timeout handler using Handler message mechanism.
 */
public final class RequestHandler extends Handler {
    public final RequestTimeoutManager manager;

    public RequestHandler(RequestTimeoutManager atomicManager, Looper looper) {
        super(looper);
        this.manager = atomicManager;
    }

    @Override
    public final void handleMessage(Message msg) {
        int key = msg.what;

        // A key with no entry, for example one already cancelled, is ignored.
        if (RequestTimeoutManager.getCallbacks(this.manager).containsKey(key)) {
            ConverterPair pair = (ConverterPair) RequestTimeoutManager.getCallbacks(this.manager)
                    .remove(Integer.valueOf(key));

            ExecutorProvider.getExecutor().execute(new RequestTask(this, pair));
        }
    }
}

package debounce;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.disposables.Disposable;

/**
 * Running HTTP requests by tag. A new request under a tag that is still running disposes the
 * older one, so only the latest of repeated requests delivers; cancel disposes a request by its
 * tag. Requests without a tag are not kept.
 */
public final class HttpRequestManager {
    private static final HttpRequestManager INSTANCE = new HttpRequestManager();

    private final ConcurrentHashMap<String, Disposable> requests = new ConcurrentHashMap<>();

    private HttpRequestManager() {
    }

    public static HttpRequestManager getInstance() {
        return INSTANCE;
    }

    public void addRequest(String tag, Disposable disposable) {
        if (TextUtils.isEmpty(tag) || disposable == null) {
            return;
        }
        Disposable previous = requests.put(tag, disposable);
        if (previous != null && previous != disposable) {
            dispose(previous);
        }
    }

    /** Forgets the request under this tag without disposing it. */
    public void removeRequest(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            requests.remove(tag);
        }
    }

    /** The request under this tag has finished. */
    public void completeRequest(String tag) {
        removeRequest(tag);
    }

    /** Disposes the request under this tag and forgets it. */
    public void cancel(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        dispose(requests.remove(tag));
    }

    public void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}

package sdk;

/**
 * The SDK's state for the request in progress: the reporter that answers it. A failed request
 * (negative result code) releases it, so the next request starts afresh.
 */
public final class SdkSession {

    public static ResultReporter reporter;

    public static void release() {
        reporter = null;
    }
}

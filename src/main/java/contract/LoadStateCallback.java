package contract;

/**
 * A host told how a hosted page's load ended: with content, empty, or failed.
 */
public interface LoadStateCallback {
    void onLoadSuccess();

    void onLoadEmpty();

    void onLoadFailed();
}

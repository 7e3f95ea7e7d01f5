/*
 * Callback that takes a numeric result code and a message.
 */
package sdk;

public interface ResultListener {
    void onResult(final int resultCode, final String resultMsg);
}

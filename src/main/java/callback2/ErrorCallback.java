/*
 * Callback that receives a failure as an integer code plus a message.
 */
package callback2;

public interface ErrorCallback {
    void onError(int errorCode, String msg);
}

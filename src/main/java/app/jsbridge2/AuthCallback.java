/*
 * Callback pair reporting authentication success, or failure with a message.
 */
package app.jsbridge2;

public interface AuthCallback {
    void onAuthFailed(String message);
    void onAuthSuccess();
}

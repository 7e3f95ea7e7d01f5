/*
 * Declares callbacks for visibility changes, readiness, completion, and a success flag with
 * message.
 */
package app.callbacks;

// 状态回调接口
public interface StateCallback {
    void onVisibilityChanged(boolean visible);
    void onReady();
    void onFinished();

    void onResult(boolean success, String message);
}

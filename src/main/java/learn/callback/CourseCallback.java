/*
 * Receives course messages plus separate finish and close notifications.
 */
package learn.callback;

public interface CourseCallback {
    void onMessage(String message);

    void onFinish();

    void onClose();
}

/*
 * Callback notified of a publish toggle state and of completion.
 */
package app.publish;

public interface ActionCallback {

    void onToggle(boolean isPublish);

    void onFinish();
}

/*
 * Callback notified with the new integer index when it changes.
 */
package app.postimage;

public interface IndexCallback {
    void onIndexChanged(int index);
}

/*
 * Callback reporting the newly current index position.
 */
package ui.listeners;

public interface IndexListener {
    void onIndexChanged(int position);
}

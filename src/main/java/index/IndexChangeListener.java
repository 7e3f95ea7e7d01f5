/*
 * Notified with the new integer index each time it changes.
 */
package index;

public interface IndexChangeListener {
    void onIndexChanged(int index);
}

/*
 * Callback that reports a selected integer index to its listener.
 */
package app.listener2;

public interface IndexListener {
    void onIndexSelected(int selectIndex);
}

/*
 * Callback contract for visibility changes and for tab selection by integer index.
 */
package app.listener;

public interface StateListener {
    public void onHide();

    public void onShow();

    public void onTabSelected(int i);
}

/*
 * Single-method callback run when a refresh is requested.
 */
package app.refresh;

public interface RefreshListener {
    void onRefresh();
}

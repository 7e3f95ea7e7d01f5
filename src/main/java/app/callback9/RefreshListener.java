/*
 * Single-method callback a caller invokes to ask its owner to reload its data.
 */
package app.callback9;

public interface RefreshListener {
    void refresh();
}

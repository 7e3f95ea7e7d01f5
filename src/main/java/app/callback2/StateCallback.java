/*
 * Callback contract that receives reset, release, refresh and visibility-change notifications from
 * its caller.
 */
package app.callback2;

public interface StateCallback {

    void onReset();

    void onRelease();

    void onVisibilityChanged(boolean visible);

    void onRefresh();
}

/*
 * Declares one no-argument notification, onPrepare, for refresh preparation.
 */
package app.jsbridge2;

/**
 * 刷新回调接口
 */
public interface RefreshCallback {
    void onPrepare();
}

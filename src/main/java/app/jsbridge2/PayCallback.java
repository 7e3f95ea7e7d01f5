/*
 * Callback for attach and detach, layout bounds as left, top, right, bottom, and page selection by
 * position.
 */
package app.jsbridge2;

/**
 * 支付回调接口
 */
public interface PayCallback {
    void onAttach();

    void onLayout(int left, int top, int right, int bottom);

    void onDetach();

    void onSelectPage(int position);
}

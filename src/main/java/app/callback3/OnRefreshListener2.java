package app.callback3;

/**
 * 刷新的监听器
 */
public interface OnRefreshListener2 {
    /**
     * 触发刷新
     */
    void onRefresh();
}

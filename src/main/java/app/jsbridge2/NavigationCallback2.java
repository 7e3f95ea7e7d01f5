package app.jsbridge2;

/**
 * 导航请求回调接口
 */
public interface NavigationCallback2 {
    /**
     * 请求开始
     */
    void onBegin();

    /**
     * 请求中
     */
    void onMessage(String message);

    /**
     * 请求结束
     */
    void onEnd();
}

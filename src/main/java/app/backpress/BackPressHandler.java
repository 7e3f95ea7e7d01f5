package app.backpress;

/**
 * 处理 Fragment 这类默认不响应返回事件的情况
 */
public interface BackPressHandler {
    /**
     * 处理返回事件，如果返回 true 代表自己拦截，不继续让 Activity 处理。
     */
    boolean onBackPressed();
}

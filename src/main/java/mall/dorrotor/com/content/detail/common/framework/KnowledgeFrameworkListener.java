package mall.dorrotor.com.content.detail.common.framework;

/**
 * 框架Listener。
 */
public interface KnowledgeFrameworkListener {

    /**
     * 退出
     */
    void onClose();

    /**
     * 分享
     */
    void onShare();

}

package mall.dorrotor.com.content.detail.common.framework;

/**
 * 免费领取用户分享吐 指定动画
 */
public interface KnowledgeShareFreeInteraction {

    /**
     * 占位添加入场动画
     */
    void placeHolderEnterAnim();

    /**
     * 占位添加出场动画
     */
    void placeHolderExitAnim();

}

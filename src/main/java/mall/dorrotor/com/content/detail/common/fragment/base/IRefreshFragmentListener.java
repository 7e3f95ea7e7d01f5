package mall.dorrotor.com.content.detail.common.fragment.base;

import mall.dorrotor.com.content.detail.common.fragment.bean.KnowledgeFragmentBean;

/**
 * 业务逻辑刷新 接口
 */
public interface IRefreshFragmentListener {
    /**
     * 业务逻辑刷新 接口
     * @param knowledgeBean 简要信息
     */
    void refreshPage(KnowledgeFragmentBean knowledgeBean);
}

package mall.dorrotor.com.content.detail.common.fragment.directory;

import android.content.Context;

import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.base_lib.bean.KnowledgeConciseBean;

import java.util.ArrayList;

import mall.dorrotor.com.content.detail.common.fragment.bean.KnowledgeFragmentBean;

/**
 * 目录 contract
 */
public interface KnowledgeDirectoryContract {


    /**
     * Screen side of the directory list. initContentArea shows the first page,
     * updateCommodityRelation pushes refreshed relation data, and finishLoadMore ends a paging
     * load. Empty and error pages are separate states.
     */
    interface View extends BaseView {
        /**
         * toast显示提示语
         *
         * @param infoTip 提示语
         */
        void toast(String infoTip);

        /**
         * 显示简要提示语
         *
         * @param infoTip 提示语
         */
        void showMsg(String infoTip);

        /**
         * 获取view 上下文
         *
         * @return 上下文 Context
         */
        Context getViewContext();

        /**
         * 空页面显示
         */
        void showEmptyPage();

        /**
         * 报错页面显示
         */
        void showErrorPage();

        /**
         * 初始化内容区域
         *
         * @param knowledgeConciseList 目录列表
         */
        void initContentArea(ArrayList<KnowledgeConciseBean> knowledgeConciseList);

        /**
         * 更新关联信息
         *
         * @param knowledgeConciseList 目录列表
         * */
        void updateCommodityRelation(ArrayList<KnowledgeConciseBean> knowledgeConciseList);

        /**
         * 关闭加载
         */
        void finishLoadMore();
    }

    /**
     * Presenter for the directory: init loads the first page, then loadMore adds pages. The find
     * methods pick trial audio or video from what is loaded so far. refreshLogic re-runs the logic
     * for a new course bean.
     */
    interface Presenter {
        /**
         * 初始化
         */
        void init();

        /**
         * 加载更多
         */
        void loadMore();

        /**
         * 找到目录下可以试听的音频
         *  @return 试听的音频 KnowledgeConciseBean
         */
        KnowledgeConciseBean findFirstTryAudios();

        /**
         * 找到目录下可以试听的视频
         * @return 试听的视频 KnowledgeConciseBean
         */
        KnowledgeConciseBean findFirstTryVideo();

        /**
         * 刷新业务逻辑
         *
         * @param knowledgeBean 当前课程bean
         */
        void refreshLogic(KnowledgeFragmentBean knowledgeBean);
    }

}

/*
 * Callbacks through which the presenter drives the detail page; getContext2, dismissDialog and
 * showNetError, which the presenter also calls, come through BabyInfoView.
 */
package mall.dorrotor.com.content.detail.common.business.commodity;

import baby.profile.BabyInfoView;

import com.dorrotor.base_lib.bean.KnowledgeBean;

public interface KnowledgeCommodityView extends BabyInfoView {
    void showKnowledge(KnowledgeBean knowledge);

    void showCountdown(String countdown);

    void showFirstOrderInfo(long knowledgeId, boolean isFirstOrderUser, boolean isAlneFen);

    void showToast25(String msg);

    void shareContent(String title, String subtitle, String url, String cover, String price);

    void showMigrateUrl(String migrateUrl, long knowledgeId);
}

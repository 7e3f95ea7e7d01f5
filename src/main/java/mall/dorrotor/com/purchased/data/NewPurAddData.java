/*
 * Mutable holder that gathers several purchased-page responses into one object: a knowledge
 * recommendation, a list of ad popups, all subscriptions, recent study and recent trial learning.
 * Each field starts as null and is filled only through its setter, so readers must expect any of
 * them to be missing. The class is marked @Keep, so code shrinking leaves its names intact.
 */
package mall.dorrotor.com.purchased.data;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.net.res.ad.AdPopupHo;
import com.dorrotor.base_lib.net.res.purchased.PageQueryAllSubscriptionsRes;
import com.dorrotor.base_lib.net.res.purchased.QueryKnowledgeRecommendRes;
import com.dorrotor.base_lib.net.res.purchased.StudyRecentlyRes;
import com.dorrotor.base_lib.net.res.purchased.TryLearnRecentlyRes;

import java.util.List;

@Keep
public final class NewPurAddData {

    private QueryKnowledgeRecommendRes queryKnowledgeRecommendRes;
    /**
     * Declared with a wildcard so the setter accepts a list of any AdPopupHo subtype.
     */
    private List<? extends AdPopupHo> adPopHoList;
    private PageQueryAllSubscriptionsRes pageQueryAllSubscriptionsRes;
    private StudyRecentlyRes studyRecentRes;
    private TryLearnRecentlyRes tryLearnRecentlyRes;

    public final QueryKnowledgeRecommendRes getQueryKnowledgeRecommendRes() {
        return queryKnowledgeRecommendRes;
    }

    public final void setQueryKnowledgeRecommendRes(QueryKnowledgeRecommendRes queryKnowledgeRecommendRes) {
      this.queryKnowledgeRecommendRes = queryKnowledgeRecommendRes;
    }

    /**
     * Returns the stored list itself, not a copy, through an unchecked cast from the wildcard
     * type, so callers read each element as an AdPopupHo.
     */
    public final List<AdPopupHo> getAdPopHoList() {
        return (List<AdPopupHo>) adPopHoList;
    }

    public final void setAdPopHoList(List<? extends AdPopupHo> adPopHoList) {
        this.adPopHoList = adPopHoList;
    }

    public final PageQueryAllSubscriptionsRes getPageQueryAllSubscriptionsRes() {
        return pageQueryAllSubscriptionsRes;
    }

    public final void setPageQueryAllSubscriptionsRes(PageQueryAllSubscriptionsRes pageQueryAllSubscriptionsRes) {
      this.pageQueryAllSubscriptionsRes = pageQueryAllSubscriptionsRes;
    }

    public final StudyRecentlyRes getStudyRecentRes() {
        return studyRecentRes;
    }

    public final void setStudyRecentRes(StudyRecentlyRes studyRecentRes) {
      this.studyRecentRes = studyRecentRes;
    }

    public final TryLearnRecentlyRes getTryLearnRecentlyRes() {
        return tryLearnRecentlyRes;
    }

    public final void setTryLearnRecentlyRes(TryLearnRecentlyRes tryLearnRecentlyRes) {
      this.tryLearnRecentlyRes = tryLearnRecentlyRes;
    }
}

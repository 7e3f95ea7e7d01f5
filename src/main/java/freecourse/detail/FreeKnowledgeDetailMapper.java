/*
 * Converts the two network node detail beans, childcare and week book, into the single
 * FreeKnowledgeDetailBean used by the detail screen. Each static method creates a new bean, stamps
 * a course symbol code and a biz type of 5, then copies fields across one by one. The codes 1 and
 * 4 match the ones FreeKnowledgeDetailPresenterImpl checks to choose which request to send.
 */
package freecourse.detail;

import com.dorrotor.base_lib.net.res.freecourse.ChildcareNodeDetailBean;
import com.dorrotor.base_lib.net.res.freecourse.WeekBookNodeDetailBean;

import mall.dorrotor.com.freecourse.detail.FreeKnowledgeDetailBean;

/**
 * <ClassName>FreeKnowledgeDetailMapper</ClassName>
 */
public class FreeKnowledgeDetailMapper {
    /**
     * The source bean must be non-null, since its getters are called directly; unlike the week
     * book mapping, this one also copies the subscription flag, play count and duration.
     */
    public static FreeKnowledgeDetailBean fromChildcareNode(ChildcareNodeDetailBean bean) {

        FreeKnowledgeDetailBean freeKnowledgeDetailBean = new FreeKnowledgeDetailBean();
        // 1: childcare course
        freeKnowledgeDetailBean.setCourseSymbolCode(1);
        // Both mappings use the same biz type, so only the course symbol code tells the two
        // sources apart.
        freeKnowledgeDetailBean.setBizType(5);
        freeKnowledgeDetailBean.setRelaId(bean.getRelaId());
        freeKnowledgeDetailBean.setSourceId(bean.getSourceId());
        freeKnowledgeDetailBean.setCourseId(bean.getCourseId());
        // The course's title goes into courseName, while the node's own title goes into title
        // below.
        freeKnowledgeDetailBean.setCourseName(bean.getCourseTitle());
        freeKnowledgeDetailBean.setCourseFrontCover(bean.getCourseFrontCover());
        freeKnowledgeDetailBean.setIsSubscribe(bean.isIsSubscribe());
        freeKnowledgeDetailBean.setSubscribers(bean.getSubscribers());
        freeKnowledgeDetailBean.setSubscribersStr(bean.getSubscribersStr());
        freeKnowledgeDetailBean.setTitle(bean.getTitle());
        freeKnowledgeDetailBean.setSubTitle(bean.getSubTitle());
        freeKnowledgeDetailBean.setFrontCover(bean.getFrontCover());
        freeKnowledgeDetailBean.setType(bean.getType());
        freeKnowledgeDetailBean.setContentId(bean.getContentId());


        freeKnowledgeDetailBean.setPlayNum(bean.getPlayNum());
        freeKnowledgeDetailBean.setDetailId(bean.getDetailId());
        freeKnowledgeDetailBean.setDuration(bean.getDuration());
        freeKnowledgeDetailBean.setPublishDate(bean.getPublishDate());
        freeKnowledgeDetailBean.setCreateTime(bean.getCreateTime());
        freeKnowledgeDetailBean.setUpdateTime(bean.getUpdateTime());

        return freeKnowledgeDetailBean;
    }

    /**
     * Unlike fromChildcareNode, this copies categoryId and does not set the subscription flag,
     * play count or duration.
     */
    public static FreeKnowledgeDetailBean fromWeekBookNode(WeekBookNodeDetailBean bean) {
        FreeKnowledgeDetailBean freeKnowledgeDetailBean = new FreeKnowledgeDetailBean();
        // 4: week book course
        freeKnowledgeDetailBean.setCourseSymbolCode(4);
        freeKnowledgeDetailBean.setBizType(5);
        freeKnowledgeDetailBean.setRelaId(bean.getRelaId());
        freeKnowledgeDetailBean.setSourceId(bean.getSourceId());
        freeKnowledgeDetailBean.setCourseId(bean.getCourseId());
        freeKnowledgeDetailBean.setCategoryId(bean.getCategoryId());
        freeKnowledgeDetailBean.setCourseName(bean.getCourseTitle());
        freeKnowledgeDetailBean.setCourseFrontCover(bean.getCourseFrontCover());
        // The course subscriber count fills both subscribers and subscribersStr, so the two fields
        // carry the same source value.
        freeKnowledgeDetailBean.setSubscribers(bean.getCourseSubscribers());
        freeKnowledgeDetailBean.setSubscribersStr(bean.getCourseSubscribers());
        freeKnowledgeDetailBean.setTitle(bean.getTitle());
        freeKnowledgeDetailBean.setSubTitle(bean.getSubTitle());
        freeKnowledgeDetailBean.setFrontCover(bean.getFrontCover());
        freeKnowledgeDetailBean.setType(bean.getType());
        freeKnowledgeDetailBean.setContentId(bean.getContentId());

        freeKnowledgeDetailBean.setDetailId(bean.getDetailId());
        freeKnowledgeDetailBean.setPublishDate(bean.getPublishDate());
        freeKnowledgeDetailBean.setCreateTime(bean.getCreateTime());
        freeKnowledgeDetailBean.setUpdateTime(bean.getUpdateTime());

        return freeKnowledgeDetailBean;
    }
}

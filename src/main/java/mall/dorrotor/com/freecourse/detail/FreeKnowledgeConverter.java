/*
 * Maps childcare and week book node detail beans into one FreeKnowledgeDetailBean, so that a
 * single detail screen can show either kind. Each method builds a fresh bean, stamps a source code
 * and a fixed bizType, then copies matching fields across.
 */
package mall.dorrotor.com.freecourse.detail;

import com.dorrotor.base_lib.net.res.freecourse.ChildcareNodeDetailBean;
import com.dorrotor.base_lib.net.res.freecourse.WeekBookNodeDetailBean;

public class FreeKnowledgeConverter {
    /**
     * A null source throws NullPointerException at the first getter. The subscribe flag, play
     * count and duration are copied here but not by convertW2F.
     */
    public static FreeKnowledgeDetailBean convertC2F(ChildcareNodeDetailBean source) {
        FreeKnowledgeDetailBean destination = new FreeKnowledgeDetailBean();
        // Code 1 marks a childcare source, the same value the detail presenter tests in
        // getBizTypeExpand1 to choose this converter.
        destination.setCourseSymbolCode(1);
        // Both converters set bizType to 5, so it does not tell the two sources apart;
        // courseSymbolCode does.
        destination.setBizType(5);
        destination.setRelaId(source.getRelaId());
        destination.setSourceId(source.getSourceId());
        destination.setCourseId(source.getCourseId());
        destination.setCourseName(source.getCourseTitle());
        destination.setCourseFrontCover(source.getCourseFrontCover());
        destination.setIsSubscribe(source.isIsSubscribe());
        destination.setSubscribers(source.getSubscribers());
        destination.setSubscribersStr(source.getSubscribersStr());
        destination.setTitle(source.getTitle());
        destination.setSubTitle(source.getSubTitle());
        destination.setFrontCover(source.getFrontCover());
        destination.setType(source.getType());
        destination.setContentId(source.getContentId());
        destination.setPlayNum(source.getPlayNum());
        destination.setDetailId(source.getDetailId());
        destination.setDuration(source.getDuration());
        destination.setPublishDate(source.getPublishDate());
        destination.setCreateTime(source.getCreateTime());
        destination.setUpdateTime(source.getUpdateTime());
        return destination;
    }

    /**
     * Unlike convertC2F, this also copies the category id, and it leaves the subscribe flag, play
     * count and duration unset.
     */
    public static FreeKnowledgeDetailBean convertW2F(WeekBookNodeDetailBean source) {
        FreeKnowledgeDetailBean destination = new FreeKnowledgeDetailBean();
        // Code 4 matches the getBizTypeExpand1 value for which the presenter fetches a week book
        // node detail.
        destination.setCourseSymbolCode(4);
        destination.setBizType(5);
        destination.setRelaId(source.getRelaId());
        destination.setSourceId(source.getSourceId());
        destination.setCourseId(source.getCourseId());
        destination.setCategoryId(source.getCategoryId());
        destination.setCourseName(source.getCourseTitle());
        destination.setCourseFrontCover(source.getCourseFrontCover());
        // Both the subscriber count and its display string come from the same course subscribers
        // value.
        destination.setSubscribers(source.getCourseSubscribers());
        destination.setSubscribersStr(source.getCourseSubscribers());
        destination.setTitle(source.getTitle());
        destination.setSubTitle(source.getSubTitle());
        destination.setFrontCover(source.getFrontCover());
        destination.setType(source.getType());
        destination.setContentId(source.getContentId());
        destination.setDetailId(source.getDetailId());
        destination.setPublishDate(source.getPublishDate());
        destination.setCreateTime(source.getCreateTime());
        destination.setUpdateTime(source.getUpdateTime());
        return destination;
    }
}

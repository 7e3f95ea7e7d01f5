/*
 * Converts several kinds of course and column-goods records into one CourseDetailBean, so that
 * later code can handle them all through one type. Each static method builds a fresh bean, copies
 * the source's ids, cover, end flag, period count and subscriber text, and stamps a fixed
 * business-type number and a symbol string that tell the sources apart. The methods share no state
 * and can be called in any order. Every method except fromMomCourse reads its argument's getters
 * directly, so the argument must be non-null.
 */
package app.coursemap;

import com.dorrotor.base_lib.bean.ColumnGoodsRelationBean;
import com.dorrotor.base_lib.net.res.FollowReadPoetryDetailRes;
import com.dorrotor.base_lib.net.res.freecourse.ChildcareNodeDetailBean;
import com.dorrotor.base_lib.net.res.freecourse.WeekBookNodeDetailBean;
import com.dorrotor.base_lib.net.alnefen.neweducation.CourseSource;
import com.dorrotor.lib.base.component.bean.CourseDetailBean;

/**
 * 课程详情统一模型转换工具类
 * 将各种课程 node 类型和专栏 goods 类型转换为统一的 CourseDetail
 */
public class CourseDetailMapper {

    /**
     * Childcare 节点转统一模型
     */
    public static CourseDetailBean fromChildcare(ChildcareNodeDetailBean detail) {
        CourseDetailBean bean = new CourseDetailBean();
        // The course id becomes the bean id, and the relation id becomes the sub-item id.
        bean.setId(detail.getCourseId());
        bean.setSubItemId(detail.getRelaId());
        bean.setTopicId(detail.getTopicId());
        // Business type 5 is shared with the week-book, mom-course and mom-radio mappings; only
        // the symbol set next distinguishes them.
        bean.setCourseBizType(5);
        bean.setCourseSymbol("childcare");
        bean.setDetailId(detail.getDetailId());
        bean.setSourceId(detail.getSourceId());
        bean.setFrontCover(detail.getFrontCover());
        bean.setIsEnd(detail.getIsEnd());
        bean.setPeriods(detail.getPeriods());
        // The subscriber text is copied as the source already formatted it.
        bean.setSubscribersStr(detail.getSubscribersStr());
        return bean;
    }

    /**
     * 一周一本（WeekBook 节点）转统一模型
     */
    public static CourseDetailBean fromWeekBook(WeekBookNodeDetailBean detail) {
        CourseDetailBean bean = new CourseDetailBean();
        bean.setId(detail.getCourseId());
        bean.setSubItemId(detail.getRelaId());
        bean.setTopicId(detail.getTopicId());
        bean.setCourseBizType(5);
        bean.setCourseSymbol("weekBook");
        bean.setDetailId(detail.getDetailId());
        bean.setSourceId(detail.getSourceId());
        bean.setFrontCover(detail.getFrontCover());
        bean.setIsEnd(detail.getIsEnd());
        bean.setPeriods(detail.getPeriods());
        // Unlike the childcare mapping, the subscriber text comes from the course-level subscriber
        // field. The course cover and title set below are filled only by this mapping.
        bean.setSubscribersStr(detail.getCourseSubscribers());
        bean.setCourseFrontCover(detail.getCourseFrontCover());
        bean.setCourseTitle(detail.getCourseTitle());
        return bean;
    }

    /**
     * FollowReadPoetry 转统一模型
     */
    public static CourseDetailBean fromFollowReadPoetry(FollowReadPoetryDetailRes detail) {
        CourseDetailBean bean = new CourseDetailBean();
        bean.setId(detail.getCourseId());
        bean.setSubItemId(detail.getRelaId());
        bean.setTopicId(detail.getTopicId());
        // Business type 10 is used only by this mapping.
        bean.setCourseBizType(10);
        bean.setCourseSymbol("followRead");
        bean.setDetailId(detail.getDetailId());
        bean.setSourceId(detail.getSourceId());
        bean.setFrontCover(detail.getFrontCover());
        bean.setIsEnd(detail.getIsEnd());
        // The period count is taken from the update count.
        bean.setPeriods(detail.getUpdateNum());
        // The text is built here rather than copied: a buy count of 120 gives "120人订阅".
        bean.setSubscribersStr(detail.getBuyNum() + "人订阅");
        return bean;
    }

    /**
     * 专栏商品（ColumnGoodsRelationBean）转统一模型
     */
    public static CourseDetailBean fromColumnGoods(ColumnGoodsRelationBean bean) {
        CourseDetailBean detail = new CourseDetailBean();
        // The goods id becomes the bean id, while the relation's own id becomes the sub-item id,
        // which is the reverse of the node mappings.
        detail.setId(bean.getGoodsId());
        // The type and the bought flag set below are filled only by this mapping.
        detail.setType(bean.getType());
        detail.setSubItemId(bean.getId());
        detail.setTopicId(bean.getTopicId());
        // Business type 1 with symbol "knowledge" marks column goods.
        detail.setCourseBizType(1);
        detail.setCourseSymbol("knowledge");
        detail.setDetailId(bean.getDetailId());
        // The source id is converted with intValue(), so getSourceId() must return non-null here.
        detail.setSourceId(bean.getSourceId().intValue());
        detail.setFrontCover(bean.getFrontCover());
        detail.setIsEnd(bean.getIsEnd());
        detail.setPeriods(bean.getPeriods());
        detail.setBuy(bean.isBuy());
        detail.setSubscribersStr(bean.getSubscribersStr());
        return detail;
    }

    /**
     * 妈妈课堂（CourseSource）转统一模型
     * <p>
     * topicId 设为 0
     */
    public static CourseDetailBean fromMomCourse(long topicId, CourseSource source) {
        CourseDetailBean bean = new CourseDetailBean();
        // A null source returns an empty bean with none of these fields set.
        if (source != null) {
            // The topicId parameter is stored as the bean id, not as its topic id.
            bean.setId(topicId);
            bean.setSubItemId(source.getRelaId());
            bean.setTopicId(0L);
            bean.setCourseBizType(5);
            bean.setCourseSymbol("mom_course");
            bean.setDetailId(source.getDetailId());
            // Source id, end flag, periods and subscriber text are left unset for this kind.
            bean.setFrontCover(source.getFrontCoverUrl());
        }
        return bean;
    }

    /**
     * 妈妈电台（ChildcareNodeDetailBean）转统一模型
     */
    public static CourseDetailBean fromMomRadioStation(ChildcareNodeDetailBean detail) {
        // Copies exactly the same fields as fromChildcare and differs only in the symbol
        // "mom_radio_station".
        CourseDetailBean bean = new CourseDetailBean();
        bean.setId(detail.getCourseId());
        bean.setSubItemId(detail.getRelaId());
        bean.setTopicId(detail.getTopicId());
        bean.setCourseBizType(5);
        bean.setCourseSymbol("mom_radio_station");
        bean.setDetailId(detail.getDetailId());
        bean.setSourceId(detail.getSourceId());
        bean.setFrontCover(detail.getFrontCover());
        bean.setIsEnd(detail.getIsEnd());
        bean.setPeriods(detail.getPeriods());
        bean.setSubscribersStr(detail.getSubscribersStr());
        return bean;
    }
}

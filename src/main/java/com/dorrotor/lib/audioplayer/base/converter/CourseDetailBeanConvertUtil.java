/*
 * Static converters that build a CourseDetailBean from the detail records of several course
 * sources. Each converter copies ids, cover, end flag, period count and subscriber text, and
 * stamps a fixed biz type number plus a fixed symbol string that tells the kinds apart. Every call
 * allocates a fresh bean and keeps no state, so results from separate calls never share data.
 */
package com.dorrotor.lib.audioplayer.base.converter;

import com.dorrotor.base_lib.bean.ColumnGoodsRelationBean;
import com.dorrotor.base_lib.net.res.FollowReadPoetryDetailRes;
import com.dorrotor.base_lib.net.res.freecourse.ChildcareNodeDetailBean;
import com.dorrotor.base_lib.net.res.freecourse.WeekBookNodeDetailBean;
import com.dorrotor.base_lib.net.alnefen.neweducation.CourseSource;
import com.dorrotor.lib.base.component.bean.CourseDetailBean;

/**
 * 转课程详情需要的数据
 */
public class CourseDetailBeanConvertUtil {

    /**
     * Maps a childcare node detail: relaId becomes subItemId, and the bean is tagged biz type 5
     * with symbol "childcare". The argument must not be null, since its getters are called without
     * a check.
     */
    public static CourseDetailBean convertChildcare2Course(ChildcareNodeDetailBean detailBean) {
        CourseDetailBean bean = new CourseDetailBean();
        bean.setId(detailBean.getCourseId());
        bean.setSubItemId(detailBean.getRelaId());
        bean.setTopicId(detailBean.getTopicId());
        bean.setCourseBizType(5);
        bean.setCourseSymbol("childcare");
        bean.setDetailId(detailBean.getDetailId());
        bean.setSourceId(detailBean.getSourceId());
        bean.setFrontCover(detailBean.getFrontCover());
        bean.setIsEnd(detailBean.getIsEnd());
        bean.setPeriods(detailBean.getPeriods());
        bean.setSubscribersStr(detailBean.getSubscribersStr());
        return bean;
    }

    /**
     * Uses the same source type and the same field mapping as convertChildcare2Course; only the
     * symbol differs ("mom_radio_station"), so that string alone separates the two results.
     */
    public static CourseDetailBean convertNicoRadio2Course(ChildcareNodeDetailBean detailBean) {
        CourseDetailBean bean = new CourseDetailBean();
        bean.setId(detailBean.getCourseId());
        bean.setSubItemId(detailBean.getRelaId());
        bean.setTopicId(detailBean.getTopicId());
        bean.setCourseBizType(5);
        bean.setCourseSymbol("mom_radio_station");
        bean.setDetailId(detailBean.getDetailId());
        bean.setSourceId(detailBean.getSourceId());
        bean.setFrontCover(detailBean.getFrontCover());
        bean.setIsEnd(detailBean.getIsEnd());
        bean.setPeriods(detailBean.getPeriods());
        bean.setSubscribersStr(detailBean.getSubscribersStr());
        return bean;
    }


    /**
     * Week book variant: the subscriber text comes from getCourseSubscribers rather than
     * getSubscribersStr, and it also fills course cover and course title, which the childcare
     * mappings leave unset.
     */
    public static CourseDetailBean convertWeekbook2Course(WeekBookNodeDetailBean detailBean) {
        CourseDetailBean bean = new CourseDetailBean();
        bean.setId(detailBean.getCourseId());
        bean.setSubItemId(detailBean.getRelaId());
        bean.setTopicId(detailBean.getTopicId());
        bean.setCourseBizType(5);
        bean.setCourseSymbol("weekBook");
        bean.setDetailId(detailBean.getDetailId());
        bean.setSourceId(detailBean.getSourceId());
        bean.setFrontCover(detailBean.getFrontCover());
        bean.setIsEnd(detailBean.getIsEnd());
        bean.setPeriods(detailBean.getPeriods());
        bean.setSubscribersStr(detailBean.getCourseSubscribers());
        bean.setCourseFrontCover(detailBean.getCourseFrontCover());
        bean.setCourseTitle(detailBean.getCourseTitle());
        return bean;
    }

    /**
     * Column-goods mapping: goodsId becomes the bean id and the relation's own id becomes
     * subItemId, with biz type 1 and symbol "knowledge". It is the only converter here that also
     * copies type and buy status.
     */
    public static CourseDetailBean convertColumnGoodsRelation2Course(ColumnGoodsRelationBean bean) {
        CourseDetailBean courseDetailBean = new CourseDetailBean();
        courseDetailBean.setId(bean.getGoodsId());
        courseDetailBean.setType(bean.getType());
        courseDetailBean.setSubItemId(bean.getId());
        courseDetailBean.setTopicId(bean.getTopicId());
        courseDetailBean.setCourseBizType(1);
        courseDetailBean.setCourseSymbol("knowledge");
        courseDetailBean.setDetailId(bean.getDetailId());
        // sourceId is unboxed through intValue, so a null source id makes this line throw a
        // NullPointerException instead of returning a bean.
        courseDetailBean.setSourceId(bean.getSourceId().intValue());
        courseDetailBean.setFrontCover(bean.getFrontCover());
        courseDetailBean.setIsEnd(bean.getIsEnd());
        courseDetailBean.setPeriods(bean.getPeriods());
        courseDetailBean.setBuy(bean.isBuy());
        courseDetailBean.setSubscribersStr(bean.getSubscribersStr());
        return courseDetailBean;
    }

    /**
     * Follow-read poetry mapping, tagged biz type 10 and symbol "followRead"; the period count is
     * taken from updateNum rather than a periods field.
     */
    public static CourseDetailBean convertFollowRead2Course(FollowReadPoetryDetailRes detailBean) {
        CourseDetailBean bean = new CourseDetailBean();
        bean.setId(detailBean.getCourseId());
        bean.setSubItemId(detailBean.getRelaId());
        bean.setTopicId(detailBean.getTopicId());
        bean.setCourseBizType(10);
        bean.setCourseSymbol("followRead");
        bean.setDetailId(detailBean.getDetailId());
        bean.setSourceId(detailBean.getSourceId());
        bean.setFrontCover(detailBean.getFrontCover());
        bean.setIsEnd(detailBean.getIsEnd());
        bean.setPeriods(detailBean.getUpdateNum());
        // The subscriber text is built from the buy count plus a fixed suffix, so a buy count of
        // 120 yields "120人订阅".
        bean.setSubscribersStr(detailBean.getBuyNum() + "人订阅");
        return bean;
    }

    /**
     * Builds from a course id plus a CourseSource rather than from a single detail record; topic
     * id is fixed to 0, while sourceId, isEnd, periods and subscriber text stay unset.
     */
    public static CourseDetailBean convertMomCourse2Course(long courseId, CourseSource courseSource) {
        CourseDetailBean bean = new CourseDetailBean();
        // With a null source the bean comes back with no fields set, not even the passed courseId,
        // so the caller gets an empty bean rather than an exception.
        if (courseSource != null) {
            bean.setId(courseId);
            bean.setSubItemId(courseSource.getRelaId());
            bean.setTopicId(0L);
            bean.setCourseBizType(5);
            bean.setCourseSymbol("mom_course");
            bean.setDetailId(courseSource.getDetailId());
            bean.setFrontCover(courseSource.getFrontCoverUrl());
        }
        return bean;
    }
}

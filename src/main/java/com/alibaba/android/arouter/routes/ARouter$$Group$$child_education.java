/*
 * Registers the child education group: a main activity, a mother-course activity, a weekly home
 * fragment and two course detail activities. Both detail routes declare the same seven extras with
 * the same type codes, so a caller can build one set of extras for either path. Keeping the two
 * maps in step preserves that.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorrotor.evaluation.v2.learn.coursedetail.ChildEducationCourseDetailActivity;
import com.dorrotor.evaluation.v2.learn.main.ChildEducationMainActivity;
import com.dorrotor.evaluation.v2.learn.main.fragment.course.HomeWeekFragment;
import com.dorrotor.evaluation.v2.learn.main.mothercourse.MotherCourseActivity;
import com.dorrotor.evaluation.v2.learn.momcoursedetail.ChildEducationMomCourseDetailActivity;

import java.util.Map;

public class ARouter$$Group$$child_education implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Seven extras are declared here, including hasTransition and transitionImageUrl. Each is
    // mapped to the integer code the router uses to read and inject that extra.
    atlas.put("/child_education/course_detail", RouteMeta.build(RouteType.ACTIVITY, ChildEducationCourseDetailActivity.class, "/child_education/course_detail", "child_education", new java.util.HashMap<String, Integer>() {{put("alneFenId", 4); put("relaId", 4); put("transitionImageUrl", 8); put("hasTransition", 0); put("courseId", 4); put("categoryId", 4); put("channelCode", 8); }}, -1, -2147483648));
    atlas.put("/child_education/home", RouteMeta.build(RouteType.ACTIVITY, ChildEducationMainActivity.class, "/child_education/home", "child_education", new java.util.HashMap<String, Integer>() {{put("bizType", 3); put("courseId", 4); put("bizSymbol", 8); put("channelCode", 8); }}, -1, -2147483648));
    // The weekly home view is a FRAGMENT route with no extras, so the router returns an instance
    // for the caller to attach instead of launching anything.
    atlas.put("/child_education/home_week", RouteMeta.build(RouteType.FRAGMENT, HomeWeekFragment.class, "/child_education/home_week", "child_education", null, -1, -2147483648));
    atlas.put("/child_education/mom_course_detail", RouteMeta.build(RouteType.ACTIVITY, ChildEducationMomCourseDetailActivity.class, "/child_education/mom_course_detail", "child_education", new java.util.HashMap<String, Integer>() {{put("alneFenId", 4); put("relaId", 4); put("transitionImageUrl", 8); put("hasTransition", 0); put("courseId", 4); put("categoryId", 4); put("channelCode", 8); }}, -1, -2147483648));
    atlas.put("/child_education/mother_course", RouteMeta.build(RouteType.ACTIVITY, MotherCourseActivity.class, "/child_education/mother_course", "child_education", null, -1, -2147483648));
  }
}

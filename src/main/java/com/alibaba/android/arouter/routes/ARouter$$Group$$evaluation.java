/*
 * Fills the router table with the evaluation group: five activity routes and one PROVIDER route
 * targeting EvaluationServiceImpl. Keys and stored paths match except reportResult, whose stored
 * path is lowercased, so lookups must use the key as written.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorrotor.evaluation.about.EvaluationIntroductionActivity;
import com.dorrotor.evaluation.home.EvaluationHomeActivity;
import com.dorrotor.evaluation.poster.EvaReportPosterActivity;
import com.dorrotor.evaluation.report.EvaluationReportActivity;
import com.dorrotor.evaluation.service.EvaluationServiceImpl;
import com.dorrotor.evaluation.step.EvaStepActivity;

import java.util.Map;

/**
 *
 * 路由组名 evaluation
 *
 * */

public class ARouter$$Group$$evaluation implements IRouteGroup {
  /**
   * Only inserts; existing entries under the same keys are replaced.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // babyId and reportId share one type code, so both ids are passed the same way.
    atlas.put("/evaluation/home", RouteMeta.build(RouteType.ACTIVITY, EvaluationHomeActivity.class, "/evaluation/home", "evaluation", new java.util.HashMap<String, Integer>(){{put("babyId", 4); }}, -1, -2147483648));
    atlas.put("/evaluation/introduction", RouteMeta.build(RouteType.ACTIVITY, EvaluationIntroductionActivity.class, "/evaluation/introduction", "evaluation", null, -1, -2147483648));
    atlas.put("/evaluation/poster", RouteMeta.build(RouteType.ACTIVITY, EvaReportPosterActivity.class, "/evaluation/poster", "evaluation", null, -1, -2147483648));
    atlas.put("/evaluation/reportResult", RouteMeta.build(RouteType.ACTIVITY, EvaluationReportActivity.class, "/evaluation/reportresult", "evaluation", new java.util.HashMap<String, Integer>(){{put("reportId", 4); }}, -1, -2147483648));
    // A PROVIDER entry names a service implementation, not a screen; the router resolves it to an
    // instance of that class instead of launching anything. It declares no extras.
    atlas.put("/evaluation/service", RouteMeta.build(RouteType.PROVIDER, EvaluationServiceImpl.class, "/evaluation/service", "evaluation", null, -1, -2147483648));
    atlas.put("/evaluation/step", RouteMeta.build(RouteType.ACTIVITY, EvaStepActivity.class, "/evaluation/step", "evaluation", null, -1, -2147483648));
  }
}

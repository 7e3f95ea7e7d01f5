/*
 * Registers the single "learnSign" route, a certificate activity with six declared extras. The key
 * keeps its capital S, while the stored path and group are all lowercase: "/learnsign/certificate"
 * and "learnsign".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorrotor.niangaomama.learn.sign.SignCertificateActivity;

import java.util.Map;

public class ARouter$$Group$$learnSign implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/learnSign/certificate", RouteMeta.build(RouteType.ACTIVITY, SignCertificateActivity.class, "/learnsign/certificate", "learnsign", new java.util.HashMap<String, Integer>(){{put("fromType", 3); put("name", 8); put("iconUrl", 8); put("bgresId", 3); put("desc", 8); put("isSuccess", 0); }}, -1, -2147483648));
  }
}

/*
 * Registers the "base" group: activities for web views, image preview, feedback, checkout, adverts
 * and debug tools, two dialog classes registered as fragment routes, and a global service
 * provider. Each entry goes into the router's map under its mixed-case path. Map.put replaces any
 * existing value, so if a key were repeated here only the later entry would remain. The order of
 * the puts has no effect on lookup.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorrotor.base_lib.advert.view.AdvertActivity;
import com.dorrotor.base_lib.base.debug.BaseDebugToolsActivity;
import com.dorrotor.base_lib.common.preview.PreviewImageActivity;
import com.dorrotor.base_lib.global.GlobalServiceImpl;
import com.dorrotor.base_lib.jsbridge.NormalLandscapeWebViewActivity;
import com.dorrotor.base_lib.jsbridge.NormalWebViewActivity;
import com.dorrotor.base_lib.jsbridge.webview.androidagent.expend.UserPrivacyWebViewActivity;
import com.dorrotor.base_lib.knowledge.checkout.KnowledgeCheckoutActivity;
import com.dorrotor.base_lib.review.KnowledgeFeedbackActivity;
import com.dorrotor.base_lib.route.SpecialRouteHandleActivity;
import com.dorrotor.base_lib.widget.pay.PayAgreeExitDialog;
import com.dorrotor.base_lib.widget.pay.PayExitDialog;

import java.util.Map;

public class ARouter$$Group$$base implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/base/KnowledgeFeedbackActivity", RouteMeta.build(RouteType.ACTIVITY, KnowledgeFeedbackActivity.class, "/base/knowledgefeedbackactivity", "base", new java.util.HashMap<String, Integer>() {{put("bizType", 3); put("serverType", 3); put("title", 8); put("serverId", 4); }}, -1, -2147483648));
    atlas.put("/base/advert", RouteMeta.build(RouteType.ACTIVITY, AdvertActivity.class, "/base/advert", "base", new java.util.HashMap<String, Integer>() {{put("adInfoBean", 9); }}, -1, -2147483648));
    // The debug tools route passes 3 as its extra int instead of Integer.MIN_VALUE, so any code
    // that reads the route's extra field sees a different value here than for the other routes in
    // this group.
    atlas.put("/base/debugTools", RouteMeta.build(RouteType.ACTIVITY, BaseDebugToolsActivity.class, "/base/debugtools", "base", null, -1, 3));
    atlas.put("/base/globalservice", RouteMeta.build(RouteType.PROVIDER, GlobalServiceImpl.class, "/base/globalservice", "base", null, -1, -2147483648));
    atlas.put("/base/knowledgecheckout", RouteMeta.build(RouteType.ACTIVITY, KnowledgeCheckoutActivity.class, "/base/knowledgecheckout", "base", null, -1, -2147483648));
    // The key names a native web view, but callers navigating to this path get
    // UserPrivacyWebViewActivity.
    atlas.put("/base/nativeWebViewActivity", RouteMeta.build(RouteType.ACTIVITY, UserPrivacyWebViewActivity.class, "/base/nativewebviewactivity", "base", null, -1, -2147483648));
    atlas.put("/base/normalWebViewActivity", RouteMeta.build(RouteType.ACTIVITY, NormalWebViewActivity.class, "/base/normalwebviewactivity", "base", null, -1, -2147483648));
    atlas.put("/base/preview", RouteMeta.build(RouteType.ACTIVITY, PreviewImageActivity.class, "/base/preview", "base", null, -1, -2147483648));
    // Both dialogs are registered with the FRAGMENT type, so navigating to these paths returns an
    // instance of the dialog class instead of starting an activity, and the caller has to show it.
    atlas.put("/base/quitAgreeDialog", RouteMeta.build(RouteType.FRAGMENT, PayAgreeExitDialog.class, "/base/quitagreedialog", "base", null, -1, -2147483648));
    atlas.put("/base/quitDialog", RouteMeta.build(RouteType.FRAGMENT, PayExitDialog.class, "/base/quitdialog", "base", null, -1, -2147483648));
    // The route takes a single extra, url, which the router injects into the target activity using
    // the listed type code.
    atlas.put("/base/specialRouteHandle", RouteMeta.build(RouteType.ACTIVITY, SpecialRouteHandleActivity.class, "/base/specialroutehandle", "base", new java.util.HashMap<String, Integer>() {{put("url", 8); }}, -1, -2147483648));
    atlas.put("/base/webView/landscape", RouteMeta.build(RouteType.ACTIVITY, NormalLandscapeWebViewActivity.class, "/base/webview/landscape", "base", null, -1, -2147483648));
  }
}

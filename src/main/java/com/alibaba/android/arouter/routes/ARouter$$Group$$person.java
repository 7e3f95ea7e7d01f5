/*
 * Fills the "person" group with 24 routes, 22 activities and 2 fragments, in one pass over
 * atlas.put. Every entry uses priority -1. Six entries pass 3 as the extra int and the rest
 * Integer.MIN_VALUE. The parameter maps give each screen's typed extras, with the same key keeping
 * the same code across routes, as "userId" with 4 and "isSeriesBaby" with 0.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorrotor.app.person.bind.BindWxAndPhoneActivity;
import com.dorrotor.app.person.birthstatus.edit.BirthStatusEditActivity;
import com.dorrotor.app.person.birthstatus.home.MyBirthStatusActivity;
import com.dorrotor.app.person.collect.CollectListNewActivity;
import com.dorrotor.app.person.integral.IntegralWebViewActivity;
import com.dorrotor.app.person.math.MathLevelSelectActivity;
import com.dorrotor.app.person.me.PersonMeFragment;
import com.dorrotor.app.person.memicro.PersonMeMicroFragment;
import com.dorrotor.app.person.other.activity.PersonAboutUsActivity;
import com.dorrotor.app.person.other.activity.PersonAttentionActivity;
import com.dorrotor.app.person.other.activity.PersonClipboardSettingActivity;
import com.dorrotor.app.person.other.activity.PersonEditInformationActivity;
import com.dorrotor.app.person.other.activity.PersonFansActivity;
import com.dorrotor.app.person.other.activity.PersonFeedbackActivity;
import com.dorrotor.app.person.other.activity.PersonFeedbackNicoBoxActivity;
import com.dorrotor.app.person.other.activity.PersonILikeActivity;
import com.dorrotor.app.person.other.activity.PersonIPublishActivity;
import com.dorrotor.app.person.other.activity.PersonRecommendSwitchActivity;
import com.dorrotor.app.person.other.activity.PersonSettingActivity;
import com.dorrotor.app.person.other.activity.PersonSystemPermissionSettingActivity;
import com.dorrotor.app.person.other.activity.accountcancel.PersonAccountCancelAgreementActivity;
import com.dorrotor.app.person.other.activity.accountcancel.PersonAccountCancelCheckActivity;
import com.dorrotor.app.person.other.activity.accountcancel.PersonAccountCancelReasonActivity;
import com.dorrotor.app.person.wallet.MyWalletActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$person implements IRouteGroup {
  /**
   * Keys in this group mix camel case, lower case and underscores. Each stored path is the key
   * lower-cased, so keys without capitals, such as "/person/clipboard_setting", equal their stored
   * path.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This route carries two object codes: 10 for "followBaby" and 9 for "seriesBabyBean".
    // "mathSelectBean" further down also uses 10.
    atlas.put("/person/BirthStatusEditActivity", RouteMeta.build(RouteType.ACTIVITY, BirthStatusEditActivity.class, "/person/birthstatuseditactivity", "person", new HashMap<String, Integer>() {{put("followBaby", 10); put("isSelected", 0); put("seriesBabyBean", 9); put("isSeriesBaby", 0); }}, -1, -2147483648));
    // This route shares "seriesBabyBean" and "isSeriesBaby" with the edit route, with the same
    // codes, so both screens declare the same pair of extras.
    atlas.put("/person/MyBirthStatusActivity", RouteMeta.build(RouteType.ACTIVITY, MyBirthStatusActivity.class, "/person/mybirthstatusactivity", "person", new HashMap<String, Integer>() {{put("seriesBabyBean", 9); put("isSeriesBaby", 0); }}, -1, -2147483648));
    atlas.put("/person/PersonIPublish", RouteMeta.build(RouteType.ACTIVITY, PersonIPublishActivity.class, "/person/personipublish", "person", null, -1, -2147483648));
    atlas.put("/person/aboutUs", RouteMeta.build(RouteType.ACTIVITY, PersonAboutUsActivity.class, "/person/aboutus", "person", null, -1, -2147483648));
    // The agreement and check routes each type a single "reason" extra with code 8.
    atlas.put("/person/accountCancelAgreement", RouteMeta.build(RouteType.ACTIVITY, PersonAccountCancelAgreementActivity.class, "/person/accountcancelagreement", "person", new HashMap<String, Integer>() {{put("reason", 8); }}, -1, -2147483648));
    atlas.put("/person/accountCancelCheck", RouteMeta.build(RouteType.ACTIVITY, PersonAccountCancelCheckActivity.class, "/person/accountcancelcheck", "person", new HashMap<String, Integer>() {{put("reason", 8); }}, -1, -2147483648));
    // This key is already lower case, so it matches its stored path. It is the first of six
    // entries in this group that pass 3 rather than Integer.MIN_VALUE as the extra int.
    atlas.put("/person/accountcancelreason", RouteMeta.build(RouteType.ACTIVITY, PersonAccountCancelReasonActivity.class, "/person/accountcancelreason", "person", null, -1, 3));
    // "loginBindSkip" is a code-0 extra, and this route also passes 3 as the extra int.
    atlas.put("/person/bindWxAndPhone", RouteMeta.build(RouteType.ACTIVITY, BindWxAndPhoneActivity.class, "/person/bindwxandphone", "person", new HashMap<String, Integer>() {{put("loginBindSkip", 0); }}, -1, 3));
    atlas.put("/person/clipboard_setting", RouteMeta.build(RouteType.ACTIVITY, PersonClipboardSettingActivity.class, "/person/clipboard_setting", "person", null, -1, -2147483648));
    atlas.put("/person/collect", RouteMeta.build(RouteType.ACTIVITY, CollectListNewActivity.class, "/person/collect", "person", null, -1, -2147483648));
    atlas.put("/person/editInfo", RouteMeta.build(RouteType.ACTIVITY, PersonEditInformationActivity.class, "/person/editinfo", "person", null, -1, 3));
    // The fans and praise routes both type "userName" as 8 and "userId" as 4. Praise also adds
    // "titleFixed" with code 0.
    atlas.put("/person/fans", RouteMeta.build(RouteType.ACTIVITY, PersonFansActivity.class, "/person/fans", "person", new HashMap<String, Integer>() {{put("userName", 8); put("userId", 4); }}, -1, -2147483648));
    atlas.put("/person/feedback", RouteMeta.build(RouteType.ACTIVITY, PersonFeedbackActivity.class, "/person/feedback", "person", null, -1, 3));
    atlas.put("/person/feedback_nico_box", RouteMeta.build(RouteType.ACTIVITY, PersonFeedbackNicoBoxActivity.class, "/person/feedback_nico_box", "person", null, -1, 3));
    atlas.put("/person/integral", RouteMeta.build(RouteType.ACTIVITY, IntegralWebViewActivity.class, "/person/integral", "person", new HashMap<String, Integer>() {{put("url", 8); }}, -1, -2147483648));
    atlas.put("/person/like", RouteMeta.build(RouteType.ACTIVITY, PersonILikeActivity.class, "/person/like", "person", null, -1, -2147483648));
    atlas.put("/person/mathSelect", RouteMeta.build(RouteType.ACTIVITY, MathLevelSelectActivity.class, "/person/mathselect", "person", new HashMap<String, Integer>() {{put("mathSelectBean", 10); }}, -1, -2147483648));
    // Among the fragment routes in these groups, this is the only one whose extra int is 3. The
    // others, including "/person/meMicro" below, pass Integer.MIN_VALUE.
    atlas.put("/person/me", RouteMeta.build(RouteType.FRAGMENT, PersonMeFragment.class, "/person/me", "person", null, -1, 3));
    atlas.put("/person/meMicro", RouteMeta.build(RouteType.FRAGMENT, PersonMeMicroFragment.class, "/person/memicro", "person", new HashMap<String, Integer>() {{put("isMainHomeChild", 0); }}, -1, -2147483648));
    atlas.put("/person/myWallet", RouteMeta.build(RouteType.ACTIVITY, MyWalletActivity.class, "/person/mywallet", "person", null, -1, -2147483648));
    // The key "/person/praise" leads to PersonAttentionActivity. The route table keys only by
    // path, so the class name plays no part in lookup.
    atlas.put("/person/praise", RouteMeta.build(RouteType.ACTIVITY, PersonAttentionActivity.class, "/person/praise", "person", new HashMap<String, Integer>() {{put("titleFixed", 0); put("userName", 8); put("userId", 4); }}, -1, -2147483648));
    atlas.put("/person/recommend_switch", RouteMeta.build(RouteType.ACTIVITY, PersonRecommendSwitchActivity.class, "/person/recommend_switch", "person", null, -1, -2147483648));
    atlas.put("/person/setting", RouteMeta.build(RouteType.ACTIVITY, PersonSettingActivity.class, "/person/setting", "person", null, -1, -2147483648));
    // The last entry keeps the underscore spelling in both key and stored path. Having no
    // capitals, the two strings are equal.
    atlas.put("/person/system_permission_setting", RouteMeta.build(RouteType.ACTIVITY, PersonSystemPermissionSettingActivity.class, "/person/system_permission_setting", "person", null, -1, -2147483648));
  }
}

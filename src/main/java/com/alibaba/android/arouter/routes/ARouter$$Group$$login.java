/*
 * Registers nine "login" routes, four fragments and five activities, all from the guest package.
 * Keys written with underscores, such as "/login/guest_add_baby", are already lowercase, so key
 * and stored path match. Camel-case keys such as "/login/guestPhoneBind" differ from their
 * lowercased path. Every entry keeps priority -1 and Integer.MIN_VALUE as the trailing int.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorrotor.app.guest.GuestActivateActivity;
import com.dorrotor.app.guest.GuestAddUserActivity;
import com.dorrotor.app.guest.GuestBabyFragment;
import com.dorrotor.app.guest.GuestSelectBirthdayFragment;
import com.dorrotor.app.guest.GuestSelectDueDateFragment;
import com.dorrotor.app.guest.addbaby.GuestAddBabyActivity;
import com.dorrotor.app.guest.phonebind.GuestPhoneBindActivity;
import com.dorrotor.app.guest.phonelogin.GuestPhoneLoginActivity;
import com.dorrotor.app.guest.wxlogin.GuestWxLoginFragment;

import java.util.Map;

public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // "/login/activate_index_fragment" opens GuestBabyFragment and "/login/activate_login" opens
    // GuestWxLoginFragment, so the words in the key do not follow the class names. Callers must
    // use the key exactly as written.
    atlas.put("/login/activate_index_fragment", RouteMeta.build(RouteType.FRAGMENT, GuestBabyFragment.class, "/login/activate_index_fragment", "login", null, -1, -2147483648));
    atlas.put("/login/activate_login", RouteMeta.build(RouteType.FRAGMENT, GuestWxLoginFragment.class, "/login/activate_login", "login", null, -1, -2147483648));
    atlas.put("/login/activate_select_birthday", RouteMeta.build(RouteType.FRAGMENT, GuestSelectBirthdayFragment.class, "/login/activate_select_birthday", "login", null, -1, -2147483648));
    atlas.put("/login/activate_select_duedate", RouteMeta.build(RouteType.FRAGMENT, GuestSelectDueDateFragment.class, "/login/activate_select_duedate", "login", null, -1, -2147483648));
    // fromType is declared with code 8 here and bindType with code 3.
    atlas.put("/login/guestPhoneBind", RouteMeta.build(RouteType.ACTIVITY, GuestPhoneBindActivity.class, "/login/guestphonebind", "login", new java.util.HashMap<String, Integer>(){{put("fromType", 8); put("bindType", 3); }}, -1, -2147483648));
    atlas.put("/login/guestPhoneLogin", RouteMeta.build(RouteType.ACTIVITY, GuestPhoneLoginActivity.class, "/login/guestphonelogin", "login", null, -1, -2147483648));
    // isLogin and hasBaby both carry code 0, the same code isPlaying and isOwner use in the learn
    // group.
    atlas.put("/login/guest_activate_activity", RouteMeta.build(RouteType.ACTIVITY, GuestActivateActivity.class, "/login/guest_activate_activity", "login", new java.util.HashMap<String, Integer>(){{put("isLogin", 0); put("hasBaby", 0); }}, -1, -2147483648));
    atlas.put("/login/guest_add_baby", RouteMeta.build(RouteType.ACTIVITY, GuestAddBabyActivity.class, "/login/guest_add_baby", "login", null, -1, -2147483648));
    atlas.put("/login/guest_add_user", RouteMeta.build(RouteType.ACTIVITY, GuestAddUserActivity.class, "/login/guest_add_user", "login", null, -1, -2147483648));
  }
}

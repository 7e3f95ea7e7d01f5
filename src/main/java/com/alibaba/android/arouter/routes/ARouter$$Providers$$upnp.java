/*
 * Registers the UPnP module service implementation as a provider, keyed by the full name of its
 * interface so lookups by that type resolve here.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.dorrotor.lib.upnp.arouter.UPnPModuleServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$upnp implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The group "upnp" matches both the path's first segment and the root key.
    providers.put("com.dorrotor.base_lib.service.IUPnPModuleService", RouteMeta.build(RouteType.PROVIDER, UPnPModuleServiceImpl.class, "/upnp/service", "upnp", null, -1, -2147483648));
  }
}

/*
 * ARouter service for the UPnP module. initUpnp passes the context to the shared DLNA device
 * manager, while init does nothing, so setup needs initUpnp.
 */
package com.dorrotor.lib.upnp.arouter;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorrotor.base_lib.service.IUPnPModuleService;

import app.dlna.DlnaDeviceManager;

@Route(path = "/upnp/service", name = "upnp module提供服务")
public class UPnPModuleServiceImpl implements IUPnPModuleService {

    @Override
    public void initUpnp(Context context) {
        DlnaDeviceManager.getInstance().init(context);
    }

    @Override
    public void init(Context context) {

    }
}

/*
 * ARouter provider contract with one initialisation method that takes a Context.
 */
package com.dorrotor.base_lib.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 投屏（UPnP/DLNA）模块服务。
 */
public interface IUPnPModuleService extends IProvider {

    void initUpnp(Context context);
}

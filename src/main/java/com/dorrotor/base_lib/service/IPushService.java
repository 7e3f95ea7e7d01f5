/*
 * ARouter provider for push messaging: init with the Application, switching push on or off,
 * registering, binding a user id and reading the device id.
 */
package com.dorrotor.base_lib.service;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IPushService extends IProvider {

    void initPushService(Application context);

    void openPush(boolean openPush);

    void registerPushService(Context appContext, Application app, boolean register);

    void bindPushAccount(Long userId);

    void unBindPushAccount();

    String getDeviceId();

    boolean hasRegister();

}

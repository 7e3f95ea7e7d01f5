/*
 * ARouter provider wrapping an online service SDK. configSdk and initSdk take the Application,
 * initSdk reports through a ResultCallback and isInit gives the init state. The other calls open
 * service pages, optionally with a goods card, and handle notifications, the last message, options
 * and logout.
 */
package com.dorrotor.base_lib.service;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.dorrotor.base_lib.service.online.OnlineGoodsCardVO;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean;

import app.result.ResultCallback;

public interface IOnlineService extends IProvider {
    void configSdk(Application context);

    void initSdk(Application context, ResultCallback callback);

    void openOnlineServicePage(String title, CommonAppElementClickBean.Builder builder);

    void openOnlineServicePageWithGoodsCard(OnlineGoodsCardVO onlineGoodsCardVO, String title,
                                            CommonAppElementClickBean.Builder builder);

    void toggleNotification(boolean enable);

    LastMessageBean obtainLastMessage();

    void refreshSdkOptions();

    void logout();

    boolean isInit();
}

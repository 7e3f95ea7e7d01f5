/*
 * Opens a mini program page through the WX service that ARouter finds, and reports whether such a
 * service was available. One shared instance is reached through getInstance.
 */
package com.dorrotor.base_lib.link;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.service.wx.IWXService;

/**
  引导到小程序页面
 */
public class MiniProgramOpener {
    public boolean openMiniProgram(String appId, String typePage) {
        IWXService wxService = ARouter.getInstance().navigation(IWXService.class);
        // If no service is registered, nothing opens and the method returns false. Otherwise the
        // request is delegated, and true only means the service was found.
        if (wxService != null) {
            wxService.openMiniProgram(appId, typePage);
            return true;
        } else {
            return false;
        }
    }

    public static class InstanceHolder {
        public static final MiniProgramOpener INSTANCE = new MiniProgramOpener();

        public static MiniProgramOpener getInstance() {
            return INSTANCE;
        }
    }

    public static MiniProgramOpener getInstance() {
        return MiniProgramOpener.InstanceHolder.getInstance();
    }
}

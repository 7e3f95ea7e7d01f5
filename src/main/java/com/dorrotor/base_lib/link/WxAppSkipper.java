/*
 * Opens a mini program through an IWXService implementation looked up with ARouter. skip returns
 * false without acting when no such service is available, and true once the request has been
 * passed on. A holder class creates the single instance lazily.
 */
package com.dorrotor.base_lib.link;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.service.wx.IWXService;

public class WxAppSkipper {

    public static WxAppSkipper getInstance() {
        return WxAppSkipperHolder.ourInstance;
    }

    private static class WxAppSkipperHolder {
        public static final WxAppSkipper ourInstance = new WxAppSkipper();
    }

    private WxAppSkipper() {

    }

    public boolean skip(String userName, String path) {
        IWXService iwxService = ARouter.getInstance().navigation(IWXService.class);
        if (iwxService != null) {
            iwxService.openMiniProgram(userName, path);
            return true;
        }
        return false;
    }
}

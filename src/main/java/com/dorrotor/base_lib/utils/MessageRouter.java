/*
 * Builds ARouter postcards, without extras, for the wealth, setting and center routes under
 * /messages; callers still navigate with the result.
 */
package com.dorrotor.base_lib.utils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

public class MessageRouter {

    public static Postcard buildWealthPostcard(){
        return ARouter.getInstance().build("/messages/wealth");
    }

    public static Postcard buildSettingPostcard(){
        return ARouter.getInstance().build("/messages/setting");
    }
    public static Postcard buildCenterPostcard(){
        return ARouter.getInstance().build("/messages/center");
    }
}

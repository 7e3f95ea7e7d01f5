/*
 * Holds string constants used as tracking values for screen casting. One group names the business
 * line a cast starts from, and the other names the casting buttons. Each value is a Chinese label
 * that is recorded exactly as written.
 */
package com.dorrotor.base_lib.tracker.bean.dlna;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The StringDef annotations have SOURCE retention, so only lint checks them. At runtime any String
 * is accepted, and a new constant must also be added to its annotation's list to pass that check.
 */
public class DLNATrackConstant {
    /**************************************  牛G投屏途径  ***********************************************/
    @StringDef({BusinessAttribute_PinDa, BusinessAttribute_Art_box, BusinessAttribute_fushi_detail, BusinessAttribute_WEB_Game, BusinessAttribute_CONTENT, BusinessAttribute_MATH, BusinessAttribute_Child_Education, BusinessAttribute_EARLY_LEAN})
    @Retention(RetentionPolicy.SOURCE)
    public @interface BusinessAttribute {
    }

    /**
     * 拼搭盒子
     */
    public static final String BusinessAttribute_PinDa = "拼搭盒子";

    /**
     * 艺术盒子
     */
    public static final String BusinessAttribute_Art_box = "艺术盒子";

    /**
     * 辅食详情页
     */
    public static final String BusinessAttribute_fushi_detail = "辅食详情";

    /**
     * 游戏
     */
    public static final String BusinessAttribute_WEB_Game = "游戏";

    /**
     * 课程
     */
    public static final String BusinessAttribute_CONTENT = "课程";

    /**
     * 数学
     */
    public static final String BusinessAttribute_MATH = "数学";

    /**
     * 新早教
     */
    public static final String BusinessAttribute_Child_Education = "新早教";

    /**
     * 早教
     */
    public static final String BusinessAttribute_EARLY_LEAN = "早教";

    /**
     * 投屏按钮
     */
    public static final String Button_name_go_tv_play = "投屏";
    /**
     * 更换设备
     */
    public static final String Button_name_change_device = "换设备";
    /**
     * 退出
     */
    public static final String Button_name_exit = "退出";

    /**
     * BusinessName allows only the three button-name constants: cast, change device and exit.
     */
    @StringDef({Button_name_exit, Button_name_change_device, Button_name_go_tv_play})
    @Retention(RetentionPolicy.SOURCE)
    public @interface BusinessName {
    }
}

/*
 * Groups the string codes that name each ad terminal, the integer codes for ad resource slots and
 * the platform-type codes; it holds values only, with no behaviour.
 */
package com.dorrotor.base_lib.constant;

public class AdConstant {
    /**
     * 终端
     */
    public static final String AD_SPLASH_TERMINAL = "APP";

    /**
     * The page terminal codes below all start with "APP_", except NICO_BOX_TERMINAL.
     */
    public static final String AD_HOME_TERMINAL = "APP_HOME";
    public static final String AD_COLLEGE_TERMINAL = "APP_COLLEGE";
    public static final String AD_MALL_TERMINAL = "APP_MALL";
    public static final String AD_MINE_TERMINAL = "APP_MINE";
    public static final String AD_BlACK_CARD = "APP_VIP";
    public static final String AD_LISTEN_BOOK_TERMINAL = "APP_LISTEN_BOOK";
    public static final String AD_COMP_FOOD_TERMINAL = "APP_COMP_FOOD";
    public static final String AD_WIKI_TERMINAL = "APP_WIKI";
    /**
     * Has the same value as AD_NICOBOX_SPLASH_TERMINAL, so a string comparison cannot tell the box
     * terminal from the box splash terminal.
     */
    public static final String NICO_BOX_TERMINAL = "NICO_BOX";
    public static final String APP_CHILDREN_TERMINAL = "APP_CHILDREN";


    /**
     * 终端:盒子开屏页
     */
    public static final String AD_NICOBOX_SPLASH_TERMINAL = "NICO_BOX";


    public static final String EARLY_LEARNING_INDEX = "EARLY_LEARNING_INDEX";

    public static final String ASSEMBLING_BLOCKS_INDEX = "ASSEMBLING_BLOCKS_INDEX";


    public static final String APP_BUY_COURSE = "APP_BUY_COURSE";
    public static final String MATH_BOX_INDEX = "MATH_BOX_INDEX";
    public static final String ART_BOXES_INDEX = "ART_BOXES_INDEX";


    /**
     * 素材(位置)类型
     */
    public static final int AD_RESOURCE_TYPE_SPLASH = 1;
    public static final int AD_RESOURCE_TYPE_MAIN_POSTER = 2;  // 首页大图
    public static final int AD_RESOURCE_TYPE_MAIN_FLOAT_POSTER = 3; //首页浮窗
    public static final int AD_RESOURCE_TYPE_BANNER = 4;
    /**
     * Jumps from 4 to 11; no resource type between them is defined here.
     */
    public static final int AD_RESOURCE_TYPE_BOTTOM = 11;

    /**
     * Platform codes: 0 covers every client, 1 only H5 and 2 every non-H5 client.
     */
    public static int PLATFORM_TYPE_ALL    = 0;  // 全端
    public static int PLATFORM_TYPE_H5     = 1;  // h5端
    public static int PLATFORM_TYPE_APP    = 2;  // 非h5端
}

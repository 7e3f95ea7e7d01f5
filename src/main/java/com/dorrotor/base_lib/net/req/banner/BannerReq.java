/*
 * Defines the configuration keys that banner, popup and app-setting requests are sent with. A
 * request holds a single key string, set by the constructor or setKey.
 */
package com.dorrotor.base_lib.net.req.banner;

import androidx.annotation.Keep;

@Keep
public class BannerReq {

    /**
     * Most key values equal their constant names, so matching by value and by name usually agree.
     */
    public static final String APP_TABLE_SETTING = "APP_TABLE_SETTING";
    public static final String APP_TABLE_SETTING_NEW = "APP_TABLE_SETTING_NEW";
    public static final String PARENTCHILD_INDEX_LETTER = "PARENTCHILD_INDEX_LETTER";
    /**
     * The string value differs from the constant name, so any comparison must use this exact
     * value.
     */
    public static final String EXPOSURE_TRACK_ALL = "ExpoureTrack_All";
    public static final String APP_INDEX_HEADER_CONFIG = "APP_INDEX_HEADER_CONFIG"; /* 首页头部配置 */
    public static final String FUSHI_INDEX_BANNER = "FUSHI_INDEX_BANNER"; /* 服饰首页顶部banner*/
    public static final String INDEX_SUSPENDED_WINDOW = "INDEX_SUSPENDED_WINDOW";  /* 首页悬浮窗*/
    public static final String COLLEGE_INDEX_SUSPENDED_WINDOW = "COLLEGE_INDEX_SUSPENDED_WINDOW";  /* 大学首页悬浮窗*/
    public static final String MALL_INDEX_SUSPENDED_WINDOW = "MALL_INDEX_SUSPENDED_WINDOW";  /* 商城首页悬浮窗*/
    /**
     * Like EXPOSURE_TRACK_ALL, this value does not match the constant name.
     */
    public static final String APP_CHECK_UPDATE = "CommonConfiguration_App"; /* app 升级包配置接口*/
    /* 启动配置弹窗*/
    public static final String APP_NEWUSER_POPUP = "APP_NEWUSER_POPUP";
    /* 咨询弹窗测试*/
    public static final String APP_SERIES_DIALOG = "APP_SERIES_DIALOG";
    /**
     * 课程分类页banner
     */
    public static final String COLLEGE_COLUMN_BANNER = "COLLEGE_COLUMN_BANNER";
    /**
     * 干货资讯banner
     */
    public static final String CHILD_CARE_KNOWLEDGE_BANNER = "CHILD_CARE_KNOWLEDGE_BANNER";

    /**
     * 课程商详页banner
     */
    public static final String GOODS_DETAIL_BANNER = "GOODS_DETAIL_BANNER";

    /**
     * 课程商详页助手
     */
    public static final String GOODS_DETAIL_ASSISTANT = "GOODS_DETAIL_ASSISTANT";

    /**
     * 课程分类页面banner
     */
    public static final String KNOWLEDGE_CATEGORY_BANNER = "KNOWLEDGE_CATEGORY_BANNER";

    /**
     * 帐户余额页面banner
     */
    public static final String ACCOUNT_WALLET_BANNER = "ACCOUNT_WALLET_BANNER";

    /**
     * 支付结果页banner
     */
    public static final String PAY_RESULT_BANNER = "PAY_RESULT_BANNER";

    /**
     * 支付成功通用弹窗
     */
    public static final String PAY_RESULT_POPUP = "PAY_RESULT_POPUP";

    /**
     * 亲子分享设置
     */
    public static final String PARENTCHILD_SHARE_SETTING = "PARENTCHILD_SHARE_SETTING";

    /**
     * 每日上新
     */
    public static final String DAILY_NEW_BANNER = "DAILY_NEW_BANNER";

    /**
     * 音频播放
     */
    public static final String AUDIO_PLAY_BANNER = "AUDIO_PLAY_BANNER";

    /**
     * 绘本商详
     */
    public static final String WEEK_BOOK_BANNER = "WEEK_BOOK_BANNER";

    /**
     * 主程序 底部导航，定位至某一页
     */
    public static final String MAIN_MENU_DEFAULT_TAB = "MAIN_MENU_DEFAULT_TAB";

    /**
     * Stays null after the no-argument constructor until setKey is called.
     */
    private String key;

    public BannerReq() {
    }

    public BannerReq(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}

/*
 * Holds the string names this app uses with Android SharedPreferences: a few act as preference
 * file names (the comment on KEY_SP_USER_INFO marks "user" as one) and the rest as entry keys
 * within such files. Every field is a public static final String built from a literal, so it is a
 * compile-time constant that Java copies into each class that reads it. Callers must therefore be
 * recompiled after a value changes. Data already saved under an old value is not read under a new
 * one, so a changed string behaves like a fresh, empty entry.
 */
package com.dorrotor.base_lib.constant;

/**
 * 管理SP的引索id
 */

@SuppressWarnings({"SpellCheckingInspection"})
public class SharePreferenceIds {

    /**
     * SP配置相关
     */
    public static final String KEY_SP_USER_INFO = "user";//sp的file名

    // Short value with no "key_" prefix, like "user" above; only the callers decide whether it
    // names a file or a key.
    public static final String KEY_SP_APP = "app";

    public static final String KEY_SP_APP_CONFIG = "sp_app_config";

    // Holds the same string as KEY_Learn_BABY_INFO, so on a shared preference file both constants
    // read and write one entry.
    public static final String KEY_BABY_INFO = "babyInfo";

    // The user-info keys from here to KEY_USER_INFO_NICKNAME are plain camelCase strings with no
    // prefix. Each must differ from every other key written to the same file, since
    // SharedPreferences keeps one value per key and a later write replaces an earlier one.
    public static final String KEY_USER_INFO_LOGINTYPE = "loginType";

    public static final String KEY_USER_INFO_USERID = "userId";

    public static final String KEY_USER_INFO_ISBINDPHONE = "isBindPhone";

    public static final String KEY_USER_INFO_ISBINDWX = "isBindWx";

    public static final String KEY_USER_INFO_ACCESSTOKEN = "accessToken";

    public static final String KEY_USER_INFO_HAS_BABYINFO = "hasBaby";

    public static final String KEY_USER_INFO_USERAVATAR = "userAvatar";

    public static final String KEY_USER_INFO_NICKNAME = "nickname";

    public static final String KEY_LAST_LOGIN_TIME = "lastLoginTime";//上次登录时间

    public static final String KEY_USER_INFO_SKIPBIND = "skipBind";

    // Per its comment, 1 means the step was skipped; SharedPreferences hands back the caller's
    // default when a key was never written, so an unset flag reads as that default, not as 1.
    public static final String KEY_USER_INFO_SKIP_BIND_STATUS_PHONE = "skipBindPhoneStatus";//1:跳过绑定手机

    public static final String KEY_USER_INFO_SKIP_BIND_STATUS_WX = "skipBindWxStatus";//1:跳过绑定微信

    public static final String KEY_USER_INFO_SKIP_BIND_STATUS_ORDER = "skipBindOrderStatus";//1:跳过绑定订单用户的手机

    public static final String KEY_USER_INFO_MEMBER_CONFIG = "memberConfig";

    // Lookups use the value "viplevel", not the mixed-case constant name.
    public static final String KEY_USER_INFO_Vip_level = "viplevel";//会员等级
    // Snake-case value, unlike the camelCase user-info keys above; the exact string is what is
    // stored.
    public static final String KEY_LOGIN_CREDITVALUE = "login_creditvalue";//学币

    public static final String KEY_CREDIT_OPEN_BUYGOODS = "key_credit_open_buyGoods";//购买送学币的弹框

    // Holds the credit-to-yuan ratio used by the purchase popup keyed by KEY_CREDIT_OPEN_BUYGOODS;
    // the two entries are separate keys and are read independently.
    public static final String KEY_CREDIT_PROPORTION = "key_credit_proportion";//购买送学币的弹框 学币和元比列

    public static final String KEY_CREDIT_OPEN = "key_credit_open";//学币是否开启

    public static final String KEY_MEMBER_IS = "key_member_is";//判断是否是新会员

    public static final String KEY_MEMBER_NEW_VERSION = "key_member_new_version";
    // Word order in the value ("show_music_guide") differs from the constant name, so a search of
    // stored data has to use the value.
    public static final String KEY_LEARN_show_learn_music_GUIDE = "key_learn_show_music_guide";//是否显示学音乐引导
    public static final String KEY_LEARN_HAS_SIGN_GUIDE = "key_learn_has_sign_guide";//记录是否已引导打卡

    public static final String KEY_MEMBER_SHOW_COUPON = "key_member_coupon_month";//展示的优惠券

    public static final String KEY_Learn_BABY_INFO = "babyInfo";

    /**
     * Tips相关
     */
    public static final String KEY_TIPS_TAB = "tipsTab_";//第一次登陆

    // Like KEY_TIPS_TAB, marks a first-visit tip; each tip has its own key, so clearing one leaves
    // the others shown or hidden as before.
    public static final String KEY_TIPS_LEARN_HOME = "tipsLearnHome";//第一次登陆

    // The value puts the number before "LearnHome" ("guide300LearnHome"), in a different order
    // from the constant name.
    public static final String KEY_TIPS_LEARN_HOME_300GUIDE = "guide300LearnHome";//第一次邀请卡引导

    // Same "300...LearnHome" pattern as the entry above; the three invitation-card tips are stored
    // under distinct keys.
    public static final String KEY_TIPS_LEARN_HOME_300_CANSTART = "canstart300LearnHome";//第一次邀请卡可以解锁的引导

    public static final String KEY_TIPS_LEARN_HOME_300_FAIL = "fail300LearnHome";//第一次邀请卡未成功

    // Per its comment, this records whether an age has been selected; the value spells out
    // "show_select_age" rather than the constant's "INDEX".
    public static final String KEY_TIPS_PARENT_CHANNEL_INDEX = "parent_channel_tips_show_select_age";//记录是否已选中过年龄


    public static final String KEY_TIPS_HOME_PAGE_POST2 = "tipsPost2";//首页的第二个动态的引导

    public static final String KEY_TIPS_BANNER = "tipsBanner";//第一次浏览首页

    public static final String KEY_TIPS_DOUYIN_TIPS_TAB = "tipsDouyin";//tab的display


    /**
     * 引导页相关的参数
     */
    public static final String KEY_Guest_activate_show_version = "KEY_Guest_activate_show_version";

    public static final String KEY_FIRST_Enter_Early_Learn_Page = "KEY_FIRST_Enter_Early_Learn_Page";
    // SharedPreferences keys are case-sensitive, and this value uses "Gendu" while the name uses
    // "GENDU"; only the exact value matches saved data.
    public static final String KEY_FIRST_Enter_GENDU_Page = "KEY_FIRST_Enter_Gendu_Page";

    // The value has an extra underscore ("KEY_Last_CourseAutoShareTime"), so it does not equal the
    // constant name.
    public static final String KEY_LastCourseAutoShareTime = "KEY_Last_CourseAutoShareTime";

    /**
     * 起始页广告相关id
     */
    public static final String KEY_ADVERT_FETCH_TIME = "KEY_ADVERT_FETCH_TIME";//上次获取的时间
    public static final String KEY_ADVERT_AFTER_15_MIN = "KEY_ADVERT_AFTER_15_MIN";//15分钟后再跳转到主页面
    // Value equals the constant name, as with the two advert keys above.
    public static final String KEY_ADVERT_FRONT_BACK_OFF = "KEY_ADVERT_FRONT_BACK_OFF";

    // The value is matched character for character, including its spelling; altering it stops
    // reads of entries saved under the current string.
    public static final String KEY_POST_ENTER_POST_RELEASE_CONETNT_ACTIVITY = "key_post_enter_post_release_conetnt_activity";
    public static final String KEY_POST_ENTER_POST_EDIT_ACTIVITY = "key_post_enter_post_edit_activity";


    /*
     * 启动页广告的活动状态信息
     */
    public static final String kEY_SPLASHAD_RECORD = "key_SplashAd_Record";

    /**
     * 教育版-弹窗相关
     */
    public static String KEY_RENEW_MEMBER_VIEW_CLOSE_TIME = "key_renew_member_view_close_time";//会员续费选项丢入宝宝身边关闭时间

    // Value says "guide" while the constant name says "GLIDE"; stored data uses the value.
    public static final String KEY_RENEW_SUCCESS_GLIDE = "key_education_renew_success_guide";//续费成功引导

    public static final String KEY_RENEW_SUCCESS = "key_education_renew_success";//续费成功

    public static final String KEY_RENEW_DIALOG_TIME = "key_education_renew_dialog_time";//页面最后弹窗时间
    /**
     * 教育版-月份进入第一次
     */
    public static final String KEY_EDUCATION_MONTH_ENTER = "key_education_month_enter";


    /*
     * 早学伴读登陆程序后启动页广告
     */
    public static final String kEY_SPLASHAD_INFO = "key_SplashAd_info";


    /*
     * 记录一次程序启动时，启动页广告的加载结果
     */
    public static final String kEY_SPLASHAD_INFO_FETACH_RESULT = "kEY_SPLASHAD_INFO_FETACH_RESULT";//获取后返回的状态

    /*
     *  启动页广告的更新时间
     */
    public static final String kEY_SPLASHAD_INFO_FETCH_TIME = "key_SplashAd_info_fetch_time";


    /*
     *  线上域名替换
     */
    public static final String KEY_APPHOST_REPLACE = "key_apphost_replace";

    /*
     *  替换线上域名的地址信息
     */
    public static final String KEY_APPHOST_REPLACE_INFO = "key_apphost_replace_info";

    /*
     *  WarterMark
     */
    public static final String KEY_SP_WATERMARK_TEMPLATE_GROUP_ID = "WatermarkTemplateGroupId";
    /*
     * 游戏用的参数
     */
    public static final String kEY_GAME_TOKEN = "key_game_token";
    // Kept separate from kEY_GAME_TOKEN so the math game token and the general game token can hold
    // different values.
    public static final String kEY_MATH_GAME_TOKEN = "key_math_game_token";//数学游戏获取token


    /**
     * 首页tab跟新标记
     */
    public static final String key_App_config = "key_App_config";
    /**
     * 首页tab 跟新
     */
    public static final String key_MainHomeTabSelectionConfig = "key_MainHomeTabSelectionConfig";
    /**
     * 首页tab跟新名字
     */
    public static final String KEY_key_columntab_names = "key_columntab_names";

    /*
     * 花呗配置
     */
    public static final String kEY_PAY_huabeiconfig = "key_pay_huabeiconfig";

    /*
     *  Flutter相关
     */
    public static final String KEY_flutter_config = "key_flutter_config";

    /*
     * 通识课系列课页面跳转标记
     */
    public static final String KEY_SP_SERIES_COURSE = "key_sp_series_course";
//    0：定义为老用户，可以跳转到老的通识课系列课页面
//    1：定义为新用户，可以跳转到新的通识课页面
//    2：定义为第一次进入新通识课页面

    public static final String KEY_SP_SERIES_COURSE_BABY_INFO = "key_sp_series_course_baby_info";

    /*
     * 记录是否是新用户
     */
    public static final String kEY_IS_App_newUser = "key_is_app_newUser";
    // Together with kEY_IS_App_newUser and the next key, forms a group of new-user flags stored
    // under three distinct strings.
    public static final String key_is_app_newUser_popuped = "key_is_app_newUser_popuped";
    public static final String key_is_need_check_app_newUser = "key_is_need_check_app_newUser";

    // The "_2" ending makes this a separate entry from any key without it; values saved under
    // other strings are not seen here.
    public static final String KEY_IS_MALL_NEWUSER_2 = "key_is_mall_newUser_2";


    /*
     * 记录商城首页复制到微信的字符串
     */
    public static final String KEY_MAIN_HOME_PASTE_NICO_STRING = "key_main_home_paste_nico_string";


    /*
     * Key_环境变量
     */

    public static final String KEY_SP_ENVIRONMENT = "initEnvironment";

    /**
     * Key_文件夹
     */
    public static final String KEY_SP_GENDU = "gendu";
    // Unlike most keys here, this value has no feature prefix, so it stays distinct only if the
    // file holding it has no other "cache_time" entry; the comment above KEY_SP_GENDU marks that
    // constant as a folder/file name.
    public static final String KEY_SP_GENDU_KEY_CACHE_TIME = "cache_time";
    // Also a bare, unprefixed value; the same uniqueness rule as "cache_time" applies.
    public static final String KEY_SP_Guide_text = "guide_text";
    /**
     * 搜索提示
     */
    public static final String SEARCH_TIPS = "search_tips";

    /**
     * 搜索历史
     */
    public static final String KEY_COMMON_SEARCH_HISTORY = "KEY_common_search_history";

    /**
     * 直播拉流模式
     */
    public static final String KEY_SP_LIVE_PULL_PLAY_MODE = "live_pull_play_mode";

    /**
     * 游戏缓存清理标记
     */
    public static final String KEY_SP_GAME_CLEAR_CACHE = "gameClearCache";

    /*
     * 视频分辨率设置
     */
    public static final String KEY_SP_VIDEO_RESOLUTION_RATIO = "videoResolutionRatio";

    /*
     * App配置信息
     */
    public static final String SP_AppConfig = "AppConfig";

    /**
     * 首页弹窗广告的浏览时间
     */
    public static final String kEY_MAINHOME_POPUPAD_RECORD_CYCLE = "key_MainHome_PopupAd_Record_Cicyle";


    /**
     * ArtBox老师留言
     */
    public static final String KEY_SP_ARTBOX_TEACHER_MESSAGE = "key_sp_artbox_teacher_message";


    // Value equals the constant name.
    public static final String KEY_SP_OPEN_NEW_WIKI = "KEY_SP_OPEN_NEW_WIKI";


    /**
     * 获取注册的服务器IP
     */
    public static final String KEY_SP_FLUTTER_FETCH_IP = "key_sp_flutter_fetch_ip";


    /**
     * 儿童卖场顶部tab条新增头部标签
     */
    public static final String KEY_MAIN_MALL_HOMEPAGENAVBAR_AGE_GUDIE = "key_main_mall_homePageNavBar_age_guide";

    /*
     * 照片检查
     */
    public static final String KEY_SP_PHOTO_CHECK = "KEY_SP_PHOTO_CHECK";

    /**
     * 音频播放记录
     */
    public static final String KEY_SP_LAST_AUDIO_PLAY_RECORD = "last_audio_play_record";//上一次播放记录

    // This key and the ones down to KEY_LAST_AUDIO_PLAY_RECORD_CANCEL share the
    // "last_audio_play_record_" stem with KEY_SP_LAST_AUDIO_PLAY_RECORD, yet each is its own entry
    // and is written separately.
    public static final String KEY_LAST_AUDIO_PLAY_RECORD_GOODS_ID = "last_audio_play_record_goods_id";//上一次播放的商品id

    public static final String KEY_LAST_AUDIO_PLAY_RECORD_CONTENT_ID = "last_audio_play_record_content_id";//上一次播放的内容id

    public static final String KEY_LAST_AUDIO_PLAY_RECORD_USERID = "last_audio_play_record_userid";

    // The value spells "percent" while the constant name says "PRECENT"; lookups use the value.
    public static final String KEY_LAST_AUDIO_PLAY_RECORD_PLAY_PRECENT = "last_audio_play_record_play_percent";//播放进度

    public static final String KEY_LAST_AUDIO_PLAY_RECORD_CANCEL = "last_audio_play_record_cancel";//取消播放记录

    // The value omits the "Time" that ends the constant name; per its comment it records that the
    // share dialog was shown.
    public static final String KEY_LearnMissionCompleteDialogShowTime = "LearnMissionCompleteDialogShow";//显示过分享图文弹窗

    /**
     * 配置相关
     */
    public static final String KEY_APP_CONFIG_TAB_CONFIG = "key_app_config_tab_config";

    // Value is the lower-case form of the constant name.
    public static final String KEY_NICOBOX_HAS_SET_NICOBOX_MAIN = "key_nicobox_has_set_nicobox_main";


    // The three picktag histories (goods, topic, custom tag) use separate keys, so each history is
    // saved and cleared on its own.
    public static final String KEY_PICKTAG_SEARCH_HISTORY_GOODS = "KEY_picktag_search_history_goods";
    public static final String KEY_PICKTAG_SEARCH_HISTORY_TOPIC = "KEY_picktag_search_history_topic";
    public static final String KEY_PICKTAG_SEARCH_HISTORY_CUSTOM_TAG = "KEY_picktag_search_history_custom_tag";

    /*
     *购买3节课后返回弹窗
     */
    public static final String KEY_LAST_THREE_ORDER_GIFT_POP_MALLHOME_TIME = "key_last_three_order_gift_pop_mallhome_time";
    // Pairs with the mall-home time key above: one entry holds when the gift popup last showed and
    // this one whether it has shown.
    public static final String KEY_THREE_ORDER_GIFT_POP_MALLHOME_SHOWED = "key_three_order_gift_pop_mallhome_showed";
    // Starts the matching time/shown pair for the pay page, kept apart from the mall-home pair.
    public static final String KEY_LAST_THREE_ORDER_GIFT_POP_PAY_TIME = "key_last_three_order_gift_pop_pay_time";
    // The value contains "last_" although the constant name does not; search stored data by the
    // value.
    public static final String KEY_THREE_ORDER_GIFT_POP_PAY_SHOWED = "key_last_three_order_gift_pop_pay_showed";


    // The unbuy and buy variants below are separate keys, so each state keeps its own played flag.
    public static final String KEY_MATH_LOADING_LONG_PLAYED_UNBUY = "key_math_loading_long_played_unbuy";
    public static final String KEY_MATH_LOADING_LONG_PLAYED_BUY = "key_math_loading_long_played_buy";

    // Stores whether the parent-child task was taken, under its own key.
    public static final String KEY_PARENTCHILD_TASK_TAKEN = "key_parentchild_task_taken";

    /*
     * 拼团分享次数记录
     */
    public static final String KEY_SHARE_PINTUANV2_COUNT_ = "key_share_pintuanv2_count_";

    /*
     * 记录发布内容页兴趣图片编辑tips
     */
    public static final String KEY_post_release_content_ImgListTips_showed = "key_post_release_content_ImgListTips_showed";


    //早学第一次弹窗记录

    public static final String KEY_APP_EARLY_DIALOG_CONFIG = "key_app_early_teacher_dialog_config";
    //美术弹窗
    public static final String KEY_APP_ART_DIALOG_CONFIG = "key_app_art_teacher_dialog_config";
    // Art, assembling and math dialogs each have a config, count and time key; the early-learn
    // dialog above has only a config key.
    public static final String KEY_APP_ART_DIALOG_SHOW_COUNT = "key_app_art_teacher_dialog_show_count";
    // Holds the art dialog's display time, kept next to its count above.
    public static final String KEY_APP_ART_DIALOG_SHOW_TIME = "key_app_art_teacher_dialog_show_time";

    //拼摆弹窗
    public static final String KEY_APP_ASSEMBLING_DIALOG_CONFIG = "key_app_assembling_teacher_dialog_config";
    // Show count for the assembling dialog, separate from the art and math counts.
    public static final String KEY_APP_ASSEMBLING_DIALOG_SHOW_COUNT = "key_app_assembling_teacher_dialog_show_count";
    // Show time for the assembling dialog.
    public static final String KEY_APP_ASSEMBLING_DIALOG_SHOW_TIME = "key_app_assembling_teacher_dialog_show_time";

    //数学弹窗
    public static final String KEY_APP_MATH_DIALOG_CONFIG = "key_app_math_teacher_dialog_config";
    // Show count for the math dialog.
    public static final String KEY_APP_MATH_DIALOG_SHOW_COUNT = "key_app_math_teacher_dialog_show_count";
    // Show time for the math dialog.
    public static final String KEY_APP_MATH_DIALOG_SHOW_TIME = "key_app_math_teacher_dialog_show_time";


    // Close time and guide time for the home notification are two independent entries.
    public static final String KEY_MAIN_HOME_NOTIFICATION_CLOSE_TIME = "key_main_home_notification_close_time";
    public static final String KEY_MAIN_HOME_NOTIFICATION_GUIDE_TIME = "key_main_home_notification_guide_time";


    // Holds the time of the last device-info upload.
    public static final String KEY_DEVICE_INFO_UPLOAD_TIME = "key_device_info_upload_time";


    /*
     * 儿童评测主页教的是否评测过
     */
    public static final String KEY_key_persondetail_evalution = "key_persondetail_evalution";

    /*
     * 宝宝信息引导
     */
    public static final String KEY_EVA_MAIN_GUIDE_BABY_INFO_RECORD_PREFIX = "key_eva_main_guide_baby_info_record_prefix";
    // Value has no "prefix" stem, unlike the baby-info guide key just above.
    public static final String KEY_VOTE_GUIDE_TIME = "key_vote_guide_time";

    /**
     * 通识课系列课播放记录
     */
    public static final String KEY_LAST_AUDIO_PLAY_BEAN = "last_audio_play_record_audio_bean_";
    // The list, state, speed and mode keys below share the "last_audio_play_" stem but are
    // unrelated entries; clearing one leaves the rest.
    public static final String KEY_LAST_AUDIO_PLAY_LIST = "last_audio_play_record_audio_list";
    public static final String KEY_LAST_AUDIO_PLAY_STATE = "last_audio_play_state";
    public static final String KEY_LAST_AUDIO_PLAY_STATE_SPEED = "last_audio_play_state_speed";
    public static final String KEY_LAST_AUDIO_PLAY_STATE_MODE = "last_audio_play_state_mode";

    // The value bears no relation to the constant name; only the value string identifies the
    // stored entry.
    public static final String KEY_EARLY_LEARN_TRIAL_POP_INFO = "KEY_PelroRiaTrialPopInfo";
    public static final String KEY_USER_LEARN_VERSION_CODE = "key_user_learn_version_code";

    //通识课学音乐新手引导
    public static final String KEY_LAST_Learn_music_BEAN = "last_learn_music_bean";
    //系列课tab引导显示
    public static final String KEY_COLUMN_TAB_GUIDE_SHOW_STATUS = "key_column_tab_guide_show_status";
    //签名气泡点击
    public static final String KEY_SIGN_NOTICE_SHOW = "key_sign_notice_show";

    // Value equals the constant name.
    public static final String key_LearnPlaceHolder = "key_LearnPlaceHolder";

    /**
     * 是否显示training home 蒙层
     */
    public static final String kEY_isShowedParentChildLetter = "key_isShowedParentChildLetter";
    // Value is the constant name with the initial "k" lower-cased; keys are case-sensitive.
    public static final String kEY_learnHomeFromMission = "key_learnHomeFromMission";

    /**
     * 视频播放页播放模式引导
     */
    public static final String KEY_SP_SERIES_COURSE_SHOW_PLAY_MODE_GUIDE = "key_sp_series_course_show_play_mode_guide";

    /**
     * 视频播放页单击暂停引导
     */
    public static final String KEY_SP_SERIES_COURSE_VIDEO_SINGLE_CLICK_PAUSE_GUIDE = "key_sp_series_course_video_single_click_pause_guide";

    // The switch status and its config timestamp on the next line are stored as two separate
    // entries.
    public static final String KEY_SP_PERSON_RECOMMEND_SWITCH_STATUS = "key_sp_person_recommend_switch_status";
    public static final String KEY_SP_PERSON_RECOMMEND_SWITCH_CONFIG_TIME_STAMP = "key_sp_person_recommend_switch_config_time_stamp";


    public static final String KEY_SP_USER_INFO_PAY_CASHIER_CHANNEL = "key_sp_user_info_pay_cashier_channel";

    // This value has no "key_" prefix, unlike the five read-after record keys below that start
    // with "key_sp_read_after_record_".
    public static final String KEY_SP_READ_AFTER_PLAY_RECORD = "read_after_last_audio_play_record";
    public static final String KEY_SP_READ_AFTER_PLAY_RECORD_CONTENTID = "key_sp_read_after_record_contentid";
    public static final String KEY_SP_READ_AFTER_PLAY_RECORD_COURSEID = "key_sp_read_after_record_courseid";
    public static final String KEY_SP_READ_AFTER_PLAY_RECORD_CATEGORYID = "key_sp_read_after_record_categoryid";
    public static final String KEY_SP_READ_AFTER_PLAY_RECORD_BIZTYPE = "key_sp_read_after_record_biztype";
    public static final String KEY_SP_READ_AFTER_PLAY_RECORD_RELEATION = "key_sp_read_after_record_releation";

    // Marks series-course migration under its own key, apart from KEY_SP_SERIES_COURSE and its
    // baby-info key.
    public static final String KEY_SP_SERIES_COURSE_MIGRATE = "key_sp_series_course_migrate";
    //乐播浏览记录上传结果
    public static final String KEY_SP_LEBO_BROWSE_UPLOAD_RESULT = "key_sp_lebo_browse_upload_result";

    //美术天堂主页tab
    public static final String KEY_SP_MAIN_HOME_COURSE_TAB_STYLE = "key_sp_main_home_course_tab_style";

}

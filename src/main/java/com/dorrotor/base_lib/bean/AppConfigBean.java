/*
 * Holds app configuration values under flat keys, most of them raw strings kept exactly as
 * received, with plain getters and setters that neither check nor convert. The nested static
 * classes describe structured shapes. Only getSearchCopywrittingBean turns a stored string into
 * one of them, by parsing searchCopywritting with JsonUtils on each call. MarketVerifyBean also
 * derives a boolean from its string flag. Every String field is null and emulatorCheckSwitch is
 * false on a new instance until a setter or a deserializer fills them.
 */
package com.dorrotor.base_lib.bean;

import com.dorrotor.base_lib.utils.JsonUtils;

import java.util.List;

public class AppConfigBean {

    /**
     * Kept as an unparsed string; no accessor in this class converts it into any of the nested
     * types, so callers parse it themselves and must allow for null.
     */
    private String grayScale;

    /**
     * Text returned exactly as set, with no trimming and no default.
     */
    private String distShareText;

    /**
     * Unparsed string, null until set.
     */
    private String agreementConfig;

    /**
     * Held as a String despite naming an id, so callers that need a number must parse it and
     * handle null or non-numeric text.
     */
    private String watermarkTemplateGroupId;

    /**
     * 是否使用flutter页面版本  开关
     */
    private String flutter_page_config_android;

    /**
     * Unparsed string; its getter and setter pass it through unchanged.
     */
    private String app;

    /**
     * String switch; this class does not define which values count as on.
     */
    private String iosVerifySwitch;

    /**
     * Per-entry setting with one enable flag and a list of int app types; enable is false and
     * appTypes is null until set.
     */
    public static class GrayPageAndroidItemConfig {
        private boolean enable;

        /**
         * Stored and returned by reference, so the getter hands back the very list the setter
         * received; null means unset, which callers must check before iterating.
         */
        private List<Integer> appTypes;

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public List<Integer> getAppTypes() {
            return appTypes;
        }

        public void setAppTypes(List<Integer> appTypes) {
            this.appTypes = appTypes;
        }
    }

    /**
     * Groups two item configs by field name; either one may be null, so callers check it before
     * reading enable or appTypes.
     */
    public static class GrayPageAndroidConfig {

        private GrayPageAndroidItemConfig nicoBox;

        private GrayPageAndroidItemConfig ralvaVan;

        public GrayPageAndroidItemConfig getNicoBox() {
            return nicoBox;
        }

        public void setNicoBox(GrayPageAndroidItemConfig nicoBox) {
            this.nicoBox = nicoBox;
        }

        public GrayPageAndroidItemConfig getRalvaVan() {
            return ralvaVan;
        }

        public void setRalvaVan(GrayPageAndroidItemConfig ralvaVan) {
            this.ralvaVan = ralvaVan;
        }
    }

    /**
     * Raw string; callers interpret the mode value themselves.
     */
    private String live_pull_play_mode;

    /**
     * Top of the nested gray-page shape: it holds an android config, which holds the two item
     * configs, so reading an enable flag walks three getters, and each of them may return null.
     */
    public static class GrayPageConfig {
        private GrayPageAndroidConfig android;

        public GrayPageAndroidConfig getAndroid() {
            return android;
        }

        public void setAndroid(GrayPageAndroidConfig android) {
            this.android = android;
        }
    }

    /**
     * Unparsed string, null until set.
     */
    private String urlConfig;

    // 短视频压缩配置
    private String publishVideoCompress;

    /**
     * Stored as received; getSearchCopywrittingBean parses this same string, so setting it changes
     * what that method returns on its next call.
     */
    private String searchCopywritting;

    /**
     * Typed view of searchCopywritting, built in this class only by getSearchCopywrittingBean; its
     * six String fields stay null unless parsing or a setter fills them.
     */
    public static class SearchCopywrittingBean {

        /**
         * 首页
         */
        private String home ;

        /**
         * 学院
         */
        private String college ;
        /**
         * 百科
         */
        private String encyclopedia ;

        /**
         * 辅食推荐
         */
        private String assistedFood ;

        /**
         * 社区
         */
        private String community ;

        /**
         * 商城
         */
        private String store ;

        public String getHome() {
            return home;
        }

        public void setHome(String home) {
            this.home = home;
        }

        public String getCollege() {
            return college;
        }

        public void setCollege(String college) {
            this.college = college;
        }

        public String getEncyclopedia() {
            return encyclopedia;
        }

        public void setEncyclopedia(String encyclopedia) {
            this.encyclopedia = encyclopedia;
        }

        public String getAssistedFood() {
            return assistedFood;
        }

        public void setAssistedFood(String assistedFood) {
            this.assistedFood = assistedFood;
        }

        public String getCommunity() {
            return community;
        }

        public void setCommunity(String community) {
            this.community = community;
        }

        public String getStore() {
            return store;
        }

        public void setStore(String store) {
            this.store = store;
        }
    }

    /**
     * Raw string; nothing in this class parses it into PersonalRecommendConfigBean or into any
     * other type.
     */
    private String personalRecommend;

    /**
     * A boolean switch and a long gap, false and 0 on a new instance; this class fixes no unit for
     * the gap.
     */
    public static class PersonalRecommendConfigBean {
        //开关状态
        private boolean switchStatus;

        //生效时间间隔
        private long effectTimeGap;

        public boolean isSwitchStatus() {
            return switchStatus;
        }

        public void setSwitchStatus(boolean switchStatus) {
            this.switchStatus = switchStatus;
        }

        public long getEffectTimeGap() {
            return effectTimeGap;
        }

        public void setEffectTimeGap(long effectTimeGap) {
            this.effectTimeGap = effectTimeGap;
        }
    }

    /**
     * Raw string, null until set.
     */
    private String pasteboard;

    /**
     * Raw string switch, null until set.
     */
    private String ios_game_app_verify;

    /**
     * 支持设备有模拟器检测功能
     * true: 有模拟器检测功能，
     * false:没有检测功能
     */
    private boolean emulatorCheckSwitch;

    /**
     * Same shape as PersonalRecommendConfigBean, a boolean switch and a long gap, but a separate
     * type, so an instance of one cannot be passed where the other is expected.
     */
    public static class ClipboardConfigBean {
        //开关状态
        private boolean switchStatus;

        //生效时间间隔
        private long effectTimeGap;

        public boolean isSwitchStatus() {
            return switchStatus;
        }

        public void setSwitchStatus(boolean switchStatus) {
            this.switchStatus = switchStatus;
        }

        public long getEffectTimeGap() {
            return effectTimeGap;
        }

        public void setEffectTimeGap(long effectTimeGap) {
            this.effectTimeGap = effectTimeGap;
        }
    }

    /**
     * Unparsed string; its getter and setter sit directly below, ahead of the nested types.
     */
    private String image_picker_config;

    /**
     * Returns the stored string as is; no ImagePickerConfigBean is built from it here.
     */
    public String getImage_picker_config() {
        return image_picker_config;
    }

    public void setImage_picker_config(String image_picker_config) {
        this.image_picker_config = image_picker_config;
    }

    /**
     * Two independent booleans, both false on a new instance; this class never combines them, so
     * callers decide how the second flag narrows the first.
     */
    public static class ImagePickerConfigBean {
        //true 表示开启 false 关闭
        private boolean enable;
        //仅仅oppo使用 true 表示开启 false 关闭
        private boolean oppoOnly;

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public boolean isOppoOnly() {
            return oppoOnly;
        }

        public void setOppoOnly(boolean oppoOnly) {
            this.oppoOnly = oppoOnly;
        }
    }

    /**
     * Launch settings made of one boolean and two long fetch times; the two times are stored
     * separately and are never compared or combined here, and all three fields read false or 0 on
     * a new instance.
     */
    public static class AndroidAppLaunch {

        private boolean frontBackOff;

        // 广告组件 SDK 获取广告成功时间
        private long advertFetchTime;

        // 广告组件 SDK 获取广告成功时间
        private long advertFetchTimeV2;

        public boolean isFrontBackOff() {
            return frontBackOff;
        }

        public void setFrontBackOff(boolean frontBackOff) {
            this.frontBackOff = frontBackOff;
        }

        public long getAdvertFetchTime() {
            return advertFetchTime;
        }

        public void setAdvertFetchTime(long advertFetchTime) {
            this.advertFetchTime = advertFetchTime;
        }

        public long getAdvertFetchTimeV2() {
            return advertFetchTimeV2;
        }

        public void setAdvertFetchTimeV2(long advertFetchTimeV2) {
            this.advertFetchTimeV2 = advertFetchTimeV2;
        }
    }

    /**
     * Three independent booleans, all false on a new instance, so a switch that was never set
     * reads as off.
     */
    public static class GuestSwitchBean {

        private boolean status;
        private boolean addUser;
        private boolean addBaby;

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public boolean isAddUser() {
            return addUser;
        }

        public void setAddUser(boolean addUser) {
            this.addUser = addUser;
        }

        public boolean isAddBaby() {
            return addBaby;
        }

        public void setAddBaby(boolean addBaby) {
            this.addBaby = addBaby;
        }
    }

    /**
     * The fields are public as well as exposed through getters and setters, so code can change
     * them directly without going through a setter.
     */
    public static class MarketVerifyBean {
        // 华为上架版本
        public String huaweiAppVersion;
        // 华为开关：1 表示开启
        public String huaweiOpen;
        // 华为审核微页面id
        public long huaweiVerifyMeSyneTroId;

        public String getHuaweiAppVersion() {
            return huaweiAppVersion;
        }

        public void setHuaweiAppVersion(String huaweiAppVersion) {
            this.huaweiAppVersion = huaweiAppVersion;
        }

        /**
         * Null-safe string check: only the exact text "1" gives true, while null, "0", "true" or "
         * 1" with a leading space all give false.
         */
        public boolean isHuaweiOpen() {
            return "1".equals(huaweiOpen);
        }

        /**
         * Returns the raw text, unlike the boolean check above, which reduces it to true or false.
         */
        public String getHuaweiOpen() {
            return huaweiOpen;
        }

        public void setHuaweiOpen(String huaweiOpen) {
            this.huaweiOpen = huaweiOpen;
        }

        /**
         * A primitive long, so it reads 0 on a new instance that was never set.
         */
        public long getHuaweiVerifyMeSyneTroId() {
            return huaweiVerifyMeSyneTroId;
        }

        public void setHuaweiVerifyMeSyneTroId(long huaweiVerifyMeSyneTroId) {
            this.huaweiVerifyMeSyneTroId = huaweiVerifyMeSyneTroId;
        }
    }

    /**
     * Raw string; nothing in this class parses it into the nested boolean switch type.
     */
    private String guest_switch;

    /**
     * String flag, null until set.
     */
    private String gameClearCache;


    /**
     * These two strings are stored and returned independently; this class does not check that both
     * are set together.
     */
    private String appHostReplaceInfo;
    private String appHostReplaceKey;

    // 辅食分享尺寸
    private String temp_fushi_share_size;

    /**
     * Raw string; no accessor here builds a MarketVerifyBean from it.
     */
    private String marketVerify;

    /**
     * Raw string kept as received; any channel value is interpreted by callers.
     */
    private String game_default_pay_channel;
    private String gendu_upload_time;

    //mic.baseline 参数获取 android
    private String gendu_mic_baseline_android;
    /**
     * Sits next to the android baseline field, but each has its own accessors and nothing here
     * links the two.
     */
    private String gendu_mic_baseline_ios;

    // 评价弹窗开关
    private String evaluationPopSwitch;

    // tempo fly time 参数
    private String gendu_tempo_fly_time_android;
    /**
     * The tempo fly time exists as three separate strings, one per device kind; this class never
     * picks among them.
     */
    private String gendu_tempo_fly_time_ipad;
    private String gendu_tempo_fly_time_iphone;

    // 频率参数
    private String gendu_hz_android;

    public String getGendu_mic_baseline_ios() {
        return gendu_mic_baseline_ios;
    }

    public void setGendu_mic_baseline_ios(String gendu_mic_baseline_ios) {
        this.gendu_mic_baseline_ios = gendu_mic_baseline_ios;
    }

    public String getGendu_tempo_fly_time_android() {
        return gendu_tempo_fly_time_android;
    }

    public void setGendu_tempo_fly_time_android(String gendu_tempo_fly_time_android) {
        this.gendu_tempo_fly_time_android = gendu_tempo_fly_time_android;
    }

    public String getGendu_tempo_fly_time_ipad() {
        return gendu_tempo_fly_time_ipad;
    }

    public void setGendu_tempo_fly_time_ipad(String gendu_tempo_fly_time_ipad) {
        this.gendu_tempo_fly_time_ipad = gendu_tempo_fly_time_ipad;
    }

    public String getGendu_tempo_fly_time_iphone() {
        return gendu_tempo_fly_time_iphone;
    }

    public void setGendu_tempo_fly_time_iphone(String gendu_tempo_fly_time_iphone) {
        this.gendu_tempo_fly_time_iphone = gendu_tempo_fly_time_iphone;
    }

    public String getGendu_mic_baseline_android() {
        return gendu_mic_baseline_android;
    }

    public void setGendu_mic_baseline_android(String gendu_mic_baseline_android) {
        this.gendu_mic_baseline_android = gendu_mic_baseline_android;
    }

    public String getGendu_upload_time() {
        return gendu_upload_time;
    }

    public void setGendu_upload_time(String gendu_upload_time) {
        this.gendu_upload_time = gendu_upload_time;
    }

    public String getGame_default_pay_channel() {
        return game_default_pay_channel;
    }

    public void setGame_default_pay_channel(String game_default_pay_channel) {
        this.game_default_pay_channel = game_default_pay_channel;
    }

    /**
     * Raw string; nothing in this class parses it into AndroidAppLaunch.
     */
    private String androidAppLaunch;

    // 开关 ：音频合成
    private String gendu_audio_compose;

    // 开关 ：支持 Lame 编码
    private String gendu_audio_use_lame;

    //录音处理
    private String gendu_record_processed;

    //课程tab样式
    private String showCourseTabStyle;

    // nicobox 主登录配置
    private String nicobox_main_login_ANDROID;

    // 是否打开新版百科
    private String openNewEncyclopedia_ANDROID;

    /**
     * Raw string; the ratio format is left to callers.
     */
    private String videoResolutionRatio;

    public String getDistShareText() {
        return distShareText;
    }

    public void setDistShareText(String distShareText) {
        this.distShareText = distShareText;
    }

    /**
     * A primitive boolean, so unlike the String switches it can never be null and reads false when
     * never set.
     */
    public boolean isEmulatorCheckSwitch() {
        return emulatorCheckSwitch;
    }

    public void setEmulatorCheckSwitch(boolean emulatorCheckSwitch) {
        this.emulatorCheckSwitch = emulatorCheckSwitch;
    }

    public String getIos_game_app_verify() {
        return ios_game_app_verify;
    }

    public void setIos_game_app_verify(String ios_game_app_verify) {
        this.ios_game_app_verify = ios_game_app_verify;
    }

    public String getLive_pull_play_mode() {
        return live_pull_play_mode;
    }

    public void setLive_pull_play_mode(String live_pull_play_mode) {
        this.live_pull_play_mode = live_pull_play_mode;
    }

    public String getGuest_switch() {
        return guest_switch;
    }

    public void setGuest_switch(String guest_switch) {
        this.guest_switch = guest_switch;
    }

    public String getPasteboard() {
        return pasteboard;
    }

    public void setPasteboard(String pasteboard) {
        this.pasteboard = pasteboard;
    }

    public String getPersonalRecommend() {
        return personalRecommend;
    }

    public void setPersonalRecommend(String personalRecommend) {
        this.personalRecommend = personalRecommend;
    }

    public String getSearchCopywritting() {
        return searchCopywritting;
    }

    /**
     * Parses searchCopywritting on every call with nothing cached, so repeated calls parse again;
     * what comes back for null or malformed text is decided by JsonUtils.fromJson2.
     */
    public SearchCopywrittingBean getSearchCopywrittingBean() {
        return JsonUtils.fromJson2(searchCopywritting, SearchCopywrittingBean.class);
    }

    public void setSearchCopywritting(String searchCopywritting) {
        this.searchCopywritting = searchCopywritting;
    }

    public String getPublishVideoCompress() {
        return publishVideoCompress;
    }

    public void setPublishVideoCompress(String publishVideoCompress) {
        this.publishVideoCompress = publishVideoCompress;
    }

    public String getAndroidAppLaunch() {
        return androidAppLaunch;
    }

    public void setAndroidAppLaunch(String androidAppLaunch) {
        this.androidAppLaunch = androidAppLaunch;
    }

    public String getUrlConfig() {
        return urlConfig;
    }

    public void setUrlConfig(String urlConfig) {
        this.urlConfig = urlConfig;
    }

    public String getEvaluationPopSwitch() {
        return evaluationPopSwitch;
    }

    public void setEvaluationPopSwitch(String evaluationPopSwitch) {
        this.evaluationPopSwitch = evaluationPopSwitch;
    }

    public String getGendu_hz_android() {
        return gendu_hz_android;
    }

    public void setGendu_hz_android(String gendu_hz_android) {
        this.gendu_hz_android = gendu_hz_android;
    }

    public String getGendu_audio_compose() {
        return gendu_audio_compose;
    }

    public void setGendu_audio_compose(String gendu_audio_compose) {
        this.gendu_audio_compose = gendu_audio_compose;
    }

    public String getGendu_audio_use_lame() {
        return gendu_audio_use_lame;
    }

    public void setGendu_audio_use_lame(String gendu_audio_use_lame) {
        this.gendu_audio_use_lame = gendu_audio_use_lame;
    }

    public String getGendu_record_processed() {
        return gendu_record_processed;
    }

    public void setGendu_record_processed(String gendu_record_processed) {
        this.gendu_record_processed = gendu_record_processed;
    }

    public String getShowCourseTabStyle() {
        return showCourseTabStyle;
    }

    public void setShowCourseTabStyle(String showCourseTabStyle) {
        this.showCourseTabStyle = showCourseTabStyle;
    }

    public String getNicobox_main_login_ANDROID() {
        return nicobox_main_login_ANDROID;
    }

    public void setNicobox_main_login_ANDROID(String nicobox_main_login_ANDROID) {
        this.nicobox_main_login_ANDROID = nicobox_main_login_ANDROID;
    }

    public String getOpenNewEncyclopedia_ANDROID() {
        return openNewEncyclopedia_ANDROID;
    }

    public void setOpenNewEncyclopedia_ANDROID(String openNewEncyclopedia_ANDROID) {
        this.openNewEncyclopedia_ANDROID = openNewEncyclopedia_ANDROID;
    }

    public String getAppHostReplaceInfo() {
        return appHostReplaceInfo;
    }

    public void setAppHostReplaceInfo(String appHostReplaceInfo) {
        this.appHostReplaceInfo = appHostReplaceInfo;
    }

    public String getAppHostReplaceKey() {
        return appHostReplaceKey;
    }

    public void setAppHostReplaceKey(String appHostReplaceKey) {
        this.appHostReplaceKey = appHostReplaceKey;
    }

    public String getGrayScale() {
        return grayScale;
    }

    public void setGrayScale(String grayScale) {
        this.grayScale = grayScale;
    }

    public String getWatermarkTemplateGroupId() {
        return watermarkTemplateGroupId;
    }

    public void setWatermarkTemplateGroupId(String watermarkTemplateGroupId) {
        this.watermarkTemplateGroupId = watermarkTemplateGroupId;
    }

    public String getFlutter_page_config_android() {
        return flutter_page_config_android;
    }

    public void setFlutter_page_config_android(String flutter_page_config_android) {
        this.flutter_page_config_android = flutter_page_config_android;
    }

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public String getIosVerifySwitch() {
        return iosVerifySwitch;
    }

    public void setIosVerifySwitch(String iosVerifySwitch) {
        this.iosVerifySwitch = iosVerifySwitch;
    }

    public String getGameClearCache() {
        return gameClearCache;
    }

    public void setGameClearCache(String gameClearCache) {
        this.gameClearCache = gameClearCache;
    }

    public String getAgreementConfig() {
        return agreementConfig;
    }

    public void setAgreementConfig(String agreementConfig) {
        this.agreementConfig = agreementConfig;
    }

    /**
     * These accessors come before their field, which is declared just below; Java does not depend
     * on declaration order here.
     */
    public String getCommunity_photo_check() {
        return community_photo_check;
    }

    public void setCommunity_photo_check(String community_photo_check) {
        this.community_photo_check = community_photo_check;
    }

    /**
     * Raw string, null until set.
     */
    private String community_photo_check;


    public String getTemp_fushi_share_size() {
        return temp_fushi_share_size;
    }

    public void setTemp_fushi_share_size(String temp_fushi_share_size) {
        this.temp_fushi_share_size = temp_fushi_share_size;
    }

    public String getMarketVerify() {
        return marketVerify;
    }

    public void setMarketVerify(String marketVerify) {
        this.marketVerify = marketVerify;
    }

    public String getVideoResolutionRatio() {
        return videoResolutionRatio;
    }

    public void setVideoResolutionRatio(String videoResolutionRatio) {
        this.videoResolutionRatio = videoResolutionRatio;
    }
}

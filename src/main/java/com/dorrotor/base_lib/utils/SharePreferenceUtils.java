/*
 * Reads and writes small persisted values (flags, counters, timestamps, plain strings and
 * JSON-encoded beans) through ModuleAppShareUtil. Each call names a group, such as "user",
 * "initEnvironment", "sp_app_config", "app", "guide_text" or "permissionDenied", plus a key. Most
 * methods get the context from BaseApplication.get().getApplicationContext(), so they rely on the
 * application object being available; a few take a Context from the caller instead. Members mostly
 * come as setter/getter pairs sharing one literal key, and the getter's default decides what an
 * unset value means, so changing a key or a default changes results for data already stored. Some
 * keys are built by appending an id, a user id or a URL-derived string, giving one entry per item.
 * Nested classes follow the same scheme, and the personal-recommend methods also read and update
 * cached state on PersonRecommendConfigUtil.INSTANCE.
 */
package com.dorrotor.base_lib.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.bean.AppConfigBean;
import com.dorrotor.base_lib.bean.SearchHistoryBean;
import com.dorrotor.base_lib.constant.SharePreferenceIds;
import com.dorrotor.base_lib.net.res.CreditConfigRes;
import com.dorrotor.base_lib.net.alnefen.pinda.babyinfo.AlneFenBabyInfoBean;
import com.dorrotor.base_lib.service.search.SearchTipsBean;
import com.dorrotor.base_lib.utils.moduleapp.ModuleAppShareUtil;
import com.dorrotor.base_lib.widget.SearchTitleBar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import dyp.com.library.utils.TimeFormatterUtils;

/**
 * Static accessors only, with no fields of its own; all state lives in the stored values and, for
 * the personal-recommend switch, in PersonRecommendConfigUtil.INSTANCE.
 */
public class SharePreferenceUtils {

    /**
     * Stores the value under "user"/key_device_info_upload_time; getDeviceInfoUploadTime reads it
     * back and gets 0 when nothing was ever written.
     */
    public static void setDeviceInfoUploadTime(long deviceInfoUploadTime) {
        ModuleAppShareUtil.putLong(
                BaseApplication.get().getApplicationContext(),
                "user",
                "key_device_info_upload_time",
                deviceInfoUploadTime);
    }

    public static long getDeviceInfoUploadTime() {
        return ModuleAppShareUtil.getLong(
                BaseApplication.get().getApplicationContext(),
                "user",
                "key_device_info_upload_time",
                0L);
    }

    /**
     * Pairs with isShowedLearnHomeTips through the key tipsLearnHome; the getter returns false
     * until true is stored here.
     */
    public static void setShowedLearnHomeTips(boolean showed) {
        ModuleAppShareUtil.putBoolean(
                BaseApplication.get().getApplicationContext(),
                "initEnvironment",
                "tipsLearnHome",
                showed);
    }

    public static boolean isShowedLearnHomeTips() {
        return ModuleAppShareUtil.getBoolean(
                BaseApplication.get().getApplicationContext(),
                "initEnvironment",
                "tipsLearnHome",
                false);
    }

    /**
     * Stored as a plain boolean in "initEnvironment"; getVideoResolutionRatio reads the same key
     * with false as default.
     */
    public static void setVideoResolutionRatio(boolean isEnable) {
        ModuleAppShareUtil.putBoolean(BaseApplication.get().getApplicationContext(), "initEnvironment", "videoResolutionRatio", isEnable);
    }

    public static boolean getVideoResolutionRatio() {
        return ModuleAppShareUtil.getBoolean(BaseApplication.get().getApplicationContext(), "initEnvironment", "videoResolutionRatio", false);
    }

    /**
     * The id is stored exactly as given; getWatermarkTemplateGroupId returns "" when nothing has
     * been saved, so callers cannot tell an unset id from a saved empty one.
     */
    public static void saveWatermarkTemplateGroupId(String templateGroupId) {
        ModuleAppShareUtil.putString(BaseApplication.get().getApplicationContext(), "initEnvironment", "WatermarkTemplateGroupId", templateGroupId);
    }

    public static String getWatermarkTemplateGroupId() {
        return ModuleAppShareUtil.getString(BaseApplication.get().getApplicationContext(), "initEnvironment", "WatermarkTemplateGroupId", "");
    }

    /**
     * Boolean flag with false as default in getGameClearCache; the setter accepts either value, so
     * it can be switched back off.
     */
    public static void setGameClearCache(boolean isEnable) {
        ModuleAppShareUtil.putBoolean(BaseApplication.get().getApplicationContext(), "initEnvironment", "gameClearCache", isEnable);
    }

    public static boolean getGameClearCache() {
        return ModuleAppShareUtil.getBoolean(BaseApplication.get().getApplicationContext(), "initEnvironment", "gameClearCache", false);
    }

    /**
     * The 300 learn-home guide uses three independent keys: guide300LearnHome,
     * canstart300LearnHome and fail300LearnHome. Each defaults to false, and no setter touches the
     * other two.
     */
    public static void setShowedLearnHomeTips300(boolean showed) {
        ModuleAppShareUtil.putBoolean(
                BaseApplication.get().getApplicationContext(),
                "initEnvironment",
                "guide300LearnHome",
                showed);
    }

    public static boolean isShowedLearnHomeTips300() {
        return ModuleAppShareUtil.getBoolean(
                BaseApplication.get().getApplicationContext(),
                "initEnvironment",
                "guide300LearnHome",
                false);
    }

    /**
     * Writes canstart300LearnHome, which isShowEdLearnHomeTips300Start reads back.
     */
    public static void setLearnHomeTips300Start(boolean has) {
        ModuleAppShareUtil.putBoolean(
                BaseApplication.get().getApplicationContext(),
                "initEnvironment",
                "canstart300LearnHome",
                has);
    }

    /**
     * Reads the key written by setLearnHomeTips300Start, so the two must keep the same key string.
     */
    public static boolean isShowEdLearnHomeTips300Start() {
        return ModuleAppShareUtil.getBoolean(
                BaseApplication.get().getApplicationContext(),
                "initEnvironment",
                "canstart300LearnHome",
                false);
    }

    /**
     * Writes fail300LearnHome; isShowEdLearnHomeTips300Fail reads it with false as default.
     */
    public static void setLearnHomeTips300Fail(boolean has) {
        ModuleAppShareUtil.putBoolean(
                BaseApplication.get().getApplicationContext(),
                "initEnvironment",
                "fail300LearnHome",
                has);
    }

    public static boolean isShowEdLearnHomeTips300Fail() {
        return ModuleAppShareUtil.getBoolean(
                BaseApplication.get().getApplicationContext(),
                "initEnvironment",
                "fail300LearnHome",
                false);
    }

    /**
     * From here the tip flags take the Context from the caller instead of BaseApplication;
     * tipsPost2 defaults to false.
     */
    public static boolean isShowedPostTips(Context context) {
        return ModuleAppShareUtil.getBoolean(context, "initEnvironment", "tipsPost2", false);
    }

    public static void setShowPostTips(Context context, boolean showed) {
        ModuleAppShareUtil.putBoolean(context, "initEnvironment", "tipsPost2", showed);
    }

    public static boolean shouldShowBannerTips(Context context) {
        // The stored flag means "already shown", and this getter inverts it. After
        // setBannerTipsShown(context, true), this returns false.
        return !ModuleAppShareUtil.getBoolean(context, "initEnvironment", "tipsBanner", false);
    }

    public static void setBannerTipsShown(Context context, boolean showed) {
        ModuleAppShareUtil.putBoolean(context, "initEnvironment", "tipsBanner", showed);
    }

    /**
     * One key per tab, made by prefixing "tipsTab_"; for example guideRedTabKey "mine" gives
     * "tipsTab_mine", and a null key becomes "tipsTab_null" through Java string concatenation.
     * setShowedTabTips must get the same key.
     */
    public static boolean isShowedTabTips(Context context, String guideRedTabKey) {
        return ModuleAppShareUtil.getBoolean(context, "initEnvironment", "tipsTab_" + guideRedTabKey, false);
    }

    public static void setShowedTabTips(Context context, String guideRedTabKey, boolean showed) {
        ModuleAppShareUtil.putBoolean(context, "initEnvironment", "tipsTab_" + guideRedTabKey, showed);
    }

    /**
     * Set the flag for show the douyin video tips.
     *
     * @param context Context
     * @param show    Show Or Not
     */
    public static void setDouyinVideoTips(Context context, boolean show) {
        // Stored under tipsDouyin in "initEnvironment"; the matching getter falls back to false
        // when nothing was set.
        ModuleAppShareUtil.putBoolean(context, "initEnvironment", "tipsDouyin", show);
    }

    /**
     * Get the flag for show the douyin video tips.
     *
     * @param context Context
     */
    public static boolean getDouyinVideoTips(Context context) {
        return ModuleAppShareUtil.getBoolean(context, "initEnvironment", "tipsDouyin", false);
    }

    /**
     * 获取拍照搜索历史
     */
    public static SearchHistoryBean getPickTagSearchHistory(String key) {
        // The caller's key is used directly as the storage key, so each key keeps its own history;
        // setPicTagSearchHistory must be given the same key to update it.
        String historyInfoJson = ModuleAppShareUtil.getString(
                BaseApplication.get().getApplicationContext(), "initEnvironment",
                key, "");

        // When parseObject gives null, for instance with nothing stored, an empty history is put
        // in its place, so this method never returns null.
        SearchHistoryBean searchHistoryBean = JSONUtils.parseObject(historyInfoJson, SearchHistoryBean.class);
        if (null == searchHistoryBean) {
            searchHistoryBean = new SearchHistoryBean(new ArrayList<String>());
        }

        return searchHistoryBean;
    }

    /**
     * 设置拍照搜索历史记录
     */
    public static void setPicTagSearchHistory(SearchHistoryBean searchHistoryBean, String key) {
        // The whole bean is serialized to JSON and replaces the previous value; nothing is merged
        // with what was stored.
        ModuleAppShareUtil.putString(BaseApplication.get().getApplicationContext(),
                "initEnvironment",
                key,
                JSONUtils.toJSONString(searchHistoryBean)
        );
    }

    /**
     * 获取搜索历史
     */
    public static SearchHistoryBean getCommonSearchHistory() {
        // Same pattern as getPickTagSearchHistory but with the fixed key
        // KEY_common_search_history, which setCommonSearchHistory writes.
        String historyInfoJson = ModuleAppShareUtil.getString(
                BaseApplication.get().getApplicationContext(), "initEnvironment",
                "KEY_common_search_history", "");

        // A null parse result is replaced by an empty history, so callers can add entries without
        // a null check.
        SearchHistoryBean searchHistoryBean = JSONUtils.parseObject(historyInfoJson, SearchHistoryBean.class);
        if (null == searchHistoryBean) {
            searchHistoryBean = new SearchHistoryBean(new ArrayList<String>());
        }

        return searchHistoryBean;
    }

    /**
     * 设置搜索历史记录
     */
    public static void setCommonSearchHistory(SearchHistoryBean searchHistoryBean) {
        // Overwrites the whole stored history with the bean's JSON; to add an entry, callers read,
        // change and save the full bean.
        ModuleAppShareUtil.putString(BaseApplication.get().getApplicationContext(),
                "initEnvironment",
                "KEY_common_search_history",
                JSONUtils.toJSONString(searchHistoryBean)
        );
    }

    /**
     * 首次进入需要展示提示、引导文案
     */
    public static boolean isFirstEnterPostRelease() {
        // Defaults to true, so the page counts as first entered until recordEnterPostRelease
        // stores false.
        return ModuleAppShareUtil.getBoolean(
                BaseApplication.get().getApplicationContext(), "initEnvironment",
                "key_post_enter_post_release_conetnt_activity",
                true);
    }

    /**
     * Stores false, which ends the first-entry state read by isFirstEnterPostRelease; no method in
     * this class stores true again.
     */
    public static void recordEnterPostRelease() {
        ModuleAppShareUtil.putBoolean(
                BaseApplication.get().getApplicationContext(), "initEnvironment",
                "key_post_enter_post_release_conetnt_activity",
                false);
    }

    /**
     * 编辑页面引导
     */
    public static boolean isFirstEntrePostEdit(){
        // Same pattern as isFirstEnterPostRelease with its own key: true until recordEnterPostEdit
        // stores false.
        return ModuleAppShareUtil.getBoolean(
                BaseApplication.get().getApplicationContext(), "initEnvironment",
                "key_post_enter_post_edit_activity",
                true);
    }

    public static void recordEnterPostEdit(){
        ModuleAppShareUtil.putBoolean(
                BaseApplication.get().getApplicationContext(), "initEnvironment",
                "key_post_enter_post_edit_activity",
                false);
    }

    /**
     * 获取网络图片本地缓存路径
     */
    public static String getCachePath(String imgUrl) {
        // The storage key is the result of MD5Util.md5 on the URL, not the URL itself, so
        // arbitrary URL text maps to a fixed key; an empty result returns "" without reading.
        try {
            String key = MD5Util.md5(imgUrl);
            if (TextUtils.isEmpty(key)) {
                return "";
            }
            return ModuleAppShareUtil.getString(BaseApplication.get().getApplicationContext(), "initEnvironment", key, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 设置网络图片本地缓存路径
     */
    public static void setCachePath(String imgUrl, String path) {
        // Uses the same derived key as getCachePath so the pair round-trips. There is no try/catch
        // here, so an exception from MD5Util.md5 reaches the caller.
        String key = MD5Util.md5(imgUrl);
        if (TextUtils.isEmpty(key)) {
            return;
        }
        ModuleAppShareUtil.putString(BaseApplication.get().getApplicationContext(), "initEnvironment", key, path);
    }

    /**
     * The key is the fixed prefix followed directly by suffix with no separator; for example
     * suffix "_12" gives "key_eva_main_guide_baby_info_record_prefix_12". getShowInBabyPeriod must
     * be given the same suffix.
     */
    public static void recordShowInBabyPeriod(String suffix, String processId) {
        ModuleAppShareUtil.putString(
                BaseApplication.get().getApplicationContext(), "user",
                "key_eva_main_guide_baby_info_record_prefix"+suffix,
                processId);
    }

    /**
     * Returns "" when no processId was recorded for this suffix.
     */
    public static String getShowInBabyPeriod(String suffix) {
        return ModuleAppShareUtil.getString(
                BaseApplication.get().getApplicationContext(), "user",
                "key_eva_main_guide_baby_info_record_prefix"+suffix,
                "");
    }

    /**
     * Only ever stores true; no method here resets it, and getMathLoadingUnbuyPlayed reads it with
     * false as default.
     */
    public static void recordMathLoadingUnbuyPlayed() {
        ModuleAppShareUtil.putBoolean(
                BaseApplication.get().getApplicationContext(), "user",
                "key_math_loading_long_played_unbuy", true);
    }

    public static boolean getMathLoadingUnbuyPlayed() {
        return ModuleAppShareUtil.getBoolean(
                BaseApplication.get().getApplicationContext(), "user",
                "key_math_loading_long_played_unbuy", false);
    }

    /**
     * Same one-way flag as the unbuy variant but under its own key, so the two states are tracked
     * apart.
     */
    public static void recordMathLoadingBuyPlayed() {
        ModuleAppShareUtil.putBoolean(
                BaseApplication.get().getApplicationContext(), "user",
                "key_math_loading_long_played_buy", true);
    }

    public static boolean getMathLoadingBuyPlayed() {
        return ModuleAppShareUtil.getBoolean(
                BaseApplication.get().getApplicationContext(), "user",
                "key_math_loading_long_played_buy", false);
    }

    /**
     * Returns false until recordImgListTipsShowed stores true; the flag lives in the "user" group.
     */
    public static boolean isImgListTipsShowed(){
        return ModuleAppShareUtil.getBoolean(
                BaseApplication.get().getApplicationContext(), "user",
                "key_post_release_content_ImgListTips_showed", false);
    }

    public static void recordImgListTipsShowed(){
        ModuleAppShareUtil.putBoolean(
                BaseApplication.get().getApplicationContext(), "user",
                "key_post_release_content_ImgListTips_showed",
                true);
    }

    /**
     * Returns false until setEnterPelroRiaPage stores true, so a true result means the page has
     * already been entered.
     */
    public static boolean isFirstEnterPelroRiaPage(){
        return ModuleAppShareUtil.getBoolean(
                BaseApplication.get().getApplicationContext(), "initEnvironment",
                "KEY_FIRST_Enter_Early_Learn_Page", false);
    }

    /** Marks the early-learn guide as seen; isFirstEnterPelroRiaPage reads this flag. */
    public static void setEnterPelroRiaPage(){
        ModuleAppShareUtil.putBoolean(
                BaseApplication.get().getApplicationContext(), "initEnvironment",
                "KEY_FIRST_Enter_Early_Learn_Page", true);
    }

    public static void setEnterKnowledgeCoursePage(){
        ModuleAppShareUtil.putBoolean(
                BaseApplication.get().getApplicationContext(), "initEnvironment",
                "KEY_FIRST_Enter_Knowledge_Course_Page", true);
    }

    public static void setEnterKnowledgePage(){
        ModuleAppShareUtil.putBoolean(
                BaseApplication.get().getApplicationContext(), "initEnvironment",
                "KEY_FIRST_Enter_Knowledge_Page", true);
    }

    /** Marks the audio-play guide as seen. */
    public static void setFirstPlayAudio(){
        ModuleAppShareUtil.putBoolean(
                BaseApplication.get().getApplicationContext(), "initEnvironment",
                "KEY_FIRST_Play_Audio", true);
    }

    public static void recordSignNoticeDialogConfirm(){
        ModuleAppShareUtil.putBoolean(
                BaseApplication.get().getApplicationContext(), "user",
                "key_sign_notice_show",
                true);
    }

    /**
     * Parses the stored JSON set on every call with no caching. A null or empty set gives false,
     * and any exception while reading or parsing is printed and also gives false.
     */
    public static boolean isParentChildTaskTaken(long infoFlowId){
        try {
            Set<Long> takenIds = getParentChildTaskTakenIds();
            if (!CollectionUtils.isEmpty(takenIds)){
                // The primitive id is boxed to Long for contains, matching the HashSet<Long> type
                // requested in getParentChildTaskTakenIds; an id stored as Integer would not
                // match.
                return takenIds.contains(infoFlowId);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    private static Set<Long> getParentChildTaskTakenIds(){
        String stringValue = ModuleAppShareUtil.getString(
                BaseApplication.get().getApplicationContext(), "user",
                "key_parentchild_task_taken",
                "");
        // An anonymous TypeToken subclass keeps the generic HashSet<Long> type at runtime, which a
        // plain class literal would lose through erasure.
        return JSONUtils.parseObject(stringValue, new TypeToken<HashSet<Long>>(){}.getType());
    }

    /**
     * The vote guide time pairs with getVoteGuideTime, which returns 0 when nothing was stored.
     */
    public static void setVoteGuideTime(long time){
        ModuleAppShareUtil.putLong(
                BaseApplication.get().getApplicationContext(), "user",
                "key_vote_guide_time", time);
    }

    public static long getVoteGuideTime(){
        return ModuleAppShareUtil.getLong(
                BaseApplication.get().getApplicationContext(), "user",
                "key_vote_guide_time", 0L);
    }

    public static void setLearnSignGuide(boolean isShow){
        ModuleAppShareUtil.putBoolean(
                BaseApplication.get().getApplicationContext(), "user",
                "key_learn_has_sign_guide", isShow);
    }

    /**
     * Defaults to true, so the guide counts as allowed until setLearnSignGuide(false) is stored.
     */
    public static boolean canLearnSignGuide(){
        return ModuleAppShareUtil.getBoolean(
                BaseApplication.get().getApplicationContext(), "user",
                "key_learn_has_sign_guide", true);
    }

    /**
     * The play mode is stored as a raw int; getLivePlayMode returns 0 when unset.
     */
    public static void setLivePlayMode(int playMode) {
        ModuleAppShareUtil.putInt(BaseApplication.get().getApplicationContext(), "initEnvironment", "live_pull_play_mode", playMode);
    }

    public static int getLivePlayMode() {
        return ModuleAppShareUtil.getInt(BaseApplication.get().getApplicationContext(), "initEnvironment", "live_pull_play_mode", 0);
    }

    /**
     * Stores the raw JSON string; getCollegeSearchTips and setSearchHintTips both parse it into
     * SearchTipsBean on each call.
     */
    public static void saveSearchTips(String tipsStr) {
        ModuleAppShareUtil.putString(BaseApplication.get().getApplicationContext(), "initEnvironment", "search_tips", tipsStr);
    }

    public static String getCollegeSearchTips() {
        try{
            String searchTips = ModuleAppShareUtil.getString(BaseApplication.get().getApplicationContext(), "initEnvironment", "search_tips", "");
            // Skips parsing when nothing is stored. A null parse result falls through, and a
            // thrown exception is caught below; either way "" is returned.
            if (!TextUtils.isEmpty(searchTips)) {
                SearchTipsBean tipsBean = JSONUtils.parseObject(searchTips, SearchTipsBean.class);
                if (tipsBean != null) {
                    return tipsBean.getCollege();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The View parameter is loosely typed so that a TextView or a SearchTitleBar can be passed;
     * any other View type passes the checks but gets no hint.
     */
    public static void setSearchHintTips(View textView, int fromType) {
        try{
            String searchTips = ModuleAppShareUtil.getString(BaseApplication.get().getApplicationContext(), "initEnvironment", "search_tips", "");
            if (!TextUtils.isEmpty(searchTips)) {
                SearchTipsBean tipsBean = JSONUtils.parseObject(searchTips, SearchTipsBean.class);
                // A null view or a null parse result leaves the current hint unchanged.
                if (tipsBean != null && textView != null) {
                    // fromType picks the SearchTipsBean field: 1 encyclopedia, 2 store, 3 college,
                    // 4 assisted food, 5 community, and any other value home. For example fromType
                    // 0 sets getHome().
                    if (fromType == 1) {
                        // TextView is checked first, so the SearchTitleBar branch runs only for
                        // views that are not TextViews.
                        if (textView instanceof TextView) {
                            ((TextView) textView).setHint(tipsBean.getEncyclopedia());
                        } else if (textView instanceof SearchTitleBar) {
                            ((SearchTitleBar) textView).setHintText(tipsBean.getEncyclopedia());
                        }
                    } else if (fromType == 4) {
                        if (textView instanceof TextView) {
                            ((TextView) textView).setHint(tipsBean.getAssistedFood());
                        } else if (textView instanceof SearchTitleBar) {
                            ((SearchTitleBar) textView).setHintText(tipsBean.getAssistedFood());
                        }
                    } else if (fromType == 3) {
                        if (textView instanceof TextView) {
                            ((TextView) textView).setHint(tipsBean.getCollege());
                        } else if (textView instanceof SearchTitleBar) {
                            ((SearchTitleBar) textView).setHintText(tipsBean.getCollege());
                        }
                    } else if (fromType == 2) {
                        if (textView instanceof TextView) {
                            ((TextView) textView).setHint(tipsBean.getStore());
                        } else if (textView instanceof SearchTitleBar) {
                            ((SearchTitleBar) textView).setHintText(tipsBean.getStore());
                        }
                    } else if (fromType == 5) {
                        if (textView instanceof TextView) {
                            ((TextView) textView).setHint(tipsBean.getCommunity());
                        } else if (textView instanceof SearchTitleBar) {
                            ((SearchTitleBar) textView).setHintText(tipsBean.getCommunity());
                        }
                    } else {
                        if (textView instanceof TextView) {
                            ((TextView) textView).setHint(tipsBean.getHome());
                        } else if (textView instanceof SearchTitleBar) {
                            ((SearchTitleBar) textView).setHintText(tipsBean.getHome());
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions from reading, parsing or setting the hint are printed and swallowed, so a
            // failure just leaves the hint as it was.
            e.printStackTrace();
        }
    }

    /**
     * Writes three separate entries from res, which must not be null because its getters are
     * called directly; the proportion is kept as a float.
     */
    public static void setCreditConfig(CreditConfigRes res){
        ModuleAppShareUtil.putInt(BaseApplication.get().getApplicationContext(),  "initEnvironment", "key_credit_open", res.getIsOpen());
        ModuleAppShareUtil.putInt(BaseApplication.get().getApplicationContext(),  "initEnvironment", "key_credit_open_buyGoods", res.getBuyGoods());
        ModuleAppShareUtil.putFloat(BaseApplication.get().getApplicationContext(), "initEnvironment", "key_credit_proportion", res.getProportion());
    }

    /**
     * The stored int counts as on only when it equals 1; the default 0, or any other value such as
     * 2, counts as off.
     */
    public static boolean getCreditOpen(){
        return ModuleAppShareUtil.getInt(BaseApplication.get().getApplicationContext(), "initEnvironment", "key_credit_open", 0) == 1;
    }

    /**
     * The buy-goods flag counts only when the overall credit flag is also 1; for example open 0
     * with buyGoods 1 gives false.
     */
    public static boolean getCreditBuyGoodsOpen(){
        return getCreditOpen() && ModuleAppShareUtil.getInt(BaseApplication.get().getApplicationContext(), "initEnvironment", "key_credit_open_buyGoods", 0) == 1;
    }

    public static float getCreditProportion(){
        return ModuleAppShareUtil.getFloat(BaseApplication.get().getApplicationContext(), "initEnvironment", "key_credit_proportion", 0.0F);
    }

    /**
     * True only when buy-goods is on, the stored proportion is non-zero and LoginUtils.isLogin()
     * holds. With nothing stored (0, 0, 0.0F) it is false.
     */
    public static boolean hasCreditProportion(){
        return getCreditBuyGoodsOpen() && getCreditProportion() != 0.0F && LoginUtils.isLogin();
    }

    /**
     * Defaults to -1, so an unset time can be told apart from a stored 0.
     */
    public static long getMainHomeNotificationTime() {
        return ModuleAppShareUtil.getLong(
                BaseApplication.get().getApplicationContext(),
                "user", "key_main_home_notification_guide_time",
                -1L);
    }

    public static void setMainHomeNotificationTime(long time) {
        ModuleAppShareUtil.putLong(
                BaseApplication.get().getApplicationContext(),
                "user",
                "key_main_home_notification_guide_time", time);
    }

    /**
     * True once the counter kept by increaseMainHomeNotificationCloseTimes reaches 2, for example
     * after two increments following a clear.
     */
    public static boolean isMainHomeNotificationCloseOver2Times() {
        long times =  ModuleAppShareUtil.getLong(
                BaseApplication.get().getApplicationContext(),
                "user", "key_main_home_notification_close_time",
                0L);
        return times >= 2;
    }

    /**
     * With clear true the counter is reset to 0. Otherwise the current count (0 if absent) is read
     * and stored plus one, so a stored 1 becomes 2.
     */
    public static void increaseMainHomeNotificationCloseTimes(boolean clear) {
        long times = !clear ? ModuleAppShareUtil.getLong(
                BaseApplication.get().getApplicationContext(),
                "user", "key_main_home_notification_close_time",
                0L) + 1L : 0L;
        ModuleAppShareUtil.putLong(BaseApplication.get().getApplicationContext(),
                "user", "key_main_home_notification_close_time",
                times);
    }

    /**
     * Stores the flag first and then calls WebViewCookieUtils.setWebViewABTestCookie; the cookie
     * call runs on every set, even when the value is unchanged.
     */
    public static void setUserMemberConfig(boolean isShowMember) {
        ModuleAppShareUtil.putBoolean(BaseApplication.get().getApplicationContext(), "user", "memberConfig", isShowMember);
        WebViewCookieUtils.setWebViewABTestCookie();
    }

    public static boolean getUserMemberConfig() {
        return ModuleAppShareUtil.getBoolean(BaseApplication.get().getApplicationContext(), "user", "memberConfig", false);
    }

    /**
     * Defaults to 2 when never written, so a fresh install reports learn version 2 until
     * updateLearnVersion stores another code.
     */
    public static int getUserLearnVersion(){
        return ModuleAppShareUtil.getInt(BaseApplication.get().getApplicationContext(),
                "user", "key_user_learn_version_code", 2);
    }

    public static void updateLearnVersion(int versionCode){
        ModuleAppShareUtil.putInt(BaseApplication.get().getApplicationContext(), "user", "key_user_learn_version_code", versionCode);
    }

    public static void recordLeboBrowseResultUploadTime(long millisTime) {
        ModuleAppShareUtil.putLong(BaseApplication.get().getApplicationContext(), "user", "key_sp_lebo_browse_upload_result", millisTime);
    }

    /**
     * Returns -1 when no upload time was recorded, unlike the 0 default used by the device-info
     * time.
     */
    public static long getLeboBrowseResultUploadTime() {
        return ModuleAppShareUtil.getLong(BaseApplication.get().getApplicationContext(), "user", "key_sp_lebo_browse_upload_result", -1);
    }

    /**
     * Uses its own "gendu" group rather than "user", so clearing the user group would leave this
     * time in place.
     */
    public static long getGenduCacheTime() {
        return ModuleAppShareUtil.getLong(BaseApplication.get().getApplicationContext(), "gendu", "cache_time", 0L);
    }

    public static void saveGenduCacheTime(long currentTimeMillis) {
        ModuleAppShareUtil.putLong(BaseApplication.get().getApplicationContext(), "gendu", "cache_time", currentTimeMillis);
    }

    /**
     * 是否是首次进入跟读模块
     */
    public static boolean isFirstEnterGenDuPage() {
        // Defaults to true, so the page counts as first entered until
        // setFirstEnterGenduPage(false) is stored.
        return ModuleAppShareUtil.getBoolean(BaseApplication.get().getApplicationContext(), "user",
                "KEY_FIRST_Enter_Gendu_Page", true);
    }

    /**
     * 设置是否是首次进入跟读模块
     *
     * @param first true: 首次进入， false:非首次进入
     */
    public static void setFirstEnterGenduPage(boolean first) {
        ModuleAppShareUtil.putBoolean(BaseApplication.get().getApplicationContext(), "user",
                "KEY_FIRST_Enter_Gendu_Page", first);
    }


    /**
     * 记录用户分享拼团商品成功
     */
    public static void setSharePintuanV2Count(long groupDetailId, int count) {
        // One counter per group detail, with the id appended to the key; for example id 42 gives
        // key_share_pintuanv2_count_42.
        ModuleAppShareUtil.putInt(BaseApplication.get().getApplicationContext(), "user", "key_share_pintuanv2_count_" + groupDetailId, count);
    }

    public static int getSharePintuanV2Count(long groupDetailId) {
        return ModuleAppShareUtil.getInt(BaseApplication.get().getApplicationContext(), "user", "key_share_pintuanv2_count_" + groupDetailId, 0);
    }

    /**
     * Read-then-write increment; an absent counter reads as 0, so the first call stores 1.
     */
    public static void addSharePintuanV2Count(long groupDetailId) {
        int currentCount = getSharePintuanV2Count(groupDetailId);
        setSharePintuanV2Count(groupDetailId, currentCount + 1);
    }

    public static void setTabStyle(int tabStyle) {
        ModuleAppShareUtil.putInt(BaseApplication.get().getApplicationContext(), "initEnvironment", "key_sp_main_home_course_tab_style", tabStyle);
    }

    /**
     * The tab configuration string lives in the "sp_app_config" group; getAppTabNewStyle returns
     * "" when nothing was saved.
     */
    public static void setAppTabNewStyle(String string) {
        ModuleAppShareUtil.putString(BaseApplication.get().getApplicationContext(), "sp_app_config", "key_app_config_tab_config", string);
    }

    public static String getAppTabNewStyle() {
        return ModuleAppShareUtil.getString(BaseApplication.get().getApplicationContext(), "sp_app_config", "key_app_config_tab_config", "");
    }

    /**
     * Guide status flag in "sp_app_config", read back with false as default.
     */
    public static void setColumnTabGuideShowStatus(boolean status) {
        ModuleAppShareUtil.putBoolean(BaseApplication.get().getApplicationContext(), "sp_app_config", "key_column_tab_guide_show_status", status);
    }

    public static boolean getColumnTabGuideShowStatus() {
        return ModuleAppShareUtil.getBoolean(BaseApplication.get().getApplicationContext(), "sp_app_config", "key_column_tab_guide_show_status", false);
    }

    /* ---------------------------------------------- 早教老师提示配置 Start ------------------------------------------------------------*/
    public static void setAppEarlyDialogConfig(String data) {
        // Stores the early-teacher dialog configuration string as given in "sp_app_config".
        ModuleAppShareUtil.putString(BaseApplication.get().getApplicationContext(), "sp_app_config", "key_app_early_teacher_dialog_config", data);
    }
    /* ---------------------------------------------- 早教老师提示配置 End ------------------------------------------------------------*/

    /* ---------------------------------------------- 数学老师提示配置 Start ------------------------------------------------------------*/
    public static void setAppMathDialogConfig(String data) {
        // The math dialog configuration is a plain string; getAppMathDialogConfig returns "" when
        // unset.
        ModuleAppShareUtil.putString(BaseApplication.get().getApplicationContext(), "sp_app_config", "key_app_math_teacher_dialog_config", data);
    }

    public static String getAppMathDialogConfig() {
        return ModuleAppShareUtil.getString(BaseApplication.get().getApplicationContext(), "sp_app_config", "key_app_math_teacher_dialog_config", "");
    }

    /**
     * Stores the count plus one together with the current wall-clock time, both keyed by columnId;
     * for example a count of 2 becomes 3, and getMathDialogShowTime then returns the time of this
     * call.
     */
    public static void setMathDialogShowCount(long columnId) {
        int showCount = getMathDialogShowCount(columnId);
        ModuleAppShareUtil.putInt(BaseApplication.get().getApplicationContext(), "sp_app_config", "key_app_math_teacher_dialog_show_count_" + columnId, ++showCount);
        ModuleAppShareUtil.putLong(BaseApplication.get().getApplicationContext(), "sp_app_config", "key_app_math_teacher_dialog_show_time_" + columnId, System.currentTimeMillis());
    }

    public static int getMathDialogShowCount(long columnId) {
        return ModuleAppShareUtil.getInt(BaseApplication.get().getApplicationContext(), "sp_app_config", "key_app_math_teacher_dialog_show_count_" + columnId, 0);
    }

    /**
     * Returns 0 when the dialog was never recorded as shown for this column.
     */
    public static long getMathDialogShowTime(long columnId) {
        return ModuleAppShareUtil.getLong(BaseApplication.get().getApplicationContext(), "sp_app_config", "key_app_math_teacher_dialog_show_time_" + columnId, 0);
    }
    /* ---------------------------------------------- 数学老师提示配置 End ------------------------------------------------------------*/


    /* ---------------------------------------------- 拼音老师提示配置 Start --------------------------------------------------------*/
    public static void setAppAssemblingDialogConfig(String data) {
        ModuleAppShareUtil.putString(BaseApplication.get().getApplicationContext(), "sp_app_config", "key_app_assembling_teacher_dialog_config", data);
    }

    public static String getAppAssemblingDialogConfig() {
        return ModuleAppShareUtil.getString(BaseApplication.get().getApplicationContext(), "sp_app_config", "key_app_assembling_teacher_dialog_config", "");
    }

    /**
     * Same count-and-time scheme as the math dialog, using the assembling keys, so the two
     * counters never share values.
     */
    public static void setAssemblingDialogShowCount(long columnId) {
        int showCount = getAssemblingDialogShowCount(columnId);
        ModuleAppShareUtil.putInt(BaseApplication.get().getApplicationContext(), "sp_app_config", "key_app_assembling_teacher_dialog_show_count_" + columnId, ++showCount);
        ModuleAppShareUtil.putLong(BaseApplication.get().getApplicationContext(), "sp_app_config", "key_app_assembling_teacher_dialog_show_time_" + columnId, System.currentTimeMillis());
    }

    public static int getAssemblingDialogShowCount(long columnId) {
        return ModuleAppShareUtil.getInt(BaseApplication.get().getApplicationContext(), "sp_app_config", "key_app_assembling_teacher_dialog_show_count_" + columnId, 0);
    }

    /**
     * Returns 0 for a column with no recorded showing.
     */
    public static long getAssemblingDialogShowTime(long columnId) {
        return ModuleAppShareUtil.getLong(BaseApplication.get().getApplicationContext(), "sp_app_config", "key_app_assembling_teacher_dialog_show_time_" + columnId, 0);
    }
    /* ---------------------------------------------- 拼音老师提示配置 End ------------------------------------------------------------*/

    /* ---------------------------------------------- 美术老师提示配置 Start ------------------------------------------------------------*/
    public static void setAppArtDialogConfig(String data) {
        ModuleAppShareUtil.putString(BaseApplication.get().getApplicationContext(), "sp_app_config", "key_app_art_teacher_dialog_config", data);
    }

    public static String getAppArtDialogConfig() {
        return ModuleAppShareUtil.getString(BaseApplication.get().getApplicationContext(), "sp_app_config", "key_app_art_teacher_dialog_config", "");
    }

    /**
     * Same count-and-time scheme under the art keys, per columnId.
     */
    public static void setArtDialogShowCount(long columnId) {
        int showCount = getArtDialogShowCount(columnId);
        ModuleAppShareUtil.putInt(BaseApplication.get().getApplicationContext(), "sp_app_config", "key_app_art_teacher_dialog_show_count_" + columnId, ++showCount);
        ModuleAppShareUtil.putLong(BaseApplication.get().getApplicationContext(), "sp_app_config", "key_app_art_teacher_dialog_show_time_" + columnId, System.currentTimeMillis());
    }

    public static int getArtDialogShowCount(long columnId) {
        return ModuleAppShareUtil.getInt(BaseApplication.get().getApplicationContext(), "sp_app_config", "key_app_art_teacher_dialog_show_count_" + columnId, 0);
    }

    /**
     * Returns 0 when no showing has been recorded for this column.
     */
    public static long getArtDialogShowTime(long columnId) {
        return ModuleAppShareUtil.getLong(BaseApplication.get().getApplicationContext(), "sp_app_config", "key_app_art_teacher_dialog_show_time_" + columnId, 0);
    }
    /* ---------------------------------------------- 美术老师提示配置 End ------------------------------------------------------------*/

    public static void setReplaceApphost(boolean isReplace) {
        // The replace flag and the info string are stored separately; setting the flag neither
        // checks nor clears the info.
        ModuleAppShareUtil.putBoolean(BaseApplication.get().getApplicationContext(), "initEnvironment", "key_apphost_replace", isReplace);
    }

    public static boolean getReplaceApphost() {
        return ModuleAppShareUtil.getBoolean(BaseApplication.get().getApplicationContext(), "initEnvironment", "key_apphost_replace", false);
    }

    public static void setReplaceApphostInfo(String info) {
        ModuleAppShareUtil.putString(BaseApplication.get().getApplicationContext(), "initEnvironment", "key_apphost_replace_info", info);
    }

    public static String getReplaceApphostInfo() {
        return ModuleAppShareUtil.getString(BaseApplication.get().getApplicationContext(), "initEnvironment", "key_apphost_replace_info", "");
    }

    /**
     * Instead of a boolean it stores the current app version name when isShow is true, or "" to
     * clear it; getActivateShowed treats any non-empty value as shown.
     */
    public static void setActivateShowed(boolean isShow){
        Context context = BaseApplication.get().getApplicationContext();
        if (null == context) {
            return;
        }
        ModuleAppShareUtil.putString(
                context,
                "sp_app_config",
                "KEY_Guest_activate_show_version",
                isShow ? AppUtils.getAppVersionName(context) : ""
        );
    }

    public static boolean getActivateShowed() {
        Context context = BaseApplication.get().getApplicationContext();
        if (null == context) {
            return false;
        }
        // Only emptiness is tested; the stored version name is not compared with the running one.
        return !TextUtils.isEmpty(ModuleAppShareUtil.getString(
                context,
                "sp_app_config",
                "KEY_Guest_activate_show_version",
                ""));
    }

    /**
     * Stores the Flutter configuration string as given in "sp_app_config".
     */
    public static void setFlutterConfig(String config) {
        ModuleAppShareUtil.putString(
                BaseApplication.get().getApplicationContext(),
                "sp_app_config",
                "key_flutter_config",
                config);
    }

    public static void setAdvertFetchTime(long fetchTime) {
        ModuleAppShareUtil.putLong(
                BaseApplication.get().getApplicationContext(),
                "sp_app_config",
                "KEY_ADVERT_FETCH_TIME",
                fetchTime);
    }

    /**
     * Defaults to 2000 when no fetch time has been stored, unlike the other timestamp getters
     * here, which default to 0 or -1.
     */
    public static long getAdvertFetchTime() {
        return ModuleAppShareUtil.getLong(
                BaseApplication.get().getApplicationContext(),
                "sp_app_config",
                "KEY_ADVERT_FETCH_TIME",
                2000);
    }

    /**
     * The front/back flag is stored as a boolean and read back with false as default.
     */
    public static void setAdvertFrontBackOff(boolean frontBackOff) {
        ModuleAppShareUtil.putBoolean(
                BaseApplication.get().getApplicationContext(),
                "sp_app_config",
                "KEY_ADVERT_FRONT_BACK_OFF",
                frontBackOff);
    }

    public static boolean getAdvertFrontBackOff() {
        return ModuleAppShareUtil.getBoolean(
                BaseApplication.get().getApplicationContext(),
                "sp_app_config",
                "KEY_ADVERT_FRONT_BACK_OFF",
                false);
    }

    public static void setShowAdvertAfter15Min(boolean isShow) {
        ModuleAppShareUtil.putBoolean(
                BaseApplication.get().getApplicationContext(),
                "sp_app_config",
                "KEY_ADVERT_AFTER_15_MIN",
                isShow);
    }

    /**
     * Returns false until setShowAdvertAfter15Min(true) is stored.
     */
    public static boolean getShowAdvertAfter15Min(){
        return ModuleAppShareUtil.getBoolean(
                BaseApplication.get().getApplicationContext(),
                "sp_app_config",
                "KEY_ADVERT_AFTER_15_MIN",
                false);
    }

    /**
     * Uses the caller's Context; equalLastSkipPastString compares against the string saved here.
     */
    public static void saveLastSkipPastString(Context context, String nicoString) {
        ModuleAppShareUtil.putString(
                context, "initEnvironment", "key_main_home_paste_nico_string",
                nicoString);
    }

    /**
     * Reads with a null default, so with nothing stored the result is false, and a null nicoString
     * is also false; a stored "abc" compared with "abc" gives true.
     */
    public static boolean equalLastSkipPastString(Context context, String nicoString) {
        String lastString = ModuleAppShareUtil.getString(
                context, "initEnvironment", "key_main_home_paste_nico_string",
                null);
        return (nicoString != null && nicoString.equals(lastString));
    }

    public static void setFirstAgeGuide() {
        ModuleAppShareUtil.putBoolean(
                BaseApplication.get().getApplicationContext(), "initEnvironment",
                "key_main_mall_homePageNavBar_age_guide",
                true);
    }

    /**
     * Returns false until setFirstAgeGuide stores true; no method here clears it.
     */
    public static boolean getFirstAgeGuide(){
        return ModuleAppShareUtil.getBoolean(
                BaseApplication.get().getApplicationContext(), "initEnvironment",
                "key_main_mall_homePageNavBar_age_guide",
                false);
    }

    /**
     * 判断文本类型引导是否已经显示过
     *
     * @return true：显示过； false：未显示过
     */
    public static boolean isGuideTextCleared(String textKey) {
        // A null or empty key counts as not shown, without reading storage.
        if(TextUtils.isEmpty(textKey)){
            return false;
        }
        // Presence alone decides: any value stored under textKey in "guide_text" counts as shown,
        // whatever it is.
        return ModuleAppShareUtil.contains(
                BaseApplication.get().getApplicationContext(), "guide_text", textKey);
    }

    /**
     * 保存文本类型引导已经显示过
     */
    public static void saveGuideTextCleared(String textKey) {
        if(TextUtils.isEmpty(textKey)){
            return;
        }
        // The stored 1 is only a marker, since isGuideTextCleared checks presence through
        // contains.
        ModuleAppShareUtil.putInt(
                BaseApplication.get().getApplicationContext(), "guide_text", textKey, 1);
    }

    /**
     * After writing, it clears the cached remote status and time gap and marks a local value as
     * present, so the next getPersonRecommendSwitchStatus call takes the local branch.
     */
    public static void savePersonRecommendSwitchStatus(boolean status) {
        ModuleAppShareUtil.putBoolean(
                BaseApplication.get().getApplicationContext(),
                "app",
                "key_sp_person_recommend_switch_status", status);
        PersonRecommendConfigUtil.INSTANCE.setSwitchStatus(null);
        PersonRecommendConfigUtil.INSTANCE.setEffectTimeGap(null);
        PersonRecommendConfigUtil.INSTANCE.setHasLocalValue(true);
    }

    public static boolean getPersonRecommendSwitchStatus(){
        // A stored local choice overrides remote config: once present, its value is returned
        // directly.
        if (hasPersonRecommendSwitchLocalValue()){
            return ModuleAppShareUtil.getBoolean(
                    BaseApplication.get().getApplicationContext(),
                    "app",
                    "key_sp_person_recommend_switch_status",
                    false);
        }
        // Otherwise it uses the remote status and gap cached on PersonRecommendConfigUtil. The
        // switch is on only if status is true and more than timeGap ms have passed since the
        // config timestamp; for example timestamp 1000, now 5000 and gap 3000 give 4000 > 3000, so
        // true.
        Boolean status = PersonRecommendConfigUtil.INSTANCE.getSwitchStatus();
        Long timeGap = PersonRecommendConfigUtil.INSTANCE.getEffectTimeGap();
        if (null != status && null != timeGap){
            return status && System.currentTimeMillis() - getPersonRecommendSwitchConfigTimeStamp() > timeGap;
        }

        // With nothing cached, the app config goes to handlePersonRecommendConfig with a callback
        // that applies the same rule, and this call itself returns false.
        AppConfigBean appConfigBean = LoginUtils.getAppConfig();
        PersonRecommendConfigUtil.INSTANCE.handlePersonRecommendConfig(appConfigBean,
                (recommendSwitch, displayTimeGap) -> {
                    // A missing switch or gap, or a false switch, gives false before any time is
                    // compared.
                    if (null == recommendSwitch || null == displayTimeGap || !recommendSwitch) {
                        return false;
                    }
                    return System.currentTimeMillis() - getPersonRecommendSwitchConfigTimeStamp() > displayTimeGap;
                });
        return false;
    }

    /**
     * A non-null cached hasLocalValue is taken as proof that a stored value exists. Otherwise
     * storage is checked and true is cached, or null when the key is absent, so a missing key is
     * checked again on every call.
     */
    public static boolean hasPersonRecommendSwitchLocalValue(){
        if (PersonRecommendConfigUtil.INSTANCE.getHasLocalValue() != null){
            return true;
        }
        boolean isContains = ModuleAppShareUtil.contains(BaseApplication.get().getApplicationContext(),
                "app",
                "key_sp_person_recommend_switch_status");
        if (isContains){
            PersonRecommendConfigUtil.INSTANCE.setHasLocalValue(true);
        }else {
            PersonRecommendConfigUtil.INSTANCE.setHasLocalValue(null);
        }
        return isContains;
    }

    /**
     * Updates the in-memory copy before storage, so getPersonRecommendSwitchConfigTimeStamp
     * returns the new time at once.
     */
    public static void savePersonRecommendSwitchConfigTimeStamp(long time){
        PersonRecommendConfigUtil.INSTANCE.setSwitchConfigTime(time);
        ModuleAppShareUtil.putLong(
                BaseApplication.get().getApplicationContext(),
                "app",
                "key_sp_person_recommend_switch_config_time_stamp", time);
    }

    /**
     * Reads the in-memory copy first. On a miss it loads from storage (0 if absent) and caches the
     * result, so later calls skip storage.
     */
    public static long getPersonRecommendSwitchConfigTimeStamp(){
        Long time = PersonRecommendConfigUtil.INSTANCE.getSwitchConfigTime();
        if (time != null) {
           return time;
        }
        time = ModuleAppShareUtil.getLong(
                BaseApplication.get().getApplicationContext(),
                "app",
                "key_sp_person_recommend_switch_config_time_stamp", 0L);
        PersonRecommendConfigUtil.INSTANCE.setSwitchConfigTime(time);
        return time;
    }

    /**
     * Joins channel and installment count with "+"; for example ("card", 3) is stored as "card+3",
     * and a null channel gives "null+3".
     */
    public static void savePayCashierLastSelectChannel(String channel, int fqNum) {
        ModuleAppShareUtil.putString(
                BaseApplication.get().getApplicationContext(),
                "app",
                "key_sp_user_info_pay_cashier_channel", channel + "+" + fqNum);
    }

    /**
     * Returns null, not "", when no channel was saved.
     */
    public static String getPayCashierLastSelectChannel() {
        return ModuleAppShareUtil.getString(
                BaseApplication.get().getApplicationContext(),
                "app",
                "key_sp_user_info_pay_cashier_channel", null);
    }


    /**
     * 保存续费弹窗每日关闭时间
     */
    public static void saveReNewMemberViewCloseTime(long closeTime) {
        // The key comes from SharePreferenceIds.KEY_RENEW_MEMBER_VIEW_CLOSE_TIME, shared with
        // canShowReNewMemberView.
        ModuleAppShareUtil.putLong(
                BaseApplication.get().getApplicationContext(),
                "user",
                SharePreferenceIds.KEY_RENEW_MEMBER_VIEW_CLOSE_TIME, closeTime);
    }

    public static boolean canShowReNewMemberView() {
        long lastCloseViewTime = ModuleAppShareUtil.getLong(
                BaseApplication.get().getApplicationContext(),
                "user",
                SharePreferenceIds.KEY_RENEW_MEMBER_VIEW_CLOSE_TIME, 0L);

        // Shows when the view was never closed (0) or when the stored close time is not today
        // according to TimeFormatterUtils.isToday; a close earlier the same day hides it until the
        // day changes.
        return lastCloseViewTime == 0 || !TimeFormatterUtils.isToday(lastCloseViewTime);
    }

    /**
     * Membership flags kept in "initEnvironment" as set/get pairs, each with false as default.
     */
    public static class Member {

        public static void setShowMemberCoupon(boolean isShow) {
            ModuleAppShareUtil.putBoolean(BaseApplication.get().getApplicationContext(), "initEnvironment", "key_member_coupon_month", isShow);
        }

        public static boolean getShowMemberCoupon() {
            return ModuleAppShareUtil.getBoolean(BaseApplication.get().getApplicationContext(), "initEnvironment", "key_member_coupon_month", false);
        }

        /**
         * 是否是会员
         *
         * @return true: 会员;  false: 非会员
         */
        public static boolean isMember() {
            // Returns the last value passed to saveMember, or false if none was saved; nothing
            // here asks a server.
            boolean isMember = ModuleAppShareUtil.getBoolean(BaseApplication.get().getApplicationContext(), "initEnvironment",
                    "key_member_is", false);
            return isMember;
        }

        public static void saveMember(boolean isMember){
            ModuleAppShareUtil.putBoolean(BaseApplication.get().getApplicationContext(), "initEnvironment",
                    "key_member_is", isMember);
        }

        /**
         * 是否是使用新会员版本
         *
         * @return true: 是新版本;  false: 是老版本
         */
        public static boolean isMemberNewVersion() {
            // Returns false until saveMemberVersion(true) is stored, so an unset value counts as
            // the old version.
            boolean isNewVersion = ModuleAppShareUtil.getBoolean(BaseApplication.get().getApplicationContext(), "initEnvironment",
                    "key_member_new_version", false);
            return isNewVersion;
        }


        public static void saveMemberVersion(boolean isNewVersion) {
            ModuleAppShareUtil.putBoolean(BaseApplication.get().getApplicationContext(), "initEnvironment", "key_member_new_version", isNewVersion);
        }
    }

    /**
     * Per-course values stored in a group named by getEducationChildKey, so each user and course
     * pair gets its own group while the key strings stay fixed.
     */
    public static class EductionChild {

        /**
         * The month value is kept in "initEnvironment", not in the per-course group, so it is
         * shared across courses.
         */
        public static void saveMonthEnterFirst (String monthEnter) {
            ModuleAppShareUtil.putString(BaseApplication.get().getApplicationContext(), "initEnvironment",
                    "key_education_month_enter", monthEnter);
        }

        public static String getMonthEnterFirst () {
            return ModuleAppShareUtil.getString(BaseApplication.get().getApplicationContext(), "initEnvironment",
                    "key_education_month_enter", "");
        }

        /**
         * 续费弹窗的时间
         */
        public static void saveRenewDialogTime(Long mills, String courseId) {
            // The group varies with the logged-in user and courseId; the key
            // key_education_renew_dialog_time is the same for all of them.
            ModuleAppShareUtil.putLong(BaseApplication.get().getApplicationContext(), getEducationChildKey(courseId),
                    "key_education_renew_dialog_time", mills);
        }

        /**
         * Returns 0 when no dialog time was saved for this user and course.
         */
        public static Long getLastRenewDialogTime(String courseId) {
            return ModuleAppShareUtil.getLong(BaseApplication.get().getApplicationContext(), getEducationChildKey(courseId),
                    "key_education_renew_dialog_time", 0);
        }

        /**
         * 续费成功
         */
        public static void saveRenewSuccessDialog(boolean success, String courseId) {
            ModuleAppShareUtil.putBoolean(BaseApplication.get().getApplicationContext(), getEducationChildKey(courseId),
                    "key_education_renew_success", success);
        }

        /**
         * False until saveRenewSuccessDialog(true, courseId) is stored for the same user and
         * course.
         */
        public static boolean getRenewSuccessDialog(String courseId) {
            return ModuleAppShareUtil.getBoolean(BaseApplication.get().getApplicationContext(), getEducationChildKey(courseId),
                    "key_education_renew_success", false);
        }

        public static void saveRenewSuccessGuide(boolean success, String courseId) {
            ModuleAppShareUtil.putBoolean(BaseApplication.get().getApplicationContext(), getEducationChildKey(courseId),
                    "key_education_renew_success_guide", success);
        }

        /**
         * Kept apart from the success-dialog flag by its own key within the same per-course group.
         */
        public static boolean getRenewSuccessGuide(String courseId) {
            return ModuleAppShareUtil.getBoolean(BaseApplication.get().getApplicationContext(), getEducationChildKey(courseId),
                    "key_education_renew_success_guide", false);
        }

        /**
         * For example user id 7 and course "c1" give "educationchild_7_c1"; after a change of
         * logged-in user, the same course resolves to a different group.
         */
        public static String getEducationChildKey(String courseId) {
            return "educationchild_" + LoginUtils.getUserId(BaseApplication.get().getApplicationContext()) + "_" + courseId;
        }
    }

    public static class NICOBOX {

        public static void saveHasSetNicoboxMain(boolean hasSetNicoboxMain) {
            ModuleAppShareUtil.putBoolean(BaseApplication.get().getApplicationContext(), "initEnvironment", "key_nicobox_has_set_nicobox_main", hasSetNicoboxMain);
        }

        /**
         * Returns false until saveHasSetNicoboxMain(true) is stored.
         */
        public static boolean getHasSetNicoboxMain() {
            return ModuleAppShareUtil.getBoolean(BaseApplication.get().getApplicationContext(), "initEnvironment", "key_nicobox_has_set_nicobox_main", false);
        }
    }

    public static class WIKI {
        public static void saveWikiConfig(boolean hasConfig) {
            ModuleAppShareUtil.putBoolean(BaseApplication.get().getApplicationContext(), "initEnvironment", "KEY_SP_OPEN_NEW_WIKI", hasConfig);
        }

        public static boolean getWikiConfig() {
            // Defaults to true, so the new wiki counts as enabled until saveWikiConfig(false) is
            // stored.
            return ModuleAppShareUtil.getBoolean(BaseApplication.get().getApplicationContext(), "initEnvironment", "KEY_SP_OPEN_NEW_WIKI", true);
        }
    }

    public static class Flutter {

        public static void saveFlutterProxyIp(String fetchIp) {
            ModuleAppShareUtil.putString(BaseApplication.get().getApplicationContext(), "initEnvironment", "key_sp_flutter_fetch_ip", fetchIp);
        }

        /**
         * Returns "" when no proxy IP was saved.
         */
        public static String getFlutterProxyIp() {
            return ModuleAppShareUtil.getString(BaseApplication.get().getApplicationContext(), "initEnvironment", "key_sp_flutter_fetch_ip", "");
        }

    }

    /**
     * Series-course values kept in the "key_sp_series_course" group; the baby info key has
     * LoginUtils.getUserId() appended, so each user keeps their own copy.
     */
    public static class AlneFen {

        public static void saveAlneFenBabyInfo(AlneFenBabyInfoBean babyInfoBean) {
            // The user id follows the prefix with no separator; for example id 7 gives
            // key_sp_series_course_baby_info7.
            ModuleAppShareUtil.putString(BaseApplication.get().getApplicationContext(), "key_sp_series_course", "key_sp_series_course_baby_info" + LoginUtils.getUserId(), JSONUtils.toJSONString(babyInfoBean));
        }

        public static AlneFenBabyInfoBean getAlneFenBabyInfo() {
            String accountInfoStr = ModuleAppShareUtil.getString(BaseApplication.get().getApplicationContext(), "key_sp_series_course", "key_sp_series_course_baby_info" + LoginUtils.getUserId(), "");
            // Unlike the search-history getters, no default bean is put in its place; the result
            // of parseObject, possibly null, is returned as is.
            return JSONUtils.parseObject(accountInfoStr, AlneFenBabyInfoBean.class);
        }

        public static void saveAlneFenPlayModeGuideShowFlag(boolean showFlag) {
            ModuleAppShareUtil.putBoolean(BaseApplication.get().getApplicationContext(), "key_sp_series_course", "key_sp_series_course_show_play_mode_guide", showFlag);
        }

        /**
         * Returns false until saveAlneFenPlayModeGuideShowFlag(true) is stored.
         */
        public static boolean getAlneFenPlayModeGuideShowFlag() {
            return ModuleAppShareUtil.getBoolean(BaseApplication.get().getApplicationContext(), "key_sp_series_course", "key_sp_series_course_show_play_mode_guide", false);
        }

        public static void saveAlneFenVideoSingleClickPauseGuideShowFlag(boolean showFlag) {
            ModuleAppShareUtil.putBoolean(BaseApplication.get().getApplicationContext(), "key_sp_series_course", "key_sp_series_course_video_single_click_pause_guide", showFlag);
        }

        public static boolean getAlneFenVideoSingleClickPauseGuideShowFlag() {
            return ModuleAppShareUtil.getBoolean(BaseApplication.get().getApplicationContext(), "key_sp_series_course", "key_sp_series_course_video_single_click_pause_guide", false);
        }

        public static void saveAlneFenMigrateShowFlag(long columnId){
            // Only ever stores true, one flag per column with the id appended directly; for
            // example column 5 gives key_sp_series_course_migrate5.
            ModuleAppShareUtil.putBoolean(BaseApplication.get().getApplicationContext(), "key_sp_series_course", "key_sp_series_course_migrate"+columnId, true);
        }

        public static boolean getAlneFenMigrateShowFlag(long columnId){
            return ModuleAppShareUtil.getBoolean(BaseApplication.get().getApplicationContext(), "key_sp_series_course", "key_sp_series_course_migrate"+columnId, false);
        }

        /**
         * 老师留言按钮引导显示时间
         */
        public static void saveArtBoxTeacherMessageDialogShowTime(String dateTime){
            // The dateTime string is stored as given with no parsing; the getter returns "" when
            // it is unset.
            ModuleAppShareUtil.putString(BaseApplication.get().getApplicationContext(), "key_sp_series_course", "key_sp_artbox_teacher_message",dateTime);
        }

        public static String getArtBoxTeacherMessageDialogShowTime(){
            return ModuleAppShareUtil.getString(BaseApplication.get().getApplicationContext(), "key_sp_series_course", "key_sp_artbox_teacher_message","");
        }

    }

    public static class Community {

        public static void saveCommunityPhotoCheck(boolean isCommunityv3PhotoCheck) {
            ModuleAppShareUtil.putBoolean(BaseApplication.get().getApplicationContext(), "user", "KEY_SP_PHOTO_CHECK", isCommunityv3PhotoCheck);
        }

        /**
         * Returns false until saveCommunityPhotoCheck(true) is stored in the "user" group.
         */
        public static boolean getCommunityPhotoCheck() {
            return ModuleAppShareUtil.getBoolean(BaseApplication.get().getApplicationContext(), "user", "KEY_SP_PHOTO_CHECK", false);
        }

    }

    public static class DalveRix {

        public static void saveDalveRixShareSize(int size) {
            ModuleAppShareUtil.putInt(BaseApplication.get().getApplicationContext(), "user", "fushi_share_size", size);
        }

        /**
         * Returns 0 when no share size was saved.
         */
        public static int getDalveRixShareSize() {
            return ModuleAppShareUtil.getInt(BaseApplication.get().getApplicationContext(), "user", "fushi_share_size", 0);
        }
    }

    /** Remembers whether the user denied this permission (by its name). */
    public static void savePermissionDenied(String permission, boolean denied) {
        // The permission name itself is the key in the "permissionDenied" group, so each
        // permission gets its own flag, and isPermissionDenied returns false for names never
        // saved.
        ModuleAppShareUtil.putBoolean(BaseApplication.get().getApplicationContext(), "permissionDenied", permission, denied);
    }

    public static boolean isPermissionDenied(String permission) {
        return ModuleAppShareUtil.getBoolean(BaseApplication.get().getApplicationContext(), "permissionDenied", permission, false);
    }
}

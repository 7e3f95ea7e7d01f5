/*
 * Static accessors that keep app flags, counters, timestamps and small JSON payloads in
 * SpHelper.PrefsProvider. Each one pairs a fixed key inside a group name such as "user",
 * "initEnvironment", "app", "sp_app_config" or "key_sp_series_course" with a default that comes
 * back when nothing is stored. Most methods take the application context from BaseApplication, so
 * the application instance must exist before they run; a few take the caller's Context instead.
 * Some values are worked out on read: counters are compared against thresholds, JSON is decoded
 * with JsonUtils, and keys are built from user ids, course ids, tab names or an MD5 of a caller
 * key. The personalized-recommendation switch also puts an in-memory PersonRecommendSwitchCache in
 * front of its stored values, and nested classes group the keys of related features.
 */
package com.dorrotor.base_lib.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.bean.SearchHistoryBean;
import com.dorrotor.base_lib.net.res.CreditConfigRes;
import com.dorrotor.base_lib.net.alnefen.pinda.babyinfo.AlneFenBabyInfoBean;
import com.dorrotor.base_lib.service.search.SearchTipsBean;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.SearchTitleBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Holds no instance state, since every member is static. All persistent state sits in the
 * preference groups named in each call, so a reader and a writer pair up only when both use the
 * same group and the same key string.
 */
public class AppPreferences {

    /**
     * Defaults to false. The only writer here is markPostReleaseImgListTipsShowed, which writes
     * true, so once marked this keeps returning true for as long as the stored value survives.
     */
    public static boolean isPostReleaseImgListTipsShowed() {
        return SpHelper.PrefsProvider.getBoolean(BaseApplication.getInstance().getApplicationContext(),
                "user", "key_post_release_content_ImgListTips_showed", false);
    }

    /**
     * A one-way mark. It always writes true, and no method in this class writes false back to this
     * key.
     */
    public static void markPostReleaseImgListTipsShowed() {
        SpHelper.PrefsProvider.putBoolean(BaseApplication.getInstance().getApplicationContext(),
                "user", "key_post_release_content_ImgListTips_showed", true);
    }

    /**
     * Defaults to true, so it reports true until resetPostEnterReleaseContentActivity has run
     * once. That reset is the only writer here and it stores false.
     */
    public static boolean isPostEnterReleaseContentActivity() {
        return SpHelper.PrefsProvider.getBoolean(BaseApplication.getInstance().getApplicationContext(),
                "initEnvironment", "key_post_enter_post_release_conetnt_activity", true);
    }

    /**
     * Stores false under the key read above. Nothing in this class writes true again, so after one
     * call the getter stays false.
     */
    public static void resetPostEnterReleaseContentActivity() {
        SpHelper.PrefsProvider.putBoolean(BaseApplication.getInstance().getApplicationContext(),
                "initEnvironment", "key_post_enter_post_release_conetnt_activity", false);
    }

    /**
     * Same one-way pattern as the release-content flag, but on its own key: true by default, and
     * false after resetPostEnterEditActivity.
     */
    public static boolean isPostEnterEditActivity() {
        return SpHelper.PrefsProvider.getBoolean(BaseApplication.getInstance().getApplicationContext(),
                "initEnvironment", "key_post_enter_post_edit_activity", true);
    }

    /**
     * Stores false, which ends the default-true state of isPostEnterEditActivity.
     */
    public static void resetPostEnterEditActivity() {
        SpHelper.PrefsProvider.putBoolean(BaseApplication.getInstance().getApplicationContext(),
                "initEnvironment", "key_post_enter_post_edit_activity", false);
    }

    /**
     * Defaults to false when setVideoResolutionRatio has never been called.
     */
    public static boolean isVideoResolutionRatio() {
        return SpHelper.PrefsProvider.getBoolean(BaseApplication.getInstance().getApplicationContext(),
                "initEnvironment", "videoResolutionRatio", false);
    }

    /**
     * Overwrites the stored value with either true or false, so the caller can turn it back off.
     */
    public static void setVideoResolutionRatio(boolean status) {
        SpHelper.PrefsProvider.putBoolean(BaseApplication.getInstance().getApplicationContext(),
                "initEnvironment", "videoResolutionRatio", status);
    }

    /**
     * Defaults to true, so the check counts as switched on until setEmulatorCheckSwitch(false) is
     * stored.
     */
    public static boolean isEmulatorCheckSwitch() {
        return SpHelper.PrefsProvider.getBoolean(BaseApplication.getInstance().getApplicationContext(),
                "initEnvironment", "key_emulator_check_switch", true);
    }

    /**
     * Persists the caller's value for isEmulatorCheckSwitch. Passing false is the only way to
     * leave the default-true state.
     */
    public static void setEmulatorCheckSwitch(boolean status) {
        SpHelper.PrefsProvider.putBoolean(BaseApplication.getInstance().getApplicationContext(),
                "initEnvironment", "key_emulator_check_switch", status);
    }

    /**
     * Uses the Context passed in rather than the application context, yet reads the same
     * "initEnvironment" group as the methods that use BaseApplication. Defaults to false.
     */
    public static boolean isTipsDouyin(Context context) {
        return SpHelper.PrefsProvider.getBoolean(context, "initEnvironment",
                "tipsDouyin", false);
    }

    /**
     * Writes through the caller's Context under the same group and key that isTipsDouyin reads.
     */
    public static void setTipsDouyin(Context context, boolean status) {
        SpHelper.PrefsProvider.putBoolean(context, "initEnvironment",
                "tipsDouyin", status);
    }

    /**
     * Defaults to false. Paired with setFail300LearnHome, which can store either value.
     */
    public static boolean isFail300LearnHome() {
        return SpHelper.PrefsProvider.getBoolean(BaseApplication.getInstance().getApplicationContext(),
                "initEnvironment", "fail300LearnHome", false);
    }

    /**
     * Persists the flag read by isFail300LearnHome.
     */
    public static void setFail300LearnHome(boolean isShow) {
        SpHelper.PrefsProvider.putBoolean(BaseApplication.getInstance().getApplicationContext(),
                "initEnvironment", "fail300LearnHome", isShow);
    }

    /**
     * Defaults to false until setCanStart300LearnHome stores true.
     */
    public static boolean isCanStart300LearnHome() {
        return SpHelper.PrefsProvider.getBoolean(BaseApplication.getInstance().getApplicationContext(),
                "initEnvironment", "canstart300LearnHome", false);
    }

    /**
     * Persists the flag read by isCanStart300LearnHome, and can also clear it.
     */
    public static void setCanStart300LearnHome(boolean isShow) {
        SpHelper.PrefsProvider.putBoolean(BaseApplication.getInstance().getApplicationContext(),
                "initEnvironment", "canstart300LearnHome", isShow);
    }

    /**
     * Defaults to false. The key is separate from the other 300LearnHome flags, so each one is set
     * on its own.
     */
    public static boolean isGuide300LearnHome() {
        return SpHelper.PrefsProvider.getBoolean(BaseApplication.getInstance().getApplicationContext(),
                "initEnvironment", "guide300LearnHome", false);
    }

    /**
     * Persists the flag read by isGuide300LearnHome.
     */
    public static void setGuide300LearnHome(boolean isShow) {
        SpHelper.PrefsProvider.putBoolean(BaseApplication.getInstance().getApplicationContext(),
                "initEnvironment", "guide300LearnHome", isShow);
    }

    /**
     * Defaults to false. Its writer is setTipsLearnHome, which sits a few members further down.
     */
    public static boolean isTipsLearnHome() {
        return SpHelper.PrefsProvider.getBoolean(BaseApplication.getInstance().getApplicationContext(),
                "initEnvironment", "tipsLearnHome", false);
    }

    /**
     * Reads "KEY_FIRST_Enter_Early_Learn_Page" in the "initEnvironment" group and defaults to
     * false.
     */
    public static boolean isFirstEnterPelroRiaPage() {
        return SpHelper.PrefsProvider.getBoolean(BaseApplication.getInstance().getApplicationContext(),
                "initEnvironment", "KEY_FIRST_Enter_Early_Learn_Page", false);
    }

    /**
     * Persists the flag read by isTipsLearnHome.
     */
    public static void setTipsLearnHome(boolean isShow) {
        SpHelper.PrefsProvider.putBoolean(BaseApplication.getInstance().getApplicationContext(),
                "initEnvironment", "tipsLearnHome", isShow);
    }

    /**
     * Uses the caller's Context. Defaults to false until setTipsPost2 stores a value.
     */
    public static boolean isTipsPost2(Context context) {
        return SpHelper.PrefsProvider.getBoolean(context, "initEnvironment",
                "tipsPost2", false);
    }

    /**
     * The stored flag is negated: with nothing stored this returns true, and setTipsBannerShown(true)
     * makes it return false. Passing this method's result back into setTipsBannerShown flips the flag
     * on every round trip.
     */
    public static boolean shouldShowTipsBanner(Context context) {
        return !SpHelper.PrefsProvider.getBoolean(context, "initEnvironment",
                "tipsBanner", false);
    }

    /**
     * Writes the raw flag that shouldShowTipsBanner negates. Storing true therefore hides the
     * banner, and storing false shows it again.
     */
    public static void setTipsBannerShown(Context context, boolean shown) {
        SpHelper.PrefsProvider.putBoolean(context, "initEnvironment",
                "tipsBanner", shown);
    }

    /**
     * Builds the key by appending tabName, so "home" reads "tipsTab_home" and every tab keeps its
     * own flag. String concatenation turns a null tabName into "tipsTab_null".
     */
    public static boolean isTipsTabShow(Context context, String tabName) {
        return SpHelper.PrefsProvider.getBoolean(context, "initEnvironment",
                "tipsTab_" + tabName, false);
    }

    /**
     * Must receive the same tabName string as isTipsTabShow so that both build the same key. Case
     * and spelling both count.
     */
    public static void setTipsTabShow(Context context, String tabName, boolean isShow) {
        SpHelper.PrefsProvider.putBoolean(context, "initEnvironment",
                "tipsTab_" + tabName, isShow);
    }

    /**
     * Persists the flag read by isTipsPost2 through the caller's Context.
     */
    public static void setTipsPost2(Context context, boolean isShow) {
        SpHelper.PrefsProvider.putBoolean(context, "initEnvironment",
                "tipsPost2", isShow);
    }

    /**
     * Returns an empty string when no group id has been stored.
     */
    public static String getWatermarkTemplateGroupId() {
        return SpHelper.PrefsProvider.getString(BaseApplication.getInstance().getApplicationContext(),
                "initEnvironment", "WatermarkTemplateGroupId", "");
    }

    /**
     * Stores the id as given. A later read returns it unchanged under the same key.
     */
    public static void setWatermarkTemplateGroupId(String groupId) {
        SpHelper.PrefsProvider.putString(BaseApplication.getInstance().getApplicationContext(),
                "initEnvironment", "WatermarkTemplateGroupId", groupId);
    }

    /**
     * Defaults to false.
     */
    public static boolean isGameClearCache() {
        return SpHelper.PrefsProvider.getBoolean(BaseApplication.getInstance().getApplicationContext(),
                "initEnvironment", "gameClearCache", false);
    }

    /**
     * Persists the flag read by isGameClearCache.
     */
    public static void setGameClearCache(boolean status) {
        SpHelper.PrefsProvider.putBoolean(BaseApplication.getInstance().getApplicationContext(),
                "initEnvironment", "gameClearCache", status);
    }

    /**
     * Stores the config string as is. This class does not parse it.
     */
    public static void setImagePickerConfig(String value) {
        SpHelper.PrefsProvider.putString(BaseApplication.getInstance().getApplicationContext(),
                "initEnvironment", "key_image_picker_config", value);
    }

    /**
     * Returns an empty string when no config has been stored.
     */
    public static String getImagePickerConfig() {
        return SpHelper.PrefsProvider.getString(BaseApplication.getInstance().getApplicationContext(),
                "initEnvironment", "key_image_picker_config", "");
    }

    /**
     * Returns 0 when no play mode has been stored. Callers receive the raw int.
     */
    public static int getLivePullPlayMode() {
        return SpHelper.PrefsProvider.getInt(BaseApplication.getInstance().getApplicationContext(),
                "initEnvironment", "live_pull_play_mode", 0);
    }

    /**
     * Persists the int read by getLivePullPlayMode.
     */
    public static void setLivePullPlayMode(int playMode) {
        SpHelper.PrefsProvider.putInt(BaseApplication.getInstance().getApplicationContext(),
                "initEnvironment", "live_pull_play_mode", playMode);
    }

    /**
     * Kept in its own "gendu" group and defaults to 0L, so a caller cannot tell a time that was
     * never stored from a stored 0.
     */
    public static long getGenduCacheTime() {
        return SpHelper.PrefsProvider.getLong(BaseApplication.getInstance().getApplicationContext(),
                "gendu", "cache_time", 0L);
    }

    /**
     * Overwrites the single cache time in the "gendu" group.
     */
    public static void setGenduCacheTime(long cacheTime) {
        SpHelper.PrefsProvider.putLong(BaseApplication.getInstance().getApplicationContext(),
                "gendu", "cache_time", cacheTime);
    }

    /**
     * Defaults to 0 when no vote guide time has been stored.
     */
    public static long getVoteGuideTime() {
        return SpHelper.PrefsProvider.getLong(BaseApplication.getInstance().getApplicationContext(), "user",
                "key_vote_guide_time", 0);
    }

    /**
     * Persists the long read by getVoteGuideTime in the "user" group.
     */
    public static void setVoteGuideTime(long voteGuideTime) {
        SpHelper.PrefsProvider.putLong(BaseApplication.getInstance().getApplicationContext(), "user",
                "key_vote_guide_time", voteGuideTime);
    }

    /**
     * 判断引导文案是否已记录
     */
    public static boolean hasGuideText(String content){
        // An empty or null text returns false before the preferences are touched. Otherwise only
        // the presence of the key matters, because containsKey ignores the stored value.
        if (TextUtils.isEmpty(content)) return false;
        // The guide text itself is the key inside the "guide_text" group, so two identical texts
        // share one record.
        return SpHelper.PrefsProvider.containsKey(BaseApplication.getInstance().getApplicationContext(),"guide_text",content);
    }

    /**
     * 标记引导文案已经显示
     */
    public static void markGuideText(String content){
        // Skips empty or null text, so such text is never recorded and hasGuideText keeps
        // reporting false for it.
        if (TextUtils.isEmpty(content)) return;
        // Stores 1 under the text. The value is only a marker, since hasGuideText checks that the
        // key is present and never reads the number.
        SpHelper.PrefsProvider.putInt(BaseApplication.getInstance().getApplicationContext(),"guide_text",content,1);
    }

    /**
     * Defaults to true, meaning the first visit, until setFirstEnterGenduPage(false) is stored.
     */
    public static boolean isFirstEnterGenduPage() {
        return SpHelper.PrefsProvider.getBoolean(BaseApplication.getInstance().getApplicationContext(),
                "user", "KEY_FIRST_Enter_Gendu_Page", true);
    }

    /**
     * Persists the first-entry flag. Storing true brings back the first-visit state.
     */
    public static void setFirstEnterGenduPage(boolean isFirstEnter) {
        SpHelper.PrefsProvider.putBoolean(BaseApplication.getInstance().getApplicationContext(),
                "user", "KEY_FIRST_Enter_Gendu_Page", isFirstEnter);
    }

    /**
     * Reads the counter that updateMainHomeNotificationCloseTime maintains, with 0 when it was
     * never written.
     */
    public static boolean isMainHomeNotificationSuppressed() {
        long notificationCloseTime = SpHelper.PrefsProvider.getLong(BaseApplication.getInstance().getApplicationContext(),
                "user", "key_main_home_notification_close_time", 0);
        // Suppressed once the counter reaches 2. For example, starting from 0, two calls with
        // isClose false store 1 and then 2, and after that this returns true.
        return notificationCloseTime >= 2;
    }

    /**
     * The counter restarts at 0 whenever isClose is true. For example, a stored 3 followed by
     * update(true) stores 0, which is below 2, so the notification is no longer suppressed.
     */
    public static void updateMainHomeNotificationCloseTime(boolean isClose) {
        long notificationCloseTime = 0;
        // Only the false case reads the old value and adds 1, for example 1 becomes 2.
        if (!isClose) {
            notificationCloseTime = SpHelper.PrefsProvider.getLong(BaseApplication.getInstance().getApplicationContext(),
                    "user", "key_main_home_notification_close_time", 0) + 1;
        }
        // The read and the write are two separate calls with no lock between them, so increments
        // made at the same moment from two threads can count as one.
        SpHelper.PrefsProvider.putLong(BaseApplication.getInstance().getApplicationContext(),
                "user", "key_main_home_notification_close_time", notificationCloseTime);
    }

    /**
     * Defaults to -1 rather than 0, so a caller can tell that no guide time has ever been stored.
     */
    public static long getMainHomeNotificationGuideTime() {
        return SpHelper.PrefsProvider.getLong(BaseApplication.getInstance().getApplicationContext(),
                "user", "key_main_home_notification_guide_time", -1);
    }

    /**
     * Persists the long read by getMainHomeNotificationGuideTime. The parameter name does not
     * change the key being written.
     */
    public static void setMainHomeNotificationGuideTime(long voteGuideTime) {
        SpHelper.PrefsProvider.putLong(BaseApplication.getInstance().getApplicationContext(),
                "user", "key_main_home_notification_guide_time", voteGuideTime);
    }

    /**
     * Persists the flag read by isLearnHasSignGuide. Storing false leaves the default-true state.
     */
    public static void setLearnHasSignGuide(boolean isSign) {
        SpHelper.PrefsProvider.putBoolean(BaseApplication.getInstance().getApplicationContext(),
                "user", "key_learn_has_sign_guide", isSign);
    }

    /**
     * Defaults to true when setLearnHasSignGuide has never run.
     */
    public static boolean isLearnHasSignGuide() {
        return SpHelper.PrefsProvider.getBoolean(BaseApplication.getInstance().getApplicationContext(),
                "user", "key_learn_has_sign_guide", true);
    }

    /**
     * Defaults to false. Only markMathLoadingLongPlayedBuy writes this key, and it writes true, so
     * the flag is one-way.
     */
    public static boolean isMathLoadingLongPlayedBuy() {
        return SpHelper.PrefsProvider.getBoolean(BaseApplication.getInstance().getApplicationContext(),
                "user", "key_math_loading_long_played_buy", false);
    }

    /**
     * Sets the bought-state flag to true. It is independent of the not-bought flag below.
     */
    public static void markMathLoadingLongPlayedBuy() {
        SpHelper.PrefsProvider.putBoolean(BaseApplication.getInstance().getApplicationContext(),
                "user", "key_math_loading_long_played_buy", true);
    }

    /**
     * Defaults to false. Only markMathLoadingLongPlayedUnbuy writes this key, and it writes true.
     */
    public static boolean isMathLoadingLongPlayedUnbuy() {
        return SpHelper.PrefsProvider.getBoolean(BaseApplication.getInstance().getApplicationContext(),
                "user", "key_math_loading_long_played_unbuy", false);
    }

    /**
     * Sets the not-bought-state flag to true.
     */
    public static void markMathLoadingLongPlayedUnbuy() {
        SpHelper.PrefsProvider.putBoolean(BaseApplication.getInstance().getApplicationContext(),
                "user", "key_math_loading_long_played_unbuy", true);
    }

    /**
     * Builds the key by appending the course id, so course 15 uses "key_share_pintuanv2_count_15"
     * and each course keeps its own count.
     */
    public static void setSharePintuanCount(long courseId, int count) {
        SpHelper.PrefsProvider.putInt(BaseApplication.getInstance().getApplicationContext(),
                "user", "key_share_pintuanv2_count_" + courseId, count);
    }

    /**
     * Returns 0 for a course whose count has never been stored.
     */
    public static int getSharePintuanCount(long courseId) {
        return SpHelper.PrefsProvider.getInt(BaseApplication.getInstance().getApplicationContext(),
                "user", "key_share_pintuanv2_count_" + courseId, 0);
    }

    /**
     * Reads the stored count and then writes it back plus one, for example 2 becomes 3. Calls that
     * run at the same time can overlap and lose an increment.
     */
    public static void incrementSharePintuanCount(long courseId) {
        int count = getSharePintuanCount(courseId);
        setSharePintuanCount(courseId, count + 1);
    }

    /**
     * Reads the JSON string, which defaults to empty, and decodes it as a HashSet of Long.
     */
    public static Set<Long> getParentChildTaskTaken() {
        String parentChildTaskTakenStr = SpHelper.PrefsProvider.getString(BaseApplication.getInstance().getApplicationContext(),
                "user", "key_parentchild_task_taken", "");
        // An anonymous TypeToken subclass keeps the generic element type, so JsonUtils can decode
        // the elements as Long.
        Type type = new TypeToken<HashSet<Long>>(){}.getType();
        return JsonUtils.fromJsonType(parentChildTaskTakenStr, type);
    }

    /**
     * 亲子任务是否已领取
     */
    public static boolean isParentChildTaskTaken(long taskId) {
        // Wraps the decode so that any exception thrown while reading or parsing the stored set is
        // logged and reported as false.
        try {
            Set<Long> parentChildTaskTaken = getParentChildTaskTaken();
            // Checks the set with CollectionUtils.isCollectionEmpty before contains. The long
            // taskId is boxed to Long, so it matches Long elements decoded from the JSON.
            if (!CollectionUtils.isCollectionEmpty(parentChildTaskTaken) && parentChildTaskTaken.contains(taskId)){
                return true;
            }
        } catch (Exception exception){
            NLog.e(exception);
            return false;
        }
        return false;
    }

    /**
     * 浮石分享数量
     */
    public static class FushiSharePrefs {
        /**
         * Defaults to 0 in the "user" group.
         */
        public static int getFushiShareSize() {
            return SpHelper.PrefsProvider.getInt(BaseApplication.getInstance().getApplicationContext(), "user",
                    "fushi_share_size", 0);
        }

        /**
         * Overwrites the stored size with the caller's value. This class does not increment it.
         */
        public static void setFushiShareSize(int shareSize) {
            SpHelper.PrefsProvider.putInt(BaseApplication.getInstance().getApplicationContext(), "user",
                    "fushi_share_size", shareSize);
        }
    }

    /**
     * Defaults to null, not an empty string, so callers must handle null when nothing has been
     * stored.
     */
    public static String getPayCashierChannel() {
        return SpHelper.PrefsProvider.getString(BaseApplication.getInstance().getApplicationContext(),
                "app", "key_sp_user_info_pay_cashier_channel", null);
    }

    public static void setPayCashierChannel(String channel, int os) {
        // Stores channel and os joined by a plus sign. For example, channel "a" with os 2 is
        // stored as "a+2", and the getter returns that combined string. A null channel becomes
        // "null+2".
        SpHelper.PrefsProvider.putString(BaseApplication.getInstance().getApplicationContext(),
                "app", "key_sp_user_info_pay_cashier_channel", channel + "+" + os);
    }

    public static void setPersonRecommendSwitchConfigTimeStamp(long timeStamp) {
        // Updates the in-memory cache first, so the next getPersonRecommendSwitchConfigTimeStamp
        // returns this value without going back to the preferences.
        PersonRecommendSwitchCache.INSTANCE.setConfigTimeStamp(timeStamp);
        SpHelper.PrefsProvider.putLong(BaseApplication.getInstance().getApplicationContext(),
                "app", "key_sp_person_recommend_switch_config_time_stamp", timeStamp);
    }

    /**
     * Reads through PersonRecommendSwitchCache, so the stored value is read at most until the
     * first successful read fills the cache.
     */
    public static long getPersonRecommendSwitchConfigTimeStamp() {
        PersonRecommendSwitchCache cache = PersonRecommendSwitchCache.INSTANCE;
        Long cachedTimeStamp = cache.getConfigTimeStamp();
        if (cachedTimeStamp != null) {
            // A cached value is returned even if the stored value has changed by some path other
            // than setPersonRecommendSwitchConfigTimeStamp.
            return cachedTimeStamp;
        }
        // On a cache miss, 0L is the default. That 0 is also cached, so it stays until the setter
        // writes a new timestamp.
        Long timeStamp = SpHelper.PrefsProvider.getLong(BaseApplication.getInstance().getApplicationContext(),
                "app", "key_sp_person_recommend_switch_config_time_stamp", 0L);
        cache.setConfigTimeStamp(timeStamp);
        return timeStamp;
    }

    /**
     * The user's explicit choice is persisted here. From then on isPersonRecommendSwitchOn reads
     * this stored value instead of the remote config.
     */
    public static void setPersonRecommendSwitchStatus(boolean status) {
        SpHelper.PrefsProvider.putBoolean(BaseApplication.getInstance().getApplicationContext(),
                "app", "key_sp_person_recommend_switch_status", status);
        PersonRecommendSwitchCache cache = PersonRecommendSwitchCache.INSTANCE;
        // Clears the cached remote enabled flag and interval, because once a status is saved they
        // are no longer used for the result.
        cache.setSwitchEnabled(null);
        cache.setSwitchInterval(null);
        // Marks the status as saved in memory, so hasPersonRecommendSwitchStatus answers without
        // checking the preferences.
        cache.setStatusSaved(Boolean.TRUE);
    }

    /**
     * 本地是否保存过个性化推荐开关状态
     */
    public static boolean hasPersonRecommendSwitchStatus() {
        // The cache only ever holds TRUE or null for this flag, so a non-null value always means
        // the status is saved.
        PersonRecommendSwitchCache cache = PersonRecommendSwitchCache.INSTANCE;
        if (cache.getStatusSaved() != null) {
            return true;
        }
        // Checks for the key itself rather than its value, so a saved false still counts as having
        // a status.
        boolean saved = SpHelper.PrefsProvider.containsKey(BaseApplication.getInstance().getApplicationContext(),
                "app", "key_sp_person_recommend_switch_status");
        if (saved) {
            cache.setStatusSaved(Boolean.TRUE);
        } else {
            // A missing key leaves the cache null, which means the preferences are checked again
            // on every call until a status is saved.
            cache.setStatusSaved(null);
        }
        return saved;
    }

    public static boolean isPersonRecommendSwitchOn() {
        // A saved user choice takes priority and returns the stored boolean, with false as the
        // fallback.
        if (hasPersonRecommendSwitchStatus()) {
            return SpHelper.PrefsProvider.getBoolean(BaseApplication.getInstance().getApplicationContext(),
                    "app", "key_sp_person_recommend_switch_status", false);
        }
        PersonRecommendSwitchCache cache = PersonRecommendSwitchCache.INSTANCE;
        // Without a saved choice, the result comes from the cached remote config: the enabled flag
        // and the waiting interval.
        Boolean enabled = cache.getSwitchEnabled();
        Long interval = cache.getSwitchInterval();
        if (enabled != null && interval != null) {
            // True only when enabled and the time since the config timestamp is strictly greater
            // than the interval. For example, a timestamp of 1,000,000, an interval of 60,000 and
            // a current time of 1,070,000 give 70,000 > 60,000, which is true.
            return enabled && System.currentTimeMillis() - getPersonRecommendSwitchConfigTimeStamp() > interval;
        }
        // 无缓存配置时异步拉取, 本次按关闭处理
        cache.fetchConfig(UserPrefs.getAccessToken(BaseApplication.getInstance().getApplicationContext(), ""),
                (status, switchInterval) -> isPersonRecommendSwitchActive(status, switchInterval));
        // When the config was not cached, this call starts cache.fetchConfig with the access token
        // and returns false straight away, without waiting for the fetch.
        return false;
    }

    /**
     * Applies the same rule as the cached branch of isPersonRecommendSwitchOn, comparing elapsed
     * time against the stored config timestamp, and returns a boxed Boolean.
     */
    public static Boolean isPersonRecommendSwitchActive(Boolean enabled, Long interval) {
        // If either input is null the result is FALSE. If enabled is false the result is also
        // FALSE, whatever the interval.
        if (enabled != null && interval != null) {
            if (enabled) {
                // The comparison is strict, so elapsed time exactly equal to the interval still
                // gives false.
                return System.currentTimeMillis() - getPersonRecommendSwitchConfigTimeStamp() > interval;
            }
            return Boolean.FALSE;
        }
        return Boolean.FALSE;
    }

    /**
     * Defaults to false in the "user" group. This key is separate from MemberPrefs.isMember, which
     * lives in "initEnvironment".
     */
    public static boolean isMemberConfig() {
        return SpHelper.PrefsProvider.getBoolean(BaseApplication.getInstance().getApplicationContext(),
                "user", "memberConfig", false);
    }

    public static void setMemberConfig(boolean isUserMember) {
        SpHelper.PrefsProvider.putBoolean(BaseApplication.getInstance().getApplicationContext(),
                "user", "memberConfig", isUserMember);
        // The notification is sent after the write, so listeners that read isMemberConfig in
        // response already see the new value.
        MemberConfigNotifier.notifyChanged();
    }

    /**
     * Defaults to 0 when no upload time has been stored.
     */
    public static long getDeviceInfoUploadTime() {
        return SpHelper.PrefsProvider.getLong(BaseApplication.getInstance().getApplicationContext(), "user",
                "key_device_info_upload_time", 0);
    }

    /**
     * Persists the long read by getDeviceInfoUploadTime.
     */
    public static void setDeviceInfoUploadTime(long uploadTime) {
        SpHelper.PrefsProvider.putLong(BaseApplication.getInstance().getApplicationContext(), "user",
                "key_device_info_upload_time", uploadTime);
    }

    /**
     * Defaults to 2000 in the "sp_app_config" group when no fetch time has been stored.
     */
    public static long getAdvertFetchTime() {
        return SpHelper.PrefsProvider.getLong(BaseApplication.getInstance().getApplicationContext(), "sp_app_config",
                "KEY_ADVERT_FETCH_TIME",2000);
    }

    /**
     * Overwrites the default of 2000 with the caller's value.
     */
    public static void setAdvertFetchTime(long fetchTime) {
        SpHelper.PrefsProvider.putLong(BaseApplication.getInstance().getApplicationContext(), "sp_app_config",
                "KEY_ADVERT_FETCH_TIME", fetchTime);
    }

    /**
     * Defaults to false.
     */
    public static boolean isAdvertFrontBackOff() {
        return SpHelper.PrefsProvider.getBoolean(BaseApplication.getInstance().getApplicationContext(), "sp_app_config",
                "KEY_ADVERT_FRONT_BACK_OFF", false);
    }

    /**
     * Persists the flag read by isAdvertFrontBackOff.
     */
    public static void setAdvertFrontBackOff(boolean advertFrontBackOff) {
        SpHelper.PrefsProvider.putBoolean(BaseApplication.getInstance().getApplicationContext(), "sp_app_config",
                "KEY_ADVERT_FRONT_BACK_OFF", advertFrontBackOff);
    }

    /**
     * Defaults to false.
     */
    public static boolean isAdvertAfter15Min() {
        return SpHelper.PrefsProvider.getBoolean(BaseApplication.getInstance().getApplicationContext(), "sp_app_config",
                "KEY_ADVERT_AFTER_15_MIN", false);
    }

    /**
     * Persists the flag read by isAdvertAfter15Min.
     */
    public static void setAdvertAfter15Min(boolean advertAfter15Min) {
        SpHelper.PrefsProvider.putBoolean(BaseApplication.getInstance().getApplicationContext(), "sp_app_config",
                "KEY_ADVERT_AFTER_15_MIN", advertAfter15Min);
    }

    public static boolean hasGuestActivateShowVersion() {
        Context applicationContext = BaseApplication.getInstance().getApplicationContext();
        // A null application context returns false instead of reading the preferences.
        if (applicationContext == null) {
            return false;
        }
        // Any non-empty stored version counts as present. The stored string is not compared with
        // the current app version here.
        return !TextUtils.isEmpty(SpHelper.PrefsProvider.getString(applicationContext,
                "sp_app_config", "KEY_Guest_activate_show_version", ""));
    }

    /**
     * 记录当前版本号, 传 false 时清空
     */
    public static void setGuestActivateShowVersion(boolean show) {
        Context applicationContext = BaseApplication.getInstance().getApplicationContext();
        // With a null application context nothing is written, so the stored value stays as it was.
        if (applicationContext == null) {
            return;
        }
        // true stores the current version name from AppVersionUtils, and false stores an empty
        // string, which hasGuestActivateShowVersion treats as absent.
        SpHelper.PrefsProvider.putString(applicationContext, "sp_app_config", "KEY_Guest_activate_show_version",
                show ? AppVersionUtils.getVersionName(applicationContext) : "");
    }

    /**
     * Defaults to 2 rather than 0 when no version code has been stored.
     */
    public static int getUserLearnVersionCode() {
        return SpHelper.PrefsProvider.getInt(BaseApplication.getInstance().getApplicationContext(), "user",
                "key_user_learn_version_code", 2);
    }

    /**
     * Persists the int read by getUserLearnVersionCode.
     */
    public static void setUserLearnVersionCode(int userLearnVersionCode) {
        SpHelper.PrefsProvider.putInt(BaseApplication.getInstance().getApplicationContext(), "user",
                "key_user_learn_version_code", userLearnVersionCode);
    }

    /**
     * 购买是否走确认订单页（默认开启）
     */
    public static boolean isTradePageEnabled() {
        // Defaults to true, so the confirm page is used unless false has been stored under this
        // key.
        return SpHelper.PrefsProvider.getBoolean(BaseApplication.getInstance().getApplicationContext(), "initEnvironment",
                "key_trade_page_enabled", true);
    }

    /**
     * 积分开关
     */
    public static boolean isCreditOpen() {
        // The flag is stored as an int, and it defaults to 0.
        int creditOpen = SpHelper.PrefsProvider.getInt(BaseApplication.getInstance().getApplicationContext(), "initEnvironment",
                "key_credit_open", 0);
        // Only exactly 1 counts as open. Other values, such as 0, 2 or -1, all give false.
        return creditOpen == 1;
    }

    /**
     * res must be non-null, because its getters are called directly. All three values are written
     * in turn, so a failure partway leaves the earlier ones stored.
     */
    public static void setCreditConfig(CreditConfigRes res) {
        SpHelper.PrefsProvider.putInt(BaseApplication.getInstance().getApplicationContext(), "initEnvironment",
                "key_credit_open", res.getIsOpen());
        SpHelper.PrefsProvider.putInt(BaseApplication.getInstance().getApplicationContext(), "initEnvironment",
                "key_credit_open_buyGoods", res.getBuyGoods());
        SpHelper.PrefsProvider.putFloat(BaseApplication.getInstance().getApplicationContext(), "initEnvironment",
                "key_credit_proportion", res.getProportion());
    }

    public static boolean isCreditBuyGoodsOpen() {
        // The buy-goods flag only counts when the main credit flag is open, so a stored buyGoods
        // of 1 with isOpen 0 still gives false.
        boolean creditOpen = AppPreferences.isCreditOpen();
        if (!creditOpen) return false;
        int buyGoodsOpen = SpHelper.PrefsProvider.getInt(BaseApplication.getInstance().getApplicationContext(), "initEnvironment",
                "key_credit_open_buyGoods", 0);
        // As with isCreditOpen, only exactly 1 counts as open.
        return buyGoodsOpen == 1;
    }

    /**
     * Defaults to 0F when setCreditConfig has never stored a proportion.
     */
    public static float getCreditProportion() {
        return SpHelper.PrefsProvider.getFloat(BaseApplication.getInstance().getApplicationContext(), "initEnvironment",
                "key_credit_proportion",0F);
    }

    public static boolean isCreditEnabled() {
        // All three must hold, checked in this order: buy goods open (which already requires
        // credit open), a proportion other than exactly 0F, and a logged-in user. For example,
        // isOpen 1, buyGoods 1 and proportion 0.5F give true only if UserPrefs.isLogin() is true.
        return isCreditBuyGoodsOpen() && !(getCreditProportion() == 0F) && UserPrefs.isLogin();
    }

    /**
     * Sets a view's hint from the stored search tips JSON, picking the field by moduleType. Parse
     * errors or other exceptions are logged and leave the view unchanged.
     */
    public static void setSearchTipsHint(View view,int moduleType) {
        try{
            String tips = SpHelper.PrefsProvider.getString(BaseApplication.getInstance().getApplicationContext(), "initEnvironment",
                    "search_tips", "");
            // With nothing stored, the method does nothing, and any existing hint stays.
            if (!TextUtils.isEmpty(tips)) {
                SearchTipsBean tipsBean = JsonUtils.fromJson2(tips,SearchTipsBean.class);
                // A null decode result or a null view also leaves everything unchanged.
                if (tipsBean  != null && view != null){
                    // moduleType 2 uses the store tip. 3 uses college, 1 uses encyclopedia, 5 uses
                    // community and 4 uses assistedFood. Any other value, including 0, falls
                    // through to the home tip.
                    if (moduleType == 2){

                        // TextView is checked before SearchTitleBar. A view that is neither is
                        // left unchanged.
                        if (view instanceof TextView)
                            ((TextView) view).setHint(tipsBean.getStore());
                        else if (view instanceof SearchTitleBar)
                            ((SearchTitleBar)view).setHintText(tipsBean.getStore());

                    } else if (moduleType == 3){

                        if (view instanceof TextView)
                            ((TextView) view).setHint(tipsBean.getCollege());
                        else if (view instanceof SearchTitleBar)
                            ((SearchTitleBar)view).setHintText(tipsBean.getCollege());

                    } else if (moduleType == 1){

                        if (view instanceof TextView)
                            ((TextView) view).setHint(tipsBean.getEncyclopedia());
                        else if (view instanceof SearchTitleBar)
                            ((SearchTitleBar)view).setHintText(tipsBean.getEncyclopedia());

                    } else if (moduleType == 5){
                        if (view instanceof TextView)
                            ((TextView) view).setHint(tipsBean.getCommunity());
                        else if (view instanceof SearchTitleBar)
                            ((SearchTitleBar)view).setHintText(tipsBean.getCommunity());
                    }
                    else if (moduleType == 4){
                        if (view instanceof TextView)
                            ((TextView) view).setHint(tipsBean.getAssistedFood());
                        else if (view instanceof SearchTitleBar)
                            ((SearchTitleBar)view).setHintText(tipsBean.getAssistedFood());
                    } else {
                        if (view instanceof TextView)
                            ((TextView) view).setHint(tipsBean.getHome());
                        else if (view instanceof SearchTitleBar)
                            ((SearchTitleBar)view).setHintText(tipsBean.getHome());
                    }
                }
            }
        }catch (Exception e){
            NLog.e(e);
        }

    }

    /**
     * Reads the same stored search tips JSON as setSearchTipsHint, but returns only the college
     * tip.
     */
    public static String getSearchTipsCollege() {
        try {
            String tips = SpHelper.PrefsProvider.getString(BaseApplication.getInstance().getApplicationContext(), "initEnvironment",
                    "search_tips", "");
            if (!TextUtils.isEmpty(tips)) {
                SearchTipsBean tipsBean = JsonUtils.fromJson2(tips, SearchTipsBean.class);
                if (tipsBean != null) {
                    // Returns the college value of the decoded bean. The empty-string fallback
                    // below applies only when nothing is stored, decoding gives null, or an
                    // exception is caught.
                    return tipsBean.getCollege();
                }
            }
        }catch (Exception e) {
            NLog.e(e);
        }
        return "";
    }

    /**
     * Stores the raw JSON string that setSearchTipsHint and getSearchTipsCollege decode later. It
     * is not validated here.
     */
    public static void setSearchTips(String tips) {
        SpHelper.PrefsProvider.putString(BaseApplication.getInstance().getApplicationContext(), "initEnvironment",
                "search_tips", tips);
    }


    /**
     * The caller's key is used as is in the "initEnvironment" group, so it shares that group's key
     * space with the fixed keys in this class.
     */
    public static void setSearchHistory(SearchHistoryBean bean,String key) {
        SpHelper.PrefsProvider.putString(BaseApplication.getInstance().getApplicationContext(), "initEnvironment",
                key, JsonUtils.toJson2(bean));
    }

    public static SearchHistoryBean getSearchHistory(String key) {
        String tips = SpHelper.PrefsProvider.getString(BaseApplication.getInstance().getApplicationContext(), "initEnvironment",
                key, "");
        // Unlike getSearchTipsCollege, this decode has no try block, so an exception from
        // JsonUtils.fromJson2 reaches the caller.
        SearchHistoryBean bean = JsonUtils.fromJson2(tips,SearchHistoryBean.class);
        if (bean == null) {
            // When the decode returns null, an empty list is wrapped in a new bean, so callers
            // never receive null from this method.
            bean = new SearchHistoryBean(new ArrayList<>());
        }
        return bean;
    }

    /**
     * Stores the common history under one fixed key, separate from the caller-keyed histories
     * above.
     */
    public static void setCommonSearchHistory(SearchHistoryBean bean) {
        SpHelper.PrefsProvider.putString(BaseApplication.getInstance().getApplicationContext(), "initEnvironment",
                "KEY_common_search_history", JsonUtils.toJson2(bean));
    }

    public static SearchHistoryBean getCommonSearchHistory() {
        String tips = SpHelper.PrefsProvider.getString(BaseApplication.getInstance().getApplicationContext(), "initEnvironment",
                "KEY_common_search_history", "");
        SearchHistoryBean bean = JsonUtils.fromJson2(tips, SearchHistoryBean.class);
        // Falls back to an empty list, as getSearchHistory does, when the decoded bean is null.
        if (bean == null) {
            bean = new SearchHistoryBean(new ArrayList<>());
        }
        return bean;
    }

    /**
     * Defaults to false.
     */
    public static boolean isAppHostReplace(){
        return SpHelper.PrefsProvider.getBoolean(BaseApplication.getInstance().getApplicationContext(), "initEnvironment",
                "key_apphost_replace", false);
    }

    /**
     * Persists the flag read by isAppHostReplace. The matching info string is kept under a
     * separate key.
     */
    public static void setAppHostReplace(boolean isReplace){
        SpHelper.PrefsProvider.putBoolean(BaseApplication.getInstance().getApplicationContext(), "initEnvironment",
                "key_apphost_replace", isReplace);
    }

    /**
     * Defaults to an empty string.
     */
    public static String getAppHostReplaceInfo(){
        return SpHelper.PrefsProvider.getString(BaseApplication.getInstance().getApplicationContext(), "initEnvironment",
                "key_apphost_replace_info", "");
    }

    /**
     * Stores the info string as given. This class does not parse it.
     */
    public static void setAppHostReplaceInfo(String info){
        SpHelper.PrefsProvider.putString(BaseApplication.getInstance().getApplicationContext(), "initEnvironment",
                "key_apphost_replace_info", info);
    }

    public static void putSpValueByKey( String key,String value) {
        // The caller's key is hashed with Md5Utils.md5, and the hash becomes the stored key, so
        // getSpValueByKey must receive the same original key to find the value.
        String md5 = Md5Utils.md5(key);
        // An empty hash result skips the write, so no value is ever stored under an empty key from
        // here.
        if (TextUtils.isEmpty(md5))
            return;
        SpHelper.PrefsProvider.putString(BaseApplication.getInstance().getApplicationContext(), "initEnvironment",
                md5, value);
    }

    public static String getSpValueByKey(String key) {
        try {
            // Hashes in the same way as putSpValueByKey. An empty hash or any exception gives an
            // empty string.
            String md5 = Md5Utils.md5(key);
            if (TextUtils.isEmpty(md5))
                return "";
            return SpHelper.PrefsProvider.getString(BaseApplication.getInstance().getApplicationContext(), "initEnvironment",
                    md5, "");
        } catch (Exception e){
            NLog.e(e);
            return "";
        }
    }

    /**
     * 学堂续费相关缓存
     */
    public static class EducationPrefs {

        /**
         * Every flag in this class lives in a group named per user and per student id, so
         * different users or children on one device never share values.
         */
        public static boolean isEducationRenewSuccess(String sudentBabyId) {
            return SpHelper.PrefsProvider.getBoolean(BaseApplication.getInstance().getApplicationContext(),
                    buildEducationPrefsName(sudentBabyId),
                    "key_education_renew_success", false);
        }

        public static void setEducationRenewSuccess(boolean isSet, String sudentBabyId) {
            // Writes to the group named by buildEducationPrefsName at call time. It must run under
            // the same logged-in user as the read, or the two go to different groups.
            SpHelper.PrefsProvider.putBoolean(BaseApplication.getInstance().getApplicationContext(),
                    buildEducationPrefsName(sudentBabyId),
                    "key_education_renew_success", isSet);
        }

        public static Long getEducationRenewDialogTime(String sudentBabyId) {
            // Returns a boxed Long built from the stored long, with 0 as the default.
            return SpHelper.PrefsProvider
                    .getLong( BaseApplication.getInstance().getApplicationContext(),
                    buildEducationPrefsName(sudentBabyId),
                    "key_education_renew_dialog_time", 0 );
        }

        public static void setEducationRenewDialogTime(Long time, String sudentBabyId) {
            // Stores the caller's time in the per-user, per-student group.
            SpHelper.PrefsProvider.putLong(BaseApplication.getInstance().getApplicationContext(),
                    buildEducationPrefsName(sudentBabyId),
                    "key_education_renew_dialog_time", time);
        }

        public static boolean isEducationRenewSuccessGuide(String sudentBabyId) {
            // Defaults to false and uses its own key, separate from the renew-success flag.
            return SpHelper.PrefsProvider.getBoolean(BaseApplication.getInstance().getApplicationContext(),
                    buildEducationPrefsName(sudentBabyId),
                    "key_education_renew_success_guide", false);
        }

        public static void setEducationRenewSuccessGuide(boolean isSet,String sudentBabyId) {
            // Persists the guide flag in the per-user, per-student group.
            SpHelper.PrefsProvider.putBoolean(BaseApplication.getInstance().getApplicationContext(),
                    buildEducationPrefsName(sudentBabyId),
                    "key_education_renew_success_guide", isSet);
        }

        public static void setWelbeRaEnter(String sudentBabyId) {
            // Unlike the other EducationPrefs members, this writes to the shared "initEnvironment"
            // group, and the student id itself is the stored value.
            SpHelper.PrefsProvider.putString(BaseApplication.getInstance().getApplicationContext(),
                    "initEnvironment", "key_education_month_enter", sudentBabyId);
        }

        public static String getWelbeRaEnter() {
            // Returns an empty string when no id has been stored.
            return SpHelper.PrefsProvider.getString(BaseApplication.getInstance().getApplicationContext(),
                    "initEnvironment", "key_education_month_enter", "");
        }

        public static String buildEducationPrefsName(String sudentBabyId) {
            // Joins the prefix, the current user id from UserPrefs and the student id with
            // underscores. For example, user id 42 and student id "7" give "educationchild_42_7".
            return "educationchild_"
                    + UserPrefs.getUserId(BaseApplication.getInstance().getApplicationContext())
                    + "_" + sudentBabyId;
        }

    }

    /**
     * Nicobox 相关缓存
     */
    public static class NicoboxPrefs {

        public static boolean isNicoboxHasSetNicoboxMain() {
            // Defaults to false in "initEnvironment".
            return SpHelper.PrefsProvider.getBoolean(BaseApplication.getInstance().getApplicationContext(),
                    "initEnvironment", "key_nicobox_has_set_nicobox_main", false);
        }

        public static void setNicoboxHasSetNicoboxMain(boolean isSet) {
            // Persists the flag read by isNicoboxHasSetNicoboxMain.
            SpHelper.PrefsProvider.putBoolean(BaseApplication.getInstance().getApplicationContext(),
                    "initEnvironment", "key_nicobox_has_set_nicobox_main", isSet);
        }
    }

    //会员卡 数据管理类
    public static class MemberPrefs {


        public static boolean isMember() {
            // Defaults to false. This key is separate from setMemberConfig's "memberConfig" key,
            // and writing it does not call MemberConfigNotifier.
            return SpHelper.PrefsProvider.getBoolean(BaseApplication.getInstance().getApplicationContext(),
                    "initEnvironment", "key_member_is", false);
        }

        public static void setMember(boolean isMember) {
            // Overwrites the stored membership flag with the caller's value.
            SpHelper.PrefsProvider.putBoolean(BaseApplication.getInstance().getApplicationContext(),
                    "initEnvironment", "key_member_is", isMember);
        }

        public static boolean isMemberNewVersion() {
            // Defaults to false. Each MemberPrefs flag has its own key and is written
            // independently.
            return SpHelper.PrefsProvider.getBoolean(BaseApplication.getInstance().getApplicationContext(),
                    "initEnvironment", "key_member_new_version", false);
        }

        public static boolean isMemberRenew() {
            // Defaults to false.
            return SpHelper.PrefsProvider.getBoolean(BaseApplication.getInstance().getApplicationContext(),
                    "initEnvironment", "key_member_renew", false);
        }

        public static boolean isMemberFriendCard() {
            // Defaults to false.
            return SpHelper.PrefsProvider.getBoolean(BaseApplication.getInstance().getApplicationContext(),
                    "initEnvironment", "key_member_friend_card", false);
        }


        public static void setMemberNewVersion(boolean isSet) {
            // Persists the flag read by isMemberNewVersion.
            SpHelper.PrefsProvider.putBoolean(BaseApplication.getInstance().getApplicationContext(),
                    "initEnvironment", "key_member_new_version", isSet);
        }

        public static void setMemberRenew(boolean isSet) {
            // Persists the flag read by isMemberRenew.
            SpHelper.PrefsProvider.putBoolean(BaseApplication.getInstance().getApplicationContext(),
                    "initEnvironment", "key_member_renew", isSet);
        }

        public static void setMemberFriendCard(boolean isFriendCard) {
            // Persists the flag read by isMemberFriendCard.
            SpHelper.PrefsProvider.putBoolean(BaseApplication.getInstance().getApplicationContext(),
                    "initEnvironment", "key_member_friend_card", isFriendCard);
        }

    }

    public static void setMainHomeCourseTabStyle(int courseTabType){
        // Stores the tab style int in "initEnvironment".
        SpHelper.PrefsProvider.putInt(BaseApplication.getInstance().getApplicationContext(),
                "initEnvironment", "key_sp_main_home_course_tab_style", courseTabType);
    }

    public static void setArtTeacherDialogConfig(String config){
        // Stores the raw config string. The per-user show records are kept under separate keys.
        SpHelper.PrefsProvider.putString(BaseApplication.getInstance().getApplicationContext(),
                "sp_app_config", "key_app_art_teacher_dialog_config", config);
    }

    public static String getArtTeacherDialogConfig(){
        // Returns an empty string when no config has been stored.
        return SpHelper.PrefsProvider.getString(BaseApplication.getInstance().getApplicationContext(),
                "sp_app_config", "key_app_art_teacher_dialog_config", "");
    }

    public static long getArtTeacherDialogShowTime(long userId){
        // Builds the key from the user id, so each user has their own last-show time, with 0 when
        // it was never shown.
        return SpHelper.PrefsProvider.getLong(BaseApplication.getInstance().getApplicationContext(),
                "sp_app_config", "key_app_art_teacher_dialog_show_time_" + userId, 0);
    }

    public static int getArtTeacherDialogShowCount(long userId){
        // Returns 0 for a user whose dialog has never been recorded.
        return SpHelper.PrefsProvider.getInt(BaseApplication.getInstance().getApplicationContext(),
                "sp_app_config", "key_app_art_teacher_dialog_show_count_" + userId, 0);
    }

    public static void recordArtTeacherDialogShown(long userId){
        // Increases the count and then stamps the current time. For example, a count of 2 becomes
        // 3, and the time becomes System.currentTimeMillis(). The two writes are separate, and the
        // read-then-write is not atomic.
        int count = getArtTeacherDialogShowCount(userId);
        SpHelper.PrefsProvider.putInt(BaseApplication.getInstance().getApplicationContext(),
                "sp_app_config", "key_app_art_teacher_dialog_show_count_" + userId, count + 1);
        SpHelper.PrefsProvider.putLong(BaseApplication.getInstance().getApplicationContext(),
                "sp_app_config", "key_app_art_teacher_dialog_show_time_" + userId, System.currentTimeMillis());
    }

    public static void setMathTeacherDialogConfig(String config){
        // Same pattern as the art teacher dialog, with its own config key.
        SpHelper.PrefsProvider.putString(BaseApplication.getInstance().getApplicationContext(),
                "sp_app_config", "key_app_math_teacher_dialog_config", config);
    }

    public static String getMathTeacherDialogConfig(){
        // Returns an empty string when no config has been stored.
        return SpHelper.PrefsProvider.getString(BaseApplication.getInstance().getApplicationContext(),
                "sp_app_config", "key_app_math_teacher_dialog_config", "");
    }

    public static long getMathTeacherDialogShowTime(long userId){
        // Per-user show time for this dialog, with 0 when none is stored.
        return SpHelper.PrefsProvider.getLong(BaseApplication.getInstance().getApplicationContext(),
                "sp_app_config", "key_app_math_teacher_dialog_show_time_" + userId, 0);
    }

    public static int getMathTeacherDialogShowCount(long userId){
        // Per-user show count for this dialog, with 0 when none is stored.
        return SpHelper.PrefsProvider.getInt(BaseApplication.getInstance().getApplicationContext(),
                "sp_app_config", "key_app_math_teacher_dialog_show_count_" + userId, 0);
    }

    public static void recordMathTeacherDialogShown(long userId){
        // Increases the per-user count by one and stores the current time as the last show.
        int count = getMathTeacherDialogShowCount(userId);
        SpHelper.PrefsProvider.putInt(BaseApplication.getInstance().getApplicationContext(),
                "sp_app_config", "key_app_math_teacher_dialog_show_count_" + userId, count + 1);
        SpHelper.PrefsProvider.putLong(BaseApplication.getInstance().getApplicationContext(),
                "sp_app_config", "key_app_math_teacher_dialog_show_time_" + userId, System.currentTimeMillis());
    }

    public static void setAssemblingTeacherDialogConfig(String config){
        // Same pattern again, on the assembling teacher dialog keys.
        SpHelper.PrefsProvider.putString(BaseApplication.getInstance().getApplicationContext(),
                "sp_app_config", "key_app_assembling_teacher_dialog_config", config);
    }

    public static String getAssemblingTeacherDialogConfig(){
        // Returns an empty string when no config has been stored.
        return SpHelper.PrefsProvider.getString(BaseApplication.getInstance().getApplicationContext(),
                "sp_app_config", "key_app_assembling_teacher_dialog_config", "");
    }

    public static long getAssemblingTeacherDialogShowTime(long userId){
        // Per-user last-show time, with 0 when none is stored.
        return SpHelper.PrefsProvider.getLong(BaseApplication.getInstance().getApplicationContext(),
                "sp_app_config", "key_app_assembling_teacher_dialog_show_time_" + userId, 0);
    }

    public static int getAssemblingTeacherDialogShowCount(long userId){
        // Per-user show count, with 0 when none is stored.
        return SpHelper.PrefsProvider.getInt(BaseApplication.getInstance().getApplicationContext(),
                "sp_app_config", "key_app_assembling_teacher_dialog_show_count_" + userId, 0);
    }

    public static void recordAssemblingTeacherDialogShown(long userId){
        // Increases the per-user count and stamps the current time, using two separate writes.
        int count = getAssemblingTeacherDialogShowCount(userId);
        SpHelper.PrefsProvider.putInt(BaseApplication.getInstance().getApplicationContext(),
                "sp_app_config", "key_app_assembling_teacher_dialog_show_count_" + userId, count + 1);
        SpHelper.PrefsProvider.putLong(BaseApplication.getInstance().getApplicationContext(),
                "sp_app_config", "key_app_assembling_teacher_dialog_show_time_" + userId, System.currentTimeMillis());
    }

    public static void setEarlyTeacherDialogConfig(String config){
        // Stores the config string under its own key in "sp_app_config".
        SpHelper.PrefsProvider.putString(BaseApplication.getInstance().getApplicationContext(),
                "sp_app_config", "key_app_early_teacher_dialog_config", config);
    }

    public static void setConfigTabConfig(String config){
        // Stores the tab config string as is.
        SpHelper.PrefsProvider.putString(BaseApplication.getInstance().getApplicationContext(),
                "sp_app_config", "key_app_config_tab_config", config);
    }

    public static String getConfigTabConfig(){
        // Returns an empty string when no tab config has been stored.
        return SpHelper.PrefsProvider.getString(BaseApplication.getInstance().getApplicationContext(),
                "sp_app_config", "key_app_config_tab_config", "");
    }

    public static void setColumnTabGuideShowStatus(boolean isShow){
        // Persists the flag read by isColumnTabGuideShowStatus.
        SpHelper.PrefsProvider.putBoolean(BaseApplication.getInstance().getApplicationContext(),
                "sp_app_config", "key_column_tab_guide_show_status", isShow);
    }

    public static boolean isColumnTabGuideShowStatus(){
        // Defaults to false.
        return SpHelper.PrefsProvider.getBoolean(BaseApplication.getInstance().getApplicationContext(),
                "sp_app_config", "key_column_tab_guide_show_status", false);
    }

    public static void markMallHomePageNavBarAgeGuide(){
        // A one-way mark: it always writes true.
        SpHelper.PrefsProvider.putBoolean(BaseApplication.getInstance().getApplicationContext(),
                "initEnvironment", "key_main_mall_homePageNavBar_age_guide", true);
    }

    public static boolean isMallHomePageNavBarAgeGuide(){
        // Defaults to false until markMallHomePageNavBarAgeGuide runs.
        return SpHelper.PrefsProvider.getBoolean(BaseApplication.getInstance().getApplicationContext(),
                "initEnvironment", "key_main_mall_homePageNavBar_age_guide", false);
    }

    public static void setMainHomePasteNicoString(Context context,String nicoString){
        // Stores the string through the caller's Context. A later isMainHomePasteNicoMatch
        // compares against it.
        SpHelper.PrefsProvider.putString(context,
                "initEnvironment", "key_main_home_paste_nico_string", nicoString);
    }

    public static boolean isMainHomePasteNicoMatch(Context context, String newPasteShareStr){
        // Reads with a null default, so if nothing has been stored the comparison below can never
        // match.
        String string = SpHelper.PrefsProvider.getString(context, "initEnvironment", "key_main_home_paste_nico_string", null);
        // A null input gives false. Otherwise the match is exact and case-sensitive. For example,
        // stored "abc" matches "abc" but not "ABC".
        return newPasteShareStr!=null && newPasteShareStr.equals(string);
    }

    public static void setFlutterConfig(String config){
        // Stores the config string under "key_flutter_config" in "sp_app_config".
        SpHelper.PrefsProvider.putString(BaseApplication.getInstance().getApplicationContext(),
                "sp_app_config", "key_flutter_config", config);
    }

    /**
     * 拍照检查开关
     */
    public static class PhotoPrefs {
        public static boolean isPhotoCheck() {
            // Defaults to false in the "user" group.
            return SpHelper.PrefsProvider.getBoolean(BaseApplication.getInstance().getApplicationContext(), "user",
                    "KEY_SP_PHOTO_CHECK", false);
        }

        public static void setPhotoCheck(boolean scan) {
            // Persists the flag read by isPhotoCheck.
            SpHelper.PrefsProvider.putBoolean(BaseApplication.getInstance().getApplicationContext(), "user",
                    "KEY_SP_PHOTO_CHECK", scan);
        }

    }

    /**
     * 新版 WIKI 开关
     */
    public static class WikiPrefs {
        public static boolean isOpenNewWiki() {
            // Defaults to true, so the new version counts as on unless false has been stored.
            return SpHelper.PrefsProvider.getBoolean(BaseApplication.getInstance().getApplicationContext(),
                    "initEnvironment", "KEY_SP_OPEN_NEW_WIKI", true);
        }

        public static void setOpenNewWiki(boolean open){
            // Persists the flag read by isOpenNewWiki. Storing false leaves the default-true
            // state.
            SpHelper.PrefsProvider.putBoolean(BaseApplication.getInstance().getApplicationContext(),
                    "initEnvironment", "KEY_SP_OPEN_NEW_WIKI", open);
        }
    }

    /**
     * flutter预处理拉取ip缓存
     */
    public static class FlutterPrefs {
        public static String getFlutterFetchIp() {
            // Returns an empty string when no address has been stored.
            return SpHelper.PrefsProvider.getString(BaseApplication.getInstance().getApplicationContext(),
                    "initEnvironment", "key_sp_flutter_fetch_ip", "");
        }

        public static void setFlutterFetchIp(String ip) {
            // Stores the string as given, without checking its format.
            SpHelper.PrefsProvider.putString(BaseApplication.getInstance().getApplicationContext(),
                    "initEnvironment", "key_sp_flutter_fetch_ip", ip);
        }
    }

    public static class AlneFenPrefs {
        public static AlneFenBabyInfoBean getAlneFenBabyInfo(){
            // The key ends in the current user id with no separator, so user 12 reads
            // "key_sp_series_course_baby_info12", and each user has their own record.
            String json = SpHelper.PrefsProvider.getString(BaseApplication.getInstance().getApplicationContext(),
                    "key_sp_series_course",
                    "key_sp_series_course_baby_info" + UserPrefs.getUserId(), "");
            // Returns whatever JsonUtils.fromJson2 gives for the stored text. With nothing stored,
            // that text is the empty default.
            return JsonUtils.fromJson2(json, AlneFenBabyInfoBean.class);
        }

        public static void setAlneFenBabyInfo(AlneFenBabyInfoBean babyInfo){
            // Serializes with toJson2 and writes under the same per-user key that
            // getAlneFenBabyInfo reads, so both must run under the same user id.
            String json = JsonUtils.toJson2(babyInfo);
            SpHelper.PrefsProvider.putString(BaseApplication.getInstance().getApplicationContext(),
                    "key_sp_series_course",
                    "key_sp_series_course_baby_info" + UserPrefs.getUserId(), json);
        }

        public static void setArtboxTeacherMessage(String message){
            // This key carries no user id, so the message is shared by every user on the device.
            SpHelper.PrefsProvider.putString(BaseApplication.getInstance().getApplicationContext(),
                    "key_sp_series_course",
                    "key_sp_artbox_teacher_message", message);
        }

        public static String getArtboxTeacherMessage(){
            // Returns an empty string when no message has been stored.
            return SpHelper.PrefsProvider.getString(BaseApplication.getInstance().getApplicationContext(),
                    "key_sp_series_course",
                    "key_sp_artbox_teacher_message", "");
        }

        public static boolean isShowPlayModeGuide(){
            // Defaults to false. The key is not tied to a user.
            return SpHelper.PrefsProvider.getBoolean(BaseApplication.getInstance().getApplicationContext(),
                    "key_sp_series_course",
                    "key_sp_series_course_show_play_mode_guide", false);
        }

        public static void setShowPlayModeGuide(boolean isShowPlayModeGuide){
            // Persists the flag read by isShowPlayModeGuide.
            SpHelper.PrefsProvider.putBoolean(BaseApplication.getInstance().getApplicationContext(),
                    "key_sp_series_course",
                    "key_sp_series_course_show_play_mode_guide", isShowPlayModeGuide);
        }

        public static boolean isVideoSingleClickPauseGuide(){
            // Defaults to false. The key is not tied to a user.
            return SpHelper.PrefsProvider.getBoolean(BaseApplication.getInstance().getApplicationContext(),
                    "key_sp_series_course",
                    "key_sp_series_course_video_single_click_pause_guide", false);
        }

        public static void setVideoSingleClickPauseGuide(boolean isVideoSingleClickPauseGuide){
            // Persists the flag read by isVideoSingleClickPauseGuide.
            SpHelper.PrefsProvider.putBoolean(BaseApplication.getInstance().getApplicationContext(),
                    "key_sp_series_course",
                    "key_sp_series_course_video_single_click_pause_guide", isVideoSingleClickPauseGuide);
        }

        /**
         * One migration flag per user id, false until markAlneFenMigrated runs for that id.
         */
        public static boolean isAlneFenMigrated(long userId){
            return SpHelper.PrefsProvider.getBoolean(BaseApplication.getInstance().getApplicationContext(),
                    "key_sp_series_course",
                    "key_sp_series_course_migrate" + userId, false);
        }

        public static void markAlneFenMigrated(long userId){
            // Writes true under the user id appended with no separator, for example
            // "key_sp_series_course_migrate12". Nothing here clears it.
            SpHelper.PrefsProvider.putBoolean(BaseApplication.getInstance().getApplicationContext(),
                    "key_sp_series_course",
                    "key_sp_series_course_migrate" + userId, true);
        }
    }

}

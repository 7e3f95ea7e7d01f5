/*
 * Keeps the signed-in user's profile, login and bind state, one-off UI flags, cached config
 * objects and environment settings as static reads and writes over named preference files, mostly
 * "user" and "initEnvironment", through SpHelper. The user id and access token are kept in an
 * encrypted MMKV store instead; their getters move any value still found in the "user" file into
 * that store on first read. Overloads without a Context fetch the application context from
 * BaseApplication, and some of them skip the write or return a fixed fallback when that context is
 * null. Object values are stored as JSON strings through JsonUtils, and most of their readers log
 * parse failures through NLog and return null or a default bean instead of throwing.
 */
package com.dorrotor.base_lib.utils;

import android.content.Context;
import android.text.TextUtils;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.bean.AppConfigBean;
import com.dorrotor.base_lib.net.myBean.BabyInfo;
import com.dorrotor.base_lib.net.res.GetPlaceHolderRes;
import com.dorrotor.base_lib.net.res.QueryConfigRes;
import com.dorrotor.base_lib.net.res.banner.MainHomeTabSelectionBean;
import com.dorrotor.base_lib.net.res.pay.HbconfigBean;
import com.dorrotor.base_lib.utils.moduleapp.PreferencesProvider;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.tencent.mmkv.MMKV;

import java.util.List;

public class UserPrefs {
    /**
     * Writes the login type only when the application context is non-null; on a null context the
     * call does nothing.
     */
    public static void setLoginType(int loginType) {
        Context context = BaseApplication.getInstance()
                .getApplicationContext();
        if (context != null) {
            SpHelper.putInt(context, "user", "loginType", loginType);
        }
    }

    public static void setLoginType(Context context, int loginType) {
        SpHelper.putInt(context, "user", "loginType", loginType);
    }

    /**
     * Checks the stored hasBaby flag first and only then parses the saved baby JSON, so a baby
     * record is found even if the flag was never set. Any exception thrown while reading or
     * parsing is logged and reported as false.
     */
    public static boolean hasBabyInfo(Context context) {
        try {
            if (hasBaby(context)) {
                return true;
            }
            return getBabyInfo(context) != null;
        } catch (Exception e) {
            NLog.e(e);
        }
        return false;
    }

    public static boolean hasBaby(Context context) {
        return SpHelper.getBoolean(context, "user", "hasBaby", false);
    }

    public static void setHasBaby(Context context, boolean hasbaby) {
        SpHelper.putBoolean(context, "user", "hasBaby", hasbaby);
    }

    /**
     * Reads the encrypted store first; only when it holds an empty or null token is the older
     * "user" file read, with defaultToken as its fallback. A non-empty legacy token is copied into
     * the encrypted store and its old entry is passed to putNull, so the next call returns at the
     * first branch. An empty result, including an empty defaultToken, is returned without any
     * migration.
     */
    public static String getAccessToken(Context context, String defaultToken) {
        //加密sp
        String accessToken = getEncryptMmkv().decodeString("accessToken", null);
        if (!TextUtils.isEmpty(accessToken)) {
            return accessToken;
        }
        String s = SpHelper.getString(context, "user", "accessToken", defaultToken);
        if (!TextUtils.isEmpty(s)) {
            //迁移低加密sp文件的数据到高加密sp中
            setAccessToken(s);
            SpHelper.putNull(context, "user", "accessToken");
        }
        return s;
    }

    public static boolean isLogin() {
        return isLogin(BaseApplication.getInstance().getApplicationContext());
    }

    // 已登录：有用户 id 且有 accessToken
    public static boolean isLogin(Context context) {
        long userId = getUserId(context);
        String accessToken = getAccessToken(context, "");
        return userId > 0L && !TextUtils.isEmpty(accessToken);
    }

    /**
     * 保存绑定信息
     *
     * @param context
     * @param valsBean
     */
    public static void saveBindStatus(Context context, QueryConfigRes.ValsBean valsBean) {
        if (valsBean != null && valsBean.getLogin() != null) {
            SpHelper.putInt(context, "user", "skipBindWxStatus", valsBean.getLogin().getBindWx());
            SpHelper.putInt(context, "user", "skipBindPhoneStatus", valsBean.getLogin().getBindPhone());
            SpHelper.putInt(context, "user", "skipBindOrderStatus", valsBean.getOrder());
        }
    }

    /**
     * Derives the new type from the current one using the checks below: a stored 2 makes
     * isPhoneLogin true and writes 1, a stored 1 makes isWxLogin true and writes 2. Any other
     * stored value, including the default 0, is left unchanged.
     */
    public static void updateLoginType(Context context) {
        if (isPhoneLogin(context)) {
            setLoginType(context, 1);
        } else if (isWxLogin(context)) {
            setLoginType(context, 2);
        }
    }

    /**
     * True only when the bound flag matches the login type: phone login needs isBindPhone, WeChat
     * login needs isBindWx. With login type 0 it is always false.
     */
    public static boolean isAccountBound(Context context) {
        return (isPhoneLogin(context) && isPhoneBound(context)) || (isWxLogin(context) && isWxBound(context));
    }

    /**
     * Picks the skip status that matches the current login type; a non-zero stored status counts
     * as skipped. With neither login type it returns false without reading either status.
     */
    public static boolean hasSkippedBind() {
        Context context = BaseApplication.getInstance().getApplicationContext();
        if (isPhoneLogin(context)) {
            return getSkipBindPhoneStatus(context) != 0;
        } else if (isWxLogin(context)) {
            return getSkipBindWxStatus(context) != 0;
        }
        return false;
    }

    /**
     * A phone login alone is enough here, while a WeChat login also needs the isBindWx flag.
     */
    public static boolean isPhoneOrWxBound(Context context) {
        return (isPhoneLogin(context)) || (isWxLogin(context) && isWxBound(context));
    }

    /**
     * The reverse of isPhoneOrWxBound: a WeChat login alone is enough, while a phone login also
     * needs the isBindPhone flag.
     */
    public static boolean isAccountReady(Context context) {
        return isWxLogin(context) || (isPhoneLogin(context) && isPhoneBound(context));
    }

    public static long getUserId() {
        return getUserId(BaseApplication.getInstance().getApplicationContext());
    }

    /**
     * Uses -1 as the "not stored" marker in both stores. A legacy value other than -1 is moved
     * into the encrypted store and its old entry passed to putNull; if neither store has a value,
     * -1 is returned.
     */
    public static long getUserId(Context context) {
        long l = getEncryptMmkv().decodeLong("userId", -1);
        if (l != -1) {
            return l;
        }
        long sp_l = SpHelper.getLong(context, "user", "userId", -1L);
        if (sp_l != -1) {
            //迁移低加密sp文件的数据到高加密sp中
            setUserId(sp_l);
            SpHelper.putNull(context, "user", "userId");
        }
        return sp_l;
    }

    public static boolean isWxBound(Context context) {
        return SpHelper.getBoolean(context, "user", "isBindWx", false);
    }

    public static boolean isPhoneBound(Context context) {
        return SpHelper.getBoolean(context, "user", "isBindPhone", false);
    }

    public static int getSkipBindWxStatus(Context context) {
        return SpHelper.getInt(context, "user", "skipBindWxStatus", 0);
    }

    public static int getSkipBindPhoneStatus(Context context) {
        return SpHelper.getInt(context, "user", "skipBindPhoneStatus", 0);
    }

    /**
     * The stored int is widened to long, so a stored 2 compares equal to 2L.
     */
    public static boolean isPhoneLogin(Context context) {
        return getLoginType(context) == 2L;
    }

    public static boolean isWxLogin(Context context) {
        return getLoginType(context) == 1L;
    }

    /**
     * Returns 0 when no type has been stored, which matches neither isPhoneLogin nor isWxLogin.
     */
    public static long getLoginType(Context context) {
        return SpHelper.getInt(context, "user", "loginType", 0);
    }

    /**
     * The argument is not written; it is only the value returned when the key has never been set.
     */
    public static boolean isAppNewUser(boolean isAppNewUser) {
        return SpHelper.getBoolean(BaseApplication.getInstance().getApplicationContext(),
                "user", "key_is_app_newUser", isAppNewUser);
    }

    public static void setAppNewUser(boolean isAppNewUser) {
        SpHelper.putBoolean(BaseApplication.getInstance().getApplicationContext(),
                "user", "key_is_app_newUser", isAppNewUser);
    }

    /**
     * Kept in the "initEnvironment" file rather than "user", so clearUserData does not remove it.
     */
    public static boolean isAppNewUserPopuped(boolean isAppNewUserPopuped) {
        return SpHelper.getBoolean(BaseApplication.getInstance().getApplicationContext(),
                "initEnvironment", "key_is_app_newUser_popuped", isAppNewUserPopuped);
    }

    public static void setAppNewUserPopuped(boolean isAppNewUserPopuped) {
        SpHelper.putBoolean(BaseApplication.getInstance().getApplicationContext(),
                "initEnvironment", "key_is_app_newUser_popuped", isAppNewUserPopuped);
    }

    public static void setIsNeedCheckAppNewUser(boolean isNeed) {
        SpHelper.putBoolean(BaseApplication.getInstance().getApplicationContext(),
                "initEnvironment", "key_is_need_check_app_newUser", isNeed);
    }

    /**
     * The argument serves only as the default returned when the key is missing.
     */
    public static boolean isNeedCheckAppNewUser(boolean isNeed) {
        return SpHelper.getBoolean(BaseApplication.getInstance().getApplicationContext(),
                "initEnvironment", "key_is_need_check_app_newUser", isNeed);
    }

    public static void setMallIsNewUser(boolean isMallNewUser) {
        SpHelper.putBoolean(BaseApplication.getInstance().getApplicationContext(),
                "user", "key_is_mall_newUser_2", isMallNewUser);
    }

    /** Same as {@link #getMallIsNewUser(boolean)}. */
    public static boolean isMallNewUser(boolean defaultValue) {
        return getMallIsNewUser(defaultValue);
    }

    public static boolean getMallIsNewUser(boolean isMallNewUser) {
        return SpHelper.getBoolean(BaseApplication.getInstance().getApplicationContext(),
                "user", "key_is_mall_newUser_2", isMallNewUser);
    }

    /**
     * Defaults to true, so the tip counts as needing display until it is explicitly set to false.
     */
    public static boolean isParentChannelTipsShowSelectAge() {
        return SpHelper.getBoolean(BaseApplication.getInstance().getApplicationContext(),
                "user", "parent_channel_tips_show_select_age", true);
    }

    public static void setParentChannelTipsShowSelectAge(boolean isShow) {
        SpHelper.putBoolean(BaseApplication.getInstance().getApplicationContext(),
                "user", "parent_channel_tips_show_select_age", isShow);
    }

    public static int getPersonDetailEvaluation(int defaultValue) {
        return SpHelper.getInt(BaseApplication.getInstance().getApplicationContext(),
                "user", "key_persondetail_evalution", defaultValue);
    }

    public static void setPersonDetailEvaluation(int value) {
        SpHelper.putInt(BaseApplication.getInstance().getApplicationContext(),
                "user", "key_persondetail_evalution", value);
    }

    public static String getNickname() {
        return getNickname(BaseApplication.getInstance().getApplicationContext());
    }

    public static String getNickname(Context context) {
        return SpHelper.getString(context, "user", "nickname", "");
    }

    public static void setUserId(long userId) {
        getEncryptMmkv().encode("userId", userId);
    }

    public static void setUserMemberFlag(int userMemberFlag) {
        SpHelper.putInt(BaseApplication.getInstance().getApplicationContext(),
                "user", "key_user_member_flag", userMemberFlag);
    }

    public static int getUserMemberFlag() {
        return SpHelper.getInt(BaseApplication.getInstance().getApplicationContext(),
                "user", "key_user_member_flag", 0);
    }

    public static void setUserValueTag(int userValueTag) {
        SpHelper.putInt(BaseApplication.getInstance().getApplicationContext(),
                "user", "key_user_value_tag", userValueTag);
    }

    /**
     * Falls back to 3, not 0, when no tag has been stored.
     */
    public static int getUserValueTag() {
        return SpHelper.getInt(BaseApplication.getInstance().getApplicationContext(),
                "user", "key_user_value_tag", 3);
    }

    public static void setVipLevel(int vipLevel) {
        Context context = BaseApplication.getInstance()
                .getApplicationContext();
        if (context != null) {
            SpHelper.putInt(context, "user", "viplevel", vipLevel);
        }
    }

    /**
     * Returns 0 both when no level is stored and when the application context is null.
     */
    public static int getVipLevel() {
        Context context = BaseApplication.getInstance()
                .getApplicationContext();
        if (context != null) {
            return SpHelper.getInt(context, "user", "viplevel", 0);
        }
        return 0;
    }

    public static void setNickname(Context context, String nickname) {
        SpHelper.putString(context, "user", "nickname", nickname);
    }

    public static String getUserAvatar() {
        return getUserAvatar(BaseApplication.getInstance().getApplicationContext());
    }

    public static String getUserAvatar(Context context) {
        return SpHelper.getString(context, "user", "userAvatar", "");
    }

    public static void setUserAvatar(Context context, String userAvatar) {
        SpHelper.putString(context, "user", "userAvatar", userAvatar);
    }

    public static String getGameToken() {
        return SpHelper.getString(BaseApplication.getInstance().getApplicationContext(),
                "user", "key_game_token", "");
    }

    public static void setGameToken(String token) {
        SpHelper.putString(BaseApplication.getInstance().getApplicationContext(),
                "user", "key_game_token", token);
    }

    public static void setLoginCreditValue(int creditValue) {
        SpHelper.putInt(BaseApplication.getInstance().getApplicationContext(),
                "user", "login_creditvalue", creditValue);
    }

    public static int getLoginCreditValue() {
        return SpHelper.getInt(BaseApplication.getInstance().getApplicationContext(),
                "user", "login_creditvalue", 0);
    }

    /**
     * Reads any boolean key from the "initEnvironment" file, defaulting to false; setEnvBoolean
     * writes the same file.
     */
    public static boolean isEnvFlag(String key) {
        return SpHelper.getBoolean(BaseApplication.getInstance().getApplicationContext(),
                "initEnvironment", key, false);
    }

    public static int getEnvInt(int defaultValue) {
        return SpHelper.getInt(BaseApplication.getInstance().getApplicationContext(),
                "initEnvironment", "key_env", defaultValue);
    }

    public static void setEnvBoolean(String key, boolean isFirst) {
        SpHelper.putBoolean(BaseApplication.getInstance().getApplicationContext(),
                "initEnvironment", key, isFirst);
    }

    public static void setEnv(int env) {
        SpHelper.putInt(BaseApplication.getInstance().getApplicationContext(),
                "initEnvironment", "key_env", env);
    }

    /**
     * Writes to the same file and key space as setEnvironmentString, so both setters overwrite
     * each other for a given key, and getEnvText and getEnvString return the same value.
     */
    public static void setEnvironmentText(String key, String value) {
        SpHelper.putString(BaseApplication.getInstance().getApplicationContext(),
                "initEnvironment", key, value);
    }

    public static String getEnvText(String key) {
        return SpHelper.getString(BaseApplication.getInstance().getApplicationContext(),
                "initEnvironment", key, "");
    }

    public static void setEnvironmentString(String key, String value) {
        SpHelper.putString(BaseApplication.getInstance().getApplicationContext(),
                "initEnvironment", key, value);
    }

    public static String getEnvString(String key) {
        return SpHelper.getString(BaseApplication.getInstance().getApplicationContext(),
                "initEnvironment", key, "");
    }

    public static void setEnvironmentLong(String key, long value) {
        SpHelper.putLong(BaseApplication.getInstance().getApplicationContext(),
                "initEnvironment", key, value);
    }

    /**
     * Returns 0 for a key that was never written with setEnvironmentLong.
     */
    public static long getEnvironmentLong(String key) {
        return SpHelper.getLong(BaseApplication.getInstance().getApplicationContext(),
                "initEnvironment", key, 0L);
    }

    /**
     * A null or empty version becomes "", so the key is built as "key_columntab_names_" with
     * nothing after it; version "3" gives "key_columntab_names_3". Serialization errors are logged
     * and nothing is written.
     */
    public static void setColumnTabNames(String version, List<String> names) {
        try {
            if (TextUtils.isEmpty(version)) {
                version = "";
            }
            String result = JsonUtils.toJson2(names);
            String key = "key_columntab_names_" + version;
            SpHelper.putString(BaseApplication.getInstance().getApplicationContext(),
                    "initEnvironment",
                    key, result);
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    /**
     * Builds the key exactly as setColumnTabNames does, so a list saved under one version is only
     * found with that same version. Returns null when reading or parsing throws.
     */
    public static List<String> getColumnTabNames(String version) {
        try {
            if (TextUtils.isEmpty(version)) {
                version = "";
            }
            String key = "key_columntab_names_" + version;
            String result = SpHelper.getString(BaseApplication.getInstance().getApplicationContext(),
                    "initEnvironment", key, "");
            return JsonUtils.parseStringList(result);
        } catch (Exception e) {
            NLog.e(e);
        }
        return null;
    }

    public static void setMathGameToken(String token) {
        SpHelper.putString(BaseApplication.getInstance().getApplicationContext(),
                "initEnvironment", "key_math_game_token", token);
    }

    public static String getMathGameToken() {
        try {
            return SpHelper.getString(BaseApplication.getInstance().getApplicationContext(),
                    "initEnvironment", "key_math_game_token", "");
        } catch (Exception ex) {
            NLog.e(ex);
        }
        return "";
    }

    /**
     * The JSON goes into its own "sp_app_config" file, separate from the user and environment
     * files.
     */
    public static void setAppConfig(AppConfigBean appConfig) {
        try {
            Context context = BaseApplication.getInstance()
                    .getApplicationContext();
            if (context != null) {
                SpHelper.putString(context, "sp_app_config",
                        "key_App_config", JsonUtils.toJson2(appConfig));
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    /**
     * Returns null when the application context is null or when parsing throws; otherwise it
     * returns whatever fromJson2 yields for the stored string.
     */
    public static AppConfigBean getAppConfig() {
        AppConfigBean appConfigBean = null;
        try {
            Context context = BaseApplication.getInstance()
                    .getApplicationContext();
            if (context != null) {
                String strAppConfig = SpHelper.getString(context, "sp_app_config",
                        "key_App_config", "");
                appConfigBean = JsonUtils.fromJson2(strAppConfig, AppConfigBean.class);
            }
        } catch (Exception e) {
            NLog.e(e);
        }
        return appConfigBean;
    }

    /**
     * Defaults to true when no config can be read or an exception occurs; with a stored config it
     * is true only for the exact string "1", so "0", null or "true" all give false.
     */
    public static boolean isPublishVideoCompress() {
        try {
            AppConfigBean appConfigBean = getAppConfig();
            if (appConfigBean != null) {
                return "1".equals(appConfigBean.getPublishVideoCompress());
            }
        } catch (Exception ex) {
            NLog.e(ex);
        }
        return true;
    }

    public static void setHuabeiConfig(HbconfigBean config) {
        SpHelper.putString(BaseApplication.getInstance().getApplicationContext(),
                "initEnvironment", "key_pay_huabeiconfig", JsonUtils.toJson2(config));
    }

    /**
     * Falls back to HbconfigBean.createDefault() both when parsing yields null and when it throws,
     * so callers never receive null from this method.
     */
    public static HbconfigBean getHuabeiConfig() {
        try {
            HbconfigBean bean = JsonUtils.fromJson2(SpHelper.getString(BaseApplication.getInstance().getApplicationContext(),
                    "initEnvironment", "key_pay_huabeiconfig", ""), HbconfigBean.class);
            if (bean != null) {
                return bean;
            }
        } catch (Exception ex) {
            NLog.e(ex);
        }
        return HbconfigBean.createDefault();
    }

    // 设置最后一次课程分享时间
    public static void setLastCourseAutoShareTime(long time) {
        Context context = BaseApplication.getInstance()
                .getApplicationContext();
        if (context != null) {
            SpHelper.putLong(context, "user", "KEY_Last_CourseAutoShareTime", time);
        }
    }

    // 获取最后一次课程分享时间
    public static long getLastCourseAutoShareTime() {
        Context context = BaseApplication.getInstance()
                .getApplicationContext();
        if (context != null) {
            return SpHelper.getLong(context, "user", "KEY_Last_CourseAutoShareTime", -1L);
        }
        return -1L;
    }

    // 保存早教转化弹窗信息
    public static void setPelroRiaTrialPopInfo(String pelroRiaTrialPopInfo) {
        SpHelper.putString(BaseApplication.getInstance()
                .getApplicationContext(), "user", "KEY_PelroRiaTrialPopInfo", pelroRiaTrialPopInfo);
    }

    // 获取早教转化弹窗信息
    public static String getPelroRiaTrialPopInfo() {
        return SpHelper.getString(BaseApplication.getInstance()
                .getApplicationContext(), "user", "KEY_PelroRiaTrialPopInfo", "");
    }

    public static void setIsParentChildLetterShowed(boolean isShowed) {
        Context context = BaseApplication.getInstance()
                .getApplicationContext();
        if (context != null) {
            SpHelper.putBoolean(context, "user",
                    "key_isShowedParentChildLetter",
                    isShowed);
        }
    }

    public static boolean getIsParentChildLetterShowed() {
        Context context = BaseApplication.getInstance()
                .getApplicationContext();
        if (context != null) {
            return SpHelper.getBoolean(context, "user",
                    "key_isShowedParentChildLetter",
                    false);
        }
        return true;
    }

    public static void setIsThreeOrderGiftPopMallHomeShowed(Context context, boolean isShowed) {
        SpHelper.putBoolean(context, "user",
                "key_three_order_gift_pop_mallhome_showed",
                isShowed);
    }

    public static void setIsLastThreeOrderGiftPopPayShowed(Context context, boolean isShowed) {
        SpHelper.putBoolean(context, "user",
                "key_last_three_order_gift_pop_pay_showed",
                isShowed);
    }

    public static boolean isLastThreeOrderGiftPopPayShowed(Context context) {
        return SpHelper.getBoolean(context, "user",
                "key_last_three_order_gift_pop_pay_showed",
                false);
    }

    public static long getLastThreeOrderGiftPopPayTime(Context context) {
        return SpHelper.getLong(context, "user", "key_last_three_order_gift_pop_pay_time", -1L);
    }

    public static void setLastThreeOrderGiftPopPayTime(Context context, long time) {
        SpHelper.putLong(context, "user", "key_last_three_order_gift_pop_pay_time", time);
    }

    public static long getThreeOrderGiftPopMallHomeTime(Context context) {
        return SpHelper.getLong(context, "user", "key_last_three_order_gift_pop_mallhome_time", -1L);
    }

    public static void setThreeOrderGiftPopMallHomeTime(Context context, long time) {
        SpHelper.putLong(context, "user", "key_last_three_order_gift_pop_mallhome_time", time);
    }

    public static void setLastLoginTime(Context context, long lastLoginTime) {
        SpHelper.putLong(context, "user", "lastLoginTime", lastLoginTime);
    }

    public static long getLastLoginTime(Context context) {
        return SpHelper.getLong(context, "user", "lastLoginTime", -1L);
    }

    public static void setLearnHomeFromMission(boolean isTrue) {
        Context context = BaseApplication.getInstance()
                .getApplicationContext();
        if (context != null) {
            SpHelper.putBoolean(context, "user",
                    "key_learnHomeFromMission",
                    isTrue);
        }
    }

    public static void setLearnMissionCompleteDialogShow(long showTime) {
        Context context = BaseApplication.getInstance()
                .getApplicationContext();
        if (context != null) {
            SpHelper.putLong(context, "user",
                    "LearnMissionCompleteDialogShow",
                    showTime);
        }
    }

    public static long getLearnMissionCompleteDialogShow() {
        Context context = BaseApplication.getInstance()
                .getApplicationContext();
        if (context != null) {
            return SpHelper.getLong(context, "user",
                    "LearnMissionCompleteDialogShow", -1L);
        }
        return -1L;
    }

    public static boolean isLearnHomeFromMission() {
        Context context = BaseApplication.getInstance()
                .getApplicationContext();
        if (context != null) {
            return SpHelper.getBoolean(context, "user",
                    "key_learnHomeFromMission", false);
        }
        return false;
    }

    public static void setLearnPlaceHolder(GetPlaceHolderRes placeHolder) {
        SpHelper.putString(BaseApplication.getInstance()
                .getApplicationContext(), "user", "key_LearnPlaceHolder", JsonUtils.toJson2(placeHolder));
    }

    public static GetPlaceHolderRes getLearnPlaceHolder() {
        GetPlaceHolderRes placeHolderRes = null;
        try {
            String result = SpHelper.getString(BaseApplication.getInstance()
                    .getApplicationContext(), "user", "key_LearnPlaceHolder", "");
            placeHolderRes = JsonUtils.fromJson2(result, GetPlaceHolderRes.class);
        } catch (Exception ex) {
            NLog.e(ex);
        }
        return placeHolderRes;
    }

    public static void setLearnShowMusicGuide(boolean isShow) {
        SpHelper.putBoolean(BaseApplication.getInstance()
                .getApplicationContext(), "user", "key_learn_show_music_guide", isShow);
    }

    public static boolean isLearnShowMusicGuide() {
        return SpHelper.getBoolean(BaseApplication.getInstance()
                .getApplicationContext(), "user", "key_learn_show_music_guide", false);
    }

    public static void setMainHomeTabConfig(MainHomeTabSelectionBean.DataBean.TabBean tabBean) {
        SpHelper.putString(BaseApplication.getInstance()
                .getApplicationContext(), "user", "key_MainHomeTabSelectionConfig", JsonUtils.toJson2(tabBean));
    }

    /**
     * Unlike getHuabeiConfig, a null parse result is returned as is; the default bean is used only
     * when reading or parsing throws.
     */
    public static MainHomeTabSelectionBean.DataBean.TabBean getMainHomeTabConfig() {
        MainHomeTabSelectionBean.DataBean.TabBean tabBean;
        try {
            String result = SpHelper.getString(BaseApplication.getInstance()
                    .getApplicationContext(), "user", "key_MainHomeTabSelectionConfig", "");
            tabBean = JsonUtils.fromJson2(result, MainHomeTabSelectionBean.DataBean.TabBean.class);
            return tabBean;
        } catch (Exception e) {
            NLog.e(e);
        }
        return MainHomeTabSelectionBean.DataBean.TabBean.defaultBean();
    }

    /**
     * 拿到保存的宝宝信息
     *
     * @param context 上下文
     * @return
     */
    public static BabyInfo getBabyInfo(Context context) {
        String babuInfo = SpHelper.getString(context, "user", "babyInfo", "");
        if (!TextUtils.isEmpty(babuInfo)) {
            return JsonUtils.fromJson2(babuInfo, BabyInfo.class);
        }
        return null;
    }

    /**
     * Same lookup as getBabyInfo(Context) but on the application context, returning null if that
     * context is null.
     */
    public static BabyInfo getBabyInfo() {
        Context context = BaseApplication.getInstance()
                .getApplicationContext();
        if (context != null) {
            String babuInfo = SpHelper.getString(context, "user", "babyInfo", "");
            if (!TextUtils.isEmpty(babuInfo)) {
                return JsonUtils.fromJson2(babuInfo, BabyInfo.class);
            }
        }
        return null;
    }

    /**
     * 保存宝宝信息
     *
     * @param babyInfo
     */
    public static void setBabyInfo(BabyInfo babyInfo) {
        Context context = BaseApplication.getInstance()
                .getApplicationContext();
        if (context != null && babyInfo != null) {
            SpHelper.putString(context, "user", "babyInfo", babyInfo.toJsonString());
        }
    }

    /**
     * 保存宝宝信息
     *
     * @param context
     * @param babyInfo
     */
    public static void setBabyInfo(Context context, BabyInfo babyInfo) {
        if (context != null) {
            if (babyInfo != null) {
                SpHelper.putString(context, "user", "babyInfo", JsonUtils.toJson2(babyInfo));
            } else {
                SpHelper.putString(context, "user", "babyInfo", "");
            }
        }
    }

    /**
     * 设置跳过绑定
     *
     * @param context
     */
    public static void setIsSkipBind(Context context) {
        SpHelper.putBoolean(context, "initEnvironment", "skipBind", true);
    }

    public static boolean isSkipBind(Context context) {
        return SpHelper.getBoolean(context, "initEnvironment", "skipBind", false);
    }

    /**
     * 设置微信和手机号绑定状态
     *
     * @param context
     * @param bindWx
     * @param bindPhone
     */
    public static void setBindWxAndPhone(Context context, boolean bindWx, boolean bindPhone) {
        SpHelper.putBoolean(context, "user", "isBindWx", bindWx);
        SpHelper.putBoolean(context, "user", "isBindPhone", bindPhone);

    }

    /**
     * 清除用户数据
     *
     * @param context 上下文
     */
    public static void clearUserData(Context context) {
        SpHelper.remove(context, "user");
        SpHelper.remove(context, "user_encrypt");
    }

    /**
     * Derives the content phase from the stored baby record rather than from the hasBaby flag.
     */
    public static class BabyPhaseHelper {
        //0 未选择宝宝信息 1:孕期, 2:宝宝, 3:未选择宝宝时(默认展示宝宝期内容)
        public static int getBabyPhase() {
            BabyInfo babyInfo = getBabyInfo(BaseApplication.getInstance().getApplicationContext());
            if (babyInfo == null) {
                return 0;
            } else if (babyInfo != null && babyInfo.getBabyId() == -999) {
                return 3;
            }

            Integer phase = babyInfo.getPhase();
            if (phase != null && phase == 0) {
                return 1;
            } else if (phase != null && phase == 1) {
                return 2;
            }
            return 0;
        }

        /**
         * Unlike the outer hasBaby, which reads the boolean flag, this is true only when a stored
         * baby record parses to a non-null object.
         */
        public static boolean hasBaby() {
            BabyInfo babyInfo = getBabyInfo(BaseApplication.getInstance().getApplicationContext());
            return babyInfo != null ? true : false;
        }
    }

    /**
     * Opens the "user_encrypt" instance in multi-process mode with PreferencesProvider.CRYPT_KEY
     * on every call; the user id and access token are read and written only through it.
     */
    public static MMKV getEncryptMmkv() {
        return MMKV.mmkvWithID("user_encrypt", MMKV.MULTI_PROCESS_MODE, PreferencesProvider.CRYPT_KEY);
    }
    public static void setAccessToken(String token){
        getEncryptMmkv().encode("accessToken", token);
    }
}

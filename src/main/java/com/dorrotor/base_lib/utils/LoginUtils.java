/*
 * Persists and reads back user and app state through ModuleAppShareUtil, using three store names:
 * "user" for account data, "initEnvironment" for app-wide settings and "sp_app_config" for the app
 * config. Most methods come in save/get pairs over one fixed key. The no-context overloads get the
 * context from BaseApplication.get().getApplicationContext(). Objects are written as JSON text
 * through JSONUtils and parsed again on read, usually with a fallback when the read fails. Login
 * type and the stored bind flags feed the derived checks isPhoneAble, isWeachatAble, isBind,
 * changeLoginType and needShowBind.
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
import com.dorrotor.base_lib.utils.moduleapp.ModuleAppShareUtil;

import java.util.List;

import javax.annotation.Nullable;

/**
 * Static helpers only, with no fields of their own beyond two constants; every value lives in
 * ModuleAppShareUtil, so two callers see the same data only if they use the same store name and
 * key.
 */
public class LoginUtils {
    /**
     * Compared against the int saved under "loginType"; the read default of 0 matches neither
     * constant, so a user with no saved type counts as neither phone nor WeChat login in every
     * derived check.
     */
    public static final int PHONELOGIN = 1;
    public static final int WXLOGIN = 2;

    public static boolean isLogin() {
        return isLogin(BaseApplication.get().getApplicationContext());
    }

    /**
     * Needs both a positive stored user id and a non-empty token; for example, a saved token with
     * no saved id reads the id default of -1 and returns false.
     */
    public static boolean isLogin(Context context) {
        long userId = getUserId(context);
        String token = getAccessToken(context, "");
        return userId > 0 && !TextUtils.isEmpty(token);
    }

    /**
     * Like the other no-context overloads, delegates with the application context so callers
     * without a Context write the same "user" store.
     */
    public static void saveUserId(long userId) {
        saveUserId(BaseApplication.get().getApplicationContext(), userId);
    }

    public static void saveUserId(Context context, long userId) {
        ModuleAppShareUtil.putLong(context, "user", "userId", userId);
    }

    public static long getUserId() {
        return getUserId(BaseApplication.get().getApplicationContext());
    }

    /**
     * Returns -1 when no id was saved, which isLogin treats as logged out since it requires a
     * value above 0.
     */
    public static long getUserId(Context context) {
        return ModuleAppShareUtil.getLong(context, "user", "userId", -1);
    }

    public static void saveAccessToken(Context context, String accessToken) {
        ModuleAppShareUtil.putString(context, "user", "accessToken",
                accessToken);
    }

    /**
     * The caller picks the fallback; isLogin passes "" so an unsaved token fails its isEmpty
     * check.
     */
    public static String getAccessToken(Context context, String def) {
        return ModuleAppShareUtil.getString(context, "user", "accessToken", def);
    }

    /******************************************
     * userAvatar
     ******************************************/
    public static void saveUserAvatar(Context context, String userAvatar) {
        ModuleAppShareUtil.putString(context, "user", "userAvatar",
                userAvatar);
    }

    public static String getUserAvatar() {
        return getUserAvatar(BaseApplication.get().getApplicationContext());
    }

    public static String getUserAvatar(Context context) {
        return ModuleAppShareUtil.getString(context, "user", "userAvatar", "");
    }

    /******************************************
     * userNickname
     ******************************************/
    public static void saveUserNickname(Context context, String userNickname) {
        ModuleAppShareUtil.putString(context, "user", "nickname",
                userNickname);
    }

    public static String getUserNickname() {
        return getUserNickname(BaseApplication.get().getApplicationContext());
    }

    public static String getUserNickname(Context context) {
        return ModuleAppShareUtil.getString(context, "user", "nickname", "");
    }

    /******************************************
     * vip level
     ******************************************/
    public static void saveUserVipLevel(int viplevel) {
        // The write is skipped when the application context is null, so a missing context silently
        // loses the level.
        Context context = BaseApplication.get().getApplicationContext();
        if (context != null) {
            ModuleAppShareUtil.putInt(context, "user",
                    "viplevel", viplevel);
        }
    }

    /**
     * Starts at 0 so a null context and an unsaved level both yield 0.
     */
    public static int getUserVipLevel() {
        int viplevel = 0;
        Context context = BaseApplication.get().getApplicationContext();
        if (context != null) {
            viplevel = ModuleAppShareUtil.getInt(context, "user", "viplevel", 0);
        }
        return viplevel;
    }

    /**
     * 清除本地保存的用户信息
     *
     * @param context
     */
    public static void logoutClear(Context context) {
        // Passes the "user" store name to ModuleAppShareUtil.clear; keys this class writes under
        // "initEnvironment" or "sp_app_config" are not named in this call.
        ModuleAppShareUtil.clear(context, "user");
    }

    /**
     * 记录最后一次登录的时间
     */
    public static void saveLastLoginTime(Context context, long loginTime) {
        ModuleAppShareUtil.putLong(context, "user",
                "lastLoginTime", loginTime);
    }

    public static long getLastLoginTime(Context context) {
        // -1 is returned when no login time has been recorded.
        return ModuleAppShareUtil.getLong(context, "user", "lastLoginTime", -1);
    }

    /**
     * 保存宝宝信息
     *
     * @param context
     */
    public static void saveBabyInfo(Context context, BabyInfo babyInfo) {
        // With no context the method returns before any write, leaving the previous baby info in
        // place.
        if (context == null) {
            return;
        }
        if (babyInfo != null) {
            String json = JSONUtils.toJSONString(babyInfo);
            ModuleAppShareUtil.putString(context, "user", "babyInfo",
                    json);
        } else {
            // A null babyInfo writes "" rather than skipping, so a later getBabyInfo sees an empty
            // string and returns null.
            ModuleAppShareUtil.putString(context, "user", "babyInfo",
                    "");
        }
    }

    /**
     * 获取宝宝信息
     *
     * @param context
     * @return
     */
    @Nullable
    public static BabyInfo getBabyInfo(Context context) {
        // An empty or unsaved value skips parsing and returns null; only non-empty text goes to
        // JSONUtils.parseObject.
        BabyInfo babyInfo = null;
        String json = ModuleAppShareUtil.getString(context, "user", "babyInfo", "");
        if (!TextUtils.isEmpty(json)) {
            babyInfo = JSONUtils.parseObject(json, BabyInfo.class);
        }
        return babyInfo;
    }

    public static Integer getBirthStatus() {
        // Any exception from reading, parsing or the getter is printed and turned into null, the
        // same result as having no baby info, so callers can't tell the two apart.
        try {
            BabyInfo babyInfo = getBabyInfo(BaseApplication.get().getApplicationContext());
            if (babyInfo == null) {
                return null;
            }
            return babyInfo.getBirthStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 保存宝宝信息，与 saveBabyInfo 使用同一个存储位置
     *
     * @param babyInfo
     */
    public static void saveLearnBabyInfo(BabyInfo babyInfo) {
        // Writes the same "babyInfo" key as saveBabyInfo but serializes with babyInfo.toJsonString
        // instead of JSONUtils, and a null babyInfo leaves the stored value untouched instead of
        // blanking it.
        Context context = BaseApplication.get().getApplicationContext();
        if (context != null && babyInfo != null) {
            ModuleAppShareUtil.putString(context, "user", "babyInfo",
                    babyInfo.toJsonString());
        }
    }

    /**
     * Reads the shared "babyInfo" key with the application context; returns null for a null
     * context or an empty stored string.
     */
    public static BabyInfo getLearnBabyInfo() {
        Context context = BaseApplication.get().getApplicationContext();
        if (context != null) {
            String json = ModuleAppShareUtil.getString(context, "user", "babyInfo", "");
            if (!TextUtils.isEmpty(json)) {
                return JSONUtils.parseObject(json, BabyInfo.class);
            }
        }

        return null;
    }

    public static int getEnv(int defaultEnv) {
        // Kept in "initEnvironment", not "user", so the environment choice is not part of the
        // "user" store that logoutClear passes to clear.
        return ModuleAppShareUtil.getInt(BaseApplication.get().getApplicationContext(), "initEnvironment", "key_env", defaultEnv);
    }

    public static void setEnv(int env) {
        ModuleAppShareUtil.putInt(BaseApplication.get().getApplicationContext(), "initEnvironment", "key_env", env);
    }

    public static String getAdRecord(String page) {
        // The page string itself is the key inside "initEnvironment"; "" is returned when nothing
        // was saved for it.
        return ModuleAppShareUtil.getString(BaseApplication.get().getApplicationContext(), "initEnvironment", page, "");
    }

    public static void setAdRecord(String page, String recordlist) {
        ModuleAppShareUtil.putString(BaseApplication.get().getApplicationContext(), "initEnvironment", page, recordlist);
    }


    public static String getAdInfo(String adkey) {
        return ModuleAppShareUtil.getString(BaseApplication.get().getApplicationContext(), "initEnvironment", adkey, "");
    }

    public static long getAdInfoFetchTime(String adkey) {
        // Returns 0L when no fetch time was saved under this key.
        return ModuleAppShareUtil.getLong(BaseApplication.get().getApplicationContext(), "initEnvironment", adkey, 0L);
    }

    public static void setAdInfo(String adkey, String recordlist) {
        ModuleAppShareUtil.putString(BaseApplication.get().getApplicationContext(), "initEnvironment", adkey, recordlist);
    }

    public static void setAdInfoAnnotation(String adkey, long fetchtime) {
        ModuleAppShareUtil.putLong(BaseApplication.get().getApplicationContext(), "initEnvironment", adkey, fetchtime);
    }

    public static void saveAdfetchServerResult(String page, boolean isvalid) {
        // The page name is used directly as the key, in the same "initEnvironment" store that
        // getAdRecord and setAdRecord use.
        ModuleAppShareUtil.putBoolean(BaseApplication.get().getApplicationContext(), "initEnvironment", page, isvalid);
    }

    public static boolean getAdFetchServerResult(String page) {
        return ModuleAppShareUtil.getBoolean(BaseApplication.get().getApplicationContext(), "initEnvironment", page, false);
    }

    /**
     * The time is stored as given under "LearnMissionCompleteDialogShow"; nothing is written
     * without a context.
     */
    public static void recordLearnMissionCompleteDialogShow(long timeInMillisenconds) {
        Context context = BaseApplication.get().getApplicationContext();
        if (context != null) {
            ModuleAppShareUtil.putLong(context, "user", "LearnMissionCompleteDialogShow", timeInMillisenconds);
        }
    }

    /**
     * -1L covers both a null context and a time never recorded.
     */
    public static long getLearnMissionCompleteDialogShowTime() {
        Context context = BaseApplication.get().getApplicationContext();
        if (context != null) {
            return ModuleAppShareUtil.getLong(context, "user", "LearnMissionCompleteDialogShow", -1L);
        }
        return -1L;
    }

    /**
     * 得到课程自动分享最后一次展示的时间。
     *
     * @return
     */
    public static long getLastCourseAutoShareTime() {
        // Returns -1L when there is no context or no time was recorded, so a caller comparing
        // against the current time sees a large gap.
        Context context = BaseApplication.get().getApplicationContext();
        if (context != null) {
            return ModuleAppShareUtil.getLong(context, "user", "KEY_Last_CourseAutoShareTime", -1L);
        }
        return -1L;
    }

    public static void recordLastCourseAutoShareTime(long timeInMillisenconds) {
        Context context = BaseApplication.get().getApplicationContext();
        if (context != null) {
            ModuleAppShareUtil.putLong(context, "user", "KEY_Last_CourseAutoShareTime", timeInMillisenconds);
        }
    }


    /**
     * 标识学习首页是否从任务页进入。
     *
     * @param isTransFlag
     */
    public static void setLearnHomeFromMission(boolean isTransFlag) {
        Context context = BaseApplication.get().getApplicationContext();
        if (context != null) {
            ModuleAppShareUtil.putBoolean(context, "user", "key_learnHomeFromMission", isTransFlag);
        }
    }

    /**
     * 标识学习首页是否从任务页进入。
     *
     * @return
     */
    public static boolean getLearnHomeFromMission() {
        // Returns false when there is no context or the flag was never set.
        Context context = BaseApplication.get().getApplicationContext();
        if (context != null) {
            return ModuleAppShareUtil.getBoolean(context, "user", "key_learnHomeFromMission", false);
        }
        return false;
    }

    /**
     * 保存用户花呗购买策略配置
     *
     * @param hbconfigBean
     */
    public static void saveHbconfigBean(HbconfigBean hbconfigBean) {
        // The bean is stored as JSON text under "key_pay_huabeiconfig" in "initEnvironment".
        ModuleAppShareUtil.putString(BaseApplication.get().getApplicationContext(), "initEnvironment", "key_pay_huabeiconfig", JSONUtils.toJSONString(hbconfigBean));
    }

    /**
     * accessable API
     * get hbconfig bean
     *
     * @return
     */
    public static HbconfigBean getHbConfig() {
        // Never returns null: whether parseObject returns null or throws on missing or bad text,
        // the caller gets HbconfigBean.createDefault().
        try {
            String jsonStr = ModuleAppShareUtil.getString(BaseApplication.get().getApplicationContext(), "initEnvironment", "key_pay_huabeiconfig", "");
            HbconfigBean hbconfigBean = JSONUtils.parseObject(jsonStr, HbconfigBean.class);
            if (hbconfigBean != null) {
                return hbconfigBean;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return HbconfigBean.createDefault();
    }

    /**
     * H5游戏TOKEN 字段
     *
     * @param token
     */
    public static void saveGameJS(String token) {
        ModuleAppShareUtil.putString(BaseApplication.get().getApplicationContext(), "initEnvironment", "key_math_game_token", token);
    }

    /**
     * gets math game js
     * maybe "" , if not
     *
     * @return
     */
    public static String getGameJS() {
        // Any exception from the read is printed and mapped to "", the same value an unsaved token
        // returns.
        try {
            return ModuleAppShareUtil.getString(BaseApplication.get().getApplicationContext(), "initEnvironment", "key_math_game_token", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 保存首页选中 tab 配置
     */
    public static void setMainHomeTabConfig(MainHomeTabSelectionBean.DataBean.TabBean tabBean) {
        // The tab bean is stored as JSON under the "user" store.
        ModuleAppShareUtil.putString(BaseApplication.get().getApplicationContext(), "user", "key_MainHomeTabSelectionConfig", JSONUtils.toJSONString(tabBean));
    }

    /**
     * A null from parseObject is returned as is; the default bean is only returned when reading or
     * parsing throws.
     */
    public static MainHomeTabSelectionBean.DataBean.TabBean getMainHomeSelectionTab() {
        try {
            String jsonStr = ModuleAppShareUtil.getString(BaseApplication.get().getApplicationContext(), "user", "key_MainHomeTabSelectionConfig", "");
            return JSONUtils.parseObject(jsonStr, MainHomeTabSelectionBean.DataBean.TabBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return MainHomeTabSelectionBean.DataBean.TabBean.defaultBean();
    }

    /**
     * 是否有弹出过亲子的信件弹窗
     *
     * @return
     */
    public static boolean isShowedParentChildLetter() {
        // With no context this returns true, so a caller treats the letter as already shown and
        // does not pop it.
        Context context = BaseApplication.get().getApplicationContext();
        if (context != null) {
            return ModuleAppShareUtil.getBoolean(context, "user", "key_isShowedParentChildLetter", false);
        }
        return true;
    }

    public static void setShowedParentChildLetter(boolean isShowedParentChildLetter) {
        Context context = BaseApplication.get().getApplicationContext();
        if (context != null) {
            ModuleAppShareUtil.putBoolean(context, "user", "key_isShowedParentChildLetter", isShowedParentChildLetter);
        }
    }

    /**
     * 恢复
     *
     * @return
     */
    public static GetPlaceHolderRes getLearnPlaceHolder() {
        // Returns whatever parseObject yields for the stored text, or null if reading or parsing
        // throws.
        try {
            String jsonStr = ModuleAppShareUtil.getString(BaseApplication.get().getApplicationContext(), "user", "key_LearnPlaceHolder", "");
            return JSONUtils.parseObject(jsonStr, GetPlaceHolderRes.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 保存
     *
     * @param data
     */
    public static void saveLearnPlaceHolder(GetPlaceHolderRes data) {
        // Serialized with JSONUtils under "key_LearnPlaceHolder"; read back by
        // getLearnPlaceHolder.
        ModuleAppShareUtil.putString(BaseApplication.get().getApplicationContext(), "user", "key_LearnPlaceHolder", JSONUtils.toJSONString(data));
    }

    public static void saveAppNewUser(boolean isNewUser) {
        // Saved under "user", while the popup flag and the need-check flag below are under
        // "initEnvironment".
        ModuleAppShareUtil.putBoolean(BaseApplication.get().getApplicationContext(), "user", "key_is_app_newUser", isNewUser);
    }

    /**
     * 返回最近一次 saveAppNewUser 保存的值，未保存过时返回 defaultValue
     *
     * @param defaultValue
     * @return
     */
    public static boolean isAppNewUser(boolean defaultValue) {
        return ModuleAppShareUtil.getBoolean(BaseApplication.get().getApplicationContext(), "user", "key_is_app_newUser", defaultValue);
    }

    public static boolean isAppNewUserPopuped(boolean defaultValue) {
        // The caller's default is returned until saveAppNewUserPopuped has written a value.
        return ModuleAppShareUtil.getBoolean(BaseApplication.get().getApplicationContext(), "initEnvironment", "key_is_app_newUser_popuped", defaultValue);
    }

    public static void saveAppNewUserPopuped(boolean poped) {
        ModuleAppShareUtil.putBoolean(BaseApplication.get().getApplicationContext(), "initEnvironment", "key_is_app_newUser_popuped", poped);
    }


    public static boolean isNeedCheckAppNewUser(boolean defaultValue) {
        // Returns defaultValue until saveneedCheckAppNewUser writes a value.
        return ModuleAppShareUtil.getBoolean(BaseApplication.get().getApplicationContext(), "initEnvironment", "key_is_need_check_app_newUser", defaultValue);
    }

    public static void saveneedCheckAppNewUser(boolean needcheck) {
        ModuleAppShareUtil.putBoolean(BaseApplication.get().getApplicationContext(), "initEnvironment", "key_is_need_check_app_newUser", needcheck);
    }


    public static void saveMallNewUser(boolean isNewUser) {
        // Uses the key "key_is_mall_newUser_2", which isMallNewUser reads back.
        ModuleAppShareUtil.putBoolean(BaseApplication.get().getApplicationContext(), "user", "key_is_mall_newUser_2", isNewUser);
    }

    public static boolean isMallNewUser(boolean defaultValue) {
        return ModuleAppShareUtil.getBoolean(BaseApplication.get().getApplicationContext(), "user", "key_is_mall_newUser_2", defaultValue);
    }


    /**
     * Writes the raw int; values other than PHONELOGIN and WXLOGIN are stored but make every
     * derived check fall to its else branch.
     */
    public static void saveLoginType(Context context, int loginType) {
        ModuleAppShareUtil.putInt(context, "user", "loginType", loginType);
    }

    /**
     * Same write as the Context overload, but skipped when the application context is null.
     */
    public static void saveLoginType(int loginType) {
        Context context = BaseApplication.get().getApplicationContext();
        if (context != null) {
            ModuleAppShareUtil.putInt(context, "user", "loginType", loginType);
        }
    }

    /**
     * Reads an int with default 0 and widens it to long; the == comparisons in isWxLogin and
     * isPhoneLogin still match the int constants.
     */
    public static long getLoginType(Context context) {
        return ModuleAppShareUtil.getInt(context, "user", "loginType", 0);
    }

    /**
     * Both flags are written on every call, so a caller must pass the current value of the one it
     * is not changing.
     */
    public static void saveBindSatus(Context context, boolean bindWx, boolean bindPhone) {
        ModuleAppShareUtil.putBoolean(context, "user", "isBindWx", bindWx);
        ModuleAppShareUtil.putBoolean(context, "user", "isBindPhone", bindPhone);
    }

    public static boolean getBindWxSatus(Context context) {
        return ModuleAppShareUtil.getBoolean(context, "user", "isBindWx", false);
    }

    public static boolean getBindPhoneSatus(Context context) {
        return ModuleAppShareUtil.getBoolean(context, "user", "isBindPhone", false);
    }

    public static boolean isWxLogin(Context context) {
        return getLoginType(context) == WXLOGIN;
    }

    public static boolean isPhoneLogin(Context context) {
        return getLoginType(context) == PHONELOGIN;
    }

    /**
     * Phone is usable when logged in by phone, or by WeChat with the phone flag bound; for example
     * loginType 2 with isBindPhone true gives true, and loginType 0 gives false.
     */
    public static boolean isPhoneAble(Context context) {
        if (isPhoneLogin(context)) {
            return true;
        } else if (isWxLogin(context)) {
            return getBindPhoneSatus(context) ? true : false;
        }
        return false;
    }

    /**
     * Mirror of isPhoneAble: WeChat login is enough, phone login needs the WeChat bind flag, any
     * other login type gives false.
     */
    public static boolean isWeachatAble(Context context) {
        if (isWxLogin(context)) {
            return true;
        } else if (isPhoneLogin(context)) {
            return getBindWxSatus(context) ? true : false;
        }
        return false;
    }

    /**
     * Checks the method the user did not log in with; for example phone login with isBindWx true
     * gives true, while WeChat login checks isBindPhone.
     */
    public static boolean isBind(Context context) {
        if (isWxLogin(context)) {
            return getBindPhoneSatus(context) ? true : false;
        } else if (isPhoneLogin(context)) {
            return getBindWxSatus(context) ? true : false;
        }
        return false;
    }

    /**
     * Swaps 1 and 2 in place; any other stored type, including the unsaved 0, is left unchanged.
     */
    public static void changeLoginType(Context context) {
        if (isWxLogin(context)) {
            saveLoginType(context, PHONELOGIN);
        } else if (isPhoneLogin(context)) {
            saveLoginType(context, WXLOGIN);
        }
    }

    public static void saveSkipStatus(Context context) {
        // Only ever writes true; nothing here sets the flag back to false.
        ModuleAppShareUtil.putBoolean(context, "initEnvironment", "skipBind", true);
    }

    public static boolean getSkipStatus(Context context) {
        return ModuleAppShareUtil.getBoolean(context, "initEnvironment", "skipBind", false);
    }

    public static void hasBabyInfo(Context context, boolean hasBaby) {
        // Despite its name this writes the "hasBaby" flag rather than reading it.
        ModuleAppShareUtil.putBoolean(context, "user", "hasBaby", hasBaby);
    }

    /**
     * 当前账户是否有宝宝信息，有2个地方的依据：
     * 1.本地标记过有宝宝信息，就认为是有
     * 2.如果当前已经缓存过宝宝信息，就认为是有宝宝信息
     *
     * @param context
     * @return
     */
    public static boolean isHasBabyInfo(Context context) {
        // The stored flag is checked first; only if it is false is the cached baby info parsed,
        // and any exception ends in false.
        try {
            if (isHasBabyInfoInner(context)) {
                return true;
            }
            BabyInfo babyInfo = getBabyInfo(context);
            return babyInfo != null ? true : false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 当前账户是否有宝宝信息
     *
     * @param context
     * @return
     */
    private static boolean isHasBabyInfoInner(Context context) {
        return ModuleAppShareUtil.getBoolean(context, "user", "hasBaby", false);
    }

    /**
     * Groups baby checks that read through getBabyInfo using the application context.
     */
    public static class Baby {
        /**
         * 宝宝是否存在
         *
         * @return
         */
        public static boolean hasBabyInfo() {
            // True only when stored baby JSON exists and parses to a non-null object; unlike
            // isHasBabyInfo, the "hasBaby" flag is not consulted.
            BabyInfo babyInfo = getBabyInfo(BaseApplication.get().getApplicationContext());
            return babyInfo != null;
        }

        /**
         * 获取宝宝状态
         *
         * @return 0 无宝宝信息或阶段未知，1 阶段0，2 阶段1，3 预设宝宝
         */
        public static int getBabyStatus() {
            // Maps the stored baby to a status code: no baby gives 0, babyId -999 gives 3 before
            // the phase is read, phase 0 gives 1, phase 1 gives 2, and a null or other phase such
            // as 2 gives 0.
            BabyInfo babyInfo = getBabyInfo(BaseApplication.get().getApplicationContext());
            if (babyInfo == null) {
                return 0;
            }
            if (babyInfo.getBabyId() == -999) {
                return 3;
            }
            Integer bp = babyInfo.getPhase();
            if (bp != null) {
                if (bp == 0) {
                    return 1;
                } else if (bp == 1) {
                    return 2;
                }
            }
            return 0;
        }
    }

    /**
     * 保存跳过绑定的配置
     *
     * @param valsBean
     */
    public static void setSkipBindStatus(Context context, QueryConfigRes.ValsBean valsBean) {
        // A null valsBean or a null login section writes nothing, so the order value is stored
        // only when the login section exists.
        if (valsBean != null) {
            if (valsBean.getLogin() != null) {
                ModuleAppShareUtil.putInt(context, "user", "skipBindWxStatus", valsBean.getLogin().getBindWx());
                ModuleAppShareUtil.putInt(context, "user", "skipBindPhoneStatus", valsBean.getLogin().getBindPhone());
                ModuleAppShareUtil.putInt(context, "user", "skipBindOrderStatus", valsBean.getOrder());
            }
        }
    }

    public static int getSkipBindWxStatus(Context context) {
        // 0 when never saved, which needShowBind treats as do not show.
        return ModuleAppShareUtil.getInt(context, "user", "skipBindWxStatus", 0);
    }

    public static int getSkipBindPhoneStatus(Context context) {
        return ModuleAppShareUtil.getInt(context, "user", "skipBindPhoneStatus", 0);
    }

    /**
     * 父辈提示
     *
     * @param isShow 是否显示 true表示显示，false 表示不显示
     */
    public static void setParentChannelIndexTips(boolean isShow) {
        ModuleAppShareUtil.putBoolean(BaseApplication.get().getApplicationContext(), "user", "parent_channel_tips_show_select_age", isShow);
    }

    /**
     * 获取
     *
     * @return true, 显示 false,不显示
     */
    public static boolean getParentChannelIndexTips() {
        // Defaults to true, so the tip shows until setParentChannelIndexTips(false) is saved.
        return ModuleAppShareUtil.getBoolean(BaseApplication.get().getApplicationContext(), "user", "parent_channel_tips_show_select_age", true);
    }

    /**
     * 保存积分信息
     *
     * @param creditvalue 积分值
     */
    public static void setLoginCreditValue(int creditvalue) {
        ModuleAppShareUtil.putInt(BaseApplication.get().getApplicationContext(), "user", "login_creditvalue", creditvalue);

    }

    public static int getLoginCreditValue() {
        // Returns 0 when no credit value was saved.
        return ModuleAppShareUtil.getInt(BaseApplication.get().getApplicationContext(), "user", "login_creditvalue", 0);

    }

    /**
     * 保存早教的默认带值信息
     */
    public static void setPelroRiaTrialPopInfo(String strInfo) {
        ModuleAppShareUtil.putString(BaseApplication.get().getApplicationContext(), "user", "KEY_PelroRiaTrialPopInfo", strInfo);
    }

    /**
     * 获取早教的默认带值信息
     */
    public static String getPelroRiaTrialPopInfo() {
        // Returns "" when nothing was saved.
        return ModuleAppShareUtil.getString(BaseApplication.get().getApplicationContext(), "user", "KEY_PelroRiaTrialPopInfo", "");
    }

    /**
     * 保存游戏token
     */
    public static void setGameToken(String token) {
        ModuleAppShareUtil.putString(BaseApplication.get().getApplicationContext(), "user", "key_game_token", token);
    }

    /**
     * 获取游戏token
     */
    public static String getGameToken() {
        // Stored under "user" with key "key_game_token", separate from the "key_math_game_token"
        // value in "initEnvironment" that getGameJS reads.
        return ModuleAppShareUtil.getString(BaseApplication.get().getApplicationContext(), "user", "key_game_token", "");
    }

    public static boolean isShowedLearnMusicGuide() {
        return ModuleAppShareUtil.getBoolean(BaseApplication.get().getApplicationContext(), "user", "key_learn_show_music_guide", false);
    }

    public static void setShowedLearnMusicGuide(boolean showed) {
        ModuleAppShareUtil.putBoolean(BaseApplication.get().getApplicationContext(), "user", "key_learn_show_music_guide", showed);
    }

    /** Whether the user ticked the agreement shown with the login; kept across logouts. */
    public static void setLoginContractChecked(boolean checked) {
        // Stored under "initEnvironment", not the "user" store that logoutClear passes to clear.
        ModuleAppShareUtil.putBoolean(BaseApplication.get().getApplicationContext(), "initEnvironment", "key_login_contract_checked", checked);
    }

    /** Index of the next micro-page daily-new background; 0 until one has been shown. */
    public static int getMicroDailyNewDrawableCount() {
        return ModuleAppShareUtil.getInt(BaseApplication.get().getApplicationContext(), "user", "key_micro_daily_new_drawable_count", 0);
    }

    public static void setMicroDailyNewDrawableCount(int count) {
        ModuleAppShareUtil.putInt(BaseApplication.get().getApplicationContext(), "user", "key_micro_daily_new_drawable_count", count);
    }

    /**
     * 记录 三单赠礼的上一次mh首页弹窗的时间)
     *
     * @param context
     * @param lastTime
     */
    public static void saveLastThreeOrderGiftPopTime(Context context, long lastTime) {
        ModuleAppShareUtil.putLong(context, "user", "key_last_three_order_gift_pop_mallhome_time", lastTime);
    }

    public static long getLastThreeOrderGiftPopTime(Context context) {
        // -1 when no mall-home popup time was recorded.
        return ModuleAppShareUtil.getLong(context, "user", "key_last_three_order_gift_pop_mallhome_time", -1);
    }

    public static void setThreeOrderGiftPopMallHomeShowed(Context context, boolean showed) {
        ModuleAppShareUtil.putBoolean(context, "user", "key_three_order_gift_pop_mallhome_showed", showed);
    }

    /**
     * 记录 三单赠礼的上一次支付成功弹窗的时间)
     *
     * @param context
     * @param lastTime
     */
    public static void saveLastThreeOrderGiftPayPopTime(Context context, long lastTime) {
        ModuleAppShareUtil.putLong(context, "user", "key_last_three_order_gift_pop_pay_time", lastTime);
    }

    public static long getLastThreeOrderGiftPayPopTime(Context context) {
        // -1 when no pay popup time was recorded.
        return ModuleAppShareUtil.getLong(context, "user", "key_last_three_order_gift_pop_pay_time", -1);
    }

    public static void setThreeOrderGiftPopPayShowed(Context context, boolean showed) {
        ModuleAppShareUtil.putBoolean(context, "user", "key_last_three_order_gift_pop_pay_showed", showed);
    }

    /**
     * Reads the flag written by setThreeOrderGiftPopPayShowed; false until set.
     */
    public static boolean getThreeOrderGiftPopPopShowed(Context context) {
        return ModuleAppShareUtil.getBoolean(context, "user", "key_last_three_order_gift_pop_pay_showed", false);
    }

    /**
     * 是否应该展示绑定；
     * 微信登录时看绑定手机的跳过配置，手机登录时看绑定微信的跳过配置，配置为0不展示
     *
     * @return
     */
    public static boolean needShowBind() {
        // A WeChat login looks at the phone skip status and a phone login at the WeChat skip
        // status; for example loginType 2 with skipBindPhoneStatus 1 gives true, any 0 gives
        // false, and an unknown login type gives false.
        Context context = BaseApplication.get().getApplicationContext();
        boolean needShow = false;
        if (LoginUtils.isWxLogin(context)) {
            needShow = getSkipBindPhoneStatus(context) == 0 ? false : true;
        } else if (LoginUtils.isPhoneLogin(context)) {
            needShow = getSkipBindWxStatus(context) == 0 ? false : true;
        } else {
            needShow = false;
        }
        return needShow;
    }

    public static void saveAppConfig(AppConfigBean appConfigBean) {
        try {
            Context context = BaseApplication.get().getApplicationContext();
            if (context != null) {
                // Kept in its own "sp_app_config" store; serialization errors are printed and the
                // write is dropped.
                ModuleAppShareUtil.putString(context, "sp_app_config", "key_App_config", JSONUtils.toJSONString(appConfigBean));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for a null context or an exception, and otherwise whatever parseObject gives
     * for the stored text.
     */
    public static AppConfigBean getAppConfig() {
        try {
            Context context = BaseApplication.get().getApplicationContext();
            if (context != null) {
                String jsonStr = ModuleAppShareUtil.getString(context, "sp_app_config", "key_App_config", "");
                return JSONUtils.parseObject(jsonStr, AppConfigBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;

    }


    /**
     * Defaults to true when there is no config or reading throws; with a config only the string
     * "1" gives true, so "0" or a null field gives false.
     */
    public static boolean isPublishVideoCompress() {
        try {
            AppConfigBean appConfigBean = LoginUtils.getAppConfig();
            if (appConfigBean != null) {
                String str = appConfigBean.getPublishVideoCompress();
                return "1".equals(str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public static void savePersonDetailEvaluation(int evaluation) {
        // Stored under "user"; getPersonDetailEvaluation returns the caller's default until this
        // has been written.
        ModuleAppShareUtil.putInt(BaseApplication.get().getApplicationContext(), "user", "key_persondetail_evalution", evaluation);
    }

    public static int getPersonDetailEvaluation(int defValue){
        return ModuleAppShareUtil.getInt(BaseApplication.get().getApplicationContext(), "user", "key_persondetail_evalution", defValue);
    }

    public static List<String> getColumnTabsSorted(String columnTabKey) {
        try {
            // A null or empty key becomes "", so all such calls share the single key
            // "key_columntab_names_".
            if (TextUtils.isEmpty(columnTabKey)) {
                columnTabKey = "";
            }
            String saveTabNamesJson = ModuleAppShareUtil.getString(BaseApplication.get().getApplicationContext(), "initEnvironment", "key_columntab_names_" + columnTabKey, "");
            // The parsed list is returned as given; null is returned if reading or parsing throws.
            List<String> tabNames = JSONUtils.parseStringArray(saveTabNamesJson);
            return tabNames;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Derives the key the same way as getColumnTabsSorted, so a list saved with a null key is read
     * back with a null or empty key.
     */
    public static void saveColumnTabsSorted(String columnTabKey, List<String> tabNames) {
        try {
            if (TextUtils.isEmpty(columnTabKey)) {
                columnTabKey = "";
            }
            String saveTabNamesJson = JSONUtils.toJSONString(tabNames);
            ModuleAppShareUtil.putString(BaseApplication.get().getApplicationContext(), "initEnvironment", "key_columntab_names_" + columnTabKey, saveTabNamesJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

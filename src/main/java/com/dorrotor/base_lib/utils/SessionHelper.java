/*
 * Static entry point for session state: user id, login flag, tokens, nickname and avatar, baby
 * info, bind status and a few shown-once flags. Almost every method hands the call straight to
 * UserPrefs, so storage rules live there. The one exception is setFloatingEntryShown, which writes
 * through SpHelper into the "user" preferences file. Several pairs of methods are aliases that
 * reach the same UserPrefs call, and some Context parameters are ignored.
 */
package com.dorrotor.base_lib.utils;

import android.content.Context;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.net.myBean.BabyInfo;


/**
 * 当前登录会话（用户、令牌、宝宝信息、绑定状态）的读写入口，数据存放在 UserPrefs。
 */
public class SessionHelper {

    public static long getUserId() {
        return UserPrefs.getUserId();
    }

    /**
     * The context is unused, so this returns the same value as getUserId().
     */
    public static long getUserId(Context context) {
        return UserPrefs.getUserId();
    }

    public static boolean isLoggedIn() {
        return UserPrefs.isLogin();
    }

    /**
     * The context is unused. isLoggedIn(), isLoggedIn(Context) and isLogin() all return
     * UserPrefs.isLogin().
     */
    public static boolean isLoggedIn(Context context) {
        return UserPrefs.isLogin();
    }

    public static boolean isLogin() {
        return UserPrefs.isLogin();
    }

    /**
     * defaultToken is passed through unchanged, and UserPrefs.getAccessToken decides when it is
     * used.
     */
    public static String getAccessToken(Context context, String defaultToken) {
        return UserPrefs.getAccessToken(context, defaultToken);
    }

    public static String getGameToken() {
        return UserPrefs.getGameToken();
    }

    public static String getNickName() {
        return UserPrefs.getNickname();
    }

    /**
     * getAvatar() and getUserAvatar() both call UserPrefs.getUserAvatar(), so they always agree.
     */
    public static String getAvatar() {
        return UserPrefs.getUserAvatar();
    }

    public static String getUserAvatar() {
        return UserPrefs.getUserAvatar();
    }

    /**
     * Unlike the no-argument form, this calls the Context overload of UserPrefs.getUserAvatar.
     */
    public static String getUserAvatar(Context context) {
        return UserPrefs.getUserAvatar(context);
    }

    public static BabyInfo getBabyInfo(Context context) {
        return UserPrefs.getBabyInfo(context);
    }

    public static void setBabyInfo(BabyInfo babyInfo) {
        UserPrefs.setBabyInfo(babyInfo);
    }

    public static boolean hasBabyInfo(Context context) {
        return UserPrefs.hasBabyInfo(context);
    }

    public static boolean isWxLogin(Context context) {
        return UserPrefs.isWxLogin(context);
    }

    public static boolean isPhoneLogin(Context context) {
        return UserPrefs.isPhoneLogin(context);
    }

    public static int getSkipBindPhoneStatus(Context context) {
        return UserPrefs.getSkipBindPhoneStatus(context);
    }

    public static int getSkipBindWxStatus(Context context) {
        return UserPrefs.getSkipBindWxStatus(context);
    }

    /**
     * Writes through UserPrefs.setIsSkipBind, which has a different name from this method.
     */
    public static void setSkipBind(Context context) {
        UserPrefs.setIsSkipBind(context);
    }

    public static void setBindWxAndPhone(Context context, boolean bindWx, boolean bindPhone) {
        UserPrefs.setBindWxAndPhone(context, bindWx, bindPhone);
    }

    public static boolean isParentChildLetterShowed() {
        return UserPrefs.getIsParentChildLetterShowed();
    }

    public static void setParentChildLetterShowed(boolean showed) {
        UserPrefs.setIsParentChildLetterShowed(showed);
    }

    public static boolean isLearnShowMusicGuide() {
        return UserPrefs.isLearnShowMusicGuide();
    }

    public static void setLearnShowMusicGuide(boolean show) {
        UserPrefs.setLearnShowMusicGuide(show);
    }

    public static boolean isParentChannelTipsShowSelectAge() {
        return UserPrefs.isParentChannelTipsShowSelectAge();
    }

    /**
     * Reads UserPrefs.isPublishVideoCompress, which has a different name from this method.
     */
    public static boolean isVideoCompressEnabled() {
        return UserPrefs.isPublishVideoCompress();
    }

    /**
     * Reads UserPrefs.getLastThreeOrderGiftPopPayTime, which has a different name from this
     * method.
     */
    public static long getLastThreeOrderGiftPayTime(Context context) {
        return UserPrefs.getLastThreeOrderGiftPopPayTime(context);
    }

    /** 记录百科悬浮入口是否仍在显示 */
    public static void setFloatingEntryShown(boolean shown) {
        // Writes straight to the "user" file under its own key rather than through UserPrefs. It
        // takes the application context from BaseApplication, so callers need no Context.
        // SpHelper.putBoolean uses apply, so the disk write happens asynchronously. This class has
        // no matching getter.
        SpHelper.putBoolean(BaseApplication.getInstance().getApplicationContext(), "user",
                "key_baike_floating_entry_shown", shown);
    }

    /**
     * Keeps a SessionHelper.BabyPhaseHelper path that forwards to
     * UserPrefs.BabyPhaseHelper.getBabyPhase.
     */
    public static class BabyPhaseHelper {
        public static int getBabyPhase() {
            return UserPrefs.BabyPhaseHelper.getBabyPhase();
        }
    }
}

/*
 * Static access to two member settings kept in AppPreferences: whether member configuration is
 * enabled, and the user's member flag, which MemberState both reads and writes.
 */
package com.dorrotor.base_lib.utils;

/**
 * 会员相关的本地配置：是否开启会员价配置、当前是否会员。
 */
public class MemberPrefs {

    public static boolean isMemberConfig() {
        return AppPreferences.isMemberConfig();
    }

    public static class MemberState {
        public static boolean isMember() {
            return AppPreferences.MemberPrefs.isMember();
        }

        public static void setMember(boolean isMember) {
            AppPreferences.MemberPrefs.setMember(isMember);
        }
    }
}

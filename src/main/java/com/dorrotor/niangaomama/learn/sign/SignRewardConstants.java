/*
 * Holds integer codes for the user's state on the sign-in page, the user type in the 300-day
 * activity, and a location type. They are plain int constants, so any int compares against them.
 * Each group counts up from 1 and the groups overlap in value, so a code means something only
 * within its own group.
 */
package com.dorrotor.niangaomama.learn.sign;

public class SignRewardConstants {
    /**
     * 用户进入打卡页面状态
     */
    public static final int USER_STATE_IN_ACTIVITY_NO_OPEN = 1;//未开始
    public static final int USER_STATE_IN_ACTIVITY_ING = 2;//进行中
    public static final int USER_STATE_IN_ACTIVITY_SUCCESS = 3;//成功
    /**
     * Codes 4 and 5 continue the state sequence after 3.
     */
    public static final int USER_STATE_IN_ACTIVITY_300_GIVE_UP = 4;
    public static final int USER_STATE_IN_ACTIVITY_300_FAIL = 5;
    /**
     * 用户类型
     */
    public static final int USER_TYPE_IN_ACTIVITY_300_UN_BUY = 1;
    public static final int USER_TYPE_IN_ACTIVITY_300_ADD = 2;
    public static final int USER_TYPE_IN_ACTIVITY_300_JOINED = 3;
    public static final int USER_TYPE_IN_ACTIVITY_300_HALF_CARD = 4;
    public static final int USER_TYPE_IN_ACTIVITY_300_ACTIVITY_END = 5;
    public static final int USER_TYPE_IN_ACTIVITY_300_ACTIVITY_UN_START = 6;

    public static final int LOCATION_TYPE_21 = 1;
    public static final int LOCATION_TYPE_300 = 2;


}

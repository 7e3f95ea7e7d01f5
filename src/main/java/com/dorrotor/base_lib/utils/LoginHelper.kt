/*
 * Reads the login state from UserPrefs and the membership state from AppPreferences.
 */
package com.dorrotor.base_lib.utils

/**
 * 当前登录用户的状态。
 */
object LoginHelper {

    fun isLogin(): Boolean = UserPrefs.isLogin()

    /** 当前是否会员 */
    fun isMember(): Boolean = AppPreferences.MemberPrefs.isMember()
}

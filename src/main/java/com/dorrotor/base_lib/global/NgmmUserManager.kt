/*
 * Keeps one shared cache of whether a user is a first-order group-buy user, as a state paired with
 * the user id it was fetched for. obtainGroupBuyNewUser sends the isGoodsNewUser request itself
 * and fills the cache, while obtainUserGroupBuy2NewState returns an Observable that reads the
 * cache or runs the same request.
 */
package com.dorrotor.base_lib.global

import android.annotation.SuppressLint
import app.ServiceManager
import com.dorrotor.base_lib.net.goods.GoodsNewUserReq
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.utils.UserPrefs
import io.reactivex.Observable
import io.reactivex.functions.Consumer

class NgmmUserManager {
    private var newUserState = -1 // -1: 初始化 0： 不是首单用户  1是首单用户
    private var newUserStateUserId: Long? = null
    companion object {
        val instance = NgmmUserManager()
    }

    fun refreshGroupBuyNewUser() {
        obtainGroupBuyNewUser()
    }

    /**
     * 查询团购新用户状态并缓存
     */
    @SuppressLint("CheckResult")
    fun obtainGroupBuyNewUser() {
        val userId = UserPrefs.getUserId()
        // A user id of -1 sends no request and leaves the cache as it was; a failed request hits
        // the empty error consumer and also leaves it unchanged.
        if (userId != -1L) {
            ServiceManager.getInstance().addressService.isGoodsNewUser(
                GoodsNewUserReq(userId)
            ).compose(
                RxHelper.handleResult()
            ).subscribe(
                Consumer { aBoolean: Boolean ->
                    newUserState = if (aBoolean) 1 else 0
                    // The user id is stored next to the state so a later lookup for another user
                    // does not reuse this answer.
                    newUserStateUserId = userId
                }, Consumer {
                })
        }
    }

    /**
     * 判断当前用户是否是一份首单用户
     */
    fun obtainUserGroupBuy2NewState(): Observable<Boolean> {
        // Only a 0 cached for the current user is answered locally. Otherwise it always queries
        // again and caches the new answer.
        val userId = UserPrefs.getUserId()
        return if (newUserState == 0 && newUserStateUserId == userId) {
            Observable.just(false)
        } else ServiceManager.getInstance().addressService.isGoodsNewUser(
            GoodsNewUserReq(
                userId
            )
        ).compose(RxHelper.handleResult()).doOnNext { b ->
            newUserState = if (b) 1 else 0
            // Caching runs in doOnNext, so it happens only once a caller subscribes and the
            // request emits; for example, after 0 is cached for user 42, the next call for user 42
            // emits false with no request, while a call for user 7 requests again.
            newUserStateUserId = userId
        }
    }
}

/*
 * Keeps the edit screen's baby data. setCurrentBaby stores the baby, copies it into draftBaby
 * while deriving babyState, and then starts fetching the user's full baby list into babyInfoRes.
 * hasConflictingBaby only reads that cached list, so it returns false until a fetch has succeeded.
 * updateCurrentBabyInfo fetches the list again, saves the entry matching currentBabyId through
 * BirthStatusUtil and then runs its callback. Edits go to draftBaby, and currentBaby itself is
 * never changed here.
 */
package com.dorrotor.app.person.birthstatus.edit

import android.annotation.SuppressLint

import app.ServiceManager

import com.dorrotor.app.person.birthstatus.BirthStatusUtil
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.myBean.BabyInfo
import com.dorrotor.base_lib.net.req.BabyInfoReq
import com.dorrotor.base_lib.net.req.birthstatus.GetUserBabyInfoRes
import com.dorrotor.base_lib.utils.CollectionUtils
import com.dorrotor.base_lib.utils.nlog.NLog

import io.reactivex.Observable

@SuppressLint("CheckResult")
class BirthStatusEditPresenter {
    val TAG: String = "BirthStatus_BirthStatusEditPresenter"

    /**
     * 当前宝宝的状态
     * -1 非法值，初始值
     */
    var babyState: Int = -1

    /**
     * 当前宝宝对象，通过 setCurrentBaby 设置
     */
    private var currentBaby: BabyInfo? = null

    /**
     * 全部宝宝列表，用于校验是否存在同期宝宝
     */
    private var babyInfoRes: GetUserBabyInfoRes? = null


    /**
     * 宝宝编辑时的中间变量，只编辑这里面的内容
     */
    val draftBaby: BabyInfo = BabyInfo()

    /**
     * 是否存在同期的宝宝：
     * 如果宝宝列表中存在占位宝宝或 phase 为 0 的宝宝，且不是当前处理的宝宝，则返回 true
     */
    fun hasConflictingBaby(babyId: Long, expectBabyState: Int): Boolean {
        var hasPregnant = false
        var hasServicePregnant = false
        babyInfoRes?.let {
            // Only expected states 0 and 1 are checked; for any other state, or an empty list, the
            // result is false without scanning.
            if ((expectBabyState == 0 || expectBabyState == 1)
                    && !CollectionUtils.isCollectionEmpty(it.babyList)) {
                it.babyList.forEach { item ->
                    when (item.babyId) {
                        -999L -> {
                            // A -999 entry is the placeholder baby; it conflicts only when the
                            // baby being edited is not that placeholder, so passing babyId -999
                            // skips it.
                            if (item.babyId != babyId) {
                                hasServicePregnant = true
                            }
                        }
                        else -> {
                            // Other entries conflict only at phase 0 and when they are not the
                            // edited baby; for example, editing baby 5 with state 1 while baby 7
                            // has phase 0 returns true.
                            if (item.phase == 0) {
                                if (item.babyId != babyId) {
                                    hasPregnant = true
                                }
                            }
                        }
                    }
                }
            }
        }
        return hasPregnant || hasServicePregnant
    }

    /**
     * 清空一下当前的宝宝
     */
    fun resetDraftBaby() {
        // Only these fields are cleared and sex goes back to 1; babyId, phase, userId and the
        // other fields keep their values.
        draftBaby.babyBirthday = ""
        draftBaby.dueDate = ""
        draftBaby.babyDp = ""
        draftBaby.babyName = ""
        draftBaby.sexId = 1
    }

    fun copyCurrentBabyToDraft() {
        currentBaby?.let {
            NLog.info(TAG, "进入时有宝宝信息！！")
            draftBaby.babyId = it.babyId
            // A placeholder baby yields state 0 and copies only its id, so the remaining draft
            // fields keep whatever they held before; otherwise phase 0 gives state 1 and any other
            // phase gives state 2.
            if (it.babyId == -999L) {
                babyState = 0
                return@let
            }
            babyState = when (it.phase) {
                0 -> 1
                else -> 2
            }
            draftBaby.userId = it.userId
            draftBaby.babyName = it.babyName
            draftBaby.menstrualDate = it.menstrualDate
            draftBaby.babyBirthday = it.babyBirthday
            draftBaby.age = it.age
            draftBaby.phase = it.phase
            draftBaby.sexId = it.sexId
            draftBaby.sexName = it.sexName
            draftBaby.babyDp = it.babyDp
            draftBaby.ageDesc = it.ageDesc
            draftBaby.isUnderSix = it.isUnderSix
            draftBaby.dueDate = it.dueDate
            draftBaby.isGuest = it.isGuest
        } ?: run {
            // Without a current baby only the sex defaults to 1, and babyState keeps its prior
            // value, which is -1 on a new presenter.
            draftBaby.sexId = 1
        }
    }

    /**
     * 请求宝宝列表接口，未登录时返回 null
     */
    fun requestBabyInfo(): Observable<GetUserBabyInfoRes>? {
        // Returns null when logged out, so callers using ?. do nothing. updateCurrentBabyInfo then
        // runs nextRunnable directly.
        return if (BirthStatusUtil.isLoggedIn()) {
            val userDetailReq = BabyInfoReq()
            ServiceManager.getInstance().getThemeService().getUserBabyInfo(userDetailReq)
                .compose(RxHelper.handleResult())
        } else {
            null
        }
    }

    //region 数据操作类
    fun setCurrentBaby(baby: BabyInfo?) {
        currentBaby = baby
        // The draft and babyState are filled synchronously before the list request starts, so they
        // are ready while the list is still loading.
        copyCurrentBabyToDraft()
        obtainAllBaby()
    }

    /**
     * 获取全部宝宝列表
     */
    fun obtainAllBaby() {
       // Errors are only printed and leave babyInfoRes as it was; when logged out no request is
       // made.
       requestBabyInfo()?.subscribe({ getUserBabyInfoRes ->
           babyInfoRes = getUserBabyInfoRes
       }, { throwable ->
           throwable.printStackTrace()
       })
    }

    /**
     * 刷新并保存当前宝宝信息，然后执行 nextRunnable（失败时也执行）
     */
    fun updateCurrentBabyInfo(nextRunnable: Runnable) {
        requestBabyInfo()?.subscribe({ getUserBabyInfoRes ->
            getUserBabyInfoRes.babyList?.let { babyList ->
                var currentBaby: BabyInfo? = null
                if (!babyList.isEmpty()) {
                    babyList.forEach {
                        // With no break, the last entry matching currentBabyId wins; if none
                        // matches, or babyList is null, nothing is saved but nextRunnable still
                        // runs.
                        if (it.babyId == getUserBabyInfoRes.currentBabyId) {
                            currentBaby = it
                        }
                    }
                }
                currentBaby?.let {
                    BirthStatusUtil.saveBabyInfo(it)
                }
            }
            nextRunnable.run()
        }, { nextRunnable.run() }) ?: nextRunnable.run()
    }

    //endregion

}

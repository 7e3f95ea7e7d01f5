/*
 * Gates an action behind login and baby-info requirements while guest mode is on. The public entry
 * points take a raw type code, a route path, or a Postcard whose type comes from its extra. All of
 * them lead to pretreatmentByGuestType, which reads the current login and baby state and picks a
 * handler. Each handler either runs passRunnable at once, or opens the login or add-baby page and
 * stores success and fail tasks in GuestFollowup for that flow.
 */
package com.dorrotor.base_lib.base.tourist

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.dorrotor.base_lib.bean.AppConfigBean
import com.dorrotor.base_lib.utils.ARouterEx
import com.dorrotor.base_lib.utils.LoginUtils

/**
 * 游客相关
 */
object GuestEngine {

    /**
     * 动态配置开关
     */
    var guestSwitch: AppConfigBean.GuestSwitchBean? = null

    //兜底默认值
    init {
        // This fallback makes every switch read as on until guestSwitch is replaced.
        val switchBean = AppConfigBean.GuestSwitchBean()
        switchBean.isStatus = true
        switchBean.isAddBaby = true
        switchBean.isAddUser = true
        guestSwitch = switchBean
    }

    /**
     * 是否开启了游客模式
     */
    fun isOpenGuest(): Boolean {
        // A null guestSwitch also counts as open, as it does in isAddUser and isAddBaby.
        return guestSwitch?.isStatus ?: true
    }

    /**
     * 是否添加用户信息
     */
    fun isAddUser(): Boolean {
        return guestSwitch?.isAddUser ?: true
    }

    /**
     * 是否添加宝宝信息
     */
    fun isAddBaby(): Boolean {
        return guestSwitch?.isAddBaby ?: true
    }


    /**
     * 拦截处理需要登录或添加宝宝的逻辑
     * @param require           拦截类型(2-需要宝宝信息,3-需要登录,4-需要登录及宝宝信息)
     * @param passRunnable      通过拦截后执行的runnable
     * @param isContinue        true-登录/添加宝宝完成后继续执行passRunnable,false-不继续执行
     * @param interruptRunnable 流程中断时执行的runnable
     */
    fun pretreatmentMethod(
        require: Int,
        passRunnable: Runnable? = null,
        isContinue: Boolean = false,
        interruptRunnable: Runnable? = null
    ) {
        pretreatmentByGuestType(require, passRunnable, isContinue, interruptRunnable)
    }

    /**
     * 拦截处理需要登录或添加宝宝的逻辑
     * @param path              需要跳转的的path
     * @param passRunnable      通过拦截后执行的runnable
     * @param isContinue        true-登录/添加宝宝完成后继续执行passRunnable,false-不继续执行
     * @param interruptRunnable 流程中断时执行的runnable
     */
    fun pretreatmentRoutePath(
        path: String,
        passRunnable: Runnable,
        isContinue: Boolean = false,
        interruptRunnable: Runnable?
    ) {
        // Builds a Postcard for the path so the overload below can read the requirement type from
        // its route extra.
        val postcard: Postcard = ARouter.getInstance().build(path)
        pretreatmentRoutePath(postcard, passRunnable, isContinue, interruptRunnable)
    }

    /**
     * 拦截处理需要登录或添加宝宝的逻辑
     * @param postcard          需要跳转的的postcard,拦截类型取自其extra
     * @param passRunnable      通过拦截后执行的runnable
     * @param isContinue        true-登录/添加宝宝完成后继续执行passRunnable,false-不继续执行
     * @param interruptRunnable 流程中断时执行的runnable
     */
    fun pretreatmentRoutePath(
        postcard: Postcard,
        passRunnable: Runnable?,
        isContinue: Boolean = false,
        interruptRunnable: Runnable?
    ) {
        // The extra is read only after completion has filled the postcard, so these two steps must
        // stay in this order.
        LogisticsCenter.completion(postcard)
        pretreatmentByGuestType(postcard.extra, passRunnable, isContinue, interruptRunnable)
    }

    /**
     * 拦截处理需要登录或添加宝宝的逻辑
     * @param type              拦截类型(2-需要宝宝信息,3-需要登录,4-需要登录及宝宝信息)
     * @param passRunnable      通过拦截后执行的runnable
     * @param isContinue        true-登录/添加宝宝完成后继续执行passRunnable,false-不继续执行
     * @param interruptRunnable 流程中断时执行的runnable
     */
    private fun pretreatmentByGuestType(
        type: Int,
        passRunnable: Runnable?,
        isContinue: Boolean = false,
        interruptRunnable: Runnable?
    ) {
        // With guest mode closed, nothing is checked, even for type 4.
        if (!isOpenGuest()) {
            //无游客模式,直接执行原逻辑
            passRunnable?.run()
            return
        }
        //当前登录及宝宝信息状态
        val login = LoginUtils.isLogin()
        val hasBabyInfo = LoginUtils.Baby.hasBabyInfo()
        // Example: type 4 while logged in but without baby info goes to
        // processGuestRequireUserBaby, which opens only the add-baby page.
        when (type) {
            2 -> {
                processGuestRequireBaby(hasBabyInfo, passRunnable, isContinue, interruptRunnable)
            }
            3 -> {
                processGuestRequireUser(login, passRunnable, isContinue, interruptRunnable)
            }
            4 -> {
                processGuestRequireUserBaby(login, hasBabyInfo, passRunnable, isContinue, interruptRunnable)
            }
            else -> {
                // Any other code passes straight through, including the 1 that GuestUrlWareHouse
                // returns for unmatched URLs.
                passRunnable?.run()
            }
        }
    }

    /**
     * 需要拦截登录
     */
    private fun processGuestRequireUser(isLogin: Boolean,
                                        passRunnable: Runnable?,
                                        isContinue: Boolean = false,
                                        interruptRunnable: Runnable?) {
        if (isLogin) {
            //已登录,直接执行原逻辑
            passRunnable?.run()
        } else {
            //未登录
            ARouterEx.Login.skipToLoginNew().navigation()
            // The caller's runnables are handed to GuestFollowup only when isContinue is true;
            // otherwise null is passed for both the success and fail tasks.
            if (isContinue) {
                GuestFollowup.forUser().addSuccessTask(passRunnable)
                GuestFollowup.forUser().addFailTask(interruptRunnable)
            }else{
                GuestFollowup.forUser().addSuccessTask(null)
                GuestFollowup.forUser().addFailTask(null)
            }
        }
    }

    /**
     * 需要拦截添加宝宝
     */
    private fun processGuestRequireBaby(hasBabyInfo: Boolean,
                                        passRunnable: Runnable?,
                                        isContinue: Boolean = false,
                                        interruptRunnable: Runnable?) {
        if (hasBabyInfo) {
            //已有宝宝信息,直接执行原逻辑
            passRunnable?.run()
        } else {
            //无宝宝信息
            ARouterEx.Login.skipToGuestAddBaby().navigation()
            // As with login, the baby flow gets the caller's runnables only when isContinue is
            // true.
            if (isContinue) {
                GuestFollowup.forBaby().addSuccessTask(passRunnable)
                GuestFollowup.forBaby().addFailTask(interruptRunnable)
            }else{
                GuestFollowup.forBaby().addSuccessTask(null)
                GuestFollowup.forBaby().addFailTask(null)
            }
        }
    }

    /**
     * 需要拦截登录+添加宝宝
     */
    private fun processGuestRequireUserBaby(isLogin: Boolean,
                                            hasBabyInfo: Boolean,
                                            passRunnable: Runnable?,
                                            isContinue: Boolean = false,
                                            interruptRunnable: Runnable?) {
        // Both values are already computed, so the non-short-circuit and/xor here only select the
        // case.
        if (isLogin and hasBabyInfo) {
            //都1,直接执行原逻辑
            passRunnable?.run()
            return
        }
        // The xor is true when exactly one is missing. Logged in without a baby opens add-baby,
        // and a baby without login opens login. This branch sets only a success task, no fail
        // task.
        if (isLogin xor hasBabyInfo) {
            //只缺一项,补齐缺少的那一项
            if (isLogin) {
                ARouterEx.Login.skipToGuestAddBaby().navigation()
                if (isContinue) {
                    GuestFollowup.forBaby().addSuccessTask(passRunnable)
                }else{
                    GuestFollowup.forBaby().addSuccessTask(null)
                }
            } else {
                ARouterEx.Login.skipToLoginNew().navigation()
                if (isContinue) {
                    GuestFollowup.forUser().addSuccessTask(passRunnable)
                }else{
                    GuestFollowup.forUser().addSuccessTask(null)
                }
            }
            return
        }

        //都0,走添加宝宝->登录
        ARouterEx.Login.skipToGuestAddBaby().navigation()
        // When both are missing, the add-baby page comes first and login is chained from its
        // success task.
        if (isContinue) {
            GuestFollowup.forBaby().addSuccessTask { //添加宝宝的成功回调
                ARouterEx.Login.skipToLoginNew().navigation()
                if (isContinue) {
                    GuestFollowup.forUser().addSuccessTask(passRunnable)
                    GuestFollowup.forUser().addFailTask(interruptRunnable)
                }else{
                    GuestFollowup.forUser().addSuccessTask(null)
                    GuestFollowup.forUser().addFailTask(null)
                }
            }
            // A failed add-baby step gets interruptRunnable as its fail task; login is chained
            // only on success.
            GuestFollowup.forBaby().addFailTask(interruptRunnable)
        }else{
            GuestFollowup.forBaby().addSuccessTask(null)
            GuestFollowup.forBaby().addFailTask(null)
        }
    }
}

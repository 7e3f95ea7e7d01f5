/*
 * Gates actions behind guest checks. A numeric guest type, given directly or read from an ARouter
 * route's extras, decides whether the user must be logged in, must have a baby profile, or both.
 * routeByType reads both states from UserPrefs and picks a guard. A satisfied guard runs
 * passRunnable at once. Otherwise the guard opens the add-baby or add-user page through
 * LoginRouter and either parks the callbacks on the matching LoginGuard or clears them.
 * guestSwitch holds the injected flags behind canAddBaby and canAddUser.
 */
package app.guest

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.dorrotor.base_lib.bean.AppConfigBean
import com.dorrotor.base_lib.utils.LoginRouter
import com.dorrotor.base_lib.utils.UserPrefs

/**
 * 游客登录路由守卫的统一入口
 */
object GuestNavigator {

    /**
     * 动态开关，可通过 updateGuestSwitch 注入
     */
    @JvmField
    var guestSwitch: AppConfigBean.GuestSwitchBean? = null

    /**
     * Starts with all three flags on, so canAddBaby and canAddUser return true before any config
     * is injected.
     */
    init {
        val defaultSwitch = AppConfigBean.GuestSwitchBean().apply {
            setStatus(true)
            setAddBaby(true)
            setAddUser(true)
        }
        guestSwitch = defaultSwitch
    }

    /** 是否允许新增宝宝 */
    fun canAddBaby(): Boolean {
        // A null switch, as after updateGuestSwitch(null), also yields true.
        return guestSwitch?.isAddBaby ?: true
    }

    /** 是否允许新增用户 */
    fun canAddUser(): Boolean {
        return guestSwitch?.isAddUser ?: true
    }

    /**
     * Returns a constant true, so routeByType always goes on to the login and baby checks.
     */
    fun isEnabled(): Boolean {
        // 是否启用/灰度
        return true
    }

    /**
     * 针对游客类型执行拦截。
     * @param guestType 2=新增宝宝 3=用户登录 4=宝宝与用户均需满足
     * @param keepCallbacks 是否保留 runnable 以供后续登录成功后回调
     */
    fun routeByType(guestType: Int, passRunnable: Runnable?, keepCallbacks: Boolean, failRunnable: Runnable?) {
        // 1. 开关关闭：直接放行
        if (!isEnabled()) {
            passRunnable?.run()
            return
        }

        // Login and baby state are read once per call and passed down, so the chosen guard acts on
        // this snapshot.
        val isLogin = UserPrefs.isLogin()                    // 当前是否已登录用户
        val hasBaby = UserPrefs.BabyPhaseHelper.hasBaby()       // 当前是否已建宝宝档案

        // 2 checks the baby profile only, 3 checks login only, and 4 checks both. Any other value
        // runs passRunnable immediately.
        when (guestType) {
            4 -> routeWithBabyAndUserGuard(isLogin, hasBaby, passRunnable, keepCallbacks, failRunnable)
            2 -> routeWithBabyGuard(hasBaby, passRunnable, keepCallbacks, failRunnable)
            3 -> routeWithUserGuard(isLogin, passRunnable, keepCallbacks, failRunnable)
            else -> passRunnable?.run() // 不拦截
        }
    }

    /**
     * A default-argument wrapper: omitted arguments mean no callbacks and keepCallbacks false.
     */
    fun route(guestType: Int, passRunnable: Runnable? = null, keepCallbacks: Boolean = false, failRunnable: Runnable? = null) {
        routeByType(guestType, passRunnable, keepCallbacks, failRunnable)
    }

    fun routeToPath(path: String, passRunnable: Runnable, keepCallbacks: Boolean, failRunnable: Runnable?) {
        val postcard = ARouter.getInstance().build(path)
        routeWithPostcard(postcard, passRunnable, keepCallbacks, failRunnable)
    }

    fun routeWithPostcard(postcard: Postcard, passRunnable: Runnable?, keepCallbacks: Boolean, failRunnable: Runnable?) {
        // completion fills the postcard from the route table, so it must run before extra is read
        // for extra to carry the route's registered guest type.
        LogisticsCenter.completion(postcard)
        val guestType = postcard.extra
        routeByType(guestType, passRunnable, keepCallbacks, failRunnable)
    }

    /**
     * Example: logged in without a baby opens only the add-baby page, and a baby without login
     * opens only the add-user page.
     */
    fun routeWithBabyAndUserGuard(isLogin: Boolean, hasBaby: Boolean, passRunnable: Runnable?, keepCallbacks: Boolean, failRunnable: Runnable?) {
        when {
            isLogin && hasBaby -> passRunnable?.run()
            isLogin -> {
                LoginRouter.buildGuestAddBaby().navigation()
                // With keepCallbacks false, the guard's runnables are set to null, clearing any
                // left there by an earlier call.
                if (keepCallbacks) LoginGuard.forAddBaby().setPassRunnable(passRunnable) else LoginGuard.forAddBaby().setPassRunnable(null)
                LoginGuard.forAddBaby().setFailRunnable(if (keepCallbacks) failRunnable else null)
            }
            hasBaby -> {
                LoginRouter.buildGuestAddUser().navigation()
                if (keepCallbacks) LoginGuard.forAddUser().setPassRunnable(passRunnable) else LoginGuard.forAddUser().setPassRunnable(null)
                LoginGuard.forAddUser().setFailRunnable(if (keepCallbacks) failRunnable else null)
            }
            else -> {
                // When both are missing, the add-baby page opens first. Its pass runnable is
                // wrapped so that passing it opens the add-user page and moves the original
                // callbacks to the user guard, while failRunnable stays on the baby guard.
                LoginRouter.buildGuestAddBaby().navigation()
                if (keepCallbacks) {
                    LoginGuard.forAddBaby().setPassRunnable(Runnable { navigateWithCallbacks(keepCallbacks, passRunnable, failRunnable) })
                    LoginGuard.forAddBaby().setFailRunnable(failRunnable)
                } else {
                    LoginGuard.forAddBaby().setPassRunnable(null)
                    LoginGuard.forAddBaby().setFailRunnable(null)
                }
            }
        }
    }

    fun routeWithBabyGuard(hasBaby: Boolean, passRunnable: Runnable?, keepCallbacks: Boolean, failRunnable: Runnable?) {
        if (hasBaby) {
            passRunnable?.run()
        } else {
            LoginRouter.buildGuestAddBaby().navigation()
            // The runnables are stored only after navigation() has been called.
            if (keepCallbacks) {
                LoginGuard.forAddBaby().setPassRunnable(passRunnable)
                LoginGuard.forAddBaby().setFailRunnable(failRunnable)
            } else {
                LoginGuard.forAddBaby().setPassRunnable(null)
                LoginGuard.forAddBaby().setFailRunnable(null)
            }
        }
    }

    fun routeWithUserGuard(isLogin: Boolean, passRunnable: Runnable?, keepCallbacks: Boolean, failRunnable: Runnable?) {
        if (isLogin) {
            passRunnable?.run()
        } else {
            LoginRouter.buildGuestAddUser().navigation()
            if (keepCallbacks) {
                LoginGuard.forAddUser().setPassRunnable(passRunnable)
                LoginGuard.forAddUser().setFailRunnable(failRunnable)
            } else {
                LoginGuard.forAddUser().setPassRunnable(null)
                LoginGuard.forAddUser().setFailRunnable(null)
            }
        }
    }

    /**
     * Accepts null; canAddBaby and canAddUser then fall back to true.
     */
    fun updateGuestSwitch(bean: AppConfigBean.GuestSwitchBean?) {
        guestSwitch = bean
    }

    /**
     * The second step of the type-4 chain, run from the add-baby guard's pass runnable.
     */
    private fun navigateWithCallbacks(keepCallbacks: Boolean, passRunnable: Runnable?, failRunnable: Runnable?) {
        LoginRouter.buildGuestAddUser().navigation()
        if (keepCallbacks) {
            LoginGuard.forAddUser().setPassRunnable(passRunnable)
            LoginGuard.forAddUser().setFailRunnable(failRunnable)
        } else {
            LoginGuard.forAddUser().setPassRunnable(null)
            LoginGuard.forAddUser().setFailRunnable(null)
        }
    }
}

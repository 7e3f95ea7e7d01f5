/*
 * A screen with no layout that only routes. After ARouter fills the route arguments, it picks one
 * home page from the login state, a server check of the user's status and a mode switch. It
 * navigates to that page and then finishes itself.
 */
package com.dorrotor.niangaomama.learn.rebuild

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import app.settings.ModeSwitch
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dorrotor.base_lib.utils.LearnRouter
import com.dorrotor.base_lib.utils.UserPrefs
import api.LearnApi

@Route(path = "/learn/home/transit")
class LearnHomeTransitActivity : Activity() {

    /**
     * ARouter fills these four fields in onCreate. Any argument that is absent keeps its default.
     * tabIndex, fromType and evaluationBabyId reach only the ECE home route, and experienceType
     * chooses the web page in both web branches.
     */
    @Autowired
    @JvmField
    var tabIndex = 0

    @Autowired
    @JvmField
    var fromType = ""

    @Autowired
    @JvmField
    var experienceType = ""

    @Autowired
    @JvmField
    var evaluationBabyId = -1L

    /**
     * 根据登录状态、用户状态和开关跳转到对应的主页，随后关闭当前页
     */
    @SuppressLint("CheckResult")
    fun obtainUserState() {
        // Logged-out users skip the status request, and the page closes right away.
        if (UserPrefs.isLogin().not()) {
            LearnRouter.buildWebUrlByEnv(experienceType).navigation()
            finish()
            return
        }
        val observable = LearnApi.getInstance().checkUserStatus(UserPrefs.getUserId())
        // The page closes only inside a callback. On error nothing is opened, and the page closes
        // anyway.
        observable.subscribe({ t: Boolean ->
            when {
                // A true status always wins, whatever the switch is set to.
                t -> {
                    LearnRouter.buildWebUrlByEnv(experienceType).navigation()
                }
                ModeSwitch.isModeOn() -> {
                    // 开关开
                    // 进ECE主页
                    LearnRouter.buildEceHome(fromType, tabIndex, evaluationBabyId).navigation()
                }
                else -> {
                    LearnRouter.buildHomeGame(0).navigation()
                }
            }
            finish()
        } ,{
            finish()
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before obtainUserState, or the routes get the default values.
        ARouter.getInstance().inject(this)
        obtainUserState()
    }
}

/*
 * Runs the guest activation steps. After ARouter injects the login and baby flags, onCreate
 * combines them with GuestNavigator's permissions and either picks one flow or opens the main home
 * at once. In the flows, the baby stage page leads to a birthday or due date page and, in the
 * WeChat-only flow, on to WeChat login. Each step replaces the fragment in fl_content and pushes
 * the back stack, and the page indicator's selection is moved by hand to match. Skip, bind result,
 * cancel, failure, unbind and the BooleanCallback change all open the main home and finish.
 */
package com.dorrotor.app.guest

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import androidx.core.view.ViewCompat
import androidx.transition.ChangeBounds
import androidx.transition.Slide
import app.callback.BooleanCallback
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dorrotor.app.guest.addbaby.GuestAddBabyPresenter
import com.dorrotor.app.guest.base.GuestBaseLoginCallbackActivity
import com.dorrotor.app.guest.wxlogin.GuestWxLoginFragment
import com.dorrotor.app.login.databinding.LoginActivityGuestActivateBinding
import com.dorrotor.base_lib.net.myBean.BabyInfo
import com.dorrotor.base_lib.net.res.BindResultRes
import com.dorrotor.base_lib.utils.RouteNavigator
import com.dorrotor.base_lib.utils.ToastUtils
import com.dorrotor.base_lib.utils.UserPrefs
import com.ralvavan.niangaomama.R
import app.guest.GuestNavigator
import kotlin.jvm.JvmField

/**
 * Guest模式激活绑定宝宝页面
 */
@Route(path = "/login/guest_activate_activity")
class GuestActivateActivity : GuestBaseLoginCallbackActivity(), BooleanCallback {

    @JvmField
    @Autowired
    var isLogin = false

    /**
     * A true value rules out the new-user and WeChat-only flows.
     */
    @JvmField
    @Autowired
    var hasBaby = false


    lateinit var babyFragment: GuestBabyFragment
    lateinit var selectBirthdayFragment: GuestSelectBirthdayFragment
    lateinit var selectDueDateFragment: GuestSelectDueDateFragment
    lateinit var wxLoginFragment: GuestWxLoginFragment

    lateinit var presenter: GuestAddBabyPresenter
    private lateinit var bind: LoginActivityGuestActivateBinding

    /**
     * At most one of these is true. newUser needs isLogin or !canAddUser, and wxOnly needs the
     * opposite. existingAccount needs hasBaby or !canAddBaby, and the other two need the opposite.
     */
    private var newUserFlow = false
    private var existingAccountFlow = false
    private var wxOnlyFlow = false

    // 用于记录上一次点击返回键的时间
    private var lastBackPressTime: Long = 0

    // Tab总数（指示器显示的数量）
    private var tabCount = 3
    /**
     * Indicator positions that updateTabs overwrites per flow. The listeners read them at click
     * time, so they see the updated values.
     */
    private var startIndex = 0
    var bornTabIndex = 1
    var pregnantTabIndex = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the flow flags are computed, or isLogin and hasBaby would still be
        // false.
        ARouter.getInstance().inject(this)
        bind = LoginActivityGuestActivateBinding.inflate(layoutInflater)
        setContentView(bind.root)

        val guestNavigator = GuestNavigator
        val canAddUser = guestNavigator.canAddUser()
        val canAddBaby = guestNavigator.canAddBaby()


        // Example: hasBaby false, canAddBaby true, isLogin false and canAddUser true give
        // wxOnlyFlow. The same values with isLogin true give newUserFlow. hasBaby true with
        // isLogin true gives no flow, and the else branch leaves.
        newUserFlow = !hasBaby && canAddBaby && (isLogin || !canAddUser)
        existingAccountFlow = (hasBaby || !canAddBaby) && !isLogin && canAddUser
        wxOnlyFlow = !hasBaby && canAddBaby && !isLogin && canAddUser

        presenter = GuestAddBabyPresenter(this)

        initFragments()
        if (newUserFlow || wxOnlyFlow) {
            // The first page is kept off the back stack, so back on it reaches handleExitPress.
            switchFragment(babyFragment, false, null)
        } else if (existingAccountFlow) {
            switchFragment(wxLoginFragment, false, null)
        } else {
            navigateToMain()
            finish()
            return
        }
        updateTabs()
    }

    override fun onBackPressed() {
        // The entry count before popping equals the index of the page returned to. Example: in the
        // WeChat-only flow, baby, birthday and login leave two entries, so back from login selects
        // 1.
        val backStackEntryCount = supportFragmentManager.backStackEntryCount
        if (backStackEntryCount >= 1) {
            supportFragmentManager.popBackStack()
            bind.viewIndicator.setSelection(backStackEntryCount - 1)
            // The bubble belongs to the WeChat login page, which is never beneath another page in
            // these flows.
            bind.ivBubble.visibility = View.INVISIBLE
        } else {
            handleExitPress()
        }
    }

    /**
     * 处理退出按键逻辑，两秒内再次按返回键才退出
     */
    private fun handleExitPress() {
        // lastBackPressTime starts at 0, so the first press always toasts. Example: presses at t
        // and t+1500 ms finish the page. A second press at t+2500 ms toasts again and restarts the
        // window.
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastBackPressTime > 2000) {
            ToastUtils.showDefaultToast("再按一次退出程序")
            lastBackPressTime = currentTime
        } else {
            // 如果两次按键时间间隔不超过2秒，则关闭页面
            finish()
        }
    }

    private fun initFragments() {
        // Only the WeChat-only flow shows skip and the existing-account entry on the baby page.
        babyFragment = GuestBabyFragment().apply {
            showSkipButton = wxOnlyFlow
        }
        selectBirthdayFragment = GuestSelectBirthdayFragment()
        selectDueDateFragment = GuestSelectDueDateFragment()
        wxLoginFragment = GuestWxLoginFragment().apply {
            oneClickVisible = true
        }

        babyFragment.setPageInfo("完善资料", "完善资料_激活路径")
        selectBirthdayFragment.setPageInfo("完善资料", "完善资料_激活路径")
        selectDueDateFragment.setPageInfo("完善资料", "完善资料_激活路径")
        wxLoginFragment.setPageInfo("注册登录页", "注册登录页_激活路径")

        babyFragment.setListener(object : GuestBabyFragment.Listener {

            override fun onSkip() {
                navigateToMain()
                finish()
            }

            // Pushed on the back stack, so back returns to the baby page. In the WeChat-only flow
            // pregnantTabIndex is 2, past the date step.
            override fun onExistingAccount() {
                switchFragment(wxLoginFragment, true, null)
                bind.viewIndicator.setSelection(pregnantTabIndex)
            }

            override fun onPregnant() {
                // Only tvSummary is shared here, while onBorn also shares ivBorn. Both date pages
                // sit at the same indicator step.
                switchFragment(
                    selectDueDateFragment, true, listOf(
                        babyFragment.bind.tvSummary,
                    )
                )
                bind.viewIndicator.setSelection(bornTabIndex)
            }

            override fun onBabyInfo(babyInfo: BabyInfo) {
                onBabyInfoSelected(babyInfo)
            }

            override fun onBorn() {
                switchFragment(
                    selectBirthdayFragment, true,
                    listOf(babyFragment.bind.tvSummary, babyFragment.bind.ivBorn)
                )
                bind.viewIndicator.setSelection(bornTabIndex)
            }
        })
        selectBirthdayFragment.listener = (object : GuestSelectBirthdayFragment.BirthdayListener {
            override fun onBabyInfoSelected(babyInfo: BabyInfo) {
                this@GuestActivateActivity.onBabyInfoSelected(babyInfo)
            }
        })
        selectDueDateFragment.listener = (object : GuestSelectDueDateFragment.DueDateListener {
            override fun onBabyInfoSelected(babyInfo: BabyInfo) {
                this@GuestActivateActivity.onBabyInfoSelected(babyInfo)
            }
        })

        wxLoginFragment.skipListener = (object : GuestWxLoginFragment.SkipListener {
            override fun onSkip() {
                navigateToMain()
                finish()
            }
        })
        val fragments = listOf<GuestBaseFragment>(
            babyFragment,
            selectBirthdayFragment,
            selectDueDateFragment,
            wxLoginFragment
        )
        // Pages enter from the right over 500 ms after a 100 ms delay with overshoot, and leave to
        // the left over 200 ms.
        fragments.forEach {
            it.enterTransition =
                Slide(Gravity.RIGHT).apply {
                    duration = 500
                    startDelay = 100
                    interpolator = OvershootInterpolator()
                }
            it.exitTransition = Slide(Gravity.LEFT).apply {
                duration = 200
                interpolator = LinearInterpolator()
            }
        }
    }

    /**
     * Two steps for new users (baby, date), one for existing accounts (login only) and three for
     * WeChat-only (baby, date, login). startIndex stays 0 in each case.
     */
    private fun updateTabs() {
        when {
            newUserFlow -> {
                tabCount = 2
                startIndex = 0
                bornTabIndex = 1
            }

            existingAccountFlow -> {
                tabCount = 1
                pregnantTabIndex = 0
            }

            wxOnlyFlow -> {
                tabCount = 3
                startIndex = 0
                bornTabIndex = 1
                pregnantTabIndex = 2
            }

            else -> {
                tabCount = 1
                pregnantTabIndex = 0
            }
        }
        bind.viewIndicator.setItemCount(tabCount)
        bind.viewIndicator.setSelection(startIndex)
    }

    private fun navigateToMain() {
        RouteNavigator.buildDefaultMainHome().navigation(this)
    }

    /**
     * Reached from the trying choice and both date pages. In the WeChat-only flow, saving waits
     * and login follows. Otherwise the live UserPrefs.isLogin() is checked rather than the
     * injected isLogin. A guest goes to the main home without the baby being added.
     */
    fun onBabyInfoSelected(babyInfo: BabyInfo) {
        if (wxOnlyFlow) {
            switchFragment(wxLoginFragment, true, null)
            bind.viewIndicator.setSelection(pregnantTabIndex)
        } else {
            if (UserPrefs.isLogin()) {
                presenter.addBaby(babyInfo)
            } else {
                navigateToMain()
                finish()
            }
        }
    }

    override fun onBindResult(bindBabyInfo: BindResultRes) {
        navigateToMain()
        finish()
    }

    fun switchFragment(
        guestFragment: GuestBaseFragment,
        addBackStack: Boolean,
        sharedElements: List<View>?
    ) {
        val showBubble = if (guestFragment is GuestWxLoginFragment) View.VISIBLE else View.INVISIBLE
        bind.ivBubble.visibility = showBubble
        val transaction = supportFragmentManager.beginTransaction()
        val changeBounds = ChangeBounds().apply {
            duration = 500
        }
        // ChangeBounds animates only the views added below; views without a transition name are
        // left out.
        guestFragment.sharedElementEnterTransition = changeBounds
        sharedElements?.forEach {
            val transitionName = ViewCompat.getTransitionName(it)
            if (transitionName != null) {
                transaction.addSharedElement(it, transitionName)
            }
        }
        if (addBackStack) {
            // Tagged with pageTag like the replace. onBackPressed's index arithmetic needs every
            // pushed page here.
            transaction.addToBackStack(guestFragment.pageTag)
        }
        transaction.replace(R.id.fl_content, guestFragment, guestFragment.pageTag)
        // Allows a commit after state is saved, at the cost that the change may be lost on
        // recreation.
        transaction.commitAllowingStateLoss()
    }

    override fun onBindCancelled() {
        navigateToMain()
        finish()
    }

    override fun onBindFailed() {
        navigateToMain()
        finish()
    }

    override fun onUnbindSuccess() {
        super.onUnbindSuccess()
        navigateToMain()
        finish()
    }

    override fun onChanged2(aBoolean: Boolean) {
        navigateToMain()
        finish()
    }

    fun isBaseFeatureEnabled(): Boolean {
        return false
    }
}

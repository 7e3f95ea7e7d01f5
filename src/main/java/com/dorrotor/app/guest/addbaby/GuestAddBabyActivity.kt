/*
 * Runs a guest onboarding flow that collects a baby's details across several pages shown one at a
 * time in a single container, then passes the resulting BabyInfo to a presenter. All four pages
 * are built once in initFragments, and their listeners decide which page comes next;
 * switchFragment swaps pages with slide and shared-element transitions while the page indicator
 * and bubble icon are updated to match. Back presses pop the back stack until only the first page
 * remains, then cancel the guest flow. Bind results, skip actions and onChanged2 each complete or
 * cancel a LoginGuard flow and then close the activity.
 */
package com.dorrotor.app.guest.addbaby

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import androidx.core.view.ViewCompat
import androidx.transition.ChangeBounds
import androidx.transition.Slide
import app.callback.BooleanCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dorrotor.app.guest.GuestBabyFragment
import com.dorrotor.app.guest.GuestBaseFragment
import com.dorrotor.app.guest.GuestSelectBirthdayFragment
import com.dorrotor.app.guest.GuestSelectDueDateFragment
import com.dorrotor.app.guest.base.GuestBaseLoginCallbackActivity
import com.dorrotor.app.guest.wxlogin.GuestWxLoginFragment
import com.dorrotor.app.login.databinding.LoginActivityGuestActivateBinding
import com.dorrotor.base_lib.net.myBean.BabyInfo
import com.dorrotor.base_lib.net.res.BindResultRes
import com.dorrotor.base_lib.utils.SessionHelper
import com.ralvavan.niangaomama.R
import app.guest.LoginGuard
import app.dialog2.UserPrivacyDialog

/**
 * 游客用户-补充资料页面
 */
@Route(path = "/login/guest_add_baby")
class GuestAddBabyActivity : GuestBaseLoginCallbackActivity(), BooleanCallback {

    /**
     * Inflated in onCreate; every view access (indicator, bubble, container) goes through it, so
     * nothing may touch it before that.
     */
    private lateinit var binding: LoginActivityGuestActivateBinding

    /**
     * Created once in initFragments and reused, so returning to a page shows the same instance
     * rather than a fresh one.
     */
    private lateinit var babyFragment: GuestBabyFragment
    private lateinit var selectBirthdayFragment: GuestSelectBirthdayFragment
    private lateinit var selectDueDateFragment: GuestSelectDueDateFragment
    private lateinit var wxLoginFragment: GuestWxLoginFragment

    /**
     * 当前页面位置
     */
    private var currentPosition: Int = 0

    /**
     * 输入生日页面位置
     */
    private var birthdayPosition: Int = 1

    /**
     * 输入预产期页面位置
     */
    private var dueDatePosition: Int = 2

    /**
     * 页面数量
     */
    private var pageCount: Int = 3

    /**
     * 简单流程
     */
    private var isSimpleFlow: Boolean = true

    private lateinit var presenter: GuestAddBabyPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)

        binding = LoginActivityGuestActivateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        presenter = GuestAddBabyPresenter(this)

        //是否是简单流程
        isSimpleFlow = SessionHelper.isLoggedIn()
        // Must run before the first switchFragment call, because that call reads these lateinit
        // fields.
        initFragments()

        // The first page is not added to the back stack, so the back-stack count is 0 on it and
        // onBackPressed falls through to cancelling the flow.
        switchFragment(babyFragment, false, null)
        initIndicator()

        UserPrivacyDialog(this, null, 0).show()
    }

    override fun onBackPressed() {
        val fragmentCount = supportFragmentManager.backStackEntryCount

        // Each forward step adds one entry, so count minus one is the index of the page being
        // returned to; for example, leaving the birthday page with count 1 selects index 0.
        if (fragmentCount >= 1) {
            supportFragmentManager.popBackStack()
            binding.viewIndicator.setSelection(fragmentCount - 1)
            binding.ivBubble.visibility = View.INVISIBLE
            return
        }
        // Nothing is left to pop, so the user is on the first page and leaving abandons the guest
        // flow.
        LoginGuard.guestFlow().cancel()
        finish()
    }

    /**
     * A successful bind and a failed one both complete the login flow; only onBindCancelled
     * cancels it.
     */
    override fun onBindResult(res: BindResultRes) {
        LoginGuard.loginFlow().complete()

        finish()
    }

    override fun onBindFailed() {
        LoginGuard.loginFlow().complete()

        finish()
    }

    override fun onBindCancelled() {
        LoginGuard.loginFlow().cancel()

        finish()
    }

    override fun onUnbindSuccess() {
        super.onUnbindSuccess()

        LoginGuard.loginFlow().complete()

        finish()
    }

    /**
     * An accepted answer completes the guest flow and a refusal cancels it; the activity closes
     * either way.
     */
    override fun onChanged2(accept: Boolean) {
        if (accept) {
            LoginGuard.guestFlow().complete()
        } else {
            LoginGuard.guestFlow().cancel()
        }

        finish()
    }

    fun initFragments() {
        // Uses the same check as isSimpleFlow in onCreate: only guests who are not logged in get a
        // skip button.
        val isLoggedIn = SessionHelper.isLoggedIn()
        babyFragment = GuestBabyFragment().apply {
            showSkipButton = !isLoggedIn
        }
        selectBirthdayFragment = GuestSelectBirthdayFragment()
        selectDueDateFragment = GuestSelectDueDateFragment()
        wxLoginFragment = GuestWxLoginFragment().apply {
            oneClickVisible = true
        }

        babyFragment.setPageInfo("完善资料", "完善资料_其他")
        selectBirthdayFragment.setPageInfo("完善资料", "完善资料_其他")
        selectDueDateFragment.setPageInfo("完善资料", "完善资料_其他")
        wxLoginFragment.setPageInfo("注册登录页", "注册登录页_其他")

        // Both listener paths send tvSummary along as a shared element; the born path also shares
        // ivBorn, and switchFragment drops any view that has no transition name.
        babyFragment.setListener(object : GuestBabyFragment.Listener {
            override fun onBorn() {
                val sharedViews: MutableList<View> = ArrayList()
                val sharedElement1 = babyFragment.bind.tvSummary
                sharedViews.add(sharedElement1)
                val sharedElement2 = babyFragment.bind.ivBorn
                sharedViews.add(sharedElement2)
                switchFragment(selectBirthdayFragment, true, sharedViews)
                binding.viewIndicator.setSelection(birthdayPosition)
            }

            override fun onPregnant() {
                val sharedViews: MutableList<View> = ArrayList()
                val sharedElement1 = babyFragment.bind.tvSummary
                sharedViews.add(sharedElement1)
                switchFragment(selectDueDateFragment, true, sharedViews)
                // The due-date page uses the birthday slot of the indicator, because both pages
                // are the second step after the baby page.
                binding.viewIndicator.setSelection(birthdayPosition)
            }

            override fun onBabyInfo(babyInfo: BabyInfo) {
                super.onBabyInfo(babyInfo)
                submitBabyInfo(babyInfo)
            }

            override fun onExistingAccount() {
                switchFragment(wxLoginFragment, true, null)
                binding.viewIndicator.setSelection(dueDatePosition)
            }

            /**
             * 跳过注册
             */
            override fun onSkip() {
                LoginGuard.guestFlow().cancel()
                finish()
            }
        })

        // The birthday and due-date pickers end the same way, by submitting the chosen BabyInfo
        // through the presenter.
        selectBirthdayFragment.setBabyInfoListener(object :
            GuestSelectBirthdayFragment.BirthdayListener {
            override fun onBabyInfoSelected(babyInfo: BabyInfo) {
                submitBabyInfo(babyInfo)
            }
        })

        selectDueDateFragment.setDueDateListener(object : GuestSelectDueDateFragment.DueDateListener {
            override fun onBabyInfoSelected(babyInfo: BabyInfo) {
                submitBabyInfo(babyInfo)
            }
        })

        wxLoginFragment.skipListener = (object : GuestWxLoginFragment.SkipListener {
            override fun onSkip() {
                LoginGuard.guestFlow().cancel()
                finish()
            }
        })

        // 设置统一的切换动画
        val fragments = listOf(
            babyFragment,
            selectBirthdayFragment,
            selectDueDateFragment,
            wxLoginFragment
        )

        // Incoming pages slide in from the right over 500 ms after a 100 ms delay, and outgoing
        // pages slide left in 200 ms, so the old page is gone before the new one settles at 600
        // ms.
        for (fragment in fragments) {
            run {
                val enter = Slide(Gravity.RIGHT)
                enter.setDuration(500)
                enter.setStartDelay(100)
                enter.interpolator = OvershootInterpolator()
                fragment.enterTransition = enter
            }

            run {
                val exit = Slide(Gravity.LEFT)
                exit.setDuration(200)
                exit.interpolator = LinearInterpolator()
                fragment.exitTransition = exit
            }
        }
    }

    fun initIndicator() {
        // A logged-in user gets a two-dot indicator, and anyone else gets three; both variants
        // start on the first dot.
        if (isSimpleFlow) {
            pageCount = 2
            currentPosition = 0
            birthdayPosition = 1
        } else {
            pageCount = 3
            currentPosition = 0
            birthdayPosition = 1
            dueDatePosition = 2
        }
        binding.viewIndicator.setItemCount(pageCount)
        binding.viewIndicator.setSelection(currentPosition)
    }

    fun submitBabyInfo(babyInfo: BabyInfo) {
        presenter.addBaby(babyInfo)
    }

    /**
     * 切页
     *
     * @param guestFragment    页面
     * @param addBackStack     是否添加到堆栈
     * @param sharedViews      共享元素
     */
    fun switchFragment(
        guestFragment: GuestBaseFragment,
        addBackStack: Boolean,
        sharedViews: List<View>?
    ) {
        // The bubble icon is shown only while the WeChat login page is the current page.
        val showWxLoginIcon = guestFragment is GuestWxLoginFragment
        binding.ivBubble.visibility = if (showWxLoginIcon) View.VISIBLE else View.INVISIBLE

        val transaction = supportFragmentManager.beginTransaction()
        // A new ChangeBounds is made on each call; its 500 ms matches the enter slide's duration.
        val changeBounds = ChangeBounds()
        changeBounds.setDuration(500)

        guestFragment.sharedElementEnterTransition = changeBounds
        if (sharedViews != null) {
            for (view in sharedViews) {
                // addSharedElement needs a name, so views without a transition name are left out
                // instead of failing the transaction.
                val transitionName = ViewCompat.getTransitionName(view)
                if (transitionName != null) {
                    transaction.addSharedElement(view, transitionName)
                }
            }
        }
        // pageTag serves as both the fragment tag and the back-stack entry name.
        transaction.replace(R.id.fl_content, guestFragment, guestFragment.pageTag)
        if (addBackStack) {
            transaction.addToBackStack(guestFragment.pageTag)
        }
        // Committing while allowing state loss lets page switches happen even after the activity's
        // state has been saved, but such a switch can be lost if the activity is later restored.
        transaction.commitAllowingStateLoss()
    }

}

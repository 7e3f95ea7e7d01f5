/*
 * Hosts only the WeChat login page for adding a user, with the one-click option and agreement
 * hidden. Every outcome is reported to LoginGuard before the page closes. Bind success, failure
 * and unbind count as finished. Bind cancel, the close button, the page's skip and the back key
 * count as cancelled.
 */
package com.dorrotor.app.guest

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dorrotor.app.guest.base.GuestBaseLoginCallbackActivity
import com.dorrotor.app.guest.wxlogin.GuestWxLoginFragment
import com.dorrotor.app.login.databinding.LoginActivityGuestAddUserBinding
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.res.BindResultRes
import com.ralvavan.niangaomama.R
import app.guest.LoginGuard
import app.dialog2.UserPrivacyDialog

@Route(path = "/login/guest_add_user")
class GuestAddUserActivity : GuestBaseLoginCallbackActivity() {

    private lateinit var wxLoginFragment: GuestWxLoginFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        val binding = LoginActivityGuestAddUserBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initWxLoginFragment()
        showFragment(wxLoginFragment, false)
        binding.ivBubble.visibility = View.VISIBLE
        RxHelper.onViewClick({ onBackPressed() }, binding.ivClose)
        // Shown on every onCreate, including after recreation.
        UserPrivacyDialog(this, null, 0).show()
    }

    private fun initWxLoginFragment() {
        wxLoginFragment = GuestWxLoginFragment().apply {
            oneClickVisible = false
            agreementVisible = false
        }
        wxLoginFragment.setPageInfo("注册登录页", "注册登录页_其他")
        // Skip goes through onBackPressed, so it reports a cancel like the close button.
        wxLoginFragment.skipListener = (object : GuestWxLoginFragment.SkipListener {
            override fun onSkip() {
                onBackPressed()
            }
        })
    }

    private fun showFragment(fragment: GuestBaseFragment, addBackStack: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()
        // Called here only with addBackStack false, so no page is pushed.
        transaction.replace(R.id.fl_content, fragment, fragment.pageTag)
        if (addBackStack) {
            transaction.addToBackStack(fragment.pageTag)
        }
        transaction.commitAllowingStateLoss()
    }

    override fun onBindResult(bindBabyInfo: BindResultRes) {
        LoginGuard.getInstance().onFinish()
        finish()
    }

    override fun onBindFailed() {
        LoginGuard.getInstance().onFinish()
        finish()
    }

    override fun onBindCancelled() {
        LoginGuard.getInstance().onCancel()
        finish()
    }

    /**
     * finish() only requests the close, so LoginGuard still hears onFinish while the activity is
     * alive.
     */
    override fun onUnbindSuccess() {
        super.onUnbindSuccess()
        finish()
        LoginGuard.getInstance().onFinish()
    }

    /**
     * Does not call super, so the key never pops fragments and never leaves without telling
     * LoginGuard. The cancel is reported before finish.
     */
    override fun onBackPressed() {
        LoginGuard.getInstance().onCancel()
        finish()
    }
}

/*
 * Submits the account cancellation request as soon as the screen opens and shows its outcome.
 * checkStatus holds the shared state: 0 while waiting, 1 after a success code, and 2 after any
 * other code or a failure. showResult sets it only after a two-second delay. The close button and
 * the system back button both go through onCancelButtonClick, which acts on that status: it shows
 * a toast while waiting, logs out and opens the guest add-user flow on success, or opens settings
 * otherwise.
 */
package com.dorrotor.app.person.other.activity.accountcancel

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.dorrotor.base_lib.base.BaseActivity
import com.dorrotor.base_lib.net.base.BaseResponse
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.utils.LoginRouter
import com.dorrotor.base_lib.utils.LogoutHelper
import com.dorrotor.base_lib.utils.PersonRouter
import com.dorrotor.base_lib.utils.RouteNavigator
import com.ralvavan.niangaomama.R
import app.guest.LoginGuard
import api.AccountRepository
import media.glide.ImageLoader
import kotlin.jvm.JvmField
import mall.dorrotor.com.person.databinding.PersonActivityAccountCancelCheckBinding
import com.dorrotor.base_lib.utils.ToastUtils

@Route(path = "/person/accountCancelCheck")
class PersonAccountCancelCheckActivity : BaseActivity() {

    @Autowired
    @JvmField
    var reason: String = ""

    private val binding: PersonActivityAccountCancelCheckBinding by lazy {
        PersonActivityAccountCancelCheckBinding.inflate(
            layoutInflater
        )
    }

    private var checkStatus: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // reason must be injected before requestCancel reads it a few lines below.
        ARouter.getInstance().inject(this)

        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()

        ImageLoader.with(this)
            .load(R.drawable.person_account_check)
            .into(binding.ivCheck)

        RxHelper.viewClick({ onCancelButtonClick() }, binding.ivClose)

        requestCancel()

        // This enabled callback replaces the default back handling, so back does not close the
        // screen directly.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onCancelButtonClick()
            }
        })
    }

    @SuppressLint("CheckResult")
    private fun requestCancel() {
        AccountRepository.cancelAccount(reason)
            .subscribe({ result: BaseResponse<Any> ->
                val checkStatus = if (result.code == 10000) {
                    1
                } else {
                    2
                }
                showCheckResult(checkStatus, result.desc)
            }, { throwable ->
                showCheckResult(2, "网络错误，请稍后再试")
                throwable.printStackTrace()
            })
    }

    private fun showCheckResult(checkStatus: Int, desc: String) {
        // The result is posted on the decor view after 2000 ms. The checking image therefore stays
        // up at least that long, and checkStatus stays 0 until then.
        window.decorView.postDelayed({
            showResult(checkStatus, desc)
        }, 2_000L)
    }

    private fun showResult(checkStatus: Int, desc: String) {
        this.checkStatus = checkStatus
        if (checkStatus == 1) {
            binding.ivCheck.setImageResource(R.drawable.person_account_check_success)
            binding.tvTip.text = "您的账号注销完成"
            binding.tvTip1.text = "感谢您一直以来的陪伴，期待再次相遇。"
            binding.title.text = "账号注销"
        } else {
            ToastUtils.show(desc)
            binding.ivCheck.setImageResource(R.drawable.person_account_check_error)
            binding.tvTip.text = "您不符合注销条件"
            binding.tvTip1.text = "请仔细阅读注销须知"
        }
    }

    private fun onCancelButtonClick() {
        when (checkStatus) {
            0 -> {
                ToastUtils.show("正在审核注销，请稍等")
            }

            1 -> {
                // Once logout returns, the guest add-user route opens. The same runnable is queued
                // for both the login success and cancel paths, so either outcome ends on the main
                // home.
                LogoutHelper.requestLogout(false) { success ->
                    val runnable = Runnable {
                        // 跳转主页
                        RouteNavigator.buildDefaultMainHome().navigation()
                    }
                    LoginRouter.buildGuestAddUser().navigation(this)
                    LoginGuard.getInstance().addSuccessTask(runnable)
                    LoginGuard.getInstance().addCancelTask(runnable)
                }
            }

            else -> {
                PersonRouter.settingRoute().navigation(this)
            }
        }
    }
}

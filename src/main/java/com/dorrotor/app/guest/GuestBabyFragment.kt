/*
 * Shows the baby stage choices of the guest flow and turns each tap into a tracked event plus a
 * listener call; the hosting activity decides what comes next. Born and pregnant only signal the
 * choice, while trying builds and saves a guest BabyInfo at once. Skip and the existing-account
 * entry are shown or held invisible by showSkipButton.
 */
package com.dorrotor.app.guest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorrotor.app.login.databinding.LoginFragmentActivateBabyBinding
import com.dorrotor.base_lib.base.BaseApplication
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.myBean.BabyInfo
import com.dorrotor.base_lib.utils.NetworkUtils
import com.dorrotor.base_lib.utils.ToastUtils
import com.dorrotor.base_lib.utils.UserPrefs

@Route(path = "/login/activate_index_fragment")
class GuestBabyFragment : GuestBaseFragment() {

    var showSkipButton = true
    /**
     * Null until setListener; taps before that are tracked but go nowhere.
     */
    private var listener: Listener? = null

    /**
     * Public so the host can pass tvSummary and ivBorn as shared elements. Valid only after
     * onCreateView.
     */
    lateinit var bind: LoginFragmentActivateBabyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tracked in onCreate, so a page kept on the back stack and shown again, which recreates
        // only its view, is not counted twice.
        trackPageView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        bind = LoginFragmentActivateBabyBinding.inflate(inflater, container, false)
        // INVISIBLE keeps the entry's and the skip button's space in the layout. showSkipButton is
        // read only here.
        bind.llExistingLogin.visibility = if (showSkipButton) View.VISIBLE else View.INVISIBLE
        bind.tvSkip.visibility = if (showSkipButton) View.VISIBLE else View.INVISIBLE
        RxHelper.onViewClick(
            {
                trackElementClick("已出生")
                listener?.onBorn()
            },
            bind.ivBorn
        )
        RxHelper.onViewClick({
            trackElementClick("怀孕中")
            listener?.onPregnant() },
            bind.ivPregnant)
        RxHelper.onViewClick(
            {
                trackElementClick("备孕中")
                // Built here with fixed fields and no date page. It is saved to the app-wide user
                // data before the listener hears of it.
                val babyInfo = BabyInfo().apply {
                    phase = -1
                    babyId = -999
                    isGuest = true
                    userId = UserPrefs.getUserId()
                }
                // 通知全局
                BaseApplication.getInstance().getUserLiveData().saveBabyInfo(babyInfo)
                listener?.onBabyInfo(babyInfo)
            },
            bind.ivTrying
        )
        RxHelper.onViewClick({ onSkipClicked() }, bind.tvSkip)
        RxHelper.onViewClick(
            {
                trackElementClick("已有账号登录")
                listener?.onExistingAccount() },
            bind.llExistingLogin
        )
        return bind.root
    }

    private fun onSkipClicked() {
        val context = requireContext()
        // Without a network, skip shows a toast and stops before tracking, so the listener is
        // never called.
        if (!NetworkUtils.isNetworkConnected(context)) {
            ToastUtils.showDefaultToast("网络状态不佳,请检查网络")
            return
        }
        trackElementClick("跳过")
        listener?.onSkip()
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    interface Listener {

        fun onBorn()

        fun onPregnant()

        fun onExistingAccount()

        fun onSkip()

        /**
         * Has a default empty body, so implementers may ignore the trying choice.
         */
        fun onBabyInfo(babyInfo: BabyInfo) {}
    }
}

/*
 * Shows and changes the push notification setting on the /messages/setting route. Both a click on
 * the switch and a change in the system notification permission seen in onResume go through
 * applyPushSetting. That method checks privacy consent and whether the push service is registered,
 * then either saves the new state directly or hands it to enablePush. savePushState writes the
 * switch value to PushPrivacyHelper and the online service and then redraws the page. pushEnabled
 * caches the system notification permission between these calls.
 */
package com.dorrotor.app.messages.setting

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dorrotor.app.messages.common.MessageTitleBar
import com.dorrotor.app.messages.databinding.MessagesActivitySettingBinding
import com.dorrotor.base_lib.base.BaseActivity
import com.dorrotor.base_lib.base.BaseApplication
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.service.IOnlineService
import com.dorrotor.base_lib.service.IPushService
import com.dorrotor.base_lib.utils.AppUtils
import com.dorrotor.base_lib.utils.ToastUtils2
import com.dorrotor.base_lib.utils.UserPrefs
import com.dorrotor.base_lib.widget.dialog.PermissionPrivacyInformDialog
import com.ralvavan.niangaomama.R
import app.dialog2.PushPrivacyHelper
import app.dialog2.UserPrivacyDialog
import app.exposure2.Tracker

@Route(path = "/messages/setting")
class MessageSettingActivity : BaseActivity() {

    private lateinit var binding: MessagesActivitySettingBinding
    /**
     * Both services are looked up in onCreate and are used only through ?., so if a lookup returns
     * null, the calls that depend on that service are skipped.
     */
    private var pushService: IPushService? = null
    private var onlineService: IOnlineService? = null

    /**
     * 通知授权页面没有回调，需要在回到页面后手动刷新
     */
    private var pushEnabled: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MessagesActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        pushService = ARouter.getInstance().navigation(IPushService::class.java)
        onlineService = ARouter.getInstance().navigation(IOnlineService::class.java)
        // This snapshot lets onResume act only when the system permission has changed since the
        // last check.
        pushEnabled = AppUtils.isNotificationEnabled()
        initView()
    }

    private fun initView() {
        binding.messagesActivitySettingTitle.root.setBackClickListener(object : MessageTitleBar.MessageTitleBarListener {
            override fun onBackClick() {
                if (!isFinishing) {
                    finish()
                }
            }

            override fun onRightClick() {

            }
        })
        binding.messagesActivitySettingTitle.root.setTitle(getString(R.string.base_message_push_setting))
        binding.messagesActivitySettingTitle.root.setRightVisibility(View.GONE)
        //根据推送开关状态设置当前页面UI状态
        updateSwitchView(PushPrivacyHelper.instance.isPushEnabled())

        // 处理消息权限开关状态
        RxHelper.bindClick(Runnable { applyPushSetting(null) }, binding.switchNotification)
    }

    override fun onResume() {
        super.onResume()
        val enabled = AppUtils.isNotificationEnabled()
        // For example, if the user turns notifications on in system settings and comes back,
        // enabled is true and differs from the cached false, so push is applied as on. When
        // nothing changed, no call is made.
        if (pushEnabled != enabled) {
            pushEnabled = enabled
            applyPushSetting(pushEnabled)
        }
    }

    private fun showPrivacyDialog(cb1: () -> Unit) {
        // cb1 is the first callback and opening the system notification settings is the second;
        // which one runs when is decided by PermissionPrivacyInformDialog.
        PermissionPrivacyInformDialog.showIfNeeded("special_privacy_inform_for_camera_post_notifications", {
            cb1.invoke()
        }) {
            AppUtils.openNotificationSettings(this)
        }
    }

    /**
     * 与通知页面开关状态取与，控制启动推送
     * @param enable boolean true，开启推送，false，关闭推送
     */
    private fun enablePush(enable: Boolean) {
        // If the user asks for push while the permission is missing, the dialog's callback later
        // rereads the permission and calls applyPushSetting(true) again.
        if (enable && !pushEnabled) {
            //用户选择了开启消息通知，提醒
            showPrivacyDialog {
                pushEnabled = AppUtils.isNotificationEnabled()
                applyPushSetting(true)
            }
        }

        // Push is on only when both are true. For example, enable=true with pushEnabled=false
        // saves and registers false until the dialog path runs again.
        val toolGuidePush = enable && pushEnabled
        savePushState(toolGuidePush)
        pushService?.registerPushService(this, BaseApplication.getInstance(), toolGuidePush)
    }

    private fun savePushState(value: Boolean) {
        PushPrivacyHelper.instance.setPushSwitchOpen(value)
        onlineService?.toggleNotification(value)
        updateSwitchView(value)
    }

    /**
     * 根据推送开关状态设置当前页面UI状态
     */
    private fun updateSwitchView(pushEnable: Boolean) {
        // isSelected doubles as the stored switch state; applyPushSetting(null) reads it and
        // inverts it to work out the requested value.
        binding.switchNotification.isSelected = pushEnable

        if (pushEnable) {
            binding.tvSwitchStatus.text = "已开启"
            //00BBBB
            binding.tvSwitchStatus.setTextColor(Color.parseColor("#00BBBB"))
            binding.tvTermStatus.text = "消息推送通知已开启。"
            binding.tvTerm.text = getString(R.string.special_privacy_inform_for_ali_push_on)
        } else {
            binding.tvSwitchStatus.text = "已关闭"
            //DC143C
            binding.tvSwitchStatus.setTextColor(Color.parseColor("#DC143C"))
            binding.tvTermStatus.text = "消息推送通知已关闭。"
            binding.tvTerm.text = getString(R.string.special_privacy_inform_for_ali_push_off)
        }
    }

    private fun applyPushSetting(value: Boolean?) {
        // When no push service was found, nothing runs here, including the UI update.
        pushService?.apply {
            // 未传入时取开关当前状态的反向值
            val isPermission = value ?: (!binding.switchNotification.isSelected)
            // Without privacy consent this always goes through UserPrivacyDialog. The toast and tracking below run
            // at once, before the user answers.
            if (!BaseApplication.getInstance().isPrivacyAgreed) {
                //未同意隐私协议，进行权限处理，弹UserPrivacyDialog
                UserPrivacyDialog.showDialog(
                    this@MessageSettingActivity,
                    UserPrivacyDialog.getAgreementVersion(UserPrefs.getAppConfig())
                ) { isAgree ->
                    if (!isAgree) {
                        // If the user declines, the push state and the switch stay unchanged.
                        return@showDialog
                    }
                    enablePush(isPermission)
                }
                ToastUtils2.showLongToast("打开消息通知需开启全部功能模式")
                Tracker.CommonTracker.trackReceivingFunction(PushPrivacyHelper.instance.isPushEnabled())
                return
            }

            // Once registered, the state is saved and openPush is toggled without registering
            // again. For example, isPermission=true with pushEnabled=false saves false, turns push
            // off and then shows the permission prompt.
            if (this.hasRegister()) {
                val pushSwitch = isPermission && pushEnabled
                savePushState(pushSwitch)
                this.openPush(pushSwitch)
                if (isPermission && !pushEnabled) {
                    //用户选择了开启消息通知，提醒
                    showPrivacyDialog {
                        pushEnabled = AppUtils.isNotificationEnabled()
                        applyPushSetting(true)
                    }
                }
                // Returning here means the tracking call below runs only after enablePush, where
                // it reads the state that enablePush just saved.
                return
            } else {
                this@MessageSettingActivity.enablePush(isPermission)
            }
            Tracker.CommonTracker.trackReceivingFunction(PushPrivacyHelper.instance.isPushEnabled())
        }
    }
}

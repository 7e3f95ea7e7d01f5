/*
 * Shows a message center screen with three entry rows (customer service, assets, system notices)
 * and a notification guide banner, and sends taps to routes and analytics. onCreate inflates the
 * binding, lets ARouter fill onlineService, registers for EventBus, sets up the rows and only then
 * creates the presenter. The presenter reports back through showLastMessage and showAssetMessage,
 * which are the only places that change the customer and asset rows after initView. The asset row
 * is reloaded on each WealthDestroyEvent, and the customer row on each onResume.
 */
package com.dorrotor.app.messages.index

import android.os.Bundle
import android.view.View
import app.asset.AssetMessageView
import app.config.ApiUrls
import app.dialog2.PushPrivacyHelper
import app.eventbus.EventBusHelper
import app.exposure2.Tracker.CommonTracker
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dorrotor.app.messages.common.MessageTitleBar
import com.dorrotor.app.messages.databinding.MessagesActivityCenterBinding
import com.dorrotor.base_lib.base.BaseActivity
import com.dorrotor.base_lib.net.res.message.AssetMessageInfoRes
import com.dorrotor.base_lib.service.IOnlineService
import com.dorrotor.base_lib.service.LastMessageBean
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean
import com.dorrotor.base_lib.tracker.bean.common.CommonAppPageViewBean
import com.dorrotor.base_lib.tracker.bean.common.CommonDevBean
import com.dorrotor.base_lib.utils.AppUtils
import com.dorrotor.base_lib.utils.DateTimeUtils
import com.dorrotor.base_lib.utils.MessageRouter
import com.dorrotor.base_lib.utils.PostcardRouter
import com.ralvavan.niangaomama.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.Subscribe
import event.WealthDestroyEvent
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/messages/center")
class MessageCenterActivity : BaseActivity(), AssetMessageView, View.OnClickListener {
    /**
     * Created in onCreate, so onResume and onLeaveWealth depend on onCreate having run first.
     */
    private lateinit var presenter: MessageCenterPresenter
    private lateinit var binding: MessagesActivityCenterBinding

    /**
     * Filled by ARouter.inject in onCreate. If it stays null, the ?. calls hand the presenter
     * null, so the customer row keeps its placeholder, and the customer tap opens nothing.
     */
    @JvmField
    @Autowired
    var onlineService: IOnlineService? = null

    // Set once the user dismisses the notification guide, so onResume no longer shows it again.
    private var guideClosed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MessagesActivityCenterBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        // Must run before the first obtainLastMessage call below, or onlineService would still be
        // null there.
        ARouter.getInstance().inject(this)
        // Paired with unregisterIfPresent in onDestroy, so events reach this screen only while it
        // exists.
        EventBusHelper.registerIfAbsent(this)

        initView()
        presenter = MessageCenterPresenter(this)
        // On a first launch the customer row is filled here and again in onResume right after.
        presenter.updateLastMessage(onlineService?.obtainLastMessage())
        presenter.loadWealthMessage()
        trackDevInfo()
        trackPageView()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregisterIfPresent(this)
    }

    /**
     * Delivered on the main thread. It re-requests the asset message, so the asset row follows
     * whatever happened on the screen that posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLeaveWealth(event: WealthDestroyEvent) {
        presenter.loadWealthMessage()
    }

    override fun onResume() {
        super.onResume()
        // The guide state is checked again on each resume, because the guide button leads to
        // settings and the user may come back with notifications switched on. After the guide has
        // been closed, it stays hidden.
        if (!guideClosed) {
            updateGuideVisibility()
        }
        presenter.updateLastMessage(onlineService?.obtainLastMessage())
    }

    private fun initView() {
        val titleBar = binding.messagesActivityCenterTitle.root
        titleBar.setBackClickListener(object : MessageTitleBar.MessageTitleBarListener {
            override fun onBackClick() {
                // The isFinishing check keeps a repeated back tap from calling finish a second
                // time.
                if (!isFinishing) {
                    finish()
                }
            }

            override fun onRightClick() {
                MessageRouter.buildSettingPostcard().navigation(this@MessageCenterActivity)
                trackElementClick("消息设置")
            }
        })
        titleBar.setTitle(getString(R.string.messages_center_title))
        binding.messagesActivityCenterGuideButton.setOnClickListener(this)
        binding.messagesActivityCenterGuideClose.setOnClickListener(this)
        binding.messagesActivityCenterCustomer.getRoot().setIconResId(R.drawable.messages_center_customer)
        binding.messagesActivityCenterCustomer.getRoot().setName(getString(R.string.messages_center_customer))
        binding.messagesActivityCenterCustomer.getRoot()
            .setMessage(getString(R.string.messages_center_customer_no_content))
        binding.messagesActivityCenterCustomer.getRoot().setOnClickListener(this)

        binding.messagesActivityCenterWealth.getRoot().setIconResId(R.drawable.messages_center_wealth)
        binding.messagesActivityCenterWealth.getRoot().setName(getString(R.string.messages_center_wealth))
        binding.messagesActivityCenterWealth.getRoot()
            .setMessage(getString(R.string.messages_center_wealth_no_content))
        binding.messagesActivityCenterWealth.getRoot().setOnClickListener(this)

        binding.messagesActivityCenterSystem.getRoot().setIconResId(R.drawable.messages_center_system)
        binding.messagesActivityCenterSystem.getRoot().setName("站内系统通知")
        binding.messagesActivityCenterSystem.getRoot().setMessage("APP特色功能介绍、官方推荐、活动通知")
        binding.messagesActivityCenterSystem.getRoot().setOnClickListener(this)

        // Sets the first guide state. onResume checks it again right after, unless the guide was
        // closed.
        updateGuideVisibility()
    }

    private fun updateGuideVisibility() {
        val notificationOpen = AppUtils.isNotificationEnabled()
        // The guide is hidden only when both system notifications and the app's push switch are
        // on. If either is off, it shows.
        if (notificationOpen && PushPrivacyHelper.instance.isPushSwitchOpen()) {
            binding.messagesActivityCenterGuide.visibility = View.GONE
        } else {
            binding.messagesActivityCenterGuide.visibility = View.VISIBLE
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.messages_common_title_back) {
            if (!isFinishing) {
                finish()
            }
        } else if (id == R.id.messages_activity_center_customer) {
            val commonAppElementClickBean = CommonAppElementClickBean.Builder()
                .elementName("客服入口").pageName("消息中心页").pageTitle("消息中心页")
            onlineService?.openOnlineServicePage("消息中心页", commonAppElementClickBean)
        } else if (id == R.id.messages_activity_center_wealth) {
            MessageRouter.buildWealthPostcard().navigation(this)
            trackElementClick("我的资产")
        } else if (id == R.id.messages_activity_center_system) {
            // Passes one of two fixed ids chosen by ApiUrls.isTestEnv(), with the other three
            // arguments empty.
            PostcardRouter.buildSyneTroRoute(if (ApiUrls.isTestEnv()) "1579" else "10383", "", "", "")
                .navigation(this)
        } else if (id == R.id.messages_activity_center_guide_close) {
            // guideClosed is not saved in the Bundle, so a recreated activity works out the guide
            // state again.
            binding.messagesActivityCenterGuide.visibility = View.GONE
            guideClosed = true
        } else if (id == R.id.messages_activity_center_guide_button) {
            MessageRouter.buildSettingPostcard().navigation(this)
        }
        // Runs for every click, including a null view or an id that matches none of the branches
        // above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * null resets the row to the placeholder and clears the time. A message whose content is null
     * keeps whatever text the row already shows, but its time is still updated.
     */
    override fun showLastMessage(lastMessage: LastMessageBean?) {
        if (lastMessage == null) {
            binding.messagesActivityCenterCustomer.getRoot()
                .setMessage(getString(R.string.messages_center_customer_no_content))
            binding.messagesActivityCenterCustomer.getRoot().setTime("")
            return
        }
        val messageContent = lastMessage.messageContent
        if (messageContent != null) {
            binding.messagesActivityCenterCustomer.getRoot().setMessage(messageContent)
        }
        // The customer row formats time with formatRelativeTime2, while the asset row uses
        // formatRelativeTime.
        binding.messagesActivityCenterCustomer.getRoot().setTime(DateTimeUtils.formatRelativeTime2(lastMessage.messageTime))
    }

    override fun showAssetMessage(hasNew: Boolean, message: AssetMessageInfoRes?) {
        // Example: the presenter's failure path passes (false, null), and a success whose content
        // is blank passes (true, blank). Both reset the row to the placeholder, set the badge to 0
        // and clear the time.
        if (!hasNew || message?.content.isNullOrBlank()) {
            binding.messagesActivityCenterWealth.getRoot()
                .setMessage(getString(R.string.messages_center_wealth_no_content))
            binding.messagesActivityCenterWealth.getRoot().setNoticeCount(0)
            binding.messagesActivityCenterWealth.getRoot().setTime("")
            return
        }
        // After the guard, message and its content are known to be present. The fallbacks matter
        // only for unReadCount or createTime, which become 0 and 0L when they are null.
        binding.messagesActivityCenterWealth.getRoot().setMessage(message?.content ?: "")
        binding.messagesActivityCenterWealth.getRoot().setNoticeCount(message?.unReadCount ?: 0)
        binding.messagesActivityCenterWealth.getRoot().setTime(DateTimeUtils.formatRelativeTime(message?.createTime ?: 0L))
    }

    /**
     * Records whether system notifications are enabled. Exceptions are caught and printed, so a
     * tracking failure does not stop onCreate.
     */
    private fun trackDevInfo() {
        try {
            val builder = CommonDevBean.Builder()
            builder.business("通用")
            builder.page("消息中心")
            builder.enableNotification(AppUtils.isNotificationEnabled())
            CommonTracker.trackDevEvent(builder.build())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun trackPageView() {
        try {
            val bean = CommonAppPageViewBean.Builder()
            bean.pageTitle("消息中心页").pageName("消息中心页")
            CommonTracker.trackPageViewBuilder(bean)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Used for the settings and asset taps. The customer tap builds its own bean and passes it to
     * the online service instead.
     */
    private fun trackElementClick(name: String) {
        try {
            val builder = CommonAppElementClickBean.Builder()
            builder.pageName("消息中心页").pageTitle("消息中心页").elementName(name)
            CommonTracker.trackElementClickBuilder(builder)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

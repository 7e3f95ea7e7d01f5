/*
 * Shows the asset message list in a pull-to-refresh recycler and passes user actions to
 * MessageWealthPresenter, which answers through the MessageListView methods. Pull-down calls
 * refresh and pull-up calls loadMore. The presenter then calls setLoading to stop the matching
 * spinner and onMessagesLoaded with its whole accumulated list. Marking one item or all items read
 * goes through presenter.markRead and comes back as updateMessageState, which also keeps the
 * presenter's unReadCount in step. Page views and one button click are reported to CommonTracker.
 */
package com.dorrotor.app.messages.wealth

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback7.ChangeListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorrotor.app.messages.common.MessageTitleBar
import com.dorrotor.app.messages.databinding.MessagesActivityWealthBinding
import com.dorrotor.app.messages.wealth.recycler.WealthAdapter
import com.dorrotor.base_lib.base.BaseStatusActivity
import com.dorrotor.base_lib.net.res.message.AssetMessageListRes
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean
import com.dorrotor.base_lib.tracker.bean.common.CommonAppPageViewBean
import com.dorrotor.base_lib.utils.ToastUtils
import com.ralvavan.niangaomama.R
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import event.WealthDestroyEvent
import app.eventbus.EventBusHelper
import app.message.MessageListView
import app.exposure2.Tracker.CommonTracker

@Route(
    path = "/messages/wealth",
    extras = 3
)
class MessageWealthActivity : BaseStatusActivity(), MessageListView {
    private lateinit var binding: MessagesActivityWealthBinding
    private lateinit var presenter: MessageWealthPresenter
    private var adapter: WealthAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MessagesActivityWealthBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        // The presenter is created after initView, and the listeners set up there read it only
        // when the user acts, not during setup.
        presenter = MessageWealthPresenter(this)
        createStatusController(true)
        // reload fetches the presenter's current page and, in a separate request, the unread count
        // that the clear-all button checks.
        presenter.reload()
        trackPageView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Announces on the event bus that this screen has closed, for any subscriber to
        // WealthDestroyEvent.
        EventBusHelper.post(WealthDestroyEvent())
    }

    override fun setLoading(refresh: Boolean) {
        // true ends the pull-down refresh animation and false ends the pull-up load-more one.
        if (refresh) {
            binding.messagesActivityAssertRefresh.finishRefresh()
        } else {
            binding.messagesActivityAssertRefresh.finishLoadMore()
        }
    }

    override fun onMessagesLoaded(
        success: Boolean,
        beanList: ArrayList<AssetMessageListRes.DataBean>
    ) {
        if (success) {
            showContent()
            // The list holds all pages fetched so far, and an empty successful result is shown
            // through the error state rather than as an empty list.
            if (beanList.isNotEmpty()) {
                adapter?.setDataList(beanList)
            } else {
                showNetError()
            }
        } else {
            // On failure the rows already shown are left as they are.
            dismissDialog()
        }
    }

    override fun updateMessageState(
        messageId: Long?,
        setReadAll: Boolean?,
        position: Int
    ) {
        // A position other than -1 means a single item was marked from the adapter, so only its
        // row is updated and the count drops by one.
        if (position != -1) {
            adapter?.markRead(position)
            presenter.unReadCount--
            ToastUtils.showDefaultToast("已读成功")
        }
        // Clear-all passes setReadAll, and autoRefresh triggers onRefresh, so page 1 is fetched
        // again with the new read states.
        if (setReadAll != null) {
            binding.messagesActivityAssertRefresh.autoRefresh()
            presenter.unReadCount = 0
            ToastUtils.showDefaultToast("清除成功")
        }
    }

    private fun initView() {
        binding.messagesActivityAssertTitle.root.setBackClickListener(object :
            MessageTitleBar.MessageTitleBarListener {
            override fun onBackClick() {
                if (!isFinishing) {
                    finish()
                }
            }

            override fun onRightClick() {
                // 调接口
                if (presenter.unReadCount > 0) {
                    // A position of -1 keeps updateMessageState from touching a single row.
                    presenter.markRead(null, true, -1)
                } else {
                    ToastUtils.showDefaultToast("暂无未读消息")
                }
            }
        })
        binding.messagesActivityAssertTitle.root.setTitle("我的资产")
        binding.messagesActivityAssertTitle.root.settingText("清除未读")
        binding.messagesActivityAssertTitle.root.binding.setting.setTextColor(ContextCompat.getColor(this, R.color.base_999999))
        binding.messagesActivityAssertTitle.root.binding.setting.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(this, R.drawable.messages_clear_all),
            null,
            null,
            null
        )
        binding.messagesActivityAssertRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshlayout: RefreshLayout) {
                presenter.loadMore()
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                presenter.refresh()
            }

        })
        val layoutManager = LinearLayoutManager(this)
        binding.messagesActivityAssertRecycler.layoutManager = layoutManager
        // The adapter reports item actions. When isGoPage is false and an id is present, the item
        // is marked read at its position, and btnClickType 1 is logged as a click on the coupon
        // expiry reminder.
        adapter = WealthAdapter(this, ChangeListener { isGoPage, messageId, btnClickType, position ->
            if (!isGoPage) {
                // 标为已读
                if (messageId != null) {
                    presenter.markRead(messageId, null, position)
                }
            }
            if (btnClickType != null) {
                if (btnClickType == 1) {
                    trackElementClick()
                }
            }

        })
        binding.messagesActivityAssertRecycler.adapter = adapter
    }

    override fun getStatusView(): View {
        return binding.messagesActivityAssertRefresh
    }

    override fun getRetryAction(): Runnable {
        return Runnable {
            hideLoading()
            // Retry hides the loading state and reloads the current page and the unread count.
            presenter.reload()
        }
    }

    private fun trackElementClick() {
        // Tracking errors are caught and printed so they cannot stop the screen from working.
        try {
            val builder = CommonAppElementClickBean.Builder()
            builder.pageName("我的资产页")
                .pageTitle("我的资产页")
                .elementName("优惠券过期提醒")
            CommonTracker.trackElementClickBuilder(builder)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun trackPageView() {
        try {
            val builder = CommonAppPageViewBean.Builder()
            builder.pageTitle("我的资产页")
                .pageName("我的资产页")
            CommonTracker.trackPageViewBuilder(builder)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showError(message: String) {
        ToastUtils.showDefaultToast(message)
    }
}

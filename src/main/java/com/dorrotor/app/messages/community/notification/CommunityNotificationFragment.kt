/*
 * Shows the community notification list in a pull-to-refresh recycler and serves as the view for
 * CommunityNotificationPresenter. Views and the adapter are set up in onViewCreated. The presenter
 * is created and asked for the current page in onActivityCreated, which runs later, so refresh
 * gestures reach it only after that. The presenter reports back through finishLoading,
 * showMessages and showToast. The base status fragment switches the refresh layout between
 * content, empty and loading states.
 */
package com.dorrotor.app.messages.community.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorrotor.app.messages.community.notification.recycler.NotificationAdapter
import com.dorrotor.app.messages.databinding.MessagesFragmentCommunityNotificationBinding
import com.dorrotor.base_lib.base.BaseStatusFragment
import com.dorrotor.base_lib.net.myBean.MessagesBean
import com.dorrotor.base_lib.utils.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import message.MessageView2

class CommunityNotificationFragment : BaseStatusFragment(), MessageView2 {
    lateinit var binding: MessagesFragmentCommunityNotificationBinding

    lateinit var presenter: CommunityNotificationPresenter

    lateinit var notificationAdapter: NotificationAdapter

    /**
     * The base class's status views are shown in place of the refresh layout.
     */
    override fun getStatusTargetView(): View = binding.refresh

    /**
     * Retry hides the loading state and asks for the presenter's current page again; the list it
     * already holds is not cleared.
     */
    override fun getRetryAction(): Runnable = Runnable {
            hideLoading()
            presenter.fetchCurrentPage()
        }

    override fun setEmptyVisible(visible: Boolean) {
        // statusController is nullable; when it is null, neither state is shown and nothing
        // changes.
        if (visible) statusController?.showEmpty() else statusController?.showContent()
    }

    override fun showError(error: String?) {
        showToast(error ?: "")
    }

    private fun setupViews() {
        // Pull-down maps to refresh and pull-up to loadMore. The presenter field is read only when
        // a gesture fires, so it must be set by then.
        binding.refresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshlayout: RefreshLayout) {
                presenter.loadMore()
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                presenter.refresh()
            }
        })

        val manager = LinearLayoutManager(activity)
        binding.recycler.layoutManager = manager
        notificationAdapter = NotificationAdapter(requireContext())
        binding.recycler.adapter = notificationAdapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MessagesFragmentCommunityNotificationBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        presenter = CommunityNotificationPresenter(this)

        presenter.fetchCurrentPage()
    }

    // ========================================= MessageView2 ============================================
    override fun showToast(message: String) {
        ToastUtils.showDefaultToast(message)
    }

    /**
     * Stops whichever indicator the request started. The presenter calls this before showMessages
     * on both success and failure.
     */
    fun finishLoading(isRefresh: Boolean) {
        if (isRefresh) {
            binding.refresh.finishRefresh()
        } else {
            binding.refresh.finishLoadMore()
        }
    }

    /**
     * After every successful response the presenter passes true with the full list it has built
     * up. The adapter therefore always receives the whole list, not just the new page. false comes
     * only from a failed request and just dismisses the dialog.
     */
    override fun showMessages(isRefresh: Boolean, beanList: ArrayList<MessagesBean>) {
        if (isRefresh) {
            notificationAdapter.setNotificationList(beanList)

            if (beanList.isEmpty()) {
                // An empty result shows the empty-content state.
                setEmptyVisible(true)
            } else {
                showContent()
            }
        } else {
            dismissDialog()
        }
    }
}

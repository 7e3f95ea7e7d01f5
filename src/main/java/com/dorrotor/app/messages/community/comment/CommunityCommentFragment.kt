/*
 * Shows the message list in a pull-to-refresh recycler and lets the user reply to one message
 * through an input box at the bottom. It implements MessagesView for CommentFragmentPresenter:
 * refresh and load-more gestures call the presenter, which answers through showMessages,
 * setRefreshing, showError and dismissLoading. Tapping a message sets replyTarget and toggles the
 * input box, and the reply button sends the typed text for that target. initView must run before
 * any presenter call, since the presenter is created at its end.
 */
package com.dorrotor.app.messages.community.comment

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorrotor.app.messages.community.comment.recycler.CommentAdapter
import com.dorrotor.app.messages.community.comment.recycler.CommentItemViewHolder
import com.dorrotor.app.messages.databinding.MessagesFragmentCommunityCommentBinding
import com.dorrotor.base_lib.base.BaseStatusFragment
import com.dorrotor.base_lib.net.myBean.MessagesBean
import com.dorrotor.base_lib.utils.SoftKeyboardHelper
import com.dorrotor.base_lib.utils.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import app.messages.MessagesCallback
import app.messages.MessagesView
import eventbus.CommentRefreshEvent
import app.eventbus.EventBusHelper

class CommunityCommentFragment : BaseStatusFragment(), MessagesView {
    private lateinit var binding: MessagesFragmentCommunityCommentBinding
    private lateinit var commentAdapter: CommentAdapter
    private lateinit var presenter: MessagesCallback
    /**
     * Message being replied to; it stays set after the box closes, so a later send without a new
     * tap goes to the same message.
     */
    private var replyTarget: MessagesBean? = null
    /**
     * Mirrors whether the input box is shown; written only by toggleInputBox.
     */
    private var replyMode: Boolean = false

    override fun getStatusTargetView(): View =
            binding.refresh

    override fun getRetryAction(): Runnable =
            Runnable { retry() }

    private fun retry() {
        statusController?.showLoading()
        // Reloads page 1 when comments are held, and presenter is only assigned in initView, so
        // this needs initView to have run.
        presenter.onStart()
    }

    private fun initView() {
        binding.refresh.setOnRefreshLoadMoreListener(
                object: OnRefreshLoadMoreListener {
                    override fun onLoadMore(refreshlayout: RefreshLayout) {
                        // The presenter decides whether another page exists or just ends the
                        // load-more animation.
                        presenter.onEmpty()
                    }

                    override fun onRefresh(refreshLayout: RefreshLayout) {
                        // Reloads page 1 and tells other listeners through the event bus that
                        // comments were refreshed.
                        presenter.onFinish()
                        EventBusHelper.post(CommentRefreshEvent())
                    }
                }
        )

        binding.recycler.layoutManager = LinearLayoutManager(activity)
        commentAdapter = CommentAdapter(requireContext(), object: CommentItemViewHolder.OnItemClickListener {
            override fun onItemClick(bean: MessagesBean) {
                // 类型103的消息不可回复
                if (bean.messageType != 103) {
                    replyTarget = bean
                    if (replyMode) {
                        toggleInputBox(false)
                    } else {
                        toggleInputBox(true)
                        // Clears any earlier draft and puts the sender's name in the hint.
                        binding.replyEdit.text = Editable.Factory.getInstance().newEditable(
                            "".toString())
                        binding.replyEdit.hint = "回复${bean.senderName}".toString()
                    }
                }
            }
        })

        binding.recycler.adapter = commentAdapter
        (binding.replyContainer.layoutParams as FrameLayout.LayoutParams).setMargins(0, 0, 0, 0)

        // Keeps the input box in step with the soft keyboard: it shows with the keyboard and
        // hides, resetting replyMode, when the keyboard goes away.
        SoftKeyboardHelper(activity).setListener(object : SoftKeyboardHelper.KeyboardListener {
            override fun onKeyboardShown(keyboardHeight: Int) {
                val layoutParams = binding
                        .replyContainer
                        .layoutParams as FrameLayout.LayoutParams

                layoutParams.setMargins(0, 0, 0, 0)
                binding.replyContainer.layoutParams = layoutParams
                toggleInputBox(true)
            }

            override fun onKeyboardHidden() {
                val layoutParams = binding
                        .replyContainer
                        .layoutParams as FrameLayout.LayoutParams

                layoutParams.setMargins(0, 0, 0, 0)
                binding.replyContainer.layoutParams = layoutParams
                toggleInputBox(false)
            }
        })

        binding.replyButton.setOnClickListener {
            if (binding.replyEdit.text.isNullOrEmpty()) {
                ToastUtils.showDefaultToast("回复内容不能为空")
            } else {
                // With no message tapped yet, such as when the box was opened by the keyboard, a
                // non-empty reply is dropped without notice.
                replyTarget?.let { target ->
                    presenter.onMessageUpdated(binding.replyEdit.text.toString(), target)
                }
            }
        }

        // Created after the listeners are wired; they read presenter only when they fire.
        presenter = CommentFragmentPresenter(this)
        presenter.onStart()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = MessagesFragmentCommunityCommentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * true ends the pull-to-refresh animation and false ends the load-more animation; neither
     * starts one.
     */
    override fun setRefreshing(refreshing: Boolean) {
        if (refreshing) {
            binding.refresh.finishRefresh()
        } else {
            binding.refresh.finishLoadMore()
        }
    }

    /**
     * replaceAll false means the load failed, so the list is left alone and a message state is
     * shown; true picks the empty or content state by list size.
     */
    override fun showMessages(replaceAll: Boolean, beanList: ArrayList<MessagesBean>) {
        if (replaceAll) {
            if (beanList.isEmpty()) {
                statusController?.showEmpty()
            } else {
                statusController?.showContent()
            }
            commentAdapter.setComments(beanList)
        } else {
            statusController?.showMessage(null)
        }
    }

    /**
     * Hides the input box and keyboard; the presenter calls this after sending a reply.
     */
    override fun dismissLoading() {
        toggleInputBox(false)
    }

    override fun showError(message: String) {
        ToastUtils.showDefaultToast(message)
    }

    fun toggleInputBox(show: Boolean) {
        if (show) {
            binding.replyContainer.visibility = View.VISIBLE
            binding.replyEdit.requestFocus()
            SoftKeyboardHelper.showKeyboard(requireContext(), binding.replyEdit)
        } else {
            binding.replyContainer.visibility = View.GONE
            binding.replyEdit.clearFocus()
            SoftKeyboardHelper.hideKeyboard(requireContext(), binding.replyEdit)
        }
        // Set after either branch so replyMode always records the state just applied.
        this@CommunityCommentFragment.replyMode = show
    }

}

/*
 * Fills one notification row from a MessagesBean and turns taps on its avatar, photo and text into
 * navigation to a person page or an article page. bind stores the bean in a field that onClick
 * reads later, so a tap only works after bind has run for that row. The click listeners are set
 * once in init, and the holder is then reused for whatever bean is bound next. Every click ends by
 * passing the view to SensorsDataAutoTrackHelper.trackViewOnClick.
 */
package com.dorrotor.app.messages.community.notification.recycler

import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.app.messages.databinding.MessagesFragmentCommunityNotificationItemBinding
import com.dorrotor.base_lib.net.myBean.MessagesBean
import com.dorrotor.base_lib.utils.ArticleRouter
import com.dorrotor.base_lib.utils.DateTimeUtils
import com.dorrotor.base_lib.utils.PersonRouter
import com.dorrotor.base_lib.utils.RouterPostcards
import com.dorrotor.base_lib.utils.ToastUtils
import com.dorrotor.base_lib.utils.UserPrefs
import com.ralvavan.niangaomama.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import media.glide.ImageLoader

class NotificationItemViewHolder(val binding: MessagesFragmentCommunityNotificationItemBinding) : RecyclerView.ViewHolder(binding.root),
    View.OnClickListener {

    init {
        binding.head.setOnClickListener(this)
        binding.messagePhoto.setOnClickListener(this)
        binding.messageContent.setOnClickListener(this)
    }

    /**
     * The bean from the latest bind call. It is replaced each time the holder is recycled, so taps
     * always act on the row currently shown.
     */
    private var messagesBean: MessagesBean? = null

    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        when (view?.id) {
            //头像
            R.id.messages_frag_com_noti_item_head -> {
                // -1 marks "no sender", either because nothing is bound or because senderId is
                // null; with -1 no navigation happens.
                val userId: Long = if (null != messagesBean) {
                    messagesBean!!.senderId ?: -1
                } else {
                    -1
                }
                if (userId != (-1L).toLong()) {
                    PersonRouter.personInfoRoute(userId).navigation()
                }
            }
            //图片
            R.id.messages_frag_com_noti_item_message_photo -> {
                // A null sourceType shows a toast. A null sourceId with a known sourceType does
                // nothing.
                val sourceType = messagesBean!!.sourceType
                if (sourceType == null) {
                    ToastUtils.showDefaultToast("文章类型有误，无法打开")
                } else if (messagesBean!!.sourceId != null) {
                    val type = messagesBean!!.type
                    val sourceId = messagesBean!!.sourceId!!

                    // Types 1, 2 and 3 open the knowledge page for that type, using sourceType and
                    // sourceId. Any other type, including null, opens the article detail by
                    // sourceId. For example, type 2 with sourceType 5 goes to
                    // navigateKnowledgeByType(2, 5, sourceId, 0, null).
                    if (type != null && (type == 1 || type == 2 || type == 3)) {
                        RouterPostcards.navigateKnowledgeByType(type, sourceType, sourceId, 0, null).navigation()
                    } else {
                        val articleRouter = ArticleRouter.articleDetailPostcard(sourceId)
                        articleRouter.navigation()
                    }
                }
            }
            //消息内容
            R.id.messages_frag_com_noti_item_message_content -> {
                val sourceId: Long? = messagesBean!!.sourceId
                if (sourceId == null) {
                    //没有来源时跳转到发送者主页
                    val senderId = messagesBean!!.senderId
                    if (senderId != null) {
                        PersonRouter.personInfoRoute(senderId).navigation()
                    }
                } else {
                    val type = messagesBean!!.type

                    val sourceType = messagesBean!!.sourceType
                    if (sourceType == null) {
                        ToastUtils.showDefaultToast("文章类型有误，无法打开")
                        // The early return would skip the tracking call at the end of onClick, so
                        // the click is reported here first.
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                        return
                    }
                    if (type != null && (type == 1 || type == 2 || type == 3)) {
                        RouterPostcards.navigateKnowledgeByType(type, sourceType, sourceId, 0, null).navigation()
                    } else {
                        val articleRouter = ArticleRouter.articleDetailPostcard(sourceId)
                        articleRouter.navigation()
                    }
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun bind(messagesBean: MessagesBean) {

        this.messagesBean = messagesBean

        if (messagesBean.senderHeadImg.isNullOrEmpty()) {
            binding.head.setImageDrawable(
                ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.base_icon_head
                )
            )
        } else {
            ImageLoader.with(itemView.context)
                .load(messagesBean.senderHeadImg)
                .placeholder(R.drawable.base_icon_head)
                .centerCrop()
                .into(binding.head)
        }

        if (messagesBean.senderName.isNullOrEmpty()) {
            binding.name.text = ""
        } else {
            binding.name.text = messagesBean.senderName
        }

        // createTime is a string that toLong parses as a whole number. A non-numeric value throws
        // NumberFormatException instead of leaving the time blank.
        if (messagesBean.createTime === null || messagesBean.createTime!!.isEmpty()) {
            binding.time.text = ""
        } else {
            binding.time.text = DateTimeUtils.formatRelativeTime(messagesBean.createTime!!.toLong())
        }

        val messageType = messagesBean.messageType
        // Visibility is reset on every bind because a recycled holder may still carry INVISIBLE or
        // GONE from an earlier bean.
        binding.messagePhoto.visibility = View.VISIBLE
        binding.yourMessageContainer.visibility = View.GONE
        if (messageType == null) {
            binding.messageContent.text = ""
        } else {
            binding.messageContent.text = messagesBean.title

            when (messageType) {
                //显示我的评论
                203 -> {
                    binding.yourMessageContainer.visibility = View.VISIBLE

                    if (!messagesBean.summery.isNullOrEmpty()) {
                        // The current user's nickname is joined straight onto the comment summary,
                        // with no separator between them.
                        binding.yourMessageText.text = UserPrefs.getNickname(binding.root.context) + messagesBean.summery

                        //评论文本最大展示3行省略
                        binding.yourMessageText.maxLines = 3
                        binding.yourMessageText.ellipsize = TextUtils.TruncateAt.END
                    } else {
                        binding.yourMessageText.text = "该评论已删除。"
                    }
                }
                //隐藏图片但保留占位
                301 -> {
                    // INVISIBLE keeps the photo's space in the layout. The sourceImg check below
                    // can still change it to GONE.
                    binding.messagePhoto.visibility = View.INVISIBLE
                }
            }
        }

        // This check runs after the messageType branch, so an empty sourceImg hides the photo
        // whatever the type is. For example, type 301 with no image ends up GONE, and type 301
        // with an image loads into a view that stays INVISIBLE.
        if (messagesBean.sourceImg.isNullOrEmpty()) {
            binding.messagePhoto.visibility = View.GONE
        } else {
            ImageLoader.with(itemView.context)
                .load(messagesBean.sourceImg)
                .placeholder(R.drawable.base_icon_head)
                .centerCrop()
                .into(binding.messagePhoto)
        }

        // talent is compared with true, so both null and false hide the tag.
        if (messagesBean.talent == true) {
            binding.headTag.visibility = View.VISIBLE
        } else {
            binding.headTag.visibility = View.GONE
        }
    }
}

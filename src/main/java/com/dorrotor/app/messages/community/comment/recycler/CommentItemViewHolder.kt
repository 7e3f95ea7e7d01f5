/*
 * Renders one message bean into a comment row and turns taps on the row, the avatar and the
 * picture into navigation. bind stores the bean, then fills the avatar, name, relative time,
 * title, quoted-reply block, picture and tag, in that order. onClick reads the stored bean, so it
 * acts on whatever was bound last. A row tap is passed to the listener set by the adapter. Avatar
 * and picture taps go through the shared router helpers, and every click ends with an analytics
 * tracking call.
 */
package com.dorrotor.app.messages.community.comment.recycler

import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.app.messages.databinding.MessagesFragmentCommunityCommentItemBinding
import com.dorrotor.base_lib.net.myBean.MessagesBean
import com.dorrotor.base_lib.utils.DateTimeUtils
import com.dorrotor.base_lib.utils.ItemRouter
import com.dorrotor.base_lib.utils.PersonRouter
import com.dorrotor.base_lib.utils.RouterPostcards
import com.dorrotor.base_lib.utils.ToastUtils
import com.dorrotor.base_lib.utils.UserPrefs
import com.ralvavan.niangaomama.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import media.glide.ImageLoader

class CommentItemViewHolder constructor(private val binding: MessagesFragmentCommunityCommentItemBinding):
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {
    /**
     * Null until the first bind. Click branches read it through safe calls, so an unbound holder
     * opens no profile and forwards no row tap.
     */
    private var messagesBean: MessagesBean? = null

    var itemClickListener : OnItemClickListener? = null

    init {
        // Only these three views get this holder as their listener, and onClick tells them apart
        // by view id.
        binding.itemLayout.setOnClickListener(this)
        binding.head.setOnClickListener(this)
        binding.messagePhoto.setOnClickListener(this)
    }

    fun bind(messagesBean: MessagesBean){
        this.messagesBean = messagesBean
        when {
            // A missing or empty avatar URL shows the bundled default head image directly, without
            // starting a load.
            messagesBean.senderHeadImg.isNullOrEmpty() -> {
                binding.head.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.base_icon_head))
            }
            else -> {
                ImageLoader.withView(binding.head)
                        .load(messagesBean.senderHeadImg)
                        .placeholder(R.drawable.base_icon_head)
                        .centerCrop()
                        .into(binding.head)
            }
        }

        when {
            // Empty values reset the text instead of leaving it alone, because a recycled holder
            // would otherwise still show the previous bean's name.
            messagesBean.senderName.isNullOrEmpty() -> binding.name.text = ""
            else -> binding.name.text = messagesBean.senderName
        }

        when {
            // createTime holds a number as text. It is parsed with toLong and passed to the
            // relative-time formatter, and a non-numeric string makes toLong throw.
            messagesBean.createTime.isNullOrEmpty() -> binding.time.text = ""
            else -> binding.time.text = messagesBean.createTime?.toLong()?.let { DateTimeUtils.formatRelativeTime(it) }
        }

        // A null messageType clears the content text and skips the type-specific layout below.
        when (messagesBean.messageType){
            null -> {
                binding.messageContent.text = ""
            }
            else -> {
                // These are the defaults for any non-null type: photo shown and reply block
                // hidden. The type branches below only override them.
                binding.messageContent.text = messagesBean.title
                binding.messagePhoto.visibility = View.VISIBLE
                binding.yourMessageContainer.visibility = View.GONE

                when (messagesBean.messageType) {
                    // With a summary, the reply text is the current user's stored nickname
                    // followed directly by the summary, clipped to three lines with an ellipsis.
                    // Without one, a fixed notice is shown.
                    203 -> {
                        //评论被回复
                        binding.yourMessageContainer.visibility = View.VISIBLE
                        when {
                            !messagesBean.summery.isNullOrEmpty() -> {
                                binding.yourMessageText.text =
                                        UserPrefs.getNickname(itemView.context) + messagesBean.summery
                                binding.yourMessageText.maxLines = 3
                                binding.yourMessageText.ellipsize = TextUtils.TruncateAt.END
                            }
                            else -> {
                                //评论被删除了
                                binding.yourMessageText.text = "该评论已删除。"
                            }
                        }
                    }
                    // INVISIBLE keeps the photo's space in the layout. The sourceImg check below
                    // can still turn it to GONE.
                    301 -> {
                        binding.messagePhoto.visibility = View.INVISIBLE
                    }
                    else -> {

                    }
                }
            }
        }

        when {
            // This check runs after the type branches, so an empty sourceImg hides the photo for
            // every type and overrides VISIBLE or INVISIBLE set above. A non-empty one keeps that
            // visibility and only loads the image.
            messagesBean.sourceImg.isNullOrEmpty() -> binding.messagePhoto.visibility = View.GONE
            else               -> {
                ImageLoader.withContext(itemView.context)
                        .load(messagesBean.sourceImg)
                        .placeholder(R.drawable.base_icon_head)
                        .centerCrop()
                        .into(binding.messagePhoto)
            }
        }

        // talent is nullable: only an explicit true shows the tag, while null and false hide it.
        if (messagesBean.talent == true){
            binding.headTag.visibility = View.VISIBLE
        }else{
            binding.headTag.visibility = View.GONE
        }

    }

    override fun onClick(view: View?){
        // A null view gives a null id, which falls through to the empty branch and then still
        // reaches the tracking call.
        when (view?.id) {
            R.id.messages_frag_com_comment_item -> {
                messagesBean?.let { itemClickListener?.onItemClick(it) }
            }
            R.id.messages_frag_com_comment_item_head -> {
                // A missing senderId becomes -1 and is compared with -1L, so no profile opens. A
                // sender whose real id is -1 is skipped the same way.
                val userId = messagesBean?.senderId?:-1
                if (userId != -1L) {
                    PersonRouter.personInfoRoute(userId).navigation(itemView.context)
                }
            }
            R.id.messages_frag_com_comment_item_message_photo -> {   // 贴图
                // A missing sourceType stops with a toast. Types 1, 2 and 3 take the knowledge
                // route with sourceId or 0. Any other type, null included, opens the article
                // detail for sourceId or 0.
                if (messagesBean?.sourceType == null) {
                    ToastUtils.showDefaultToast("文章类型有误，无法打开")
                } else if (messagesBean?.type != null &&
                        (messagesBean?.type == 1 || messagesBean?.type == 2 || messagesBean?.type == 3)) {
                    // The !! reads rest on the null checks just made on the same bean.
                    RouterPostcards.navigateKnowledgeByType(messagesBean?.type!!,
                            messagesBean?.sourceType!!,
                            messagesBean?.sourceId ?: 0, 0,
                            null).navigation(itemView.context)

                } else {
                    val sourceId = messagesBean?.sourceId ?: 0
                    ItemRouter.articleDetailPostcard(sourceId)
                        .navigation(itemView.context)
                }
            }
            // This routes the same way as the photo branch, but only when sourceId is set. Without
            // a sourceId it opens the sender's profile if senderId is present.
            R.id.messages_frag_com_comment_item_message_content -> {   // 标题
                if (messagesBean?.sourceId != null) {
                    if (messagesBean?.sourceType == null) {
                        ToastUtils.showDefaultToast("文章类型有误，无法打开")
                    } else if (messagesBean?.type != null &&
                            (messagesBean?.type == 1 || messagesBean?.type == 2 || messagesBean?.type == 3)) {
                        RouterPostcards.navigateKnowledgeByType(messagesBean?.type!!,
                                messagesBean?.sourceType!!,
                                messagesBean?.sourceId ?: 0, 0,
                                null).navigation(itemView.context)
                    } else {
                        val sourceId = messagesBean?.sourceId
                                ?.let { it } ?: 0L
                        ItemRouter.articleDetailPostcard(sourceId).navigation(itemView.context)
                    }
                } else {
                    val senderId = messagesBean?.senderId
                    if (senderId != null) {
                        PersonRouter.personInfoRoute(senderId)
                                .navigation(itemView.context)
                    }
                }
            }
            else -> {}
        }

        // Runs after every branch, including unmatched ids and taps that navigate nowhere.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Receives the bean bound to the holder at the moment the row was tapped.
     */
    interface OnItemClickListener{
        fun onItemClick(messagesBean: MessagesBean)
    }
}

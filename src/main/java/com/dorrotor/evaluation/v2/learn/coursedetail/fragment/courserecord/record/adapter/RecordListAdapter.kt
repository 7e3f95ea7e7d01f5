/*
 * Binds course records into a RecyclerView that shows either the post list or one placeholder row.
 * A positive state replaces all rows with a single row whose view type is that state, and setItems
 * and appendItems set the state back to 0. Each record row shows author, counters, text and an
 * image grid, and it forwards reload, like and expand-text clicks to a StateListener.
 */
package com.dorrotor.evaluation.v2.learn.coursedetail.fragment.courserecord.record.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener3.ImageGridAdapter
import app.listener3.ImageSpacingDecoration
import app.listener3.StateListener
import com.dorrotor.base_lib.bean.PostItemBean
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.utils.ArticleRouter
import com.dorrotor.base_lib.utils.DateTimeUtils
import com.dorrotor.base_lib.utils.ImageUrlUtils
import com.dorrotor.base_lib.utils.PersonRouter
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationChildEducationCourseRecordItemBinding
import com.ralvavan.niangaomama.R
import io.github.rockerhieu.emojicon.EmojiconTextView
import media.glide.ImageLoader
import util.DisplayUtils

class RecordListAdapter(private val mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null until setItems is called; appendItems adds to this same list.
     */
    private var items: MutableList<PostItemBean>? = null
    /**
     * 0 shows the items; any positive value is used directly as the single row's view type.
     */
    private var state = 0
    private var listener: StateListener? = null
    /**
     * Width left for the image grid: e.g. a 1080 px screen with a 40 px left margin and 16 px side
     * margins leaves 1080 - 40 - 32 = 1008 px.
     */
    private val contentWidth = DisplayUtils.getScreenWidth(mContext)  // screen width
            .minus(mContext.resources.getDimensionPixelOffset(R.dimen.course_record_item_content_margin_left)) // item margin left
            .minus(mContext.resources.getDimensionPixelOffset(R.dimen.course_record_item_side_margin) * 2) // left & right margin
    private val imageGap = mContext.resources.getDimensionPixelOffset(R.dimen.course_record_item_image_gap)
    /**
     * One decoration instance is shared by every row's image grid, so it can be removed before it
     * is added again on rebind.
     */
    private val itemDecoration = ImageSpacingDecoration(imageGap)

    /**
     * A post with a non-blank videoId shows only its cover as a one-image grid; otherwise
     * scrollImage is used, and it may be null.
     */
    fun getImageUrls(record: PostItemBean) = if (!record.videoId.isNullOrBlank()) listOf(record.videoCoverUrl) else record.scrollImage

    /**
     * Zero or one image uses 1 column, two or four use 2 so that four form a 2 by 2 square, and
     * three or five or more use 3.
     */
    fun getSpanCount(list: List<String>?): Int {
        return when (list.orEmpty().size) {
            0, 1 -> 1
            2, 4 -> 2
            else -> 3
        }
    }

    /**
     * 1020 inflates the retry layout and 1022 the empty-data layout, both on the bare holder;
     * every other type gets a record row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1020 -> {
                val view = LayoutInflater.from(mContext)
                        .inflate(R.layout.evaluation_child_education_retry_layout, parent, false)
                RecordListEmptyViewHolder(view)
            }

            1022 -> {
                val view = LayoutInflater.from(mContext)
                        .inflate(R.layout.evaluation_child_education_data_empty_layout, parent, false)
                RecordListEmptyViewHolder(view)
            }

            else -> {
                val itemBinding = EvaluationChildEducationCourseRecordItemBinding.inflate(LayoutInflater.from(mContext), parent, false)
                RecordListViewHolder(itemBinding)
            }
        }
    }

    /**
     * Returns null while a placeholder state is active, which makes onBindViewHolder skip record
     * binding.
     */
    fun getItem(position: Int): PostItemBean? {
        return if (state <= 0) items?.get(position) else null
    }

    fun getItems() = items

    fun getListener() = listener

    override fun getItemCount() = if (state > 0) 1 else items.orEmpty().size

    override fun getItemViewType(position: Int): Int {
        return state.takeIf { it > 0 } ?: 0
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only the retry row binds a click, on tv_reload, and that click goes to onReset.
        if (holder.itemViewType == 1020) {
            RxHelper.viewClick({
                listener?.onReset()
            }, holder.itemView.findViewById<View>(R.id.tv_reload))
            return
        }
        if (holder.itemViewType > 0) {
            // other state items (e.g. empty) need no binding
            return
        }

        getItem(position)?.let { item ->
            val serviceHolder = holder as RecordListViewHolder
            ImageLoader.with(mContext)
                    .load(ImageUrlUtils.resizeImageWidth(item.authorAvatar, mContext.resources.getDimensionPixelOffset(R.dimen.course_record_item_avatar_size)))
                    .error(R.drawable.base_icon_head)
                    .into(serviceHolder.getBinding().ivUserAvatar)
            RxHelper.viewClick({
                PersonRouter.personInfoRoute(item.authorId).navigation(mContext)
            }, serviceHolder.getBinding().ivUserAvatar)
            serviceHolder.getBinding().tvUserName.text = item.authorName
            serviceHolder.getBinding().tvTag.isVisible = item.playDay > 0
            if (item.playDay > 0)
                serviceHolder.getBinding().tvTag.text = String.format(mContext.getString(R.string.evaluation_child_education_record_accompany_child_day_tip), item.playDay)
            serviceHolder.getBinding().commentLay.run {
                RxHelper.viewClick({
                    ArticleRouter.articleDetailPostcard(item.postId).navigation(mContext)
                }, this)
            }
            serviceHolder.getBinding().tvCommentAmount.text = item.commentNum.toString()
            serviceHolder.getBinding().ivLike.isSelected = item.isLike
            serviceHolder.getBinding().tvLikeAmount.text = item.likeNum.toString()
            serviceHolder.getBinding().likeLay.run {
                RxHelper.viewClick({
                    // The requested like state is the opposite of ivLike's selection at the moment
                    // of the click, not of item.isLike.
                    listener?.onProgress(position, item.authorId, item.postId, !serviceHolder.getBinding().ivLike.isSelected)
                }, this)
            }
            serviceHolder.getBinding().tvPublishTime.text = DateTimeUtils.formatRelativeTimeFromString(item.onlineTime)
            serviceHolder.getBinding().tvComment.run {
                bindContent(this, position, item.postId, item.allContent, item.introduction)
            }

            val imageUrls = getImageUrls(item)
            serviceHolder.getBinding().imageRv.run {
                // Removing the shared decoration first stops a recycled holder from stacking a
                // second copy and doubling the gaps. The layout manager is rebuilt on each bind
                // because its span count depends on this record's images.
                removeItemDecoration(itemDecoration)
                setNestedScrollingEnabled(false)
                layoutManager = GridLayoutManager(mContext, getSpanCount(imageUrls))
                addItemDecoration(itemDecoration)
                adapter = ImageGridAdapter(mContext, contentWidth, imageGap, item).apply {
                    setImageUrls(imageUrls)
                    notifyDataSetChanged()
                }
            }

            // The title is shown with courseInfo when that is non-blank and hidden otherwise, so a
            // recycled row never keeps an earlier title.
            item.courseInfo.takeIf { !it.isNullOrBlank() }
                    ?.let {
                        serviceHolder.getBinding().tvCourseTitle.run {
                            isVisible = true
                            text = item.courseInfo
                        }
                    }
                    ?: run {
                        serviceHolder.getBinding().tvCourseTitle.isVisible = false
                    }
        }
    }

    /**
     * Switches to a placeholder row, or back to the list, and redraws every row.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setState(state: Int) {
        this.state = state
        notifyDataSetChanged()
    }

    /**
     * Takes the given list as the new contents and leaves placeholder mode.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: MutableList<PostItemBean>?) {
        state = 0
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Appends only when both the held and the new list are non-empty; otherwise nothing is added,
     * but state still returns to 0. E.g. 10 held items plus 5 new ones report an insert of 5 rows
     * at position 10.
     */
    fun appendItems(items: MutableList<PostItemBean>?) {
        state = 0
        if (!this.items.isNullOrEmpty() && !items.isNullOrEmpty()) {
            val start = this.items?.size ?: 0
            val insertCount = items.size
            this.items?.addAll(items)
            notifyItemRangeInserted(start, insertCount)
        }
    }

    fun setListener(listener: StateListener?) {
        this.listener = listener
    }

    /**
     * Hidden when both strings are blank; allContent wins when present; an introduction of up to
     * 100 characters is shown as is, and a longer one is cut and given a tappable suffix.
     */
    fun bindContent(view: EmojiconTextView, position: Int, postId: Long?, allContent: String?, introduction: String?) {
        val hasIntroduction = !introduction.isNullOrBlank()
        val hasAllContent = !allContent.isNullOrBlank()
        val visible = hasIntroduction || hasAllContent
        view.visibility = if (visible) View.VISIBLE else View.GONE
        if (!visible) {
            return
        }

        if (hasAllContent) {
            view.setText(allContent)
            return
        }

        if ((introduction?.length ?: 0) <= 100) {
            view.text = introduction
            return
        }

        // A 250-character introduction becomes 100 characters plus three dots, 103 in all, so the
        // span runs from 103 to the end and covers only the appended suffix.
        val content = "${introduction?.substring(0, 100)}..."
        val spanBuilder = SpannableStringBuilder(content).append("   查看全文")
        spanBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener?.onStateChanged(position, postId)
            }

            override fun updateDrawState(ds: TextPaint) { //重写该方法可以改变该文字的颜色
                ds.color = ds.linkColor
                ds.isUnderlineText = false
            }
        }, content.length, spanBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        view.text = spanBuilder
        // LinkMovementMethod is what lets the ClickableSpan receive taps, and the transparent
        // highlight hides the colour flash on tap.
        view.movementMethod = LinkMovementMethod.getInstance()
        view.highlightColor = Color.TRANSPARENT
    }
}

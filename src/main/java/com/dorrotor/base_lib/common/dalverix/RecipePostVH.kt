/*
 * Binds a recipe post card: cover image, title, tags, video mark, first age tag, and like and view
 * counts. Card clicks open the recipe detail screen, and tag clicks open the tag list. bind stores
 * the item and position that the click handlers read later. The canInteract gate applies only to
 * tag clicks, not to card clicks. The optional eventListener receives bind and navigation events
 * next to each navigation.
 */
package com.dorrotor.base_lib.common.dalverix

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.base_lib.common.dalverix.bean.DalveRixRecipeItemVO
import com.dorrotor.base_lib.common.dalverix.widget.TagLayout
import com.dorrotor.base_lib.common.dalverix.widget.ZanLookView
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.utils.FushiRouter
import com.dorrotor.base_lib.utils.NumberFormatUtils
import com.dorrotor.base_lib.utils.ScreenUtils
import com.ralvavan.niangaomama.R
import image2.ImageLoader

class RecipePostVH(inflater: LayoutInflater, parentView: ViewGroup, private val listener: InteractionListener, private val eventListener: RecipeEventListener?):
        RecyclerView.ViewHolder(inflater.inflate(R.layout.base_adapter_fushi_list_item, parentView, false)) {

    interface RecipeEventListener {
        fun onItemBind(view: View, recipe: DalveRixRecipeItemVO, position: Int)
        fun onTagClick(view: View,
                       tag: DalveRixRecipeItemVO.TagVO,
                       position: Int)
        fun onTagNavigate(view: View)
        fun onItemNavigate(view: View, recipe: DalveRixRecipeItemVO, position: Int)
    }

    /**
     * 辅食交互功能独立控制，在一些页面上不允许交互
     */
    interface InteractionListener {
        fun canInteract(): Boolean {
            return true
        }
    }

    private val coverImage: ImageView = itemView.findViewById(R.id.iv_cover)
    private val videoTagImage: ImageView = itemView.findViewById(R.id.iv_video_tag)
    private val moonsAgeText: TextView = itemView.findViewById(R.id.tv_moons_age)
    private val tagTitleText: TextView = itemView.findViewById(R.id.tv_tag_title)
    private val tagLayout: TagLayout = itemView.findViewById(R.id.view_tag_layout)
    private val likeView: ZanLookView = itemView.findViewById(R.id.view_like)
    private val browseView: ZanLookView = itemView.findViewById(R.id.view_browse)

    private var recipeItem: DalveRixRecipeItemVO? = null
    private var position = 0

    /**
     * Tag clicks do nothing when canInteract returns false. A missing tag id is sent as 0 and a
     * missing name as an empty string.
     */
    private val tagClickListener = object : TagLayout.OnTagClickListener {
        override fun onClick(tagView: View, tagVO: DalveRixRecipeItemVO.TagVO) {
            if (listener.canInteract()){
                FushiRouter.tagListPostcard(tagId = tagVO.tagId ?: 0, tagName = tagVO.tagName ?: "").navigation(itemView.context)
                eventListener?.onTagNavigate(tagView)
            }
        }
    }

    /**
     * Called for each tag view as TagLayout binds it. It forwards to onTagClick with the position
     * from this holder's latest bind.
     */
    private val tagBindListener = object : TagLayout.OnTagBindListener {
        override fun onBind(view: View, tagVO: DalveRixRecipeItemVO.TagVO) {
            eventListener?.onTagClick(view, tagVO, position)
        }
    }

    @SuppressLint("CheckResult")
    fun bind(
        tagListRes: DalveRixRecipeItemVO,
        position: Int,
        referPageName: String?
    ) {
        this.position = position
        val id = tagListRes.id
        // An id of -1, of any numeric type, hides the card and disables it. INVISIBLE keeps the
        // grid cell's space. The method then returns before recipeItem and the click handler are
        // updated, so both keep what an earlier bind set. A null id leaves visibility and enabled
        // state as they were.
        if (id != null) {
            if (id.toLong() == -1L) {
                itemView.visibility = View.INVISIBLE
                itemView.isEnabled = false

                return
            }

            itemView.visibility = View.VISIBLE
            itemView.isEnabled = true
        }
        this.recipeItem = tagListRes

        ImageLoader.loadImage(tagListRes.headImages, coverImage, itemView.context)
        // A null or empty title hides the title view and does not clear its old text.
        if (tagListRes.title == null || tagListRes.title!!.isEmpty()) {
            tagTitleText.visibility = View.GONE
        } else {
            tagTitleText.visibility = View.VISIBLE
            tagTitleText.text = tagListRes.title
        }
        val tagVOS: List<DalveRixRecipeItemVO.TagVO>? = tagListRes.tags
        // With no tags the layout is also cleared, so a recycled holder shows no stale tags.
        if (tagVOS == null || tagVOS.isEmpty()) {
            tagLayout.visibility = View.GONE
            tagLayout.clearTags()
        } else {
            tagLayout.visibility = View.VISIBLE
            tagLayout.setTags(tagVOS, tagClickListener, tagBindListener)
        }
        // A null or empty video string counts as no video.
        if (tagListRes.video == null || tagListRes.video!!.length == 0) {
            videoTagImage.visibility = View.GONE
        } else {
            videoTagImage.visibility = View.VISIBLE
        }
        // INVISIBLE rather than GONE keeps the age label's space, so cards stay aligned. Only the
        // first age tag is shown.
        if (tagListRes.ageTags == null || tagListRes.ageTags!!.isEmpty()) {
            moonsAgeText.visibility = View.INVISIBLE
        } else {
            moonsAgeText.text = tagListRes.ageTags!![0].tagName
            moonsAgeText.visibility = View.VISIBLE
        }
        // Missing counts are shown as 0, and a missing collection flag as not selected.
        val praiseNumber = tagListRes.collectionNum ?: 0L
        likeView.tvNum.text = NumberFormatUtils.formatTenThousands(praiseNumber, false)
        val isPraise = tagListRes.isCollection ?: false
        likeView.ivIcon.isSelected = isPraise
        val browseNumber = tagListRes.pageviewNum ?: 0L
        browseView.tvNum.text = NumberFormatUtils.formatTenThousands(browseNumber, false)

        // 埋点
        eventListener?.onItemBind(itemView, tagListRes, position)

        // The throttled click handler is registered again on every bind, with a 1000 window. It
        // captures this bind's referPageName and position.
        RxHelper.throttleClick(Runnable { onCardClick(this, referPageName, position) }, 1000, itemView)
    }

    init {
        // Tag padding is set once per holder from 6dp and 3dp values.
        tagLayout.setTagViewPadding(ScreenUtils.intDpToPx(6), ScreenUtils.intDpToPx(3))
    }

    companion object {
        /**
         * Does nothing when there is no bound item or its id is null. Otherwise the id is
         * converted to Long, and a missing title or page name is sent as an empty string.
         * onItemNavigate is called after navigation has been started.
         */
        fun onCardClick(holder: RecipePostVH, referPageName: String?, position: Int) {
            val id: Number? = holder.recipeItem?.id
            id?.let {
                FushiRouter.recipeDetailPostcard(
                    recipeId = it.toLong(),
                    recipeTitle = holder.recipeItem?.title ?: ""
                ).withString("referPageName", referPageName ?: "")
                    .navigation(holder.itemView.context)


                holder.eventListener?.onItemNavigate(holder.itemView, holder.recipeItem!!, position)
            }
        }
    }
}

/*
 * Binds one recipe entry in search results: cover, title, video marker, first age tag, tag chips,
 * and like and browse counters. Each constructor passes its arguments down to the three-argument
 * constructor. That constructor inflates a list-item layout and resolves each child into a
 * read-only field, then applies styling for search. Most setters take nullable data and hide or
 * blank their view when the value is missing. Tapping a tag chip routes to that tag's list through
 * TagClickListener.
 */
package com.dorrotor.niangaomama.search.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.dorrotor.base_lib.common.dalverix.bean.DalveRixRecipeItemVO.AgeTagVO
import com.dorrotor.base_lib.common.dalverix.bean.DalveRixRecipeItemVO.TagVO
import com.dorrotor.base_lib.common.dalverix.widget.TagLayout
import com.dorrotor.base_lib.common.dalverix.widget.ZanLookView
import com.dorrotor.base_lib.utils.FushiRouter
import com.dorrotor.base_lib.utils.NumberFormatUtils
import com.dorrotor.base_lib.utils.ScreenUtils
import com.ralvavan.niangaomama.R
import image2.ImageLoader

class SearchRecipeView : FrameLayout {
    val coverView: ImageView
    val titleView: TextView
    val videoTagView: ImageView
    val ageView: TextView
    val tagLayout: TagLayout
    val likeView: ZanLookView
    val browseView: ZanLookView
    val cardView: CardView

    constructor(context: Context) : this(context, null)
    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0)

    constructor(context: Context,
                attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // The layout has to be inflated first, because the vals below are resolved from its
        // children.
        inflate(
            context,
            R.layout.base_adapter_fushi_list_item,
            this
        )

        this.coverView = findViewById(R.id.iv_cover)
        this.titleView = findViewById(R.id.tv_tag_title)
        this.videoTagView = findViewById(R.id.iv_video_tag)
        this.ageView = findViewById(R.id.tv_moons_age)
        this.tagLayout = findViewById(R.id.view_tag_layout)
        this.likeView = findViewById(R.id.view_like)
        this.browseView = findViewById(R.id.view_browse)
        this.cardView = findViewById(R.id.card_view_root)

        // Styling runs last because it uses tagLayout and titleView, which are only assigned by
        // the lookups above. It sets tag padding to 6dp by 3dp and limits the title to one line.
        applyLayoutStyle()
    }

    fun applyLayoutStyle() {
        tagLayout.setTagViewPadding(ScreenUtils.intDpToPx(6), ScreenUtils.intDpToPx(3))
        titleView.maxLines = 1
    }

    fun setRecipeAgeTags(ageTags: MutableList<AgeTagVO>?) {
        if (ageTags.isNullOrEmpty()) {
            // INVISIBLE keeps the label's space in the layout, whereas GONE would remove it. When
            // tags are present, only the first one is shown.
            ageView.visibility = View.INVISIBLE
        } else {
            val firstTag = ageTags[0]
            ageView.text = firstTag.tagName
            ageView.visibility = View.VISIBLE
        }
    }

    fun setRecipeBrowseNum(browseNum: Long?) {
        // A null count displays as 0 instead of hiding the counter. The same applies to the like
        // count.
        val browseNumTemp = browseNum ?: 0L
        browseView.tvNum.text = NumberFormatUtils.formatTenThousands(browseNumTemp, false)
    }

    fun setRecipeCover(coverUrl: String?) {
        ImageLoader.loadImage(coverUrl, coverView, context)
    }

    fun setRecipeLikeNum(likeNum: Long?, isLike: Boolean?) {
        val likeNumTemp = likeNum ?: 0L
        likeView.tvNum.text = NumberFormatUtils.formatTenThousands(likeNumTemp, false)
        // The icon is selected only when isLike is exactly true. A null value counts as not liked.
        likeView.ivIcon.isSelected = isLike == true
    }

    fun setRecipeTags(tags: MutableList<TagVO>?) {
        // For a null or empty list, the layout is hidden and its tags are cleared. Otherwise it is
        // shown, and new click and bind listener instances are passed on each call.
        if (tags.isNullOrEmpty()) {
            tagLayout.visibility = GONE
            tagLayout.clearTags()
        } else {
            tagLayout.visibility = VISIBLE
            tagLayout.setTags(tags, TagClickListener(), TagViewListener())
        }
    }

    fun setRecipeTitle(title: String?) {
        if (title.isNullOrEmpty()) {
            titleView.visibility = GONE
        } else {
            titleView.visibility = VISIBLE
            titleView.text = title
        }
    }

    fun setRecipeVideoTag(videoTag: String?) {
        if (videoTag.isNullOrEmpty()) {
            videoTagView.visibility = GONE
        } else {
            videoTagView.visibility = VISIBLE
        }
    }

    /**
     * This bind callback does nothing. It exists so that setTags receives a listener.
     */
    class TagViewListener : TagLayout.OnTagBindListener {
        override fun onBind(tagView: View, tagVO: TagVO) {
            // No extra binding for tag views here.
        }
    }


    class TagClickListener : TagLayout.OnTagClickListener {
        override fun onClick(
                tagView: View,
                tagVO: TagVO
        ) {
            // A missing id falls back to 0 and a missing name to an empty string before the
            // postcard is built and navigated to.
            FushiRouter.tagListPostcard(tagVO.tagId ?: 0L, tagVO.tagName ?: "").navigation()
        }
    }
}

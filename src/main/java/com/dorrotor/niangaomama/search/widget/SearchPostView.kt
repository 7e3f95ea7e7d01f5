/*
 * Builds a post row in search results and fills in its cover image, title and a summary line built
 * from browse and like counts. Each constructor passes its arguments down to the three-argument
 * constructor. That constructor inflates the layout into this view and then assigns the lateinit
 * child views in initViews. The setters depend on those fields, so they can only be used once
 * construction has finished.
 */
package com.dorrotor.niangaomama.search.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.ralvavan.niangaomama.R
import media.glide.ImageLoader
import media.glide.ImageOptions

class SearchPostView : FrameLayout {
    lateinit var coverView: ImageView
    lateinit var titleView: TextView
    lateinit var descView: TextView

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    ) {
        // With this view as the root, the inflated children are attached under this FrameLayout,
        // so the findViewById lookups in initViews find them.
        inflate(
            context,
            R.layout.search_widget_search_all_post,
            this
        )
        initViews()
    }

    /**
     * This must run after inflate. Reading any lateinit field before it is assigned here throws.
     */
    fun initViews() {
        coverView = findViewById(R.id.iv_post_cover)
        titleView = findViewById(R.id.tv_search_post_title)
        descView = findViewById(R.id.tv_post_desc)
    }

    fun setPostCoverUrl(url: String?) {
        // A null url goes to the loader unchanged, and default options built from this view's
        // context are applied on every call.
        ImageLoader
            .with(context)
            .applyDefaultRequestOptions(ImageOptions.defaultOptions(context))
            .load(url)
            .into(coverView)
    }

    fun setPostTitle(title: String?) {
        // A null title sets empty text, so text from an earlier binding is not left on screen.
        titleView.text = title ?: ""
    }

    /**
     * browseCount is checked first, so a missing browse count shows only the like line, or nothing
     * when the like count is missing too. The like
     * wording differs between the single and combined forms.
     */
    fun setPostDesc(browseCount: Long?, likeCount: Long?) {
        // For example, browseCount 120 with a null likeCount gives "120 次浏览". Counts are printed
        // as raw numbers, with no grouping or shortening.
        descView.text = when {
            browseCount == null && likeCount == null -> {
                ""
            }
            browseCount == null -> {
                "${likeCount} 位宝妈觉得有用"
            }
            likeCount == null -> {
                "${browseCount} 次浏览"
            }
            else -> {
                "${browseCount} 次浏览 | ${likeCount} 位宝妈点赞"
            }
        }
    }
}

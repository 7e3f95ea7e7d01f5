/*
 * Shows a weekly book entry in search results, with a cover image, a styled title and subtitle,
 * and a listen count. Each constructor passes its arguments down to the three-argument
 * constructor. That constructor inflates the layout and assigns the lateinit view fields in
 * initViews, so setters must not run before construction finishes. Each text setter hides its view
 * when there is nothing to show and makes it visible again on the next value that passes its
 * check.
 */
package com.dorrotor.niangaomama.search.widget

import android.content.Context
import android.text.Spanned
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.ralvavan.niangaomama.R
import media.glide.ImageLoader
import media.glide.ImageOptions

class SearchWeekBookView : FrameLayout {
    lateinit var coverView: ImageView
    lateinit var titleView: TextView
    lateinit var subTitleView: TextView
    lateinit var listenNumView: TextView

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    ) {
        inflate(
            context,
            R.layout.search_widget_search_all_weekbook,
            this
        )
        initViews()
    }

    fun initViews() {
        coverView = findViewById(R.id.iv_weekbook_cover)
        titleView = findViewById(R.id.tv_weekbook_title)
        subTitleView = findViewById(R.id.tv_weekbook_name)
        listenNumView = findViewById(R.id.tv_weekbook_listen_num)
    }

    fun setWeekBookCover(url: String?) {
        // Default options are applied on every call, and a null url is passed to the loader
        // unchanged.
        ImageLoader
            .with(context)
            .applyDefaultRequestOptions(ImageOptions.defaultOptions(context))
            .load(url)
            .into(coverView)
    }

    fun setWeekBookTitle(spannable: Spanned?) {
        // Only null hides the title, so an empty Spanned still shows it with blank text. The
        // subtitle differs: it uses TextUtils.isEmpty and so also hides on empty.
        if (spannable == null) {
            titleView.visibility = View.GONE
        } else {
            titleView.visibility = View.VISIBLE
            titleView.text = spannable
        }
    }

    fun setWeekBookSubTitle(spannable: Spanned?) {
        if (TextUtils.isEmpty(spannable)) {
            subTitleView.visibility = View.GONE
        } else {
            subTitleView.visibility = View.VISIBLE
            subTitleView.text = spannable
        }
    }

    /**
     * The count arrives as an already formatted string and is shown as it is. Null or empty hides
     * the line.
     */
    fun setWeekBookListenerNum(listenerNum: String?) {
        if (TextUtils.isEmpty(listenerNum)) {
            listenNumView.visibility = View.GONE
        } else {
            listenNumView.visibility = View.VISIBLE
            listenNumView.text = listenerNum
        }
    }

}

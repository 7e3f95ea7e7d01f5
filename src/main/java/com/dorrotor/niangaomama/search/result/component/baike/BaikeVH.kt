/*
 * Holds the views of one baike search-result row: the constructor inflates the given layout and
 * each field looks up one child by id once, so later code can set text and images without repeated
 * lookups. loadImage is a helper that sets one image view from one url.
 */
package com.dorrotor.niangaomama.search.result.component.baike

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.dorrotor.base_lib.exposure.view.ExRelativeLayout
import com.dorrotor.base_lib.widget.baike.ArticleTypeLogoView
import com.ralvavan.niangaomama.R

import media.glide.ImageLoader
import media.glide.ImageOptions

/**
 * Inflating with attachToRoot false is what RecyclerView needs, since it attaches item views
 * itself; the parent still supplies the layout params.
 */
class BaikeVH(context: Context, @LayoutRes layoutId: Int, parent: ViewGroup): RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layoutId,parent,false)) {
    val dividerView: View = itemView.findViewById(R.id.divider)
    val backgroundView: View = itemView.findViewById(R.id.ll_baike_bg)
    val rootView: ExRelativeLayout = itemView.findViewById(R.id.view_baike_root)
    val titleView: TextView = itemView.findViewById(R.id.tv_baike_title)
    val summaryView: TextView = itemView.findViewById(R.id.article_summary)
    val officialAccountNameView: TextView = itemView.findViewById(R.id.official_accounts_name)
    val zanView: TextView = itemView.findViewById(R.id.tv_baike_zan)
    val publishTimeView: TextView = itemView.findViewById(R.id.tv_publishTime)
    val coverView: ImageView = itemView.findViewById(R.id.iv_cover)
    val articleTypeLogo: ArticleTypeLogoView = itemView.findViewById(R.id.articleTypeLogoView)
    val officialAccountView: View = itemView.findViewById(R.id.rel_official_account)
    val blankView: View = itemView.findViewById(R.id.view_blank)
    val officialAccountAvatar: ImageView = itemView.findViewById(R.id.channel_list_official_accounts_avatar)

    // Hides the view when there is no image url, otherwise shows and loads it
    fun loadImage(view: ImageView, image: String?) {
        // Both null and empty urls hide the view, so the loader only ever gets a non-empty url.
        if (image.isNullOrEmpty()) {
            view.visibility = View.GONE
        } else {
            // Visibility is set back to VISIBLE because a recycled holder may have been hidden for
            // an earlier row that had no image.
            view.visibility = View.VISIBLE
            ImageLoader.with(view.context)
                .applyDefaultRequestOptions(ImageOptions.defaultOptions(view.context))
                .load(image)
                .into(view)
        }
    }
}

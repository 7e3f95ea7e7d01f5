/*
 * Lists search-result posts as one card group. Each row shows the post's cover, title, and access
 * and like counts. The first row hides its divider. Tapping a row opens the article detail page,
 * then reports the tap to clickListener. The background of each row is chosen from its position so
 * the group looks like one rounded card.
 */
package com.dorrotor.niangaomama.search.result.component.post

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import click.ThrottledClickListener
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.dorrotor.base_lib.net.res.search.SearchAllPostVO
import com.dorrotor.base_lib.utils.ArticleRouter
import com.dorrotor.niangaomama.search.result.component.AdapterType
import com.ralvavan.niangaomama.R
import searchresult.SearchPostCallback

class PostAdapter(val context: Context) : DelegateAdapter.Adapter<PostVH>(){

    /**
     * A null list gives zero rows. Replacing it needs an adapter notify to show.
     */
    var posts: List<SearchAllPostVO>? = null
    var clickListener: SearchPostCallback? = null

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun getItemViewType(position: Int): Int {
        return AdapterType.POST.type
    }

    override fun onBindViewHolder(holder: PostVH, @SuppressLint("RecyclerView") position: Int) {
        try {
            // With a null list the post is null and the content is not bound. An index out of
            // range throws and is caught below.
            val post = posts?.get(position)
            if (post != null) {
                // INVISIBLE, not GONE, keeps the divider's space on the first row, so row heights
                // match.
                holder.dividerView.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
                holder.postView.setPostCoverUrl(post.image)
                holder.postView.setPostTitle(post.title)
                holder.postView.setPostDesc(post.accessNum, post.likeNum)
                holder.rootView.setOnClickListener(object : ThrottledClickListener(){
                    override fun onThrottledClick(view: View) {
                        // A null postId opens the route with 0L.
                        ArticleRouter.articleDetailPostcard(post.postId ?: 0L)
                            .navigation(holder.itemView.context)
                        clickListener?.onPostClicked(holder, position, post)
                    }
                })
                clickListener?.onPostBound(holder, position, post)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // This runs outside the try, so the background is set even if binding failed. With one
        // post, row 0 gets the fully rounded shape. With three posts, row 0 is top-rounded, row 1
        // is the center shape, and row 2 is bottom-rounded.
        if (position == 0 && getItemCount() == 1) {
            holder.postView.setBackground(ContextCompat.getDrawable(context, R.drawable.search_shape_search_all_good_bg))
        } else if (position == 0) {
            holder.postView.setBackground(ContextCompat.getDrawable(context, R.drawable.search_shape_search_all_good_bg_top_radius))
        } else if (position == getItemCount() - 1) {
            holder.postView.setBackground(ContextCompat.getDrawable(context, R.drawable.search_shape_search_all_good_bg_bottom_radius))
        } else {
            holder.postView.setBackground(ContextCompat.getDrawable(context, R.drawable.search_shape_search_all_card_center_bg))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostVH {
        val lhf = LayoutInflater.from(context)
        return PostVH(lhf, R.layout.search_all_adapter_post, parent)
    }

    override fun getItemCount(): Int {
        return posts?.size ?: 0
    }
}

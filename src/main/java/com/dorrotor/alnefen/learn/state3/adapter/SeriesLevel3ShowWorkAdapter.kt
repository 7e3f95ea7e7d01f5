/*
 * Shows a list of posts as grid cells inside a vlayout DelegateAdapter. The items list is the
 * shared state: replaceItems and addItems change it and send the matching change notice, and
 * getItemCount and getItem read it. onBindViewHolder picks a cover, loads images sized to
 * dimension resources and fills in the texts. It then hands the medal, like icon and click target
 * to open hooks that subclasses can override. onCreateLayoutHelper builds the grid helper once and
 * keeps it.
 */
package com.dorrotor.alnefen.learn.state3.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.dorrotor.base_lib.bean.PostItemBean
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.utils.FlutterRouter
import com.dorrotor.base_lib.utils.ImageUrlUtils
import com.ralvavan.niangaomama.R
import media.glide.ImageLoader
import app.dimen.ScreenDimens

open class SeriesLevel3ShowWorkAdapter(private val context: Context) : DelegateAdapter.Adapter<SeriesLevel3ShowWorkViewHolder>() {

    /**
     * Anyone who edits this list directly, without going through replaceItems or addItems, must
     * also call a notify method, or the grid will not match the data.
     */
    val items = mutableListOf<PostItemBean>()
    /**
     * Setting this before the layout helper is requested makes onCreateLayoutHelper return it as
     * it is, without adding the gap or the column count.
     */
    var gridLayoutHelper: GridLayoutHelper? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeriesLevel3ShowWorkViewHolder {
        val view = LayoutInflater.from(context).inflate(getLayoutId(), parent, false)
        return SeriesLevel3ShowWorkViewHolder(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun replaceItems(list: List<PostItemBean>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun addItems(list: List<PostItemBean>) {
        // The start is read before addAll. For example, with 4 items and 3 new ones, the insert is
        // reported at 4 with a count of 3. An empty list reports a range of 0.
        val positionStart = itemCount
        items.addAll(list)
        notifyItemRangeInserted(positionStart, list.size)
    }

    override fun onBindViewHolder(holder: SeriesLevel3ShowWorkViewHolder, position: Int) {
        val item = getItem(position)
        val videoCoverUrl = item.getVideoCoverUrl()
        // A blank or null video cover means an image post, so the plain image is used and the play
        // button is hidden. Otherwise the video cover is shown with the play button.
        val coverUrl = if (videoCoverUrl.isNullOrBlank()) {
            item.getImage()
        } else {
            item.getVideoCoverUrl()
        }
        holder.playButton.visibility = if (videoCoverUrl.isNullOrBlank()) View.GONE else View.VISIBLE

        // The cover is requested at the cell width in pixels, so the server sends an image already
        // scaled to fit.
        val productCoverWidth = context.resources.getDimensionPixelOffset(R.dimen.series_level3_course_show_product_item_width)
        ImageLoader.with(context)
            .load(ImageUrlUtils.resizeImageWidth(coverUrl, productCoverWidth))
            .into(holder.coverView)
        val avatarSize = context.resources.getDimensionPixelOffset(R.dimen.series_level3_course_show_product_item_avatar_size)
        ImageLoader.with(context)
            .load(ImageUrlUtils.resizeImageWidth(item.getBabyHeadUrl(), avatarSize))
            .error(R.drawable.series_level1_baby_avatar)
            .into(holder.avatarView)
        holder.nameView.text = item.getBabyName()
        bindMedal(holder, item)
        holder.commentCountView.text = item.getCommentNum().toString()
        bindLikeIcon(holder, item)
        holder.likeCountView.text = item.getLikeNum().toString()
        holder.titleView.text = item.getIntroduction()

        // The click is set again on every bind, so a recycled cell opens the post it now shows.
        RxHelper.viewClick({ navigateToPost(item) }, holder.itemView)
    }

    override fun getItemCount() : Int = items.size

    override fun onCreateLayoutHelper(): LayoutHelper {
        val gap = context.resources.getDimensionPixelOffset(R.dimen.series_level3_course_show_product_item_gap_width)
        var helper = gridLayoutHelper
        // On the first call the helper gets 3 columns on tablets and 2 elsewhere. Turning auto
        // expand off keeps cells in a short last row at normal column width.
        if (helper == null) {
            helper = GridLayoutHelper(if (ScreenDimens.isTablet()) 3 else 2)
            helper.setGap(gap)
            helper.setAutoExpand(false)
            gridLayoutHelper = helper
        }
        return helper
    }

    open fun getLayoutId(): Int = R.layout.series_level3_course_show_product_item

    open fun bindMedal(holder: SeriesLevel3ShowWorkViewHolder, item: PostItemBean) {
        // A count of zero or less hides the medal row. The count text is set only when the row is
        // shown.
        val medalVisible = item.getMedalNums() > 0
        holder.medalLayout.visibility = if (medalVisible) View.VISIBLE else View.GONE
        if (medalVisible) {
            holder.medalCountView.text = item.getMedalNums().toString()
        }
    }

    open fun bindLikeIcon(holder: SeriesLevel3ShowWorkViewHolder, item: PostItemBean) {
        val likeIconRes = if (item.isLike()) {
            R.drawable.series_level3_show_work_like_icon_red
        } else {
            R.drawable.series_level3_show_work_like_icon_gray
        }
        holder.likeIcon.setImageResource(likeIconRes)
    }

    open fun navigateToPost(item: PostItemBean) {
        FlutterRouter.buildPostDetailPage(item.getPostId()).navigation(context)
    }

    fun getItem(position: Int): PostItemBean {
        return items[position]
    }
}

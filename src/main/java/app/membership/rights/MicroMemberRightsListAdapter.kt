/*
 * Binds the member rights badges of one list into rows. Each row gets a lit or grey icon, its text
 * and a lock, and its exposure is reported to the parent adapter. A click either scrolls the
 * parent's sticky list to the item's floor or opens the rights detail web page. The parent adapter
 * also supplies the inflater, context and recycler view.
 */
package app.membership.rights

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.config.ApiUrls
import click.ThrottledClickListener
import com.dorrotor.base_lib.bean.MicroMemberRightsItem
import com.dorrotor.base_lib.utils.PostcardRouter
import com.ralvavan.niangaomama.R
import com.ralvavan.niangaomama.library.databinding.LibraryMicroMemberRightsItemBinding
import com.ralvavan.niangaomama.synetro.blackcardcenter.component.MicroMemberRightsAdapter
import com.ralvavan.niangaomama.synetro.blackcardcenter.component.MicroMemberRightsItemViewHolder
import media.glide.ImageLoader

/**
 * 功能描述：黑卡权益badge item的adapter
 */
class MicroMemberRightsListAdapter(
    val parentAdapter: MicroMemberRightsAdapter,
    private val list: List<MicroMemberRightsItem>,
    private val layoutType: Int,
    private val cardType: Int,
    private val displayMode: Int
) : RecyclerView.Adapter<MicroMemberRightsItemViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: MicroMemberRightsItemViewHolder, position: Int) {
        val item: MicroMemberRightsItem = list[position]
        // Writes this adapter's card type into the shared item, so the test below always sees this
        // adapter's cardType.
        item.cardType = cardType
        val isTitleMode = displayMode == 1
        // The badge is lit when card type is 1, when not in title mode, or when show status is 1.
        // For example, title mode with card type 2 and status 0 gives the grey icon, the lock and
        // the faded text.
        val showLight = item.cardType == 1 || !isTitleMode || item.rightsShowStatus == 1
        ImageLoader.with(holder.binding.ivIcon).load(if (showLight) item.indexIcon else item.ashIndexIcon)
            .into(holder.binding.ivIcon)
        holder.binding.tvTitle.text = if (isTitleMode) item.title else item.shortDesc
        holder.binding.tvName.visibility = if (isTitleMode) View.GONE else View.VISIBLE
        // Exposure is tied to the view that shows the title: tvName in description mode and
        // tvTitle in title mode.
        if (!isTitleMode) {
            holder.binding.tvName.text = item.title
            parentAdapter.exposeComponent(item.value, item, holder.binding.tvName)
        } else {
            parentAdapter.exposeComponent(item.value, item, holder.binding.tvTitle)
        }
        holder.binding.ivLock.visibility = if (showLight) View.GONE else View.VISIBLE
        holder.binding.tvTitle.setTextColor(
            if (showLight) ContextCompat.getColor(
                holder.itemView.context,
                R.color.nico_222222
            ) else Color.parseColor("#66222222")
        )
        // The item and mode are captured on each bind, so a recycled holder gets a new listener
        // for its new item.
        holder.itemView.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                // Scrolls in place only for layout type 1, and in title mode only when show status
                // is 1. Every other case opens the detail page built from the item value, card
                // type and rights type.
                if (layoutType == 1 && (isTitleMode && item.rightsShowStatus == 1 || !isTitleMode)) {
                    parentAdapter.stickyAdapter?.scrollToFloor(
                        item,
                        parentAdapter.recyclerView,
                        true
                    )
                } else {
                    PostcardRouter.buildEncodedWebRoute(
                        ApiUrls.vipRightsDetailUrl(
                            item.value,
                            cardType,
                            item.rightsType
                        )
                    ).navigation(parentAdapter.context)
                }
                // Reported after either action, using the same text view as the exposure.
                parentAdapter.onViewDisplayed(
                    item.value,
                    if (isTitleMode) holder.binding.tvTitle else holder.binding.tvName
                )
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MicroMemberRightsItemViewHolder {
        val binding = LibraryMicroMemberRightsItemBinding.inflate(
            parentAdapter.layoutInflater,
            parent,
            false
        )
        return MicroMemberRightsItemViewHolder(binding)
    }
}

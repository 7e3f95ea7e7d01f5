/*
 * Binds each rights entry inside a member rights row, greying it out when the current member
 * cannot use it. Clicks either scroll the parent adapter's sticky list to the matching floor or
 * open the right's web detail page. Exposure and click reporting both go through the parent
 * adapter.
 */
package com.ralvavan.niangaomama.synetro.blackcardcenter.component

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dorrotor.base_lib.bean.MicroMemberRightsItem
import com.dorrotor.base_lib.constant.AppUrlAddress
import com.dorrotor.base_lib.utils.ARouterEx
import com.ralvavan.niangaomama.R
import com.ralvavan.niangaomama.library.databinding.LibraryMicroMemberRightsItemBinding
import dyp.com.library.nico.util.FilterClickListener

/**
 * isMember is compared with 1, and cardType is copied onto every bound item. parentAdapter
 * supplies the inflater, the context, the list and the reporting calls.
 */
internal class MicroMemberRightsItemAdapter constructor(
        val parentAdapter: MicroMemberRightsAdapter,
        private val list: List<MicroMemberRightsItem>,
        private val effectType: Int,
        private val cardType: Int,
        private val isMember: Int,
): RecyclerView.Adapter<MicroMemberRightsItemViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MicroMemberRightsItemViewHolder {
        val binding = LibraryMicroMemberRightsItemBinding.inflate(parentAdapter.layoutInflater, parent, false)
        return MicroMemberRightsItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MicroMemberRightsItemViewHolder, position: Int) {
        val item = list[position]
        // This writes into the shared list item itself, so later readers of that item see this
        // adapter's cardType.
        item.cardType = cardType
        val isMember = (isMember==1)
        // For example, a member on cardType 2 with rightsShowStatus 0 is not valid. That entry
        // gets the ash icon, the member-only tag and the semi-transparent text colour. A
        // non-member, or cardType 1, is always shown as valid.
        val isValid = item.cardType == 1 || !isMember || item.rightsShowStatus == 1
        Glide.with(holder.binding.ivRight)
                .load(if (isValid) item.indexIcon else item.ashIndexIcon)
                .into(holder.binding.ivRight)
        holder.binding.tvRightDesc.text = if (isMember) item.title else item.shortDesc
        holder.binding.tvRightName.visibility = if (isMember) View.GONE else View.VISIBLE
        if (!isMember) {
            holder.binding.tvRightName.text = item.title
            // Exposure is tracked on whichever text view is visible: the name for non-members and
            // the description for members.
            parentAdapter.initExposure(item.value,item, holder.binding.tvRightName)
        } else {
            parentAdapter.initExposure(item.value,item, holder.binding.tvRightDesc)
        }
        holder.binding.tvRightMemberOnly.visibility = if (isValid) View.GONE else View.VISIBLE
        holder.binding.tvRightDesc.setTextColor(
                if (isValid) {
                    ContextCompat.getColor(holder.itemView.context,R.color.nico_222222)
                } else {
                    Color.parseColor("#66222222")
                }
        )
        holder.itemView.setOnClickListener(object : FilterClickListener() {
            override fun onFilterClick(v: View?) {
                // This check ignores cardType. A member on cardType 1 whose rightsShowStatus is
                // not 1 looks valid but still opens the detail page instead of scrolling.
                val isRightValid = isMember && item.rightsShowStatus==1
                if (effectType == 1 && (isRightValid||!isMember)) {
                    parentAdapter.stickyAdapter?.scrollToFloor(item,parentAdapter.mRecyclerView,true)
                } else {
                    ARouterEx.Base.skipToNormalWebPage(AppUrlAddress.getBlackCardRightDetailUrl(item.value,cardType,item.rightsType))
                            .navigation(parentAdapter.context)
                }
                // The click is recorded on every path, after the scroll or the navigation, against
                // the same view used for exposure.
                parentAdapter.recordExViewClick(item.value,if (isMember) holder.binding.tvRightDesc else holder.binding.tvRightName)

            }
        })
    }

    override fun getItemCount(): Int {
        return list.size
    }

}

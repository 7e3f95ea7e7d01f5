/*
 * Shows an optional header row for a search result section, made of a title and a subtitle with an
 * arrow. The row exists only while title is non-null. Binding copies both texts and hides the
 * arrow when there is no subtitle. It then hands RxHelper.d a callback that reports the subtitle
 * view to the listener. Assigning title or subTitle does not notify the adapter.
 */
package com.dorrotor.niangaomama.search.result.component.title

import android.content.Context
import android.text.Spannable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.niangaomama.search.databinding.SearchAllAdapterTitleBinding
import com.dorrotor.niangaomama.search.result.component.AdapterType

class SearchTitleAdapter constructor(context: Context) : DelegateAdapter.Adapter<SearchTitleVH>() {
    private val context: Context
    private var listener: SearchItemClickListener? = null
    var title: String? = null
    var subTitle: Spannable? = null

    init {
        this.context = context
    }

    fun setListener(listener: SearchItemClickListener?) {
        this.listener = listener
    }

    /**
     * Every row reports the TITLE type, so it gets a view holder distinct from other sections.
     */
    override fun getItemViewType(position: Int): Int {
        return AdapterType.TITLE.type
    }

    override fun getItemCount(): Int {
        // Yields exactly 0 or 1 rows, with title acting as the switch for the whole header.
        return if (title == null) 0 else 1
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onBindViewHolder(holder: SearchTitleVH, position: Int) {
        try {
            holder.binding.title.text = title
            holder.binding.tvLoadAll.text = subTitle
            // With no subtitle the arrow is hidden, so no bare arrow appears next to empty text.
            if (subTitle == null) {
                holder.binding.arrowImage.visibility = View.GONE
            } else {
                holder.binding.arrowImage.visibility = View.VISIBLE
            }
            // The callback always passes tvLoadAll, never the arrow, and it reads listener when it
            // runs, so a later setListener call still takes effect.
            RxHelper.d({
                run {
                    listener?.onItemClick(holder.binding.tvLoadAll)
                }
            }, holder.binding.tvLoadAll, holder.binding.arrowImage)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchTitleVH {
        return SearchTitleVH(
            SearchAllAdapterTitleBinding.inflate(LayoutInflater.from(context), parent, false)
        )
    }
}

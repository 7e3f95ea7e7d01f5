/*
 * Shows recent study entries as one linear section inside a vlayout DelegateAdapter. updateList
 * replaces the backing list from a StudyRecentlyRes response and redraws everything.
 * onBindViewHolder picks a background variant from where the row sits in the list: 4 for a lone
 * row, 1 for the first, 2 for middle rows and 3 for the last. It then binds the row with a flag
 * that is true only for the last row.
 */
package mall.dorrotor.com.purchased.bought.pager.recent

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.dorrotor.base_lib.net.res.purchased.StudyRecentlyRes
import mall.dorrotor.com.content.databinding.ContentNewPurchasedRecentlyCommonBinding

class NewPurRecentAdapter(context: Context) : DelegateAdapter.Adapter<NewPurRecentViewHolder>() {
    private val inflater: LayoutInflater
    private val context: Context
    /**
     * Holds the latest response passed to updateList; it is only read there, to copy its list.
     */
    private var recentRes: StudyRecentlyRes? = null
    private val dataList: ArrayList<StudyRecentlyRes.ListBean> = ArrayList()
    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    /**
     * For three items, position 0 gets background 1, position 1 gets 2, and position 2 gets 3 with
     * the flag true. A single item gets 4 with the flag true.
     */
    override fun onBindViewHolder(holder: NewPurRecentViewHolder, position: Int) {
        // Indexed before the emptiness check, so the position must already be valid; positions
        // come from getItemCount, which returns dataList.size.
        val bean = dataList[position]
        if (dataList.isNotEmpty()) {
            if (dataList.size == 1) {
                holder.setBackgroundByPosition(4)
                holder.bind(true, bean)
            } else if (dataList.size == 2) {
                if (position == 0) {
                    val beanNew = dataList[position]
                    holder.setBackgroundByPosition(1)
                    holder.bind(false, beanNew)
                } else {
                    val beanNew = dataList[position]
                    holder.setBackgroundByPosition(3)
                    holder.bind(true, beanNew)
                }
            } else {
                val isFirst = position == 0
                val isLast = position == dataList.size - 1
                if (isFirst) {
                    holder.setBackgroundByPosition(1)
                }
                if (isLast) {
                    holder.setBackgroundByPosition(3)
                }
                if (!isFirst && !isLast) {
                    holder.setBackgroundByPosition(2)
                }
                holder.bind(isLast, bean)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewPurRecentViewHolder {
        val binding = ContentNewPurchasedRecentlyCommonBinding.inflate(
            inflater, parent, false
        )
        return NewPurRecentViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateList(res: StudyRecentlyRes?) {
        recentRes = res
        dataList.clear()
        val recent = recentRes
        // A null response, or a null or empty list, leaves dataList empty, so the section shows no
        // rows.
        if (recent != null && !recent.list.isNullOrEmpty()) {
            dataList.addAll(recent.list ?: emptyList())
        }
        // A full refresh is used because the whole list is replaced instead of changed item by
        // item.
        notifyDataSetChanged()
    }

    init {
        this.context = context
        // Created once here and reused by onCreateViewHolder for every row.
        this.inflater = LayoutInflater.from(context)
    }
}

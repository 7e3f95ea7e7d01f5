/*
 * Shows one row per subscription whose bizType is 3, 4, 13 or 14, as a vertical section inside a
 * vlayout DelegateAdapter. Each row is inflated from the all-box layout and filled by
 * BoughtBoxViewHolder. The section stays empty until updateData is called, and each call rebuilds
 * the filtered list and redraws every row.
 */
package mall.dorrotor.com.purchased.bought.pager.all.box

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.dorrotor.base_lib.net.res.purchased.PageQueryAllSubscriptionsRes
import com.dorrotor.base_lib.utils.ListUtils
import com.ralvavan.niangaomama.R

class BoughtBoxAdapter(var context: Context) :
    DelegateAdapter.Adapter<BoughtBoxViewHolder>() {
    private var response: PageQueryAllSubscriptionsRes? = null

    private var inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Holds only the beans that passed the bizType filter, and both getItemCount and
     * onBindViewHolder index into it.
     */
    private val items = ArrayList<PageQueryAllSubscriptionsRes.DataBean>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onBindViewHolder(holder: BoughtBoxViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BoughtBoxViewHolder {
        val view = inflater.inflate(R.layout.content_new_purchased_all_box, parent, false)
        return BoughtBoxViewHolder(view)
    }


    fun updateData(response: PageQueryAllSubscriptionsRes?) {
        this.response = response

        // Clearing first means a null response or empty data leaves no rows, so stale rows from
        // the previous call never remain.
        items.clear()

        response?.apply {
            if (ListUtils.isCollectionEmpty(data)) {
                // This leaves only the apply block, so notifyDataSetChanged below still runs for
                // empty data.
                return@apply
            }

            // Only biz types 3, 4, 13 and 14 are shown in this box
            data?.forEach {
                if (it.bizType == 3
                    || it.bizType == 4
                    || it.bizType == 13
                    || it.bizType == 14
                ) {
                    items.add(it)
                }
            }
        }

        notifyDataSetChanged()
    }
}

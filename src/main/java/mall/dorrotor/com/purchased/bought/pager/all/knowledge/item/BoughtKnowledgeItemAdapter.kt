/*
 * Backs the inner list. refreshItems replaces its contents and redraws them. Each bind passes the
 * item plus a flag that tells the row holder whether it is the last row, so its divider can be
 * hidden.
 */
package mall.dorrotor.com.purchased.bought.pager.all.knowledge.item

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.base_lib.net.res.purchased.PageQueryAllSubscriptionsRes
import com.ralvavan.niangaomama.R

class BoughtKnowledgeItemAdapter(private val context: Context) : RecyclerView.Adapter<BoughtKnowledgeItemViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val dataList = ArrayList<PageQueryAllSubscriptionsRes.DataBean>()

    override fun getItemCount(): Int = dataList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BoughtKnowledgeItemViewHolder =
        BoughtKnowledgeItemViewHolder(inflater.inflate(R.layout.content_new_purchased_all_knowledge_item, parent, false))

    override fun onBindViewHolder(holder: BoughtKnowledgeItemViewHolder, position: Int) {
        // With 3 items, position 2 gives 2 + 1 == 3, so only the final row gets isLast true.
        val isLast = (position + 1) == dataList.size
        holder.bind(isLast, dataList[position])
    }

    /**
     * The items are copied into this adapter's own list, so later changes to the caller's list do
     * not change what is shown until the next refresh.
     */
    fun refreshItems(list: List<PageQueryAllSubscriptionsRes.DataBean>) {
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
    }
}

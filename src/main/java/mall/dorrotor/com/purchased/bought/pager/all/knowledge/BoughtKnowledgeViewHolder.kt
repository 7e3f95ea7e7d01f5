/*
 * Holds a vertical RecyclerView inside the outer block's single row. bindData copies the filtered
 * list and hands it to BoughtKnowledgeItemAdapter, which draws one row per item.
 */
package mall.dorrotor.com.purchased.bought.pager.all.knowledge

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.base_lib.net.res.purchased.PageQueryAllSubscriptionsRes
import com.ralvavan.niangaomama.R
import mall.dorrotor.com.purchased.bought.pager.all.knowledge.item.BoughtKnowledgeItemAdapter

class BoughtKnowledgeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val recyclerView: RecyclerView = view.findViewById(R.id.content_new_purchased_all_knowledge_recycler)
    private val dataList = ArrayList<PageQueryAllSubscriptionsRes.DataBean>()
    private val itemAdapter = BoughtKnowledgeItemAdapter(view.context)

    init {
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        recyclerView.adapter = itemAdapter
        // With nested scrolling off, the inner list moves with the outer page instead of scrolling
        // on its own.
        recyclerView.isNestedScrollingEnabled = false
    }

    /**
     * This replaces the previous contents rather than appending, so rebinding the same row never
     * duplicates items.
     */
    fun bindData(list: List<PageQueryAllSubscriptionsRes.DataBean>) {
        dataList.clear()
        dataList.addAll(list)
        itemAdapter.refreshItems(dataList)
    }
}

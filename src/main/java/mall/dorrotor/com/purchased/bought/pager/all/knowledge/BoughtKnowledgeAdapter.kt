/*
 * Shows the purchased knowledge items as a single vlayout block. refreshData filters the response
 * into dataList and triggers a redraw. The adapter then reports one row, whose
 * BoughtKnowledgeViewHolder draws the whole filtered list in a nested list. When nothing survives
 * the filter, the block reports zero rows and takes no space.
 */
package mall.dorrotor.com.purchased.bought.pager.all.knowledge

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.dorrotor.base_lib.net.res.purchased.PageQueryAllSubscriptionsRes
import com.dorrotor.base_lib.utils.CollectionUtils
import com.ralvavan.niangaomama.R

class BoughtKnowledgeAdapter(private val context: Context) : DelegateAdapter.Adapter<BoughtKnowledgeViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val dataList = ArrayList<PageQueryAllSubscriptionsRes.DataBean>()
    private var subscriptionRes: PageQueryAllSubscriptionsRes? = null

    /**
     * One row stands for the whole list, so 5 kept items give a count of 1, and none give 0.
     */
    override fun getItemCount(): Int = if (dataList.size > 0) 1 else 0

    override fun onCreateLayoutHelper(): LayoutHelper = LinearLayoutHelper()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BoughtKnowledgeViewHolder =
        BoughtKnowledgeViewHolder(inflater.inflate(R.layout.content_new_purchased_all_knowledge, parent, false))

    override fun onBindViewHolder(holder: BoughtKnowledgeViewHolder, position: Int) {
        holder.bindData(dataList)
    }

    fun refreshData(res: PageQueryAllSubscriptionsRes?) {
        subscriptionRes = res
        dataList.clear()
        // A null response or empty data skips the loop, leaving dataList empty.
        subscriptionRes?.takeUnless { CollectionUtils.isCollectionEmpty(it.data) }?.also {
            it.data.forEach { bean ->
                val type = bean.bizType
                // 过滤掉 bizType 为 3、4、13、14 的数据
                if (type != 3 && type != 4 && type != 13 && type != 14) {
                    dataList.add(bean)
                }
            }
        }
        // This runs even when dataList ends up empty, so a block shown earlier is removed.
        notifyDataSetChanged()
    }
}

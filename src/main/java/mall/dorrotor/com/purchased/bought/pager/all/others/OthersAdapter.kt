/*
 * A vlayout delegate adapter that lays out the knowledge courses from a recommend response as a
 * linear list of OthersViewHolder rows. setData stores the response and the numbering flag, then
 * refreshes every row. The row count comes from knowledgeCourseList, and only while showKnowledge
 * is true. Each row gets its course and a display index, which is shifted up by one when numbering
 * is on.
 */
package mall.dorrotor.com.purchased.bought.pager.all.others

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.dorrotor.base_lib.net.res.purchased.QueryKnowledgeRecommendRes
import mall.dorrotor.com.content.databinding.ContentNewPurchasedOthersContentItemBinding

class OthersAdapter(context: Context) : DelegateAdapter.Adapter<OthersViewHolder>() {
    private var recommendRes: QueryKnowledgeRecommendRes? = null
    /**
     * When true, bound indexes start at 1; for example, position 0 is shown as index 1.
     */
    private var numbered = false
    private var context: Context = context
    private var layoutInflater = LayoutInflater.from(this.context)


    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    /**
     * A null response, a showKnowledge that is false or null, or a null list all give zero rows.
     */
    override fun getItemCount(): Int {
        recommendRes?.let {res->
            if(res.showKnowledge == true){
                res.knowledgeCourseList?.let {
                    return it.size
                }
            }
        }
        return 0
    }

    override fun onBindViewHolder(holder: OthersViewHolder, position: Int) {
        recommendRes?.apply {
            // Indexing by position relies on getItemCount having reported this same list's size.
            knowledgeCourseList?.let {set->
                holder.bind(if(numbered){position + 1}else{position}, set[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OthersViewHolder {
        val itemBinding = ContentNewPurchasedOthersContentItemBinding.inflate(
            layoutInflater, parent, false
        )
        return OthersViewHolder(itemBinding)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(numbered:Boolean,recommendRes: QueryKnowledgeRecommendRes?){
        this.numbered = numbered
        this.recommendRes = recommendRes
        // The whole response is replaced, so all rows are rebound instead of diffing.
        this.notifyDataSetChanged()
    }
}

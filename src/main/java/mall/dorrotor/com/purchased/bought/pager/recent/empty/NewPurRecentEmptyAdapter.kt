/*
 * A vlayout delegate section that renders either one empty-state row or nothing, switched through
 * setShowEmpty. Subclasses override getEmptyTip to change the message.
 */
package mall.dorrotor.com.purchased.bought.pager.recent.empty

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.ralvavan.niangaomama.R

/**
 * 最近学过 空状态Adapter
 */
open class NewPurRecentEmptyAdapter(context: Context) : DelegateAdapter.Adapter<NewPurRecentEmptyViewHolder>() {

    var inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * 是否展示空状态
     */
    private var showEmpty = false

    /**
     * 设置是否展示空状态
     */
    fun setShowEmpty(showEmpty: Boolean) {
        this.showEmpty = showEmpty
        // A full refresh is needed because the item count changes between 0 and 1.
        notifyDataSetChanged()    // 更新空状态
    }

    override fun getItemCount(): Int {
        // The count is only ever 1 or 0, so this section holds at most one row.
        return if (showEmpty) {
            1
        } else {
            0
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewPurRecentEmptyViewHolder {
        // The tip is set once, when the holder is created, which is why onBindViewHolder has
        // nothing to do.
        val inflate = inflater.inflate(R.layout.content_purchased_bought_recent_empty, parent, false)
        val tvTips = inflate.findViewById<TextView>(R.id.tv_tips)
        tvTips?.text = getEmptyTip()
        return NewPurRecentEmptyViewHolder(inflate)
    }

    override fun onBindViewHolder(holderRecent: NewPurRecentEmptyViewHolder, position: Int) {
    }

    /**
     * 提供空状态时，展示的文案
     */
    open fun getEmptyTip(): String {
        // Default message, used unless a subclass overrides this method.
        return "还没有记录，快去学习吧"
    }

}

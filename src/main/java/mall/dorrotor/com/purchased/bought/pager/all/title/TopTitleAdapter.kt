/*
 * A vlayout adapter with at most one row: a section header whose text starts as the built-in
 * default and can be replaced through setTitle. The header shows only after setVisible(true).
 * Neither setter notifies the adapter, so callers must trigger a refresh before a change appears
 * on screen.
 */
package mall.dorrotor.com.purchased.bought.pager.all.title

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.ralvavan.niangaomama.R

class TopTitleAdapter(context: Context) : DelegateAdapter.Adapter<TopTitleViewHolder>() {
    private var context: Context = context
    private var visible: Boolean = false
    private var title = "猜你想学"
    private var layoutInflater = LayoutInflater.from(this.context)
    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onBindViewHolder(holderTitle: TopTitleViewHolder, position: Int) {
        holderTitle.titleView.text = title
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopTitleViewHolder {
        val view = layoutInflater.inflate(R.layout.content_new_purchased_guess_top, parent, false)
        return TopTitleViewHolder(view)
    }

    fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    override fun getItemCount(): Int {
        // One row while visible and none otherwise; the default is hidden.
        return if (visible) 1 else 0
    }

    fun setTitle(title: String) {
        this.title = title
    }

}

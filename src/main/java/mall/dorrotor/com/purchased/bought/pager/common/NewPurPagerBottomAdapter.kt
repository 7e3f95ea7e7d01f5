/*
 * A vlayout adapter that always supplies exactly one row, an inflated bottom divider laid out
 * linearly. The row carries no data, so the item count is fixed at 1 whatever the other sections
 * hold.
 */
package mall.dorrotor.com.purchased.bought.pager.common

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.ralvavan.niangaomama.R

class NewPurPagerBottomAdapter(context: Context) :
    DelegateAdapter.Adapter<NewPurPagerBottomViewHolder>() {

    private val layoutInflater = LayoutInflater.from(context)

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NewPurPagerBottomViewHolder {
        val holder = layoutInflater.inflate(R.layout.content_new_pur_bottom_devider,parent,false)
        return NewPurPagerBottomViewHolder(holder)
    }

    override fun getItemCount(): Int {
        return 1
    }

    /**
     * Nothing to bind; the divider layout is static and has no per-row content.
     */
    override fun onBindViewHolder(holder: NewPurPagerBottomViewHolder, position: Int) {

    }
}

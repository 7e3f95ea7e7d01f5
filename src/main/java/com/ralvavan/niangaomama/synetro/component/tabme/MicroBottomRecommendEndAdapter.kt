/*
 * Supplies a single footer row for the recommended-goods section, inflated from its binding with
 * no data bound into it. The visible flag alone decides whether that row exists: setVisible stores
 * the flag and getItemCount turns it into one row or none.
 */
package com.ralvavan.niangaomama.synetro.component.tabme

import android.content.Context
import android.view.ViewGroup
import com.dorrotor.base_lib.synetro.BaseMicroComponentBean
import com.ralvavan.niangaomama.library.databinding.LibraryTabMeBottomRecommendGoodsEndBinding
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter

class MicroBottomRecommendEndAdapter(mContext: Context, bean: BaseMicroComponentBean?) :
    BaseMicroAdapter<BaseMicroComponentBean, MineLinMeBottomRecommendEndHolder>(mContext, bean) {
    public override fun onBindViewHolder(holder: MineLinMeBottomRecommendEndHolder, position: Int) {

    }

    public override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MineLinMeBottomRecommendEndHolder {
        val newViewBinding = LibraryTabMeBottomRecommendGoodsEndBinding.inflate(this.layoutInflater, parent, false)
        return MineLinMeBottomRecommendEndHolder(newViewBinding)
    }

    private var visible = true

    fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    /**
     * The count is 1 while visible and 0 otherwise; setVisible does not notify, so a change only
     * shows once the list next asks for the count.
     */
    public override fun getItemCount(): Int {
        return if (visible) 1 else 0
    }


}

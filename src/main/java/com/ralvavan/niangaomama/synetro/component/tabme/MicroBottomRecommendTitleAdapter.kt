/*
 * Supplies a single title row above the recommended goods, inflated from its binding. The same
 * visible flag and count logic as the footer decide whether the row is counted.
 */
package com.ralvavan.niangaomama.synetro.component.tabme

import android.content.Context
import android.view.ViewGroup
import com.dorrotor.base_lib.synetro.BaseMicroComponentBean
import com.ralvavan.niangaomama.library.databinding.LibraryTabMeBottomRecommendTitleBinding
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter

class MicroBottomRecommendTitleAdapter(
    private val recommended: Boolean, mContext: Context, bean: BaseMicroComponentBean?, private val title: String?
) : BaseMicroAdapter<BaseMicroComponentBean, MineLinMeBottomRecommendTitleHolder>(mContext, bean) {
    public override fun onBindViewHolder(holder: MineLinMeBottomRecommendTitleHolder, position: Int) {
        // A non-blank title wins; a null or blank one falls back to one of two fixed labels picked
        // by recommended, so the row never shows empty text.
        holder.binding.tvTitle.setText(if (title.isNullOrBlank()) (if (recommended) "为您推荐" else "精选") else title)
    }

    public override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MineLinMeBottomRecommendTitleHolder {
        val newViewBinding = LibraryTabMeBottomRecommendTitleBinding.inflate(this.layoutInflater, parent, false)
        return MineLinMeBottomRecommendTitleHolder(newViewBinding)
    }

    private var visible = true

    fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    /**
     * The count is 1 while visible and 0 otherwise; the flag change takes effect when the list
     * next reads the count.
     */
    public override fun getItemCount(): Int {
        return if (visible) 1 else 0
    }

}

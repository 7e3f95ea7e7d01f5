/*
 * Shows a list of age labels with one selected item, highlighted by a background and accent text
 * color. A click stores the previous and new selected positions, rebinds both so the highlight
 * moves, then passes the new position to the callback. setSelectedPosition only stores the index
 * without notifying, so rows already bound keep their old look until they are rebound. The first
 * four positions get a 13dp top margin and a 3dp bottom margin; later positions get 4dp and 13dp.
 */
package com.ralvavan.niangaomama.synetro.component.mallbottomnavigation

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.dorrotor.base_lib.utils.ScreenUtils
import com.ralvavan.niangaomama.R

class AgeAdapter(private val context: Context, val ages: List<String>) : RecyclerView.Adapter<AgeVH>() {

    private var selectedPosition = 0
    private var lastSelectedPosition = 0
    /**
     * Defaults to a no-op, so clicks work before setClickCallback is called.
     */
    private var onItemClick: ((Int) -> Unit) = { _ -> }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AgeVH {
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.library_micro_layout_recycler_item_age, parent, false)
        return AgeVH(inflate)
    }

    override fun getItemCount(): Int {
        return ages.size
    }

    override fun onBindViewHolder(holder: AgeVH, position: Int) {
        holder.ageText.text = ages[position]

        // Both branches set the background and color because holders are recycled and may still
        // carry the highlight from another position.
        if (position == selectedPosition) {
            holder.ageText.setBackgroundResource(R.drawable.base_shape_rectangle_corner_14_1affc800)
            holder.ageText.setTextColor(ContextCompat.getColor(context, R.color.base_ffac2d))
        } else {
            holder.ageText.setBackgroundResource(0)
            holder.ageText.setTextColor(ContextCompat.getColor(context, R.color.base_656981))
        }

        // Uses bindingAdapterPosition at click time, not the bound position, so the index stays
        // correct after items shift.
        holder.itemView.setOnClickListener {
            this.lastSelectedPosition = this.selectedPosition
            this.selectedPosition = holder.bindingAdapterPosition

            // Rebinding the old position removes its highlight; clicking the already selected item
            // notifies the same position twice.
            this.notifyItemChanged(this.lastSelectedPosition)
            this.notifyItemChanged(this.selectedPosition)

            onItemClick.invoke(this.selectedPosition)
        }

        // The cast requires tv_age to sit inside a LinearLayout; any other parent makes it throw.
        val layoutParams = holder.ageText.layoutParams as LinearLayout.LayoutParams
        if (position < 4) {
            layoutParams.topMargin = ScreenUtils.intDpToPx(13)
            layoutParams.bottomMargin = ScreenUtils.intDpToPx(3)
        } else {
            layoutParams.topMargin = ScreenUtils.intDpToPx(4)
            layoutParams.bottomMargin = ScreenUtils.intDpToPx(13)
        }
        holder.ageText.layoutParams = layoutParams

    }

    fun setClickCallback(callback: ((Int) -> Unit)) {
        this.onItemClick = callback
    }

    /**
     * No notify here: call it before the list is bound, or refresh the adapter afterwards.
     */
    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
    }

}

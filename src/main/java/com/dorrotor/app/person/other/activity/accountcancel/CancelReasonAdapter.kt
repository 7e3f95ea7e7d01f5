/*
 * Binds a list of cancellation reason strings to rows and keeps at most one row selected. A tap on
 * a row clears the old row's icon, stores the new holder and position, refreshes both rows with a
 * payload, and reports the tapped position to the owner through showEditCallback.
 */
package com.dorrotor.app.person.other.activity.accountcancel

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.base_lib.net.helper.RxHelper
import mall.dorrotor.com.person.databinding.PersonLayoutItemAccountCancelReasonBinding

class CancelReasonAdapter(
    private val context: Context,
    private val data: List<String>,
    private val showEditCallback: (Int) -> Unit
) : RecyclerView.Adapter<CancelReasonVH>() {

    private val inflate: LayoutInflater
    private var selectedHolder: CancelReasonVH? = null
    /**
     * -1 means no row is chosen yet, so onBindViewHolder marks no icon as selected until the first
     * tap.
     */
    private var selectedPosition: Int = -1

    init {
        inflate = LayoutInflater.from(context)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: CancelReasonVH, position: Int) {
        holder.binding.infoText.text = data[position]
        holder.binding.selectIcon.isSelected = position == selectedPosition
        RxHelper.viewClick({
            // Tapping the row that is already chosen does nothing, so the callback fires only when
            // the choice changes.
            if (position == selectedPosition) return@viewClick
            selectedHolder?.let { it.binding.selectIcon.isSelected = false }
            selectedHolder = holder
            notifyItemChanged(selectedPosition, "")
            selectedPosition = position
            holder.binding.selectIcon.isSelected = true
            notifyItemChanged(position, "")
            showEditCallback.invoke(position)
        }, holder.binding.reasonLayout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CancelReasonVH {
        val binding = PersonLayoutItemAccountCancelReasonBinding.inflate(inflate, parent, false)
        return CancelReasonVH(binding)
    }
}

/*
 * Supplies an ItemTouchHelper callback that lets a long press drag and reorder the items of a
 * RecyclerView, with the allowed directions chosen from the layout manager in use. During a drag,
 * onMove moves the entry in the adapter's showingTabs list one step at a time and then notifies
 * the adapter, so the data and the views stay in the same order. onSelectedChanged and clearView
 * report the start and end of a drag to stateChangeListener. onChildDraw limits the vertical
 * offset so the dragged view stays inside the list.
 */
package com.ralvavan.niangaomama.columntab.view.drag

import android.graphics.Canvas
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import java.util.Collections

/**
 * Under a VirtualLayoutManager, the layout helper found at layoutPosition decides whether dragging
 * is allowed at all. swipeEnabled only controls isItemViewSwipeEnabled.
 */
class RecyItemTouchHelperCallback(
        var adapter: RecyclerView.Adapter<*>,
        private val swipeEnabled: Boolean = false,
        private val layoutPosition: Int = 0
) :
    ItemTouchHelper.Callback() {

    /**
     * 开始拖动时回调 true，拖动结束时回调 false
     */
    var stateChangeListener: ((RecyclerView.ViewHolder?, Boolean) -> Unit)? = null

    override fun isItemViewSwipeEnabled(): Boolean {
        return swipeEnabled
    }

    override fun isLongPressDragEnabled(): Boolean {
        return true
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Grid-like layouts get drag in all four directions and no swipe. A plain
        // LinearLayoutManager gets vertical drag plus START/END swipe flags, and ItemTouchHelper
        // only acts on those when swipeEnabled is true. GridLayoutManager must be tested first
        // because it extends LinearLayoutManager. Under a VirtualLayoutManager, a helper at
        // layoutPosition that is not a grid gives 0 to 0, so the items cannot move.
        val (dragFlags, swipeFlags) =
            if (recyclerView.layoutManager is VirtualLayoutManager) {
                val layoutManager = recyclerView.layoutManager as VirtualLayoutManager
                val layoutHelperFind = layoutManager.findLayoutHelperByPosition(layoutPosition)
                if (layoutHelperFind is GridLayoutHelper) {
                    getAllDirectionFlags() to 0
                } else 0 to 0
            } else if (recyclerView.layoutManager is GridLayoutManager) {
                getAllDirectionFlags() to 0
            } else if (recyclerView.layoutManager is LinearLayoutManager) {
                ItemTouchHelper.UP or ItemTouchHelper.DOWN to (ItemTouchHelper.START or ItemTouchHelper.END)
            } else {
                getAllDirectionFlags() to 0
            }
        return makeMovementFlags(dragFlags, swipeFlags)
    }

    open fun getAllDirectionFlags() = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        //得到当拖拽的viewHolder的Position
        val fromPosition = viewHolder.bindingAdapterPosition
        //拿到当前拖拽到的item的Position
        val toPosition = target.bindingAdapterPosition
        //这里修改数据顺序
        if (adapter is DraggerAdapter) {
            // Swapping one step at a time shifts every item in between by one place. For example,
            // moving from 1 to 4 swaps (1,2), (2,3) and (3,4), so the dragged entry ends at 4 and
            // the old entries 2..4 move up to 1..3.
            if (fromPosition < toPosition) {
                for (i in fromPosition until toPosition) {
                    Collections.swap((adapter as DraggerAdapter).showingTabs, i, i + 1)
                }
            } else {
                for (i in fromPosition downTo toPosition + 1) {
                    Collections.swap((adapter as DraggerAdapter).showingTabs, i, i - 1)
                }
            }
        }
        // This is called for any adapter, but only a DraggerAdapter has its list reordered first.
        // Returning true tells ItemTouchHelper that the move happened, and the drag continues from
        // the new position.
        adapter.notifyItemMoved(fromPosition, toPosition)
        return true
    }

    /**
     * 拖动结束时回调状态
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        stateChangeListener?.invoke(viewHolder, false)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // The listener gets true for any state that is not idle, which covers swipe as well as
        // drag. The end of a drag is reported by clearView instead, where viewHolder is not null.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            stateChangeListener?.invoke(viewHolder, true)
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
    ) {
        var dY = dY
        val top = dY + viewHolder.itemView.top
        val viewDown = dY + viewHolder.itemView.top + viewHolder.itemView.height
        // Example: with an item top of 50 and a dY of -80, top is -30, so dY is reset to 0 and the
        // view stays on its own row. With a list height of 1000, an item height of 100, a top of
        // 850 and a dY of 100, viewDown is 1050, so dY becomes 50 and the bottom edge sits exactly
        // at 1000. dX passes through unchanged.
        if (top < 0) {
            //item出了上边界,不做纵向偏移
            dY = 0f
        } else if (viewDown > recyclerView.height) {
            //item出了下边界,贴住下边界
            dY = (recyclerView.height - viewHolder.itemView.height - viewHolder.itemView
                .top).toFloat()
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

}

/*
 * Sets up ItemTouchHelper for the release gallery. Long-press drag is off, so a drag starts only
 * when the caller starts it on the helper. Each move is passed on as adapter positions to
 * OnMoveListener, which GridImageAdapter implements to reorder its list. While a cell is dragged
 * its duration view is hidden. When the drag ends, only the first cell shows it again.
 */
package com.dorrotor.app.post.release.helper;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.app.post.release.view.ReleaseGalleryViewHolder;

public class GalleryItemTouchCallback extends ItemTouchHelper.Callback {

    public OnMoveListener listener;

    public GalleryItemTouchCallback(OnMoveListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags;
        // In a grid, cells can move sideways between columns; any other layout manager allows only
        // vertical reordering.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.LEFT
                | ItemTouchHelper.UP
                | ItemTouchHelper.RIGHT
                | ItemTouchHelper.DOWN;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }

        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                          RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAdapterPosition();
        // Positions are read before the listener runs, since the listener's notifyItemMoved
        // changes them.
        int toPosition = target.getAdapterPosition();
        if (listener != null) {
            listener.onMove(fromPosition, toPosition);
        }
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Opacity fades in line with horizontal offset, e.g. a 200-pixel-wide item swiped 50
            // pixels is drawn at alpha 0.75.
            float alpha = 1 - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }


    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // Type 2 is an image cell (type 1 is the add cell); its duration view is hidden while it
        // is picked up.
        if (viewHolder != null && viewHolder.getItemViewType() == 2) {
            ((ReleaseGalleryViewHolder) viewHolder).setDurationVisible(false);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // After the drop, the cell now at layout position 0 shows the duration view and position 1
        // hides it, matching the adapter's rule that only the first image shows it.
        super.clearView(recyclerView, viewHolder);
        ((ReleaseGalleryViewHolder) recyclerView.findViewHolderForLayoutPosition(0)).setDurationVisible(true);
        ((ReleaseGalleryViewHolder) recyclerView.findViewHolderForLayoutPosition(1)).setDurationVisible(false);
    }

    /**
     * Receives source and target adapter positions for each drag step.
     */
    public interface OnMoveListener {
        void onMove(int fromPosition, int toPosition);
    }
}

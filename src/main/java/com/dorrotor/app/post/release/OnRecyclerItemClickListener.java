/*
 * Turns touches on a RecyclerView into per-item click and long-press callbacks. Every event,
 * whether it arrives during interception or direct handling, is fed to one gesture detector. The
 * detector's listener finds the child view under the touch point and passes that child's
 * ViewHolder to onItemClick or onItemLongPress. Both are empty hooks that a subclass overrides.
 */
package com.dorrotor.app.post.release;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

public class OnRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public GestureDetectorCompat gestureDetector;

    public RecyclerView recyclerView;

    public OnRecyclerItemClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new GestureListener());
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // The detector only observes events; returning false never claims the stream, so children
        // and scrolling still receive every touch.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    public void onItemClick(RecyclerView.ViewHolder holder) {

    }

    public void onItemLongPress(RecyclerView.ViewHolder holder) {

    }

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Private, so only the enclosing listener creates it; it reaches the outer recyclerView
         * and hook methods through the inner-class link.
         */
        private GestureListener() {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
            // A tap on empty space between items is consumed without any callback.
            if (view == null) return true;
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
            onItemClick(holder);
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (view == null) return;
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
            onItemLongPress(holder);
        }
    }
}

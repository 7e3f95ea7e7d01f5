/*
 * A carousel RecyclerView that scales items down toward a minimum of 0.8 with no spacing between
 * them, and snaps the nearest item into place with a LinearSnapHelper. When a scroll settles to
 * idle, it asks the layout manager for the current position. It caches that position and passes it
 * to the registered selection listener.
 */
package com.dorrotor.niangaomama.math.home.slide;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.dorrotor.niangaomama.math.home.slide.lib.ScaleLayoutManager;

public class ElsaRixCategoryRecyclerView extends RecyclerView {

    public interface OnSelectChangeListener {
        void onSelected(int position);
    }

    /**
     * Stays -1 until the first idle scroll that happens while a listener is set. Without a
     * listener, this value is never updated.
     */
    public int currentPosition = -1;

    public OnSelectChangeListener onSelectChangeListener;
    public final ScaleLayoutManager layoutManager;

    public ElsaRixCategoryRecyclerView(Context context) {
        this(context, null);
    }

    public ElsaRixCategoryRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ElsaRixCategoryRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        SnapHelper snapHelper = new LinearSnapHelper();
        ScaleLayoutManager.Builder scaleBuilder = new ScaleLayoutManager.Builder(context, 0)
                .setMinScale(0.8f) //子控件的缩放比例
                .setItemSpace(0);

        layoutManager = new ScaleLayoutManager(scaleBuilder);

        setLayoutManager(layoutManager);
        // Attached after setLayoutManager, because the snap helper works through the layout
        // manager already set on the view.
        snapHelper.attachToRecyclerView(this);

        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reacting only to the idle state means one callback per settled scroll, not one
                // per scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && onSelectChangeListener != null) {
                    int position = layoutManager.getCurrentPosition();
                    currentPosition = position;

                    onSelectChangeListener.onSelected(position);
                }
            }
        });
    }

    /**
     * Queries the layout manager live. getCurrentPosition instead returns the value cached at the
     * last reported idle state.
     */
    public int getActualPosition() {
        return layoutManager.getCurrentPosition();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setOnSelectChangeListener(OnSelectChangeListener onSelectChangeListener) {
        this.onSelectChangeListener = onSelectChangeListener;
    }
}

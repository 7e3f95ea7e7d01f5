/*
 * Shows floor names as a wrapping flexbox list with an indicator under the selected one, plus an
 * arrow that switches between the list and a shorter list of the leading names that fit in one
 * screen-wide line. setFloors measures the names to decide that shorter list. setArrow swaps which
 * list the adapter shows. setFloor highlights a floor by its number, using the adapter's
 * floor-to-position map. The selected position is kept in this view's selectedFloor field, which
 * FloorAdapter reads and writes through a weak reference. A tap updates it and then tells the
 * registered OnFloorClickListener.
 */
package com.ralvavan.niangaomama.synetro.component.storeyfloor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.niangaomama.R;
import click.ThrottledClickListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FloorView2 extends FrameLayout {

    private View rootView;
    private FloorAdapter adapter;
    private List<MicroStoreyBean> allFloors;
    private List<MicroStoreyBean> visibleFloors;
    private ImageView arrowView;
    private boolean expanded;
    private OnFloorClickListener floorClickListener;
    /**
     * A position in the list the adapter currently shows, not a floor number. A position past the
     * end of that list highlights nothing.
     */
    private int selectedFloor = 0;

    public FloorView2(Context context) {
        super(context);
        initView();
    }

    public FloorView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FloorView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    @SuppressLint("NotifyDataSetChanged")
    public void setFloors(List<MicroStoreyBean> floors, int selectedFloor) {
        // A null list keeps whatever floors were shown before.
        if (floors == null) {
            return;
        }
        allFloors = floors;
        adapter.setSelectedPosition(selectedFloor);
        int maxVisibleCount = countFittingFloors(floors);
        // Example: if only 3 of 5 names fit, the adapter gets the first 3, the arrow appears, and
        // tapping it brings in all 5.
        if (floors.size() > maxVisibleCount) {
            // subList is a view backed by the caller's list, so later changes to that list show
            // through here. The else branch copies the list instead.
            visibleFloors = floors.subList(0, maxVisibleCount);
            arrowView.setVisibility(View.VISIBLE);
            // setArrow(true) already shows the shorter list and notifies the adapter. The
            // setFloors and notify calls that follow repeat this with the same list.
            setArrow(true);
            adapter.setFloors(visibleFloors);
        } else {
            visibleFloors = new ArrayList<>(allFloors);
            arrowView.setVisibility(View.GONE);
            adapter.setFloors(allFloors);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Adds each name's width at 13dp text size plus 14dp padding on each side. It stops at the
     * first name that pushes the total past the screen width minus 38dp, so names after it are not
     * tried even if they are shorter. Example: with a 1000px limit and names measuring 300px each
     * with padding, the running sum goes 300, 600, 900, 1200, so 3 fit. An empty list gives 0.
     */
    public int countFittingFloors(List<MicroStoreyBean> floors) {
        // 能容纳的最大楼层数量
        int maxCount = 0;
        int maxWidth = ScreenUtils.getScreenWidth() - ScreenUtils.intDpToPx(14 + 14 + 10);
        Paint mNamePaint = new Paint();
        mNamePaint.setTextSize(ScreenUtils.intDpToPx(13));
        int measuredWidthSum = 0;
        for (MicroStoreyBean floor : floors) {
            measuredWidthSum += (mNamePaint.measureText(floor.getName()) + ScreenUtils.intDpToPx(14) * 2);
            if (measuredWidthSum > maxWidth) {
                break;
            } else {
                maxCount++;
            }
        }
        return maxCount;
    }

    private void initView() {
        // Inflating with this view as root attaches the layout to it and returns this view. The
        // later lookups through rootView therefore search the inflated children.
        rootView = FrameLayout.inflate(getContext(), R.layout.library_micro_layout_storey, this);
        initRecyclerView();
        initArrowListener();
    }

    private void initArrowListener() {
        arrowView = rootView.findViewById(R.id.iv_arrow);
        arrowView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // Each tap flips between the shorter list with the down-arrow image and the full
                // list with the up-arrow image.
                boolean expand = !expanded;
                setArrow(expand);
            }
        });
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = rootView.findViewById(R.id.rv_list);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FloorAdapter(this);
        recyclerView.setItemViewCacheSize(10);
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setArrow(boolean expand) {
        expanded = expand;
        if (expand) {
            arrowView.setImageResource(R.drawable.base_arrow_down);
            adapter.setFloors(visibleFloors);
        } else {
            arrowView.setImageResource(R.drawable.base_arrow_up);
            adapter.setFloors(allFloors);
        }
        adapter.notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setFloor(int floor) {
        try {
            // The floor number is looked up in the list currently shown. While the shorter list is
            // displayed, a floor past its end gives -1 and the highlight stays where it was.
            int position = adapter.getPositionOfFloor(floor);
            if (position < 0 || position >= adapter.getItemCount()) {
                return;
            }
            adapter.setSelectedPosition(position);
            adapter.notifyDataSetChanged();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void setOnFloorClickListener(OnFloorClickListener listener) {
        this.floorClickListener = listener;
    }

    public interface OnFloorClickListener {

        void onFloorClick(MicroStoreyBean bean);

    }

    public static class FloorAdapter extends RecyclerView.Adapter<FloorViewHolder> {

        /**
         * Weak, so the adapter does not keep the view alive. Once the view is gone, no row is
         * marked selected and taps reach no listener.
         */
        private final WeakReference<FloorView2> floorViewRef;
        private List<MicroStoreyBean> floors;
        /**
         * Rebuilt by setFloors, mapping each floor number to its index in floors. With duplicate
         * floor numbers the later index wins, because put overwrites.
         */
        private Map<Integer, Integer> floorToPosition;

        public FloorAdapter(FloorView2 floorView) {
            this.floorViewRef = new WeakReference<>(floorView);
        }

        @Override
        public int getItemCount() {
            return CollectionUtils.sizeOf(floors);
        }

        public int getPositionOfFloor(int floor) {
            try {
                if (!CollectionUtils.isMapEmpty(floorToPosition) && floorToPosition.containsKey(floor)) {
                    Integer position = floorToPosition.get(floor);
                    return position != null ? position : -1;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return -1;
        }

        @Override
        public void onBindViewHolder(@NonNull FloorViewHolder holder, @SuppressLint("RecyclerView") int position) {
            try {
                MicroStoreyBean bean = floors.get(position);
                holder.nameView.setText(bean.getName());
                FloorView2 floorView = floorViewRef.get();
                // The row is compared with the stored position, so at most one row is highlighted.
                boolean selected = floorView != null && floorView.selectedFloor == position;
                holder.nameView.setSelected(selected);
                // INVISIBLE rather than GONE keeps the indicator's space in the item layout when
                // selection moves.
                holder.indicatorView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
                // The listener captures this bind's position and bean. Each tap calls
                // notifyDataSetChanged, which rebinds every row and refreshes these captured
                // values.
                holder.itemView.setOnClickListener(new ThrottledClickListener() {
                    @Override
                    @SuppressLint("NotifyDataSetChanged")
                    public void onThrottledClick(View v) {
                        // Selection changes and rows redraw before the listener runs, so the
                        // highlight moves even when no listener is set. FloorScrollController's
                        // listener then scrolls the list, and its onScrolled calls setFloor with
                        // the matching floor.
                        setSelectedPosition(position);
                        notifyDataSetChanged();
                        FloorView2 floorView = floorViewRef.get();
                        if (floorView != null && floorView.floorClickListener != null) {
                            floorView.floorClickListener.onFloorClick(bean);
                        }
                    }
                });
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        @NonNull
        @Override
        public FloorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FloorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.library_micro_layout_storey_item_floor2, parent, false));
        }

        public void setFloors(List<MicroStoreyBean> floors) {
            this.floors = floors;
            int size = CollectionUtils.sizeOf(floors);
            floorToPosition = new HashMap<>();
            for (int position = 0; position < size; position++) {
                floorToPosition.put(floors.get(position).getFloor(), position);
            }
        }

        /**
         * Writes straight into the owning view. Callers must notify the adapter for rows to
         * redraw.
         */
        public void setSelectedPosition(int position) {
            FloorView2 floorView = floorViewRef.get();
            if (floorView != null) {
                floorView.selectedFloor = position;
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

    }

    public static class FloorViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public View indicatorView;

        public FloorViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv);
            indicatorView = itemView.findViewById(R.id.v_indicator);
        }
    }
}

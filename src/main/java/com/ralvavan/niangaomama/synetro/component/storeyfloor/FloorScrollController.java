/*
 * Keeps a floor tab bar (FloorView2) and a RecyclerView driven by a VirtualLayoutManager in step
 * in both directions. Scrolling the list finds the sub-adapter that owns the first visible item
 * and highlights its floor number in the tab bar. Tapping a tab finds the first sub-adapter with
 * that floor number and scrolls its first item to the top. The list must use a DelegateAdapter
 * made of BaseMicroAdapter parts and a VirtualLayoutManager; any other setup throws inside the
 * handlers, and the exception is only logged.
 */
package com.ralvavan.niangaomama.synetro.component.storeyfloor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.Range;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;

import java.util.List;

public class FloorScrollController {

    /**
     * attachListeners stores this for the scroll listener. If the RecyclerView had no layout
     * manager at that moment it stays null, and every scroll update then fails and is logged.
     */
    private VirtualLayoutManager layoutManager;
    private final RecyclerView recyclerView;
    private final FloorView2 floorView;

    public FloorScrollController(RecyclerView recyclerView, FloorView2 floorView) {
        this.recyclerView = recyclerView;
        this.floorView = floorView;
        // Field initializers run before this constructor body, so scrollListener is already set
        // when attachListeners registers it.
        attachListeners();
    }

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            try {
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                DelegateAdapter adapter = (DelegateAdapter) FloorScrollController.this.recyclerView.getAdapter();
                // The second element of the returned pair is the sub-adapter that owns the global
                // position. Its floor number decides which tab lights up.
                BaseMicroAdapter microAdapter = (BaseMicroAdapter) adapter.findAdapterByPosition(firstVisibleItemPosition).second;
                int floor = microAdapter.getComponentTrackFloorIndex();
                floorView.setFloor(floor);
            } catch (Exception exception) {
                NLog.e(exception);
            }
        }
    };

    /**
     * Removing the listener first stops repeated calls from registering it twice. The layout
     * manager is read again, so a call made after it was replaced picks up the new one.
     */
    public void attachListeners() {
        recyclerView.removeOnScrollListener(this.scrollListener);
        recyclerView.addOnScrollListener(this.scrollListener);
        layoutManager = (VirtualLayoutManager) recyclerView.getLayoutManager();
        floorView.setOnFloorClickListener(this::scrollToFloor);
    }

    private void scrollToFloor(MicroStoreyBean bean) {
        try {
            DelegateAdapter adapter = (DelegateAdapter) recyclerView.getAdapter();
            int componentCount = adapter != null ? adapter.getAdaptersCount() : 0;
            for (int i = 0; i < componentCount; i++) {
                BaseMicroAdapter componentAdapter = (BaseMicroAdapter) adapter.findAdapterByIndex(i);
                int floor = componentAdapter.getComponentTrackFloorIndex();
                // Only the first sub-adapter with a matching floor number counts. The loop breaks
                // even when that sub-adapter's start position is negative, so later matches are
                // never tried.
                if (floor == bean.getFloor()) {
                    LayoutHelper helper = componentAdapter.getLayoutHelper();
                    Range<Integer> range = helper.getRange();
                    // The lower bound of the helper's range is the global position of this
                    // sub-adapter's first item. An offset of 0 puts that item at the top edge.
                    Integer position = range.getLower();
                    if (position >= 0) {
                        VirtualLayoutManager layoutManager = (VirtualLayoutManager) recyclerView.getLayoutManager();
                        if (layoutManager != null) {
                            layoutManager.scrollToPositionWithOffset(position, 0);
                        }
                    }
                    break;
                }
            }
        } catch (Exception exception) {
            NLog.e(exception);
        }
    }

    //设置楼层集合
    public void setFloors(List<MicroStoreyBean> floorList, int firstFloor) {
        // FloorView2 stores the second argument directly as the selected list position; it does
        // not look it up as a floor number.
        floorView.setFloors(floorList,firstFloor);
    }

    public void setVisible(boolean isShowFloorView) {
        floorView.setVisibility(isShowFloorView ? View.VISIBLE : View.GONE);
    }

}

/*
 * Links a RecyclerView, driven by a VirtualLayoutManager and a DelegateAdapter, to a FloorView2
 * floor indicator in both directions. Scrolling highlights the floor of the sub-adapter that owns
 * the first visible item. Clicking a floor scrolls the list to the first sub-adapter carrying that
 * floor index. The constructor calls init, which registers both listeners; both paths cast each
 * sub-adapter to BaseMicroAdapter and print any exception instead of throwing.
 */
package com.ralvavan.niangaomama.synetro.component.storeyfloor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;

import java.util.List;

public class FloorViewIndicatorOnRecycler {

    public final RecyclerView mRvList;
    public final FloorView2 floorView2;
    /**
     * Cached in init and read by the scroll listener, so init must run again if the list gets a
     * new layout manager.
     */
    public VirtualLayoutManager layoutManager;

    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            try {
                // Maps the first visible position to the sub-adapter that holds it (the pair's
                // second element), whose track floor index becomes the highlighted floor.
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                int trackFloorIndex = ((BaseMicroAdapter) ((DelegateAdapter) mRvList.getAdapter()).findAdapterByPosition(firstVisibleItemPosition).second).getComponentTrackFloorIndex();
                floorView2.setFloor(trackFloorIndex);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public FloorViewIndicatorOnRecycler(@NonNull RecyclerView rvList,
                                        @NonNull FloorView2 floorView2) {
        this.mRvList = rvList;
        this.floorView2 = floorView2;
        init();
    }

    public void init() {
        // Removing first lets init be called again without the listener being registered twice.
        mRvList.removeOnScrollListener(onScrollListener);
        mRvList.addOnScrollListener(onScrollListener);
        layoutManager = (VirtualLayoutManager) mRvList.getLayoutManager();

        floorView2.setOnFloorClickListener(bean -> {
            try {
                DelegateAdapter delegateAdapter = (DelegateAdapter) mRvList.getAdapter();
                int count = delegateAdapter.getAdaptersCount();
                // Sub-adapters are checked in index order, so the first one whose floor equals the
                // clicked bean's floor wins.
                for (int i = 0; i < count; i++) {
                    BaseMicroAdapter microAdapter = (BaseMicroAdapter) delegateAdapter.findAdapterByIndex(i);
                    if (microAdapter.getComponentTrackFloorIndex() == bean.getFloor()) {
                        // The lower bound of the layout helper's range is that sub-adapter's first
                        // position in the whole list; for a range of 12 to 20, item 12 is scrolled
                        // to the top edge with offset 0.
                        int startPosition = (int) microAdapter.getLayoutHelper().getRange().getLower();
                        if (startPosition >= 0) {
                            ((VirtualLayoutManager) mRvList.getLayoutManager()).scrollToPositionWithOffset(startPosition, 0);
                        }
                        // Returns after the first match even when its start is negative and
                        // nothing scrolls, so later adapters with the same floor are never tried.
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public void showFloors(List<MicroStoreyBean> floors, int firstIndex) {
        floorView2.setFloors(floors, firstIndex);
    }

    public void show(boolean show) {
        floorView2.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}

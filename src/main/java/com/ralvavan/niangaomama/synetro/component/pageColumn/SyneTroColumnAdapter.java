/*
 * Draws one sticky horizontal bar of floor tabs inside a vlayout page and keeps it in step with
 * the outer list both ways. A tap on a tab or a popup entry goes to scrollToFloor, which sets
 * autoScrolling, marks the tab and scrolls the outer VirtualLayoutManager to the first item of the
 * matching child adapter. User scrolling instead reaches updateCurrentFloor through
 * scrollListener, which selects the floor of the item under the bar. onBindViewHolder sets
 * currentHolder, floorList and floorAdapter, which the arrow, padding and scroll methods later
 * read.
 */
package com.ralvavan.niangaomama.synetro.component.pageColumn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.dorrotor.base_lib.bean.SyneTroColumnBean;
import com.dorrotor.base_lib.bean.PageColumnFloorBean;
import com.dorrotor.base_lib.utils.ColorUtils2;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.ViewUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.library.databinding.LibraryMicroLayoutPageColumnViewBinding;
import com.ralvavan.niangaomama.synetro.SyneTroFragment;
import com.ralvavan.niangaomama.synetro.blackcardcenter.BlackCardHomeFragment;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.synetro.component.pageColumn.floorview.adapter.PageColumnFloorLayoutManager;
import com.ralvavan.niangaomama.synetro.component.pageColumn.floorview.adapter.PageColumnFloorViewAdapter;
import com.ralvavan.niangaomama.synetro.component.pageColumn.floorview.adapter.PageColumnFloorViewDecoration;
import com.ralvavan.niangaomama.synetro.component.pageColumn.floorview.more.ChooseColumnPopup;
import com.ralvavan.niangaomama.synetro.component.pageColumn.floorview.more.TabBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import app.garrorex.SyneTroUtils;

/**
 * 标签栏Adapter
 * <p>带"吸顶"属性，"吸顶"使用方案是{@link StickyLayoutHelper}</p>
 */
public class SyneTroColumnAdapter extends BaseMicroAdapter<SyneTroColumnBean, SyneTroColumnViewHolder> {
    /**
     * Module list from the latest bind; a size above 4 turns on the tab divider and the arrow
     * padding.
     */
    public List<PageColumnFloorBean> floorList;
    /**
     * Built once in onCreateLayoutHelper; updateStickyState reads isStickyNow from it.
     */
    public StickyLayoutHelper stickyHelper;
    /**
     * True from scrollToFloor until the outer list goes idle or the user drags, so a programmatic
     * scroll does not reselect every floor it passes.
     */
    public boolean autoScrolling;
    public PageColumnFloorViewAdapter floorAdapter;
    /**
     * Position in the tab strip, not a floor type; floorAdapter.getPositionForFloor maps one to
     * the other.
     */
    public int selectedIndex;
    public boolean arrowExpanded;
    /**
     * Floor type last found by scroll tracking; updateCurrentFloor compares against it to skip
     * repeat work. scrollToFloor does not change it.
     */
    public int currentFloorType = 0;
    public ChooseColumnPopup tabPopup;
    // 持有当前ViewHolder的引用
    public SyneTroColumnViewHolder currentHolder;
    /**
     * Page type read once at construction; onCreateLayoutHelper checks it for the sticky offset.
     */
    public final int fragmentType;

    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Idle ends a programmatic scroll and dragging means the user has taken over, so in
            // both cases scroll tracking resumes.
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                autoScrolling = false;
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (!autoScrolling) {
                updateCurrentFloor(recyclerView);
            }
        }
    };

    /**
     * 构造方法
     *
     * @param context         上下文参数
     * @param componentBean   当前标签栏数据
     * @param pageFragment    当前Fragment
     */
    public SyneTroColumnAdapter(Context context, SyneTroColumnBean componentBean, SyneTroFragment pageFragment) {
        super(context, componentBean);
        fragmentType = pageFragment.getPageType();
    }

    /**
     * Returns 1 only when both the component data and its module list are present; otherwise the
     * bar takes no row at all.
     */
    @Override
    public int getItemCount() {
        // 单Item的组件
        return componentData == null || componentData.getModuleList() == null ? 0 : 1;
    }

    /**
     * 给列表添加滚动监听
     */
    public final void attachScrollListener() {
        // Called from onCreateViewHolder; if the outer list is not known yet, nothing is attached.
        if (mRecyclerView != null) {
            mRecyclerView.addOnScrollListener(scrollListener);
            backUpOnScrollListener(scrollListener);
        }
    }

    /**
     * 更新楼层索引
     *
     * @param floorIndex 楼层索引
     */
    public void setSelectedIndex(int floorIndex) {
        // An unchanged index returns early, so repeated scroll callbacks for the same floor do not
        // restart the tab smooth scroll.
        if (this.selectedIndex != floorIndex) {
            this.selectedIndex = floorIndex;
            if (floorAdapter != null) {
                floorAdapter.setSelectedPosition(selectedIndex);

                if (currentHolder != null) {
                    // 将选中的标签滚动到可见位置
                    RecyclerView.LayoutManager layoutManager = currentHolder.binding.recyclerList.getLayoutManager();
                    if (layoutManager instanceof PageColumnFloorLayoutManager) {
                        layoutManager.smoothScrollToPosition(currentHolder.binding.recyclerList, new RecyclerView.State(), selectedIndex);
                    }
                }
            }
        }
    }

    /**
     * 滚动到当前指定楼层
     *
     * @param floorType 指定楼层的索引
     */
    public final void scrollToFloor(int floorType) {
        // 禁止滚动自动触发更新楼层标签栏
        autoScrolling = true;
        // The floor type is turned into a tab position and applied to both the strip and the popup
        // before the outer list moves.
        setSelectedIndex(floorAdapter.getPositionForFloor(floorType));
        if (tabPopup != null) {
            tabPopup.setSelectedIndex(floorAdapter.getPositionForFloor(floorType));
        }
        // Walks the child adapters in order and takes the first one whose track floor index equals
        // floorType; its range start is scrolled to with the bar height as offset, so the floor
        // begins just below the sticky bar. Any exception is logged and no scroll happens, and
        // autoScrolling then stays true until the next idle or drag.
        try {
            DelegateAdapter delegateAdapter = (DelegateAdapter) mRecyclerView.getAdapter();
            int childCount = delegateAdapter.getAdaptersCount();
            BaseMicroAdapter adapter;
            int startItem;
            for (int i = 0; i < childCount; i++) {
                adapter = (BaseMicroAdapter) delegateAdapter.findAdapterByIndex(i);
                if (adapter.getComponentTrackFloorIndex() == floorType) {
                    startItem = adapter.getLayoutHelper().getRange().getLower();
                    // A negative lower bound is skipped, and the search goes on to later adapters.
                    if (startItem >= 0) {
                        ((VirtualLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(startItem, getHeaderHeight());
                        break;
                    }
                }
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    /**
     * 根据吸顶状态设置箭头留白
     *
     * @param currentFloorIndex 当前楼层索引
     */
    public final void updateStickyState(int currentFloorIndex) {
        // Padding is applied only with more than 4 tabs, a floor at or after this bar's own track
        // floor index, and the helper stuck right now. Example: 6 floors, bar index 2, current
        // floor 3, stuck gives padding; current floor 1 gives none.
        boolean applySticky = floorList.size() > 4
                && currentFloorIndex >= componentData.getTrackFloorIndex()
                && stickyHelper != null && stickyHelper.isStickyNow();
        setArrowPadding(applySticky);
    }

    /**
     * 获取当前指定位置的楼层索引
     *
     * @param posIndex 指定位置的索引
     * @return 返回当前位置对应的楼层索引
     */
    public final int getFloorTypeAt(int posIndex) {
        // Falls back to 0 when the position lookup or cast fails, for example past the last item.
        int floorType = 0;
        try {
            DelegateAdapter adapter = (DelegateAdapter) mRecyclerView.getAdapter();
            BaseMicroAdapter childAdapter = (BaseMicroAdapter) adapter.findAdapterByPosition(posIndex).second;
            floorType = childAdapter.getComponentTrackFloorIndex();
        } catch (Exception e) {
            NLog.e(e);
        }
        return floorType;
    }

    /**
     * 获取当前标签栏的高度
     *
     * @return 当前标签栏的显示高度
     */
    public final int getHeaderHeight() {
        // 55dp for the image style, 43dp otherwise; the same height sizes the row, offsets
        // scrollToFloor and sets the cover line in updateCurrentFloor.
        return ScreenUtils.intDpToPx(componentData.isImageStyle() ? 55 : 43);
    }

    /**
     * 绑定展开和折叠的箭头
     *
     * @param holder holder
     */
    public final void bindArrows(@NonNull SyneTroColumnViewHolder holder) {
        // Padding is refreshed from the outer list's current position before the arrows are
        // styled.
        refreshFloorState();
        holder.binding.flArrowContainer.setBackgroundColor(ContextCompat.getColor(context,
                componentData.isTextStyleMallNormal() ? R.color.base_transparent : R.color.base_1a000000));
        setArrowVisibility(holder, arrowExpanded);
        holder.binding.arrowUpImage.setImageResource(componentData.isTextStyleMallNormal()
                ? R.drawable.base_arrow_black_up : R.drawable.base_arrow_white_up);
        holder.binding.arrowDownImage.setImageResource(componentData.isTextStyleMallNormal()
                ? R.drawable.base_arrow_black_right : R.drawable.base_arrow_white_right);

        // Both click handlers check visibility first, so only the arrow currently shown acts.
        holder.binding.arrowUpImage.setOnClickListener(v -> onCollapseClick(holder, v));
        holder.binding.arrowDownImage.setOnClickListener(v -> onExpandClick(holder, v));

        exposeComponent(-1, SyneTroUtils.createTitleUrlItem("收起按钮", null), holder.binding.arrowUpImage);
        exposeComponent(-1, SyneTroUtils.createTitleUrlItem("展开按钮", null), holder.binding.arrowDownImage);
    }

    /**
     * 弹窗
     *
     * @param holder     holder
     * @param floorBeans floorBeans
     */
    public final void setupPopup(@NonNull SyneTroColumnViewHolder holder, List<PageColumnFloorBean> floorBeans) {
        // The popup gets its own TabBean list that copies only floor and text from each floor
        // bean.
        ArrayList<TabBean> tabs = new ArrayList<>();
        for (int i = 0; i < floorBeans.size(); i++) {
            TabBean tabBean = new TabBean();
            tabBean.setFloor(floorBeans.get(i).getFloor());
            tabBean.setFontContent(floorBeans.get(i).getFontContent());
            tabs.add(tabBean);
        }
        tabPopup = new ChooseColumnPopup(context);
        // The listener keeps arrowExpanded and the arrow pair in step with the popup, however it
        // opens or closes.
        tabPopup.setPopDismissListener(new ChooseColumnPopup.PopWindowListener() {
            @Override
            public void onDismiss() {
                arrowExpanded = false;
                setArrowVisibility(holder, false);
            }

            @Override
            public void onShow() {
                arrowExpanded = true;
                setArrowVisibility(holder, true);
            }
        });

        // Popup picks go to onFloorSelected, so a choice scrolls the page and closes the popup.
        tabPopup.bindData(tabs, SyneTroColumnAdapter.this::onFloorSelected, selectedIndex, componentData.getShowType(), componentData.getModuleColour(), this);
    }

    /**
     * 楼层
     *
     * @param holder     holder
     * @param floorBeans floorBeans
     */
    public final void setupFloorList(@NonNull SyneTroColumnViewHolder holder, List<PageColumnFloorBean> floorBeans) {
        // Each bind creates a new layout manager and a new floorAdapter, replacing the earlier
        // ones.
        PageColumnFloorLayoutManager layoutManager = new PageColumnFloorLayoutManager(context, RecyclerView.HORIZONTAL, false);
        holder.binding.recyclerList.setLayoutManager(layoutManager);
        floorAdapter = new PageColumnFloorViewAdapter(context, this);
        floorAdapter.setFloorBeans(floorBeans);
        floorAdapter.setSelectedPosition(selectedIndex);
        floorAdapter.setStyleAndColor(componentData.getShowType(), componentData.getModuleColour());

        // With more than 4 text-style tabs, the first existing decoration is removed before the
        // divider is added, so rebinding does not stack dividers; if there is none, the exception
        // is logged.
        if (floorBeans.size() > 4 && !componentData.isImageStyle()) {
            try {
                holder.binding.recyclerList.removeItemDecorationAt(0);
            } catch (Exception e) {
                NLog.e(e);
            }
            holder.binding.recyclerList.addItemDecoration(new PageColumnFloorViewDecoration(context));
        }

        holder.binding.recyclerList.setAdapter(floorAdapter);
        // Tab taps route into scrollToFloor.
        floorAdapter.setOnFloorClickListener(this::scrollToFloor);
    }

    @Override
    public void onBindViewHolder(@NonNull SyneTroColumnViewHolder holder, int position) {
        try {
            // With no data the bar stays unbound.
            if (componentData == null) {
                return;
            }
            ArrayList<PageColumnFloorBean> floorBeans = componentData.getModuleList();
            currentHolder = holder;
            floorList = floorBeans;
            // currentHolder and floorList are set before bindArrows, because refreshFloorState and
            // setArrowPadding read them.
            holder.binding.rootContainer.getLayoutParams().height = getHeaderHeight();
            // Non-mall styles use the module colour and fall back to the fixed ARGB value when it
            // cannot be parsed.
            holder.binding.rootContainer.setBackgroundColor(componentData.isTextStyleMallNormal() ? ContextCompat.getColor(context, R.color.base_whiteFFF) : ColorUtils2.parseColorOr(componentData.getModuleColour(), 0xFFF5F7FA));
            setupFloorList(holder, floorBeans);
            bindArrows(holder);
            setupPopup(holder, floorBeans);
        } catch (Exception e) {
            // An exception leaves the bar partly bound and is only logged.
            NLog.e(e);
        }
    }

    /**
     * The popup's value goes straight into scrollToFloor, then the popup closes.
     */
    private void onFloorSelected(int position) {
        scrollToFloor(position);
        if (tabPopup != null) {
            tabPopup.dismiss();
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The helper is built once and reused, so the offset is fixed when it is created.
        if (layoutHelper == null) {
            stickyHelper = new StickyLayoutHelper(true);
            // 黑卡首页的吸顶需要额外偏移
            if (fragmentType == 15) {
                stickyHelper.setOffset(BlackCardHomeFragment.Companion.getTitleBarHeight());
            }
            layoutHelper = stickyHelper;
        }
        return layoutHelper;
    }

    @Override
    @NonNull
    public SyneTroColumnViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The scroll listener is attached whenever a holder is created, since the outer list is
        // known by then.
        attachScrollListener();
        LibraryMicroLayoutPageColumnViewBinding binding = LibraryMicroLayoutPageColumnViewBinding.inflate(LayoutInflater.from(context), parent, false);
        return new SyneTroColumnViewHolder(binding);
    }

    /**
     * 更新当前楼层
     *
     * @param recyclerView RecyclerView
     */
    public final void updateCurrentFloor(@NonNull RecyclerView recyclerView) {
        // Starts at the first visible item and steps forward until isCoveringY reports the item at
        // the bar height. It returns early if a stepped item's floor equals currentFloorType or
        // its view is not laid out. Example: first 3 is not covering, step to 4, floor of 4 equals
        // current, nothing changes.
        try {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int first = layoutManager != null ? layoutManager.findFirstVisibleItemPosition() : 0;

            boolean isOverlapped = ViewUtils.isCoveringY(layoutManager != null ? layoutManager.findViewByPosition(first) : null, getHeaderHeight());
            // Despite its name, this is the outer adapter's full item count, used as the loop
            // bound.
            int lastVisible = recyclerView.getAdapter().getItemCount();

            while (!isOverlapped && first < lastVisible) {
                first++;
                if (currentFloorType == getFloorTypeAt(first)) {
                    return;
                }
                View nextView = layoutManager.findViewByPosition(first);
                if (nextView != null) {
                    isOverlapped = ViewUtils.isCoveringY(nextView, getHeaderHeight());
                } else {
                    return;
                }
            }

            if (!isOverlapped) {
                return;
            }

            int currentFloorType = getFloorTypeAt(first);
            if (this.currentFloorType == currentFloorType) {
                return;
            }
            this.currentFloorType = currentFloorType;
            // A negative position means no tab for that floor. Selection is then kept, but
            // currentFloorType and the sticky state still update.
            int position = floorAdapter.getPositionForFloor(currentFloorType);
            if (position >= 0) {
                setSelectedIndex(position);
                if (tabPopup != null) {
                    tabPopup.setSelectedIndex(position);
                }
            }
            updateStickyState(this.currentFloorType);
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    /**
     * 设置paddingRight，给箭头留空间
     *
     * @param hasArrow 是否有箭头
     */
    public final void setArrowPadding(boolean hasArrow) {
        // The list's right padding and the arrow container's left shift use the same width, so the
        // arrows sit in the freed space; false resets both to 0.
        int paddingRight = hasArrow ? context.getResources().getDimensionPixelSize(R.dimen.library_micro_page_column_arrow_lay_width) : 0;
        currentHolder.binding.recyclerList.setPadding(0, 0, paddingRight, 0);
        currentHolder.binding.flArrowContainer.setTranslationX(hasArrow ? -context.getResources().getDimensionPixelSize(R.dimen.library_micro_page_column_arrow_lay_width) : 0);
    }

    /**
     * 根据当前可见位置刷新箭头留白
     */
    public final void refreshFloorState() {
        try {
            // If the first visible item's bottom is at or above the bar height, it is hidden under
            // the bar, and the next position's floor is used instead.
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            DelegateAdapter adapter = (DelegateAdapter) mRecyclerView.getAdapter();
            int first = layoutManager.findFirstVisibleItemPosition();
            if (first >= 0) {
                BaseMicroAdapter childAdapter = (BaseMicroAdapter) adapter.findAdapterByPosition(first).second;
                int currentPosition = childAdapter.getComponentTrackFloorIndex();
                int atPosition = layoutManager.findViewByPosition(first).getBottom() <= getHeaderHeight() ? ((BaseMicroAdapter)adapter.findAdapterByPosition(first + 1).second).getComponentTrackFloorIndex() : currentPosition;
                updateStickyState(atPosition);
            } else {
                // With no visible position, padding depends only on there being more than 4
                // floors.
                setArrowPadding(floorList.size() > 4);
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    /**
     * 展开
     */
    @SensorsDataInstrumented
    private void onExpandClick(SyneTroColumnViewHolder holder, View v) {
        // A tap on a hidden arrow is still tracked but does nothing else.
        if (holder.binding.arrowDownImage.getVisibility() != View.VISIBLE) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (tabPopup != null) {
            tabPopup.showAsDropDown(holder.itemView, 0, 0);
            onViewDisplayed(0, holder.binding.arrowUpImage);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 收起
     */
    @SensorsDataInstrumented
    private void onCollapseClick(SyneTroColumnViewHolder holder, View v) {
        if (holder.binding.arrowUpImage.getVisibility() != View.VISIBLE) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (tabPopup != null) {
            tabPopup.dismiss();
            onViewDisplayed(0, holder.binding.arrowUpImage);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 设置箭头的可见性
     *
     * @param holder   holder
     * @param expanded 是否展开
     */
    public final void setArrowVisibility(SyneTroColumnViewHolder holder, boolean expanded) {
        // Exactly one arrow shows at a time; INVISIBLE keeps the layout space of the hidden one.
        holder.binding.arrowUpImage.setVisibility(expanded ? View.VISIBLE : View.INVISIBLE);
        holder.binding.arrowDownImage.setVisibility(expanded ? View.INVISIBLE : View.VISIBLE);
    }
}

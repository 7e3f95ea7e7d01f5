/*
 * DelegateAdapter section that lays tabs out in a four-column grid and highlights the tab at
 * selectedIndex. The look depends on layoutRes. The nav tab layout uses fixed colours and
 * backgrounds. The default layout sets each tab to a quarter of the screen, highlights with a
 * drawable tinted by style and color, and reports exposure and display to baseAdapter. A tap
 * changes the selection, rebinds every tab and passes the tab's floor to the listener.
 */
package com.ralvavan.niangaomama.synetro.component.pageColumn.floorview.more;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.utils.ColorUtils2;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.synetro.component.mallbottomnavigation.RecommendPopDecoration;

import java.util.ArrayList;

import app.garrorex.SyneTroUtils;

public class ChooseColumnTabAdapter extends DelegateAdapter.Adapter<ChooseColumnTabVH> {

    public final Context context;
    public final ArrayList<TabBean> tabs;
    /**
     * Starts at 0, so the first tab is highlighted until setSelectedIndex is called.
     */
    public int selectedIndex;
    public final OnTabClickListener listener;
    public final BaseMicroAdapter baseAdapter;
    public final int style;
    public final String color;
    /**
     * 0 is replaced by the default tab layout when the first view is created; isNavTabLayout
     * compares against this value.
     */
    public int layoutRes;
    public RecommendPopDecoration decoration;

    public ChooseColumnTabAdapter(Context context, ArrayList<TabBean> tabs, int style, String color, OnTabClickListener listener, BaseMicroAdapter baseAdapter, int layoutRes) {
        this.context = context;
        this.tabs = tabs;
        this.listener = listener;
        this.baseAdapter = baseAdapter;
        this.style = style;
        this.color = color;
        this.layoutRes = layoutRes;
        decoration = new RecommendPopDecoration(tabs.size());
    }

    private void onTabClicked(int position, ChooseColumnTabVH holder) {
        // Selection changes only when a listener is set; the display report below still runs
        // without one.
        if (listener != null) {
            selectedIndex = position;
            notifyDataSetChanged();
            listener.onTabClick(tabs.get(position).getFloor());
        }
        if (!isNavTabLayout()) {
            baseAdapter.onViewDisplayed(position, holder.tabText);
        }
    }

    @Override
    public int getItemCount() {
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Four spans match the quarter-screen width set on each non-nav tab.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(4);
        // 关闭自动填充空白区域
        gridLayoutHelper.setAutoExpand(false);
        return gridLayoutHelper;
    }

    public boolean isNavTabLayout() {
        return layoutRes == R.layout.library_micro_column_nav_tab_item;
    }

    @SuppressLint({"CheckResult", "NotifyDataSetChanged"})
    @Override
    public void onBindViewHolder(@NonNull ChooseColumnTabVH holder, @SuppressLint("RecyclerView") int position) {
        if (tabs == null || position >= tabs.size()) {
            return;
        }

        holder.tabText.setText(tabs.get(position).getFontContent());

        if (isNavTabLayout()) {
            holder.tabText.setTextColor(ContextCompat.getColor(context, selectedIndex == position ? R.color.base_FF3C62 : R.color.base_656981));
            holder.tabText.setBackground(ContextCompat.getDrawable(context, selectedIndex == position ? R.drawable.library_shape_1aff4f58 : R.drawable.library_search_f7f7f7));
        } else {
            int textColor = ContextCompat.getColor(context, R.color.base_666666);
            // 1080px screen gives 270px per tab, so four tabs fill a row.
            holder.tabText.getLayoutParams().width = ScreenUtils.getScreenWidth() / 4;
            holder.tabText.setTextColor(selectedIndex == position ? ContextCompat.getColor(context, style == 3 ? R.color.base_FF4F58 : R.color.base_whiteFFF) : textColor);

            GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.library_base_tab_clicked_bg);
            if (drawable != null) {
                // mutate gives this tab its own drawable state, so setColor does not tint other
                // users of the same resource.
                drawable = (GradientDrawable) drawable.mutate();
                if (style != 3) {
                    drawable.setColor(ColorUtils2.parseColorOr(color, -45224));
                } else {
                    // Style 3 uses a fixed translucent tint whatever color holds.
                    drawable.setColor(ColorUtils2.parseColorOr("#1AFF4F58", 0x1AFF4F58));
                }
            }
            // Unselected tabs get no background, so a full rebind clears the old highlight.
            holder.tabText.setBackground(selectedIndex == position ? drawable : null);
        }

        // Reattached on every bind with a 1000 ms throttle. The position captured here is what
        // onTabClicked reports.
        RxHelper.bindThrottledClick(() -> onTabClicked(position, holder), 1000L, holder.tabText);

        if (!isNavTabLayout()) {
            // Exposure is reported on every bind, but only for the default layout.
            baseAdapter.exposeComponent(position, SyneTroUtils.createTitleUrlItem(tabs.get(position).getFontContent(), null), holder.tabText);
        }
    }

    @Override
    @NonNull
    public ChooseColumnTabVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (layoutRes == 0) {
            layoutRes = R.layout.library_micro_column_tab_item;
        }
        return new ChooseColumnTabVH(LayoutInflater.from(context).inflate(layoutRes, parent, false));
    }

    public interface OnTabClickListener {
        void onTabClick(int floor);
    }

    public void setSelectedIndex(int index) {
        // Only stores the index. Callers must notify, as ChooseColumnPopup.setSelectedIndex does.
        if (selectedIndex != index) {
            this.selectedIndex = index;
        }
    }
}

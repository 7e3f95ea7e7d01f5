/*
 * Renders a row of floor tabs from a PageColumnFloorBean list in one of three styles.
 * setFloorBeans must come first: it stores the list and builds the floor-to-position map that
 * getPositionForFloor searches. setSelectedPosition then moves the select flag between beans and
 * rebinds the two affected items. On each bind, an item reports exposure to columnAdapter, and a
 * click reports the floor to the listener and a display event to columnAdapter.
 */
package com.ralvavan.niangaomama.synetro.component.pageColumn.floorview.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.bean.PageColumnFloorBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ColorUtils2;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.library.databinding.LibraryMicroItemPageColumnBinding;
import com.ralvavan.niangaomama.synetro.component.pageColumn.SyneTroColumnAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.garrorex.SyneTroUtils;
import click.ThrottledClickListener;
import media.glide.ImageLoader;

/**
 * 楼层渲染
 */
public class PageColumnFloorViewAdapter extends RecyclerView.Adapter<PageColumnFloorViewHolder> {

    public final Context context;
    /**
     * Selection is stored in each bean's select flag, which onBindViewHolder reads, not in
     * selectedPosition alone.
     */
    public List<PageColumnFloorBean> floorBeans;
    /**
     * -1 means nothing selected; setSelectedPosition keeps this index in step with the bean flags.
     */
    public int selectedPosition = -1;
    /**
     * 1图标，2白色文本，3白底红色文本
     */
    public int style;
    /**
     * Colour string for the container background in styles 1 and 2, parsed with 0xFFFF4F58 as the
     * default.
     */
    public String color;
    public OnFloorClickListener clickListener;
    public final SyneTroColumnAdapter columnAdapter;
    /**
     * Rebuilt by setFloorBeans. With duplicate floors the later index wins, because put
     * overwrites.
     */
    public Map<Integer, Integer> floorPositions;// 楼层和position对应关系

    public PageColumnFloorViewAdapter(Context context, SyneTroColumnAdapter columnAdapter) {
        this.context = context;
        this.columnAdapter = columnAdapter;
    }

    /**
     * Does nothing for the same pos. It clears the old bean only when the old index is in range. A
     * null list throws before anything changes. An out-of-range pos is stored before the throw.
     * Both errors are caught and logged.
     */
    public void setSelectedPosition(int pos) {
        try {
            if (selectedPosition != pos) {
                if (selectedPosition >= 0 && selectedPosition < floorBeans.size()) {
                    floorBeans.get(selectedPosition).setSelect(false);
                    notifyItemChanged(selectedPosition);
                }
                selectedPosition = pos;
                floorBeans.get(selectedPosition).setSelect(true);
                notifyItemChanged(selectedPosition);
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setStyleAndColor(int moreStyle, String bottomLineColor) {
        this.style = moreStyle;
        this.color = bottomLineColor;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (floorBeans == null) {
            return 0;
        }
        return floorBeans.size();
    }

    public void setOnFloorClickListener(OnFloorClickListener clickListener) {
        this.clickListener = clickListener;
    }

    // 从该楼层往下查找最近的已有楼层对应的position
    public int getPositionForFloor(int floor) {
        int position;
        try {
            if (!CollectionUtils.isMapEmpty(floorPositions)) {
                // Walks down to floor 1, never 0. With map {1→0, 4→1}, floor 3 checks 3, 2, 1 and
                // returns 0. Floor 0 or an empty map returns -1.
                for (int i = floor; i > 0; i--) {
                    if (floorPositions.containsKey(i)) {
                        Integer integer = floorPositions.get(i);
                        position = integer != null ? integer : -1;
                        return position;
                    }
                }
            }
        } catch (Exception e) {
            NLog.e(e);
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(@NonNull PageColumnFloorViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (null == floorBeans || floorBeans.size() <= position) {
            return;
        }

        PageColumnFloorBean floorBean = floorBeans.get(position);

        String fontContent = floorBean.getFontContent();
        // 设置宽度
        ViewGroup.LayoutParams layoutParams = holder.binding.container.getLayoutParams();
        // With fewer than five items they share the screen equally, e.g. 1080 / 4 = 270px. From
        // five on, style 1 uses a fifth of the screen with a minimum image width of 4/19 of it
        // (1080 gives 227). Other styles use the measured text width, so the row scrolls.
        int size = floorBeans.size();
        if (size < 5) {
            layoutParams.width = ScreenUtils.getScreenWidth() / floorBeans.size();
        } else {
            if (style == 1) {
                holder.binding.imageContainer.setMinimumWidth(ScreenUtils.getScreenWidth() * 4 / (4 * 4 + 3));
                layoutParams.width = ScreenUtils.getScreenWidth() / 5;
            } else {
                layoutParams.width = (int) holder.binding.tvDesc.getPaint().measureText(fontContent);
            }
        }

        boolean isSelect = floorBean.isSelect();

        // Any style other than 1 to 3 leaves the views as they were last bound. Style 1 shows
        // selection by dropping the darker overlay; styles 2 and 3 show the indicator.
        if (style == 1) {
            holder.binding.textContainer.setVisibility(View.GONE);
            holder.binding.imageContainer.setVisibility(View.VISIBLE);
            ImageLoader.with(context).load(floorBean.getIcon()).into(holder.binding.ivImage);
            holder.binding.tvDesc2.setText(fontContent);
            holder.binding.container.setBackgroundColor(ColorUtils2.parseColorOr(color, 0xFFFF4F58));
            holder.binding.imageContainer.setBackgroundColor(isSelect ? ContextCompat.getColor(context, R.color.base_transparent) : ContextCompat.getColor(context, R.color.base_1a000000));
        } else if (style == 2) {
            holder.binding.textContainer.setVisibility(View.VISIBLE);
            holder.binding.imageContainer.setVisibility(View.GONE);

            holder.binding.tvDesc.setText(fontContent);
            holder.binding.tvDesc.setTextColor(ContextCompat.getColor(context, R.color.base_whiteFFF));
            holder.binding.ivIndicator.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.library_indicator_white));
            holder.binding.ivIndicator.setVisibility(isSelect ? View.VISIBLE : View.INVISIBLE);
            holder.binding.container.setBackgroundColor(ColorUtils2.parseColorOr(color, 0xFFFF4F58));
            holder.binding.textContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.base_transparent));
        } else if (style == 3) {
            holder.binding.textContainer.setVisibility(View.VISIBLE);
            holder.binding.imageContainer.setVisibility(View.GONE);

            holder.binding.tvDesc.setText(fontContent);
            holder.binding.tvDesc.setTextColor(ContextCompat.getColor(context, isSelect ? R.color.base_FF4F58 : R.color.base_656981));
            holder.binding.ivIndicator.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.library_indicator_red));
            holder.binding.ivIndicator.setVisibility(isSelect ? View.VISIBLE : View.INVISIBLE);
            holder.binding.container.setBackgroundColor(ContextCompat.getColor(context, R.color.base_whiteFFF));
        }

        holder.binding.container.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                if (clickListener != null) {
                    // The listener receives the bean's floor number, not the adapter position.
                    clickListener.onFloorClick((floorBean.getFloor()));
                }
                // position is the one captured at bind time for this holder.
                columnAdapter.onViewDisplayed(position, holder.binding.container);
            }
        });

        // Called on every bind, including the rebinds caused by selection and style changes.
        columnAdapter.exposeComponent(position, SyneTroUtils.createTitleUrlItem(fontContent, null), holder.binding.container);
    }

    @Override
    @NonNull
    public PageColumnFloorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LibraryMicroItemPageColumnBinding inflate = LibraryMicroItemPageColumnBinding.inflate(LayoutInflater.from(context), parent, false);
        return new PageColumnFloorViewHolder(inflate);
    }

    public void setFloorBeans(List<PageColumnFloorBean> floorBeans) {
        // Sends no change notification and leaves selectedPosition as it was; the caller must
        // refresh the view.
        this.floorBeans = floorBeans;

        int size = CollectionUtils.sizeOf(floorBeans);
        floorPositions = new HashMap<>();
        for (int i = 0; i < size; i++) {
            floorPositions.put(floorBeans.get(i).getFloor(), i);
        }
    }

    public interface OnFloorClickListener {
        void onFloorClick(int floor);
    }
}

/*
 * Renders a table component as a vlayout grid of image cells, one view per non-null cell of
 * MicroTableBean. The bean supplies the grid's column count and each cell's colspan, so a cell
 * spanning two of four columns takes half the row and its image height is scaled to that width.
 * Binding loads the cell's first image and wires a throttled click that tracks, navigates and
 * reports the click. It also reports exposure for the position.
 */
package com.ralvavan.niangaomama.synetro.component.table;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.dorrotor.base_lib.synetro.MicroImageBean;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.ViewLayoutUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;

import java.util.List;

import click.ThrottledClickListener;
import media.glide.ImageLoader;
import app.garrorex.SyneTroUtils;
import app.synetro.track.FeedStreamTracker;

public class MicroTableAdapter extends BaseMicroAdapter<MicroTableBean, MicroTableCellVH> {

    /**
     * Read once per adapter and used as the full row width when sizing cells.
     */
    public final int screenWidth = ScreenUtils.getScreenWidth();

    public MicroTableAdapter(Context context, @NonNull MicroTableBean componentData) {
        super(context, componentData);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The helper is built once and cached in layoutHelper, so later calls reuse the same
        // helper and span lookup.
        if (layoutHelper == null) {
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(componentData.getColumn());
            gridLayoutHelper.setAutoExpand(false);
            gridLayoutHelper.setSpanSizeLookup(new GridLayoutHelper.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    try {
                        // position is global, so offset it by the start of this helper's range
                        int start = (int) gridLayoutHelper.getRange().getLower();
                        MicroTableBean tableBean = componentData;
                        // If this helper's range starts at 10, adapter position 12 maps to the
                        // cell at index 2 of the non-null list.
                        MicroTableCellBean cellBean = tableBean.getNotNullCellBeans()
                                .get(position - start);
                        return cellBean.getColspan();
                    } catch (Exception e) {
                        NLog.e(e);
                    }
                    // Any failure, such as a null list or an index outside it, falls back to a
                    // span of one column.
                    return 1;
                }
            });
            layoutHelper = gridLayoutHelper;
        }

        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(@NonNull MicroTableCellVH holder, @SuppressLint("RecyclerView") int position) {
        if (componentData == null) {
            return;
        }

        final List<MicroTableCellBean> cellBeanList = componentData.getNotNullCellBeans();
        if (CollectionUtils.isCollectionEmpty(cellBeanList)) {
            return;
        }

        final MicroTableCellBean cellBean = cellBeanList.get(position);
        // Image and listener are cleared before the early returns, so a recycled view never shows
        // or acts on a previous cell.
        holder.cellImage.setImageDrawable(null);
        holder.cellImage.setOnClickListener(null);
        if (cellBean == null || CollectionUtils.isCollectionEmpty(cellBean.getData())) {
            return;
        }

        // Only the first image of a cell is shown.
        final MicroImageBean imageBean = cellBean.getData().get(0);
        if (imageBean == null || TextUtils.isEmpty(imageBean.getImage())) {
            return;
        }

        try {
            // Width is screenWidth * colspan / column, multiplied first so integer division
            // truncates once: 1080 * 2 / 4 gives 540, and 1080 * 1 / 3 gives 360. The height then
            // follows the image's ratio, and a failure is logged while the height stays as it was.
            ViewLayoutUtils.applyHeightByRatio(
                    holder.cellImage, screenWidth * cellBean.getColspan() / componentData.getColumn(),
                    imageBean.getImage());
        } catch (Exception e) {
            NLog.e(e);
        }

        // Loading is skipped for a destroyed context, but the click and exposure below are still
        // set.
        if (!ActivityStackUtils.isContextDestroyed(context)) {
            ImageLoader.with(context)
                    .load(imageBean.getImage())
                    .into(holder.cellImage);
        }

        holder.cellImage.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                // Tracking is wrapped so that a tracking failure does not stop navigation.
                try {
                    FeedStreamTracker.getInstance().trackTableIcon(componentData, imageBean);
                } catch (Exception e) {
                    NLog.e(e);
                }

                SyneTroUtils.navigateToImage(MicroTableAdapter.this, imageBean);
                // Reports the click with the position captured when this holder was bound.
                onViewDisplayed(position, holder.itemView);
            }
        });

        // Exposure is reported only for cells that get this far, that is, cells whose first image
        // has a non-empty URL.
        exposeComponent(position, imageBean, holder.itemView);
    }

    @NonNull
    @Override
    public MicroTableCellVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View layout = LayoutInflater.from(context)
                .inflate(R.layout.library_micro_layout_recycler_item_image, parent, false);
        return new MicroTableCellVH(layout);
    }

    @Override
    public int getItemCount() {
        // Counts only non-null cells, matching the list that binding and the span lookup index
        // into.
        return componentData == null ? 0 : componentData.getNotNullCellCount();
    }
}

/*
 * Adapter that lays a component's images out in a grid with the component's column count, one cell
 * per image. Each cell's width is the screen width divided by the column count. The cell's height
 * is set from that width and the image URL, and the image is loaded at that width unless the
 * context is destroyed. A tap records the click, navigates to the image and reports the cell as
 * displayed, and each bind also reports an exposure.
 */
package com.ralvavan.niangaomama.synetro.component.imagelist;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.synetro.track.FeedStreamTracker;

import app.garrorex.SyneTroUtils;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.dorrotor.base_lib.synetro.MicroImageBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ImageUrlUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.ViewLayoutUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.library.databinding.LibraryMicroLayoutRecyclerItemImageBinding;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;

import java.util.List;

import media.glide.ImageLoader;

public class MicroImageListAdapter extends BaseMicroAdapter<MicroImageListBean, MicroImageListVH> {

    /**
     * 屏幕宽度
     */
    public final int screenWidth = ScreenUtils.getScreenWidth();

    public MicroImageListAdapter(Context context, MicroImageListBean imageBean) {
        super(context, imageBean);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each position its own view type, so RecyclerView never
        // reuses one cell's holder at another position.
        return position;
    }

    @Override
    public int getItemCount() {
        // A missing component or an empty list yields zero cells.
        if (componentData == null || CollectionUtils.isCollectionEmpty(componentData.getList())) {
            return 0;
        }
        return componentData.getList().size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Built once and cached in the inherited field, so a later column change does not rebuild
        // the grid.
        if (layoutHelper == null) {
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(componentData.getColumn());
            gridLayoutHelper.setAutoExpand(false);
            layoutHelper = gridLayoutHelper;
        }
        return layoutHelper;
    }

    @NonNull
    @Override
    public MicroImageListVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MicroImageListVH(LibraryMicroLayoutRecyclerItemImageBinding.inflate(getLayoutInflater(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MicroImageListVH vh, int position) {
        if (componentData == null) {
            return;
        }
        List<MicroImageBean> list = componentData.getList();
        if (CollectionUtils.isCollectionEmpty(list)) {
            return;
        }

        MicroImageBean cellBean = list.get(position);
        if (cellBean == null || TextUtils.isEmpty(cellBean.getImage())) {
            return;
        }

        /**
         * 屏幕宽度除以列数
         */
        int showWidth = screenWidth / componentData.getColumn();
        // Example: a 1080px screen with 3 columns gives 360px cells; a failure while sizing the
        // view is logged and the image still loads.
        try {
            ViewLayoutUtils.applyHeightByRatio(vh.itemView,showWidth,cellBean.getImage());
        } catch (Exception e) {
            NLog.e(e);
        }

        // Loading is skipped when the context is already destroyed.
        if (!ActivityStackUtils.isContextDestroyed(context)){
            ImageLoader.with(context).load(ImageUrlUtils.resizeImageWidth(cellBean.getImage(), showWidth)).into(vh.binding.cellImage);
        }

        RxHelper.viewClick(() -> {
            trackImageClick(cellBean, position,vh);
        }, vh.binding.cellImage);

        exposeComponent(position, cellBean, vh.itemView);

    }

    private void trackImageClick(MicroImageBean imageBean, int position,MicroImageListVH vh) {
        // Tracking runs first, then navigation, then the displayed callback for this cell.
        FeedStreamTracker.getInstance().trackImageList(componentData,imageBean);
        SyneTroUtils.navigateToImage(this,imageBean);
        onViewDisplayed(position,vh.itemView);
    }
}

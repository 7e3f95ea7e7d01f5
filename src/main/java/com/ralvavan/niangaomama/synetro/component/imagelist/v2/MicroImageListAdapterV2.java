/*
 * Adapter for the V2 image-list component; it shows the images of the first data entry in a grid
 * or, when the column value is 102, as one large item beside two smaller ones. The constructor
 * precomputes each image's item width and the first item's width share. onCreateLayoutHelper reads
 * that share and onBindViewHolder reads the widths, so both depend on that precomputation. Binding
 * sizes the cell, loads the image at its width, wires taps to tracking and navigation, and reports
 * an exposure with the user group label filled in.
 */
package com.ralvavan.niangaomama.synetro.component.imagelist.v2;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.synetro.track.FeedStreamTracker;

import app.garrorex.SyneTroUtils;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.OnePlusNLayoutHelper;
import com.dorrotor.base_lib.synetro.MicroImageBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ImageSizeUtils;
import com.dorrotor.base_lib.utils.ImageUrlUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.ViewLayoutUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.library.databinding.LibraryMicroLayoutRecyclerItemImageBinding;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.synetro.component.imagelist.MicroImageListVH;

import java.util.List;

import media.glide.ImageLoader;

public class MicroImageListAdapterV2 extends BaseMicroAdapter<MicroImageListBeanV2, MicroImageListVH> {

    /**
     * 屏幕宽度
     */
    public final int screenWidth = ScreenUtils.getScreenWidth();
    /**
     * Width share of the first item in the 102 layout; stays 0.5 unless calculateItemWidths finds
     * both image sizes.
     */
    public float firstItemRatio = 0.5f; // 第一个 item 的宽度占比

    public MicroImageListAdapterV2(Context context, MicroImageListBeanV2 dataBean) {
        super(context, dataBean);
        // Runs here so firstItemRatio is set before onCreateLayoutHelper reads it.
        calculateItemWidths();
    }

    public final MicroImageBean applyUserGroupName(MicroImageBean imageBean){
        try {
            // Components marked ALL_USER get the label 全员; others take the group index name of the
            // first data entry. Any failure, such as an empty data list, is logged and the bean
            // comes back without a new label.
            if ("ALL_USER".equals(componentData.getGroup())){
                imageBean.setUserGroupName("全员");
            }else {
                imageBean.setUserGroupName(componentData.getDataList().get(0).getGroupIndexName());
            }
        }catch (Exception exception){
            NLog.e(exception);
        }
        return imageBean;
    }

    public final void calculateItemWidths() {
        try {
            // Any exception here, such as a null list, fewer than three images in the 102 case, or
            // a column of zero, is logged and leaves the widths as they were.
            int column = componentData.getColumn();
            List<MicroImageBean> imgList = componentData.getDataList().get(0).getImgList();
            if (column == 102) {
                // 处理 column 为 102 的情况，调用 ImageSizeUtils 获取图片尺寸
                int[] firstImageSize = ImageSizeUtils.parseSizeFromUrl(imgList.get(0).getImage());
                int[] otherImageSize = ImageSizeUtils.parseSizeFromUrl(imgList.get(1).getImage());

                // If either URL yields no size, all three items get half the screen width and
                // firstItemRatio stays 0.5.
                if (firstImageSize == null || otherImageSize == null){
                    imgList.get(0).setItemWidth(screenWidth / 2);
                    imgList.get(1).setItemWidth(screenWidth / 2);
                    imgList.get(2).setItemWidth(screenWidth / 2);
                }else {
                    float firstImageWidth = firstImageSize[0];

                    float otherImageWidth = otherImageSize[0];

                    // Example: widths 600 and 400 give a ratio of 0.6; on a 1080px screen the
                    // first item gets 648px and the two others 432px each, so together they fill
                    // the width.
                    float imageRatio = firstImageWidth * 1f / (otherImageWidth + firstImageWidth);

                    firstItemRatio = imageRatio;

                    // 按两张图片的宽度比例分配 item 宽度
                    int firstItemWidth = (int) (screenWidth * imageRatio);
                    int otherItemWidth = screenWidth - firstItemWidth;

                    imgList.get(0).setItemWidth(firstItemWidth);
                    imgList.get(1).setItemWidth(otherItemWidth);
                    imgList.get(2).setItemWidth(otherItemWidth);
                }
            } else {
                // 其他 column 情况，简单处理，每个 item 宽度相等
                int itemWidth = screenWidth / column;
                // Example: 4 columns on a 1080px screen give each image 270px.
                for(MicroImageBean bean: imgList){
                    bean.setItemWidth(itemWidth);
                }
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    @NonNull
    @Override
    public MicroImageListVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MicroImageListVH(LibraryMicroLayoutRecyclerItemImageBinding.inflate(getLayoutInflater(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MicroImageListVH vh, int position) {
        // Reads the first data entry and uses the width computed up front rather than dividing at
        // bind time.
        MicroImageBean cellBean = componentData.getDataList().get(0).getImgList().get(position);
        if (cellBean == null || TextUtils.isEmpty(cellBean.getImage())) {
            return;
        }

        try {
            ViewLayoutUtils.applyHeightByRatio(vh.itemView,cellBean.getItemWidth(),cellBean.getImage());
        } catch (Exception e) {
            NLog.e(e);
        }

        if (!ActivityStackUtils.isContextDestroyed(context)){
            ImageLoader.with(context).load(ImageUrlUtils.resizeImageWidth(cellBean.getImage(), cellBean.getItemWidth())).into(vh.binding.cellImage);
        }

        RxHelper.viewClick(() -> {
            trackImageClick(cellBean, position,vh);
        }, vh.binding.cellImage);

        // applyUserGroupName sets the label on the bean itself, so the exposed bean carries it.
        exposeComponent(position, applyUserGroupName(cellBean), vh.itemView);

    }

    private void trackImageClick(MicroImageBean imageBean, int position, MicroImageListVH vh) {
        FeedStreamTracker.getInstance().trackImageListV2(componentData,imageBean);
        SyneTroUtils.navigateToImage(this,imageBean);
        onViewDisplayed(position,vh.itemView);
    }

    @Override
    public int getItemCount() {
        // Zero cells when the component, its data list, the first entry or its images are missing
        // or empty.
        if (componentData == null || CollectionUtils.isCollectionEmpty(componentData.getDataList())) {
            return 0;
        }
        MicroImageDataBeanV2 beanV2 = componentData.getDataList().get(0);
        if (beanV2 == null || CollectionUtils.isCollectionEmpty(beanV2.getImgList())) {
            return 0;
        }
        return beanV2.getImgList().size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Cached after the first call, so a later change to firstItemRatio does not reach the
        // layout.
        if (layoutHelper == null) {
            if (componentData.getColumn() == 102) {
                // 使用 OnePlusNLayoutHelper 实现一大两小的布局
                OnePlusNLayoutHelper oneLayoutHelper = new OnePlusNLayoutHelper(3);
                float rowWeight = 50;//50%
                // 第一列宽度权重按第一个 item 的宽度占比设置
                float[] colWeights = new float[]{firstItemRatio * 100};
                oneLayoutHelper.setColWeights(colWeights);
                oneLayoutHelper.setRowWeight(rowWeight);
                layoutHelper = oneLayoutHelper;
            } else {
                GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(componentData.getColumn());
                gridLayoutHelper.setAutoExpand(false);
                layoutHelper = gridLayoutHelper;
            }
        }
        return layoutHelper;
    }
}

/*
 * Lays out four images in one block, sized from the first three images' dimensions against the
 * screen width. onBindViewHolder needs at least four list entries. It then has initVHWidthHeight
 * size the views, load the images and register exposure, and wires each view's click to its list
 * index. data and its list must be non-null.
 */
package com.ralvavan.niangaomama.synetro.component.oneaddthree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrotor.base_lib.synetro.MicroImageBean;
import com.dorrotor.base_lib.utils.AliOssPhotoUtils;
import com.dorrotor.base_lib.utils.PictureUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.synetro.component.base.MicroImageLoadUtil;
import com.ralvavan.niangaomama.synetro.component.base.MicroNodeUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class MicroOneAddThreeAdapter extends BaseMicroAdapter<MicroOneAddThreeBean, MicroOneAddThreeViewHolder> {

    public MicroOneAddThreeAdapter(Context context, MicroOneAddThreeBean microOneAddThreeBean) {
        super(context, microOneAddThreeBean);
    }

    @Override
    public MicroOneAddThreeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.library_micro_layout_one_add_three, parent, false);
        return new MicroOneAddThreeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MicroOneAddThreeViewHolder holder, int position) {
        List<MicroImageBean> list = data.getList();
        // With fewer than four entries the holder keeps whatever state it already had, with no
        // sizes, images or listeners set by this bind.
        if (list.size() < 4) {
            return;
        }

        initVHWidthHeight(holder, list);
        initListener(holder);
    }

    /**
     * photo1 to photo4 map to list indices 0 to 3, and the same index is used for click recording
     * and exposure.
     */
    private void initListener(MicroOneAddThreeViewHolder holder) {
        holder.photo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPhotoClick(0, v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.photo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPhotoClick(1, v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.photo3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPhotoClick(2, v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.photo4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPhotoClick(3, v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Looks up the bean by index at click time. Any exception, such as an index past the end, is
     * printed and the click is dropped.
     */
    public void onPhotoClick(int mPos, View v) {
        try {
            MicroImageBean bean = data.getList().get(mPos);
            MicroNodeUtil.onMicroImageClick(this, bean);
            recordExViewClick(mPos, v);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each size array is read with index 0 as width and 1 as height. Photo1 and photo2 split the
     * screen width in the ratio of the first two widths. Photo1's height scales image 1's height
     * by the same factor. That height is split between photo2 and the photo3/photo4 pair in the
     * ratio of heights 2 and 3. Photos 3 and 4 each take half of photo2's width. Image 4's size is
     * never read.
     */
    public void initVHWidthHeight(MicroOneAddThreeViewHolder holder, List<MicroImageBean> list) {
        int[] photoSize1 = PictureUtils.handlerImageInfo(list.get(0).getImage());
        int[] photoSize2 = PictureUtils.handlerImageInfo(list.get(1).getImage());
        int[] photoSize3 = PictureUtils.handlerImageInfo(list.get(2).getImage());

        // If any of the first three size arrays is null or not of length two, nothing is sized,
        // loaded or registered for exposure.
        if (photoSize1 != null && photoSize1.length == 2 && photoSize2 != null && photoSize2.length == 2 && photoSize3 != null && photoSize3.length == 2) {
            int width1 = photoSize1[0];
            int height1 = photoSize1[1];
            int width2 = photoSize2[0];
            int height2 = photoSize2[1];
            int height3 = photoSize3[1];

            int width_sum = width1 + width2;
            int height_sum = height2 + height3;
            float difWidth = width1 * 1.0f / width_sum;
            float difHeight = height2 * 1.0f / height_sum;
            float difWidth2 = width2 * 1.0f / width_sum;
            float difHeight2 = height3 * 1.0f / height_sum;

            // Example with screen width 1080 and images 400x600, 600x300 and 600x300: width_sum
            // 1000 gives photo1 432 wide and 648 high, and photo2 648 wide. height_sum 600 splits
            // 648 into 324 for photo2 and 324 for photos 3 and 4, each 324 wide.
            int width11 = (int) (ScreenUtils.getScreenWidth() * difWidth);
            int width22 = (int) (ScreenUtils.getScreenWidth() * difWidth2);
            int height11 = (int) (ScreenUtils.getScreenWidth() * (height1 * 1.0f / width_sum));
            int height22 = (int) (height11 * difHeight);
            int height33 = (int) (height11 * difHeight2);

            ViewGroup.LayoutParams layoutParams1 = holder.photo1.getLayoutParams();
            layoutParams1.width = width11;
            layoutParams1.height = height11;
            holder.photo1.setLayoutParams(layoutParams1);

            ViewGroup.LayoutParams layoutParams2 = holder.photo2.getLayoutParams();
            layoutParams2.width = width22;
            layoutParams2.height = height22;
            holder.photo2.setLayoutParams(layoutParams2);

            ViewGroup.LayoutParams layoutParams3 = holder.photo3.getLayoutParams();
            layoutParams3.width = layoutParams2.width/2;
            layoutParams3.height = height33;
            holder.photo3.setLayoutParams(layoutParams3);

            ViewGroup.LayoutParams layoutParams4 = holder.photo4.getLayoutParams();
            layoutParams4.width = layoutParams2.width/2;
            layoutParams4.height = height33;
            holder.photo4.setLayoutParams(layoutParams4);

            //加载图片
            MicroImageLoadUtil.load(context,
                    holder.photo1,
                    AliOssPhotoUtils.limitWidthSize(list.get(0).getImage(), ScreenUtils.getScreenWidth() / 2));

            MicroImageLoadUtil.load(context,
                    holder.photo2,
                    AliOssPhotoUtils.limitWidthSize(list.get(1).getImage(), ScreenUtils.getScreenWidth() / 2));

            // Photos 3 and 4 are requested at a quarter of the screen width, half the limit used
            // for photos 1 and 2.
            MicroImageLoadUtil.load(context,
                    holder.photo3,
                    AliOssPhotoUtils.limitWidthSize(list.get(2).getImage(), ScreenUtils.getScreenWidth() / 4));
            MicroImageLoadUtil.load(context,
                    holder.photo4,
                    AliOssPhotoUtils.limitWidthSize(list.get(3).getImage(), ScreenUtils.getScreenWidth() / 4));

            // Exposure is registered for each photo with its own bean and index. An exception is
            // printed and stops registration for the remaining photos.
            try {
                initExposure(0, list.get(0), holder.photo1);
                initExposure(1, list.get(1), holder.photo2);
                initExposure(2, list.get(2), holder.photo3);
                initExposure(3, list.get(3), holder.photo4);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    @Override
    public int getItemCount() {
        // Always one row; whether it shows content is decided in onBindViewHolder.
        return 1;
    }
}

/*
 * Computes display heights for images scaled to the screen width, capped at 10/7 of that width,
 * and keeps the last list passed in.
 */
package app.imagelayout;

import android.content.Context;

import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;

import java.util.ArrayList;

import mall.ngmm365.com.home.post.article.banner.bean.ImagesBean;

public class ImageHeightCalculator {

    public ArrayList<ImagesBean> images;

    public int[] calculateHeights(ArrayList<ImagesBean> list, Context context) {

        // A null or empty list returns null and leaves the stored list unchanged.
        if (CollectionUtils.isCollectionEmpty(list)) {
            return null;
        }

        this.images = list;

        final ScreenUtils.ScreenInfo screenInfo = ScreenUtils.getDisplayInfo(context);
        final int displayWidth = screenInfo.width;

        // 计算每张图片展示的高度
        final int[] heightArray = new int[list.size()];

        // 每张图片最大展示的高度，按照最大比例 10:7 计算
        final int imageMaxHeight = displayWidth * 10 / 7;
        // Example at width 1080: cap is 1080*10/7 = 1542; an 800x600 image gives 600*1080/800 =
        // 810; a 1000x3000 image gives 3240, capped to 1542; width 0 gives 1080.
        for (int index = 0; index < list.size(); index++) {
            ImagesBean imagesBean = list.get(index);
            // 宽度为 0 时直接使用屏幕宽度
            heightArray[index] = imagesBean.getWidth() == 0 ? displayWidth
                // 按照正常的 等比缩放 计算结果
                : Math.min(imagesBean.getHeight() * displayWidth / imagesBean.getWidth(), imageMaxHeight);
        }

        return heightArray;
    }

    public ArrayList<ImagesBean> getImages() {

        return this.images;
    }
}

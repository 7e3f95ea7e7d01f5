/*
 * Computes display heights for article banner images scaled to the full screen width. It remembers
 * the last non-empty image list for later reads through getBannerData.
 */
package mall.ngmm365.com.home.post.article.banner.model;

import android.content.Context;

import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;

import java.util.ArrayList;

import mall.ngmm365.com.home.post.article.banner.bean.ImagesBean;

public class ArticleBannerModel {
    private ArrayList<ImagesBean> bannerData;

    public ArticleBannerModel() {
    }

    /**
     * Returns null for a null or empty list and then keeps any previously stored list.
     */
    public int[] getImagesHeights(ArrayList<ImagesBean> bannerData, Context context) {
        //计算图片的铺满屏幕宽度时的真实高度。
        if (CollectionUtils.isEmpty(bannerData)) { return null; }

        this.bannerData = bannerData;

        ScreenUtils.ScreenInfo screen = ScreenUtils.getDisplayInfo(context);
        // Heights are capped at 10/7 of the screen width. For example, a width of 1080 gives 10800
        // / 7 = 1542 after integer division.
        int maxHeight = screen.width * 10 / 7;
        int[] heights = new int[bannerData.size()];
        for (int i = 0; i < bannerData.size(); i++) {
            ImagesBean image = bannerData.get(i);
            // A zero image width would divide by zero, so such an image is shown as a square of
            // screen width.
            if (image.getWidth() == 0) {
                heights[i] = screen.width;
            } else {
                // Scales the height by screen width over image width. For example, an 800×600
                // image on a 1080 screen gives 600*1080/800 = 810, and a 500×1000 image gives
                // 2160, which is capped to 1542.
                heights[i] = Math.min(image.getHeight() * screen.width / image.getWidth(), maxHeight);
            }
        }
        return heights;
    }

    public ArrayList<ImagesBean> getBannerData() {
        return bannerData;
    }

}

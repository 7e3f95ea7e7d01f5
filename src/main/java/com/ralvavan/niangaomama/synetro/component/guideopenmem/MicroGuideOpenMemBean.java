/*
 * Holds the card's banner image and its link, the product list and the rolling texts, and picks up
 * to three products for the adapter's cells. getRandom makes the picks lazily, keeps them in the
 * order they appear in list, and caches them in listRandoms. The cache is rebuilt only while it is
 * empty, so later changes to list do not change picks already made.
 */
package com.ralvavan.niangaomama.synetro.component.guideopenmem;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.synetro.BaseMicroComponentBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Keep
public class MicroGuideOpenMemBean extends BaseMicroComponentBean {

    /**
     * 图片url
     */
    private String image;
    private String imageLink;
    /**
     * 商品集合
     */
    private List<MicroGuideOpenMemItemBean> list;
    /**
     * 滚动通知列表
     */
    private List<String> scrollingTexts;

    /**
     * Cache of the chosen products, filled by the first getRandom call.
     */
    private List<MicroGuideOpenMemItemBean> listRandoms;

    /**
     * 随机取出3条数据, 保持原列表中的先后顺序
     */
    private List<MicroGuideOpenMemItemBean> initListRandoms() {
        List<MicroGuideOpenMemItemBean> result = new ArrayList<>();
        final int preferSize = 3;
        int total = CollectionUtils.sizeOf(list);
        // No products gives an empty list; three or fewer are all returned as a copy in their list
        // order.
        if (total == 0) {
            return result;
        } else if (total <= preferSize) {
            return new ArrayList<>(this.list);
        }

        try {
            // Partial Fisher-Yates draw of three distinct indices: each step takes a random slot
            // among the remaining total, moves the last remaining index into it and shrinks total.
            // With 5 items and random slots 1, 3, 0: tmp [0,1,2,3,4] yields 1 and becomes
            // [0,4,2,3,4]; slot 3 yields 3; slot 0 yields 0, giving [1,3,0].
            int[] tmp = new int[total];
            for (int i = 0; i < tmp.length; i++) {
                tmp[i] = i;
            }

            int[] rs = new int[preferSize];
            for (int i = 0; i < preferSize; i++) {
                int idx = (int) (Math.random() * total);
                rs[i] = tmp[idx];
                tmp[idx] = tmp[total - 1];
                --total;
            }

            // Sorting the indices restores list order, so [1,3,0] becomes [0,1,3].
            Arrays.sort(rs);
            for (int i = 0; i < preferSize; i++) {
                int idx = rs[i];
                result.add(this.list.get(idx));
            }
        } catch (Exception e) {
            NLog.e(e);
            //发生异常时, preferSize 个素材总是返回第一个
            for (int i = 0; i < preferSize; i++) {
                try {
                    result.add(this.list.get(0));
                } catch (Exception ex) {
                    NLog.e(ex);
                    // Stops at the first failure, so the result may hold fewer than three entries
                    // or none.
                    break;
                }
            }
        }
        return result;
    }

    public String getImage() {
        return image;
    }

    public String getImageLink() {
        return imageLink;
    }

    public List<MicroGuideOpenMemItemBean> getList() {
        return list;
    }

    /**
     * @param i 下标, 小于0按0处理, 越界返回null
     */
    public MicroGuideOpenMemItemBean getRandom(int i) {
        i = (i < 0) ? 0: i;
        try {
            // With an empty product list the cache stays empty, so every call draws again and
            // returns null.
            if (CollectionUtils.isCollectionEmpty(listRandoms)) {
                listRandoms = initListRandoms();
            }
            if (!CollectionUtils.isCollectionEmpty(listRandoms)) {
                return (i >= listRandoms.size()) ? null: listRandoms.get(i);
            }
        } catch (Exception e) {
            NLog.e(e);
        }
        return null;
    }

    public List<String> getScrollingTexts() {
        return scrollingTexts;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public void setList(List<MicroGuideOpenMemItemBean> list) {
        this.list = list;
    }

    public void setScrollingTexts(List<String> scrollingTexts) {
        this.scrollingTexts = scrollingTexts;
    }
}

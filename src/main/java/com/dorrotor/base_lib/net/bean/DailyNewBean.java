/*
 * Data holder for one daily-new entry: background image and sort order, ids, a mark image and a
 * nested DailyNewGoods. There is no logic, and @Keep preserves the field names.
 */
package com.dorrotor.base_lib.net.bean;

import androidx.annotation.Keep;

@Keep
public class DailyNewBean {

    /**
     * background:string
     * dailyNewId:number
     * goods:NewBabyGoodsVO
     * goodsId:number
     * id:number
     * newMarkImage:string
     */

    private String background;
    /**
     * Not listed in the sample comment above; it is a primitive int, so it reads as 0 when absent.
     */
    private int backgroundSort;
    private long dailyNewId;
    /**
     * Full goods object for the entry, null unless set. goodsId is stored separately as its own
     * field.
     */
    private DailyNewGoods goods;
    private long goodsId;
    /**
     * id and dailyNewId are separate primitive longs, each 0 when unset.
     */
    private long id;
    private String newMarkImage;

    public String getBackground() {
        return background;
    }

    public int getBackgroundSort() {
        return backgroundSort;
    }

    public long getDailyNewId() {
        return dailyNewId;
    }

    public DailyNewGoods getGoods() {
        return goods;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public long getId() {
        return id;
    }

    public String getNewMarkImage() {
        return newMarkImage;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setBackgroundSort(int backgroundSort) {
        this.backgroundSort = backgroundSort;
    }

    public void setDailyNewId(long dailyNewId) {
        this.dailyNewId = dailyNewId;
    }

    public void setGoods(DailyNewGoods goods) {
        this.goods = goods;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNewMarkImage(String newMarkImage) {
        this.newMarkImage = newMarkImage;
    }
}

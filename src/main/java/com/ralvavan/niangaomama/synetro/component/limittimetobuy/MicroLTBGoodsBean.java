/*
 * Adds sale-specific data to a goods bean: labels, background colour, subscription flag, locked
 * stock, sale progress and the purchase limit text for display. Most getters return the field as
 * it was set. Sale progress reports 100 whenever needShowSoldOut is true. The labels can also be
 * read with null and empty entries removed.
 */
package com.ralvavan.niangaomama.synetro.component.limittimetobuy;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.synetro.MicroGoodsBean;
import com.dorrotor.base_lib.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

@Keep
public class MicroLTBGoodsBean extends MicroGoodsBean {

    /**
     * 标签
     */
    public List<String> labelTexts;
    /**
     * 背景颜色
     */
    private String bgColor;
    /**
     * 已订阅
     */
    private boolean hasSubscribed;
    /**
     * 锁定库存
     */
    private int lockStock;
    /**
     * 售卖库存占比
     */
    private int saleProgress;

    /**
     * 前端显示限购数量
     */
    private String frontSaleLimitNum;

    /**
     * 售卖库存占比
     */
    public int getSaleProgress() {
        // When needShowSoldOut is true the stored progress is ignored, so a stored value of 40
        // still reads as 100.
        return needShowSoldOut() ? 100 : saleProgress;
    }

    public void setSaleProgress(int saleProgress) {
        this.saleProgress = saleProgress;
    }

    public String getFrontSaleLimitNum() {
        return frontSaleLimitNum;
    }

    public void setFrontSaleLimitNum(String frontSaleLimitNum) {
        this.frontSaleLimitNum = frontSaleLimitNum;
    }

    public void setLockStock(int lockStock) {
        this.lockStock = lockStock;
    }

    public int getLockStock() {
        return lockStock;
    }

    public boolean getHasSubscribed() {
        return hasSubscribed;
    }

    public void setHasSubscribed(boolean hasSubscribed) {
        this.hasSubscribed = hasSubscribed;
    }

    public long getCalendarId(){
        // The id is the sum of the two ids; for example goods id 1200 and activity id 34 give
        // 1234.
        return getGoodsId() + getActivityId();
    }

    /**
     * 获取非空标签
     */
    public List<String> getNotEmptyLabelTexts() {
        // A new list is built on every call, and labelTexts itself is never changed. Null and
        // empty strings are dropped, and a null or empty source gives an empty list.
        List<String> result = new ArrayList<>();
        if ( !CollectionUtils.isCollectionEmpty(labelTexts) ){
            for (String labelText : labelTexts) {
                if (!TextUtils.isEmpty(labelText)) {
                    result.add(labelText);
                }
            }
        }
        return result;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getBgColor() {
        return bgColor;
    }

    public List<String> getLabelTexts() {
        return labelTexts;
    }

    public void setLabelTexts(List<String> labelTexts) {
        this.labelTexts = labelTexts;
    }
}

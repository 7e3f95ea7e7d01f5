package com.ralvavan.niangaomama.synetro.component.limittimetobuy;

import androidx.annotation.Keep;

import java.util.List;

/**
 * One session of the limit-time-buy component: its start and end times (ms), its goods, and how
 * many of the first goods take a full-width row.
 */
@Keep
public class MicroLTBSessionBean {

    private long startDate;
    private long endDate;
    private List<MicroLTBGoodsBean> list;
    /**
     * 1 shows the sale progress bar on full-width rows
     */
    private int isShowSaleProgress;
    /**
     * the first oneColumnCount goods are shown one per row, the rest two per row
     */
    private int oneColumnCount;

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public List<MicroLTBGoodsBean> getList() {
        return list;
    }

    public void setList(List<MicroLTBGoodsBean> list) {
        this.list = list;
    }

    public int getIsShowSaleProgress() {
        return isShowSaleProgress;
    }

    public void setIsShowSaleProgress(int isShowSaleProgress) {
        this.isShowSaleProgress = isShowSaleProgress;
    }

    public int getOneColumnCount() {
        return oneColumnCount;
    }

    public void setOneColumnCount(int oneColumnCount) {
        this.oneColumnCount = oneColumnCount;
    }

    public boolean isStart() {
        return System.currentTimeMillis() >= startDate;
    }

    public boolean isEnd() {
        return System.currentTimeMillis() >= endDate;
    }

    public boolean isOneColumn(int position) {
        return position >= 0 && position < oneColumnCount;
    }
}

/*
 * Holds the server-driven config of a goods action-list component: its column mode, labels, cart
 * and buy buttons, line price mode, main-image price sign, load-more link and an active date
 * window. Integer flags stored as 1 or 0 are turned into booleans for the adapter, and
 * isShowLinePrice is split into three price display modes through PriceDisplayConfig. @Keep stops
 * shrinking tools from renaming these public fields, which are read and written as they stand.
 */
package com.ralvavan.niangaomama.synetro.component.actionv2;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.synetro.BaseMicroActionListLoadMoreBean;
import com.dorrotor.base_lib.utils.TimeUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;

import app.garrorex.PriceDisplayConfig;

@Keep
public class MicroActionListBeanV2 extends BaseMicroActionListLoadMoreBean implements PriceDisplayConfig {
    /**
     * Kept separately from the goods list; it is only set and read through its accessor pair.
     */
    private int position;

    //是否展示加入购物车按钮，1展示，0不展示
    public int isShowCart;
    //是否展示去购买按钮，1展示，0不展示
    public int isShowGoBuyBtn;
    //购物车背景颜色
    public String cartBgColor;
    //标签背景颜色
    public String labelBgColor;

    public String leftLabel;
    public String rightLabel;

    public String saleCornerLabel;

    /**
     * Stored and returned as the raw string; no code here parses it.
     */
    public String startWeekDay;

    //是否展示查看更多，1展示，0不展示
    public int isShowMore;
    public String moreLink;

    // 是否展示商品划线价，1展示市场价，2展示会员价，3展示团购价，0不展示
    public int isShowLinePrice;

    /**
     * 是否开启主图标价，1开启，0不开启
     */
    public int mainImageSign;

    // 开始时间
    public String startDate;
    // 结束时间
    public String endDate;

    public String getLeftLabel() {
        return leftLabel;
    }

    public String getRightLabel() {
        return rightLabel;
    }

    public String getSaleCornerLabel() {
        return saleCornerLabel;
    }

    public String getLabelBgColor() {
        return labelBgColor;
    }

    public String getCartBgColor() {
        return cartBgColor;
    }

    public String getStartWeekDay() {
        return startWeekDay;
    }

    public int getIsShowCart() {
        return isShowCart;
    }

    public int getIsShowGoBuyBtn() {
        return isShowGoBuyBtn;
    }

    public int getIsShowLinePrice() {
        return isShowLinePrice;
    }

    public int getIsShowMore() {
        return isShowMore;
    }

    public String getMoreLink() {
        return moreLink;
    }

    public int getMainImageSign() {
        return mainImageSign;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    /**
     * The current time is read once, so both bounds are compared with the same instant.
     */
    public boolean isTimeValid() {
        long currentTimeMillis = System.currentTimeMillis();
        long startTimeMills = TimeUtils.parseDateTimeOrZero(startDate);
        // A missing or unparseable start date counts as now, so the window is treated as already
        // open.
        if (startTimeMills <= 0) {
            startTimeMills = currentTimeMillis;
        }
        long endTimeMills = TimeUtils.parseDateTimeOrZero(endDate);
        // A missing or unparseable end date also counts as now, so current <= end holds and only
        // the start date limits validity. Example: a future start with no end date gives false.
        if (endTimeMills <= 0) {
            endTimeMills = currentTimeMillis;
        }

        return startTimeMills <= currentTimeMillis && currentTimeMillis <= endTimeMills;
    }

    public int getPosition() {
        return position;
    }

    public boolean isShowCartBoolean() {
        return this.isShowCart == 1;
    }

    public boolean isShowGoBuyBtn() {
        return this.isShowGoBuyBtn == 1;
    }

    /**
     * isShowLinePrice works as one mode code: 1 selects the line price, 2 the member price and 3
     * the group-buy price, and any other value makes all three methods return false.
     */
    @Override
    public boolean showMemberPriceBoolean() {
        return this.isShowLinePrice == 2;
    }

    @Override
    public boolean showGroupBuyPriceBoolean() {
        return this.isShowLinePrice == 3;
    }

    @Override
    public boolean showLinePriceBoolean() {
        return this.isShowLinePrice == 1;
    }

    /**
     * More is offered only when a link is set, the flag equals 1 and the component is
     * three-column.
     */
    public boolean hasMore() {
        return !TextUtils.isEmpty(moreLink) && isShowMore == 1 && isThreeColumn();
    }

    /**
     * The adapter uses this count for both the load-more cap and the full item count.
     */
    public int getItemSize() {
        return CollectionUtils.sizeOf(list);
    }

    public boolean isShowMainImageSign() {
        return mainImageSign == 1;
    }

    public void setCartBgColor(String cartBgColor) {
        this.cartBgColor = cartBgColor;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setIsShowCart(int isShowCart) {
        this.isShowCart = isShowCart;
    }

    public void setIsShowGoBuyBtn(int isShowGoBuyBtn) {
        this.isShowGoBuyBtn = isShowGoBuyBtn;
    }

    public void setIsShowLinePrice(int isShowLinePrice) {
        this.isShowLinePrice = isShowLinePrice;
    }

    public void setIsShowMore(int isShowMore) {
        this.isShowMore = isShowMore;
    }

    public void setLabelBgColor(String labelBgColor) {
        this.labelBgColor = labelBgColor;
    }

    public void setLeftLabel(String leftLabel) {
        this.leftLabel = leftLabel;
    }

    public void setMainImageSign(int mainImageSign) {
        this.mainImageSign = mainImageSign;
    }

    public void setMoreLink(String moreLink) {
        this.moreLink = moreLink;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRightLabel(String rightLabel) {
        this.rightLabel = rightLabel;
    }

    public void setSaleCornerLabel(String saleCornerLabel) {
        this.saleCornerLabel = saleCornerLabel;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartWeekDay(String startWeekDay) {
        this.startWeekDay = startWeekDay;
    }
}

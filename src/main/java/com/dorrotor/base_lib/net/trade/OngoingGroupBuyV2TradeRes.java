/*
 * Pairs a trade detail with a V2 group-buy detail and derives display values from them: title and
 * image from the first order, a comma-formatted payment, the trade and group ids, and an hh:mm:ss
 * countdown to the group-buy end. isValid accepts the object only with a non-empty order list,
 * group-buy status 3 and an end time still ahead of System.currentTimeMillis. needRefresh and
 * getLeaveTimeStr compare that same end time against the clock. Except isValid, each derived
 * accessor catches any exception, such as a null detail or an empty order list, and returns a
 * default ("", 0, -1, true or "00:00:00") instead of throwing.
 */
package com.dorrotor.base_lib.net.trade;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.net.pay.res.TradeDetailBean;
import com.dorrotor.base_lib.net.pay.res.TradeOrderDetail;
import com.dorrotor.base_lib.utils.AmountFormatter;
import com.dorrotor.base_lib.utils.CollectionUtils;

import java.io.Serializable;

@Keep
public class OngoingGroupBuyV2TradeRes implements Serializable {


    private TradeDetailBean tradeDetail;

    private GroupBuyDetailV2Bean groupBuyDetailV2;

    public GroupBuyDetailV2Bean getGroupBuyDetailV2() {
        return groupBuyDetailV2;
    }

    public void setGroupBuyDetailV2(GroupBuyDetailV2Bean groupBuyDetailV2) {
        this.groupBuyDetailV2 = groupBuyDetailV2;
    }

    public TradeDetailBean getTradeDetail() {
        return tradeDetail;
    }

    public void setTradeDetail(TradeDetailBean tradeDetail) {
        this.tradeDetail = tradeDetail;
    }

    public boolean isValid() {
        // The conditions stop at the first false one, so the null checks keep the later calls from
        // dereferencing null.
        return tradeDetail != null && CollectionUtils.sizeOf(tradeDetail.getOrders()) > 0
                && groupBuyDetailV2 != null
                && groupBuyDetailV2.getStatus() == 3
                && groupBuyDetailV2.getEndTime() > System.currentTimeMillis();
    }

    /**
     * 团购的结束时间是否已到
     */
    public boolean needRefresh() {
        try {
            // An end time equal to now counts as ended, matching the strict greater-than in
            // isValid; a null group-buy detail throws, is caught, and also yields true.
            return groupBuyDetailV2.getEndTime() <= System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public String getTitle() {
        try {
            return getTradeDetail().getOrders().get(0).getItemTitle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public long getTradeId() {
        try {
            // The trade id is boxed, so a null id maps to 0 rather than failing on unboxing; a
            // null trade detail also ends at 0.
            return getTradeDetail().getTradeId() == null ? 0 : getTradeDetail().getTradeId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public long getGroupDetailId() {
        try {
            // Returns -1 when groupBuyDetailV2 is null, unlike the 0 that getTradeId uses for a
            // missing id.
            return groupBuyDetailV2.getGroupDetailId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public String getImage() {
        try {
            return getTradeDetail().getOrders().get(0).getItemIcon();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getPaymentStr() {
        String pay = "";
        try {
            // A null payment is formatted as 0, and longValue drops any fractional part before
            // formatting.
            pay = AmountFormatter.formatAmountWithCommas(getTradeDetail().getPayment() == null ? 0L : getTradeDetail().getPayment().longValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pay;
    }

    public String getLeaveTimeStr() {
        try {
            // Integer division truncates to whole seconds, e.g. 3,725,400 ms left gives 3725 s,
            // hour 1, remainder 125, minutes 2, second 5, so "01:02:05". Hours are not wrapped at
            // 24, and zero or negative time falls through to "00:00:00".
            long leaveTime = (groupBuyDetailV2.getEndTime() - System.currentTimeMillis()) / 1000;
            if (leaveTime > 0) {
                long hour = leaveTime / 3600;
                long other = leaveTime % 3600;
                long minutes = other / 60;
                long second = other % 60;
                return (hour < 10 ? "0" : "") + hour + (minutes < 10 ? ":0" : ":") + minutes + (second < 10 ? ":0" : ":") + second;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "00:00:00";
    }
}

/*
 * Holds the results of several trade queries in one object so they can be passed as a single
 * result: the order detail, the coupons found for the trade, a created red packet and a gift-info
 * response. Every field starts null and is filled only through its setter. Getters return the
 * stored reference unchanged.
 */
package mall.dorrotor.com.pay.result2;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.net.pay.res.TradeDetailBean;
import com.dorrotor.base_lib.net.pay.res.TradeDetailRes;
import com.dorrotor.base_lib.net.res.CreateFissRedPacketRes;
import com.dorrotor.base_lib.net.res.ThreeOrderGiftInfoRes;
import com.dorrotor.base_lib.net.trade.CouponQueryByTradeRes;

@Keep
public class PayTradeZipBean
{
    //订单详情
    private TradeDetailRes      tradeDetailRes;

    //查询券
    private CouponQueryByTradeRes couponQueryByTradeRes;

    //创建裂变红包
    private CreateFissRedPacketRes createFissRedPacketRes;

    private ThreeOrderGiftInfoRes threeOrderGiftInfoRes;

    public PayTradeZipBean()
    {
    }

    public CouponQueryByTradeRes getCouponQueryByTradeRes()
    {
        return couponQueryByTradeRes;
    }

    public CreateFissRedPacketRes getCreateFissRedPacketRes()
    {
        return createFissRedPacketRes;
    }

    public ThreeOrderGiftInfoRes getThreeOrderGiftInfoRes() {
        return threeOrderGiftInfoRes;
    }

    /**
     * Shortcut to the trade inside the order detail. It returns null when no detail has been set,
     * so callers must check for null.
     */
    public TradeDetailBean getTradeDetailBean() {
        if (tradeDetailRes != null) {
            return tradeDetailRes.getTrade();
        }
        return null;
    }

    public TradeDetailRes getTradeDetailRes() {
        return tradeDetailRes;
    }


    public void setCouponQueryByTradeRes(CouponQueryByTradeRes couponQueryByTradeRes)
    {
        this.couponQueryByTradeRes = couponQueryByTradeRes;
    }

    public void setCreateFissRedPacketRes(CreateFissRedPacketRes createFissRedPacketRes)
    {
        this.createFissRedPacketRes = createFissRedPacketRes;
    }

    public void setThreeOrderGiftInfoRes(ThreeOrderGiftInfoRes threeOrderGiftInfoRes) {
        this.threeOrderGiftInfoRes = threeOrderGiftInfoRes;
    }

    public void setTradeDetailRes(TradeDetailRes tradeDetailRes) {
        this.tradeDetailRes = tradeDetailRes;
    }

}

/*
 * Holds the inputs of one knowledge purchase. User and goods are fixed at construction; every
 * other field starts at its Java default and is filled in afterwards through its setter.
 */
package mall.dorrotor.com.content.detail.common.framework;

/**
 * What a knowledge purchase asks for: buyer, goods and the price it is bought at (coupon, new-user or activity price, group buy, seckill). Ids of 0 and empty texts mean none.
 */
public class BuyKnowledgeParam {

    /**
     * User and goods are final and are the only fields without setters.
     */
    private final long userId;
    private final long goodsId;
    /**
     * The string fields stay null until their setters run.
     */
    private String channelCode;
    private String couponId;
    private String couponName;
    /**
     * This and the other long ids below stay 0 until set, so a price or activity that was never
     * set reads as 0.
     */
    private long newUserActivityPriceId;
    private long activityPriceId;
    private long activityId;
    private long defineId;
    /**
     * Stays 0 until setType is called.
     */
    private int type;
    private long groupBuyId;
    private long seckillId;

    /**
     * Only the buyer and the goods are required here. The price choice is added afterwards through
     * the setters.
     */
    public BuyKnowledgeParam(long userId, long goodsId) {
        this.userId = userId;
        this.goodsId = goodsId;
    }

    public long getUserId() {
        return userId;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public long getNewUserActivityPriceId() {
        return newUserActivityPriceId;
    }

    public void setNewUserActivityPriceId(long newUserActivityPriceId) {
        this.newUserActivityPriceId = newUserActivityPriceId;
    }

    public long getActivityPriceId() {
        return activityPriceId;
    }

    public void setActivityPriceId(long activityPriceId) {
        this.activityPriceId = activityPriceId;
    }

    public long getActivityId() {
        return activityId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public long getDefineId() {
        return defineId;
    }

    public void setDefineId(long defineId) {
        this.defineId = defineId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getGroupBuyId() {
        return groupBuyId;
    }

    public void setGroupBuyId(long groupBuyId) {
        this.groupBuyId = groupBuyId;
    }

    public long getSeckillId() {
        return seckillId;
    }

    public void setSeckillId(long seckillId) {
        this.seckillId = seckillId;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order. Unset strings print as null and unset ids as 0,
        // for example "couponId=null, seckillId=0".
        return "BuyKnowledgeParam{userId=" + userId + ", goodsId=" + goodsId + ", channelCode=" + channelCode
                + ", couponId=" + couponId + ", couponName=" + couponName + ", newUserActivityPriceId=" + newUserActivityPriceId
                + ", activityPriceId=" + activityPriceId + ", activityId=" + activityId + ", defineId=" + defineId
                + ", type=" + type + ", groupBuyId=" + groupBuyId + ", seckillId=" + seckillId + "}";
    }
}

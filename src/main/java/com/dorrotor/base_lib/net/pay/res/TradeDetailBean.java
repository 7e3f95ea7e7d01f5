/*
 * Holds the full detail of one trade as mostly boxed fields that stay null until set. These cover
 * amounts, times, payment, receiver, coupon and refund values, plus its orders, packages and an
 * ExtensionsBean. Beyond plain accessors, it works out answers from what it stores. The is* checks
 * compare tradeType or groupBuyFlag with fixed codes, hasGift scans the gifts of every order, and
 * getGroupByDetailUrl builds a URL from groupBuyId and the first order. Several getters unbox a
 * stored value, so those fields must be set before the getter is called. The bean implements
 * Serializable, and @Keep stops shrinking tools from removing or renaming it.
 */
package com.dorrotor.base_lib.net.pay.res;

import androidx.annotation.Keep;

import app.config.ApiUrls;

import java.io.Serializable;
import java.util.List;

@Keep
public class TradeDetailBean implements Serializable {

    /**
     * amount, payment, postFee and refundedFee are boxed Long values returned exactly as stored.
     * This class does no unit conversion and gives no default for null.
     */
    private Long amount;
    private String buyerRemark;
    /**
     * campaignPreferential and couponPreferential are held as Integer, not Long like amount and
     * payment, so their range is that of an int.
     */
    private Integer campaignPreferential;
    private String couponId;
    private String couponInfo;
    private Integer couponPreferential;
    /**
     * createdTime, paidTime, signTime and updatedTime are stored as boxed Long but their getters
     * return primitive long. A getter therefore unboxes, and throws NullPointerException while its
     * field is still null.
     */
    private Long createdTime;
    // 废弃
    @Deprecated
    private int discount;
    private String expressesCode;
    /**
     * ExtensionsBean implements Serializable, so holding one here does not stop this bean from
     * being serialized.
     */
    private ExtensionsBean extensions;
    private Integer groupBuyFlag;
    private Long groupBuyId;
    private String identificationCode;
    private String identificationName;
    private Integer mallId;
    private Integer num;
    /**
     * orders feeds two derived results: getGroupByDetailUrl reads only the first element, while
     * hasGift walks every element.
     */
    private List<TradeOrderDetail> orders;
    private Long paidTime;
    private Long payment;
    private Integer paymentInterval;
    private String paymentSerial;
    private String paymentToken;
    private String paymentType;
    private String paymentTypeCode;
    private Long postFee;
    private String postId;
    /**
     * A boxed Boolean, so getRatable can return null. Unboxing that null in a condition throws
     * NullPointerException.
     */
    private Boolean ratable;
    private Integer rate;
    private String receiveProvince;//收货人所在省份
    private String receiverAddress;//收货人详细地址
    private String receiverCity;//收货人所在城市
    private String receiverDistrict;//收货人所在区县
    private String receiverMobile;//收货人的手机号码
    private String receiverUsername;//收货人的姓名
    private Integer refundFlag;
    private Long refundedFee;
    private Long signTime;
    private Long sourceTradeId;
    private Long tradeId;
    private List<TradePackage> tradePackages;
    private Integer tradeState;
    private Integer tradeType;//1商品订单，2课程订单，3早教课程订单
    private Long updatedTime;
    private Long userId;
    /**
     * A primitive boolean, so isVirtual returns false when the field was never set.
     */
    private boolean virtual;//当前订单是否是虚拟产品

    public Long getAmount() {
        return amount;
    }

    public String getBuyerRemark() {
        return buyerRemark;
    }

    public Integer getCampaignPreferential() {
        return campaignPreferential;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getCouponInfo() {
        return couponInfo;
    }

    public Integer getCouponPreferential() {
        return couponPreferential;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public int getDiscount() {
        return discount;
    }

    public String getExpressesCode() {
        return expressesCode;
    }

    public ExtensionsBean getExtensions() {
        return extensions;
    }

    public Integer getGroupBuyFlag() {
        return groupBuyFlag;
    }

    public Long getGroupBuyId() {
        return groupBuyId;
    }

    /**
     * Passes groupBuyId and the item id of the first order to ApiUrls.pintuanTradeCheckUrl and
     * returns its result. This method works out nothing else on its own.
     */
    public String getGroupByDetailUrl() {
        try {
            // orders.get(0) throws when orders is null or empty, and that exception, like any
            // other thrown inside this call, goes to the catch below.
            return ApiUrls.pintuanTradeCheckUrl(groupBuyId, orders.get(0).getItemId());
        } catch (Exception e) {
            // After printing the stack trace it returns an empty string instead of throwing, so
            // callers must treat "" as meaning no URL.
            e.printStackTrace();
            return "";
        }
    }

    public String getIdentificationCode() {
        return identificationCode;
    }

    public String getIdentificationName() {
        return identificationName;
    }

    public Integer getMallId() {
        return mallId;
    }

    public Integer getNum() {
        return num;
    }

    public List<TradeOrderDetail> getOrders() {
        return orders;
    }

    public long getPaidTime() {
        return paidTime;
    }

    public Long getPayment() {
        return payment;
    }

    public Integer getPaymentInterval() {
        return paymentInterval;
    }

    public String getPaymentSerial() {
        return paymentSerial;
    }

    public String getPaymentToken() {
        return paymentToken;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getPaymentTypeCode() {
        return paymentTypeCode;
    }

    public Long getPostFee() {
        return postFee;
    }

    public String getPostId() {
        return postId;
    }

    public Boolean getRatable() {
        return ratable;
    }

    public Integer getRate() {
        return rate;
    }

    public String getReceiveProvince() {
        return receiveProvince;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public String getReceiverCity() {
        return receiverCity;
    }

    public String getReceiverDistrict() {
        return receiverDistrict;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public String getReceiverUsername() {
        return receiverUsername;
    }

    public Integer getRefundFlag() {
        return refundFlag;
    }

    public Long getRefundedFee() {
        return refundedFee;
    }

    public long getSignTime() {
        return signTime;
    }

    public Long getSourceTradeId() {
        return sourceTradeId;
    }

    public Long getTradeId() {
        return tradeId;
    }

    public List<TradePackage> getTradePackages() {
        return tradePackages;
    }

    public Integer getTradeState() {
        return tradeState;
    }

    public Integer getTradeType() {
        return tradeType;
    }

    public long getUpdatedTime() {
        return updatedTime;
    }

    public Long getUserId() {
        return userId;
    }

    /**
     * Returns true at the first non-null gift of any order whose item type lies between 1 and 4
     * inclusive, otherwise false. A null or empty orders list, null or empty gift lists and null
     * gifts are all skipped. Example: gifts typed 0, 5, 3 in that order give no match, no match,
     * then true at 3.
     */
    public boolean hasGift() {
        if (orders != null && orders.size() > 0) {
            for (TradeOrderDetail orderDetail : orders) {
                List<TradeOrderDetail.Gift> gifts = orderDetail.getGifts();
                if (gifts != null && gifts.size() > 0) {
                    for (TradeOrderDetail.Gift gift : gifts) {
                        if (gift != null) {
                            int type = gift.getItemType();
                            // Both bounds are inclusive: types 1 and 4 match, while 0 and 5 do
                            // not.
                            if (type >= 1 && type <= 4) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * tradeType is unboxed for the == test, so a null tradeType throws NullPointerException here
     * and in every tradeType check below. Each check matches exact codes only, and this one
     * matches only 3.
     */
    public boolean isPelroRiaTrade() {
        return tradeType == 3;
    }

    /**
     * groupBuyFlag is unboxed the same way, so null throws NullPointerException. Any value but 1,
     * including 0, gives false.
     */
    public boolean isGroupBy() {
        return groupBuyFlag == 1;
    }

    public boolean isKnowledgeTrade() {
        return tradeType == 2;
    }

    /**
     * Three codes count here: 0, 1 and 13. Example: tradeType 13 fails the first two tests and
     * passes the third, so the result is true. tradeType 2 fails all three, so the result is
     * false.
     */
    public boolean isMallTrade() {
        return tradeType == 0 || tradeType == 1 || tradeType == 13;
    }

    public boolean isMathBoxTrade() {
        return tradeType == 4;
    }

    public boolean isMathGameTrade() {
        return tradeType == 7;
    }

    public boolean isAlneFen() {
        return tradeType == 14;
    }

    /**
     * Matches only code 1. isMallTrade also accepts 1, so a trade can pass both checks at once.
     */
    public boolean isTypeReal() {
        return tradeType == 1;
    }

    public boolean isVirtual() {
        return virtual;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public void setBuyerRemark(String buyerRemark) {
        this.buyerRemark = buyerRemark;
    }

    public void setCampaignPreferential(Integer campaignPreferential) {
        this.campaignPreferential = campaignPreferential;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponInfo(String couponInfo) {
        this.couponInfo = couponInfo;
    }

    public void setCouponPreferential(Integer couponPreferential) {
        this.couponPreferential = couponPreferential;
    }

    /**
     * The argument is a primitive long that is boxed into the Long field, so this setter cannot
     * put the field back to null. paidTime, signTime and updatedTime have setters that work the
     * same way.
     */
    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setExpressesCode(String expressesCode) {
        this.expressesCode = expressesCode;
    }

    public void setExtensions(ExtensionsBean extensions) {
        this.extensions = extensions;
    }

    public void setGroupBuyFlag(Integer groupBuyFlag) {
        this.groupBuyFlag = groupBuyFlag;
    }

    public void setGroupBuyId(Long groupBuyId) {
        this.groupBuyId = groupBuyId;
    }

    public void setIdentificationCode(String identificationCode) {
        this.identificationCode = identificationCode;
    }

    public void setIdentificationName(String identificationName) {
        this.identificationName = identificationName;
    }

    public void setMallId(Integer mallId) {
        this.mallId = mallId;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    /**
     * Stores the given list reference itself, and getOrders returns that same reference. A change
     * made to the list from either side is therefore seen by hasGift and getGroupByDetailUrl.
     */
    public void setOrders(List<TradeOrderDetail> orders) {
        this.orders = orders;
    }

    public void setPaidTime(long paidTime) {
        this.paidTime = paidTime;
    }

    public void setPayment(Long payment) {
        this.payment = payment;
    }

    public void setPaymentInterval(Integer paymentInterval) {
        this.paymentInterval = paymentInterval;
    }

    public void setPaymentSerial(String paymentSerial) {
        this.paymentSerial = paymentSerial;
    }

    public void setPaymentToken(String paymentToken) {
        this.paymentToken = paymentToken;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setPaymentTypeCode(String paymentTypeCode) {
        this.paymentTypeCode = paymentTypeCode;
    }

    public void setPostFee(Long postFee) {
        this.postFee = postFee;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setRatable(Boolean ratable) {
        this.ratable = ratable;
    }

    public void setRate(Integer rate) {
        this.rate = rate;
    }

    public void setReceiveProvince(String receiveProvince) {
        this.receiveProvince = receiveProvince;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public void setReceiverCity(String receiverCity) {
        this.receiverCity = receiverCity;
    }

    public void setReceiverDistrict(String receiverDistrict) {
        this.receiverDistrict = receiverDistrict;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public void setReceiverUsername(String receiverUsername) {
        this.receiverUsername = receiverUsername;
    }

    public void setRefundFlag(Integer refundFlag) {
        this.refundFlag = refundFlag;
    }

    public void setRefundedFee(Long refundedFee) {
        this.refundedFee = refundedFee;
    }

    public void setSignTime(long signTime) {
        this.signTime = signTime;
    }

    public void setSourceTradeId(Long sourceTradeId) {
        this.sourceTradeId = sourceTradeId;
    }

    public void setTradeId(Long tradeId) {
        this.tradeId = tradeId;
    }

    public void setTradePackages(List<TradePackage> tradePackages) {
        this.tradePackages = tradePackages;
    }

    public void setTradeState(Integer tradeState) {
        this.tradeState = tradeState;
    }

    public void setTradeType(Integer tradeType) {
        this.tradeType = tradeType;
    }

    public void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setVirtual(boolean virtual) {
        this.virtual = virtual;
    }
}

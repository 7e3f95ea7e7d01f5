/*
 * Describes one product card: category names and ids on three levels, product id and name,
 * subtitle, original and current price, activity tags, a member flag, an invitation list, a
 * position, an image, card type, sold count and channel. Beyond plain accessors, isGoodsDetail
 * parses commodity_id as a long and accepts the card only when that id and commodity_price are
 * both above zero. isValid accepts a card that has a non-empty position, passes isGoodsDetail, or
 * has any non-null isMember. ShareParams.isGoodsShare relies on isGoodsDetail, so changing its
 * rule changes which shares count as product shares.
 */
package com.dorrotor.base_lib.jsbridge.bean;

import android.text.TextUtils;

import java.util.List;

public class Commodity {
    /**
     * 分类层级
     */
    private String category_1;

    private String category_2;

    private String category_3;


    /**
     * 分类id
     * */
    private String category_id_1;

    private String category_id_2;

    private String category_id_3;


    /**
     * 商品ID
     * */
    private String commodity_id;

    /**
     * 商品名称
     * */
    private String commodity_name;
    /**
     * 商品副标题
     * */
    private String subTitle;
    /**
     * 商品原价
     * */
    private double commodity_originPrice;

    /**
     * 商品现价
     * */
    private double commodity_price;

    /**
     * 活动信息
     * */
    private List<String> commodity_activity;

    /**
     * 会员标识
     * */
    private Integer isMember;

    /**
     * 邀请列表
     */
    private String[] invitationList;

    /**
     * 浏览位置
     * */
    private String position;

    private String imgUrl;

    /**
     * 卡片类型
     */
    private int cardType;

    /**
     * 已售数量
     */
    private int sold_num;

    private int channel;

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getCategory_1() {
        return category_1;
    }

    public void setCategory_1(String category_1) {
        this.category_1 = category_1;
    }

    public String getCategory_2() {
        return category_2;
    }

    public void setCategory_2(String category_2) {
        this.category_2 = category_2;
    }

    public String getCategory_3() {
        return category_3;
    }

    public void setCategory_3(String category_3) {
        this.category_3 = category_3;
    }

    public String getCategory_id_1() {
        return category_id_1;
    }

    public void setCategory_id_1(String category_id_1) {
        this.category_id_1 = category_id_1;
    }

    public String getCategory_id_2() {
        return category_id_2;
    }

    public void setCategory_id_2(String category_id_2) {
        this.category_id_2 = category_id_2;
    }

    public String getCategory_id_3() {
        return category_id_3;
    }

    public void setCategory_id_3(String category_id_3) {
        this.category_id_3 = category_id_3;
    }

    public String getCommodity_id() {
        return commodity_id;
    }

    public void setCommodity_id(String commodity_id) {
        this.commodity_id = commodity_id;
    }

    public String getCommodity_name() {
        return commodity_name;
    }

    public void setCommodity_name(String commodity_name) {
        this.commodity_name = commodity_name;
    }

    public double getCommodity_originPrice() {
        return commodity_originPrice;
    }

    public void setCommodity_originPrice(double commodity_originPrice) {
        this.commodity_originPrice = commodity_originPrice;
    }

    public double getCommodity_price() {
        return commodity_price;
    }

    public void setCommodity_price(double commodity_price) {
        this.commodity_price = commodity_price;
    }

    public List<String> getCommodity_activity() {
        return commodity_activity;
    }

    public void setCommodity_activity(List<String> commodity_activity) {
        this.commodity_activity = commodity_activity;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Returns the boxed Integer, null when never set; isValid treats any non-null value, 0
     * included, as enough to make the card valid.
     */
    public Integer getIsMember() {
        return isMember;
    }

    public void setIsMember(Integer isMember) {
        this.isMember = isMember;
    }

    public String[] getInvitationList() {
        return invitationList;
    }

    /**
     * Stores the array by reference; later changes to the caller's array show through
     * getInvitationList.
     */
    public void setInvitationList(String[] invitationList) {
        this.invitationList = invitationList;
    }
    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public int getSold_num() {
        return sold_num;
    }

    public void setSold_num(int sold_num) {
        this.sold_num = sold_num;
    }

    /**
     * 是否商品详情
     */
    public boolean isGoodsDetail() {
        // Starts at -1 so that a null or non-numeric id, which makes Long.parseLong throw, stays
        // below 1 and fails the check below.
        long commodityId = -1;
        try {
            commodityId = Long.parseLong(this.commodity_id);
        } catch (Exception e) {
            // The parse failure is only printed, not rethrown; the method then returns false.
            e.printStackTrace();
        }
        // Both must be positive: id "19209" with price 9.9 returns true, while id "0", id "abc" or
        // a price of 0.0 returns false.
        if (commodityId <= 0 || commodity_price <= 0) {
            return false;
        }
        return true;
    }

    /**
     * 卡片数据有效性
     */
    public boolean isValid() {
        // Checks run left to right and stop at the first true, so a non-empty position wins
        // without parsing the id. Example: an empty position with id "12" and price 5.0 gives true
        // through isGoodsDetail, even when isMember is null.
        return !TextUtils.isEmpty(position) || isGoodsDetail() || getIsMember() != null;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }
}

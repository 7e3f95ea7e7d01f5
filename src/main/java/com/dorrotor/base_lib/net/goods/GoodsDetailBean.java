/*
 * Models a full goods detail record: prices, stock and sales, pictures, SKUs with their property
 * options, labels, status and activity codes, plus a nested PriceMap and two empty nested types.
 * Beyond plain accessors, several methods derive values from the stored fields. getJumpUrl builds
 * a path from id and activityId, and getDefSku finds the SKU flagged as default, which
 * isSameDefaultSku and getDefSkuPropSelections then build on. getRestrictionReal chooses between
 * the activity limit and the normal restriction through isLimitBuy, and the status and channel
 * checks compare fields with fixed codes.
 */
package com.dorrotor.base_lib.net.goods;

import android.util.Pair;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;

import java.util.ArrayList;
import java.util.List;

@Keep
public class GoodsDetailBean {

    private long activityId;
    private List<GoodsPropVosBean> goodsPropVos;
    private int channel;
    private int restriction;
    private int postage;
    private int sales;
    private boolean existSku;
    private long systemTime;
    private List<String> pictures;
    private long originalPrice;
    private GoodsExtendsBean goodsExtends;
    private GoodsMallVoBean goodsMallVO;
    private boolean isOnlyMemberBuyGoods;
    private String details;
    private String subName;
    private String category;
    private int status;
    private List<GoodsSkuBean> skus;
    private DiscountInfoBean discountInfo;
    private int activityStatus;
    private long id;
    private long categoryId;
    private String description;
    private int stock;
    private long sellPrice;
    private long appPrice;
    private String sellerCode;
    private int activityJoinUser;
    private long defaultSkuId;
    private String name;
    private List<GoodsLabelBean> labels;
    private String createTime;
    private String categoryName;
    private boolean virtual;
    private PriceMap priceMap;
    private boolean haitaoMall;
    private int activityBuyLimit;
    private int savePrice;
    /**
     * Read by isV2, which tests for 2, and by isLimitBuy, which accepts 1 or 2; getV returns the
     * raw value.
     */
    private int v;
    private int addCart;
    private int selfFlag;
    private String extension;
    private int remindState;
    private boolean isMemberConvertGoods;

    /**
     * Public field with no getter or setter, so other code reads and writes it directly.
     */
    public String mixedPageId;

    /**
     * Price variants for one item, also used as the price map of AlgoGoodsRecommendBean; every
     * price except finalPrice starts at 0.
     */
    @Keep
    public static class PriceMap{
        /**
         * 最终价格，默认 -1
         */
        private long finalPrice = -1;
        /** APP售价 */
        private long appPrice;
        /** 新APP用户价格 */
        private long newUserAppPrice;
        /** 老APP用户价格 */
        private long oldUserAppPrice;
        /** 划线价 */
        private long originSellPrice;


        /** 会员价 */
        private long memberPrice;
        /** 会员预估总价 */
        private long memberPredictPrice;
        /** 公益价*/
        private long civicPrice;

        /**
         * Returns -1 until a final price is assigned, so -1 marks an unset value while 0 is a real
         * zero.
         */
        public long getFinalPrice() {
            return finalPrice;
        }

        public void setFinalPrice(long finalPrice) {
            this.finalPrice = finalPrice;
        }

        public long getAppPrice() {
            return appPrice;
        }

        public void setAppPrice(long appPrice) {
            this.appPrice = appPrice;
        }

        public long getNewUserAppPrice() {
            return newUserAppPrice;
        }

        public void setNewUserAppPrice(long newUserAppPrice) {
            this.newUserAppPrice = newUserAppPrice;
        }

        public long getOldUserAppPrice() {
            return oldUserAppPrice;
        }

        public void setOldUserAppPrice(long oldUserAppPrice) {
            this.oldUserAppPrice = oldUserAppPrice;
        }

        public long getOriginSellPrice() {
            return originSellPrice;
        }

        public void setOriginSellPrice(long originSellPrice) {
            this.originSellPrice = originSellPrice;
        }

        public long getMemberPrice() {
            return memberPrice;
        }

        public void setMemberPrice(long memberPrice) {
            this.memberPrice = memberPrice;
        }

        public long getMemberPredictPrice() {
            return memberPredictPrice;
        }

        public void setMemberPredictPrice(long memberPredictPrice) {
            this.memberPredictPrice = memberPredictPrice;
        }

        public long getCivicPrice() {
            return civicPrice;
        }

        public void setCivicPrice(long civicPrice) {
            this.civicPrice = civicPrice;
        }
    }

    /**
     * Declares no members, so an instance carries no data; getGoodsExtends can only tell whether
     * an object is present or null.
     */
    @Keep
    public static class GoodsExtendsBean {

    }

    /**
     * Also memberless; getDiscountInfo likewise only shows presence or null.
     */
    @Keep
    public static class DiscountInfoBean {

    }

    /**
     * True only for channel code 3; no other channel value is tested here.
     */
    public boolean isDistGoods() {
        return channel == 3;
    }

    public void setActivityBuyLimit(int activityBuyLimit) {
        this.activityBuyLimit = activityBuyLimit;
    }

    public int getActivityBuyLimit() {
        return activityBuyLimit;
    }

    public boolean isV2() {
        return v == 2;
    }

    public String getSubName() {
        return subName;
    }

    public int getV() {
        return v;
    }

    public boolean isVirtual() {
        return virtual;
    }

    public GoodsExtendsBean getGoodsExtends() {
        return goodsExtends;
    }

    public boolean isHaitaoMall() {
        return haitaoMall;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public long getActivityId() {
        return activityId;
    }

    public void setOnlyMemberBuyGoods(boolean onlyMemberBuyGoods) {
        isOnlyMemberBuyGoods = onlyMemberBuyGoods;
    }

    public boolean isOnlyMemberBuyGoods() {
        return isOnlyMemberBuyGoods;
    }

    public void setMemberConvertGoods(boolean memberConvertGoods) {
        isMemberConvertGoods = memberConvertGoods;
    }

    public boolean isMemberConvertGoods() {
        return isMemberConvertGoods;
    }

    public List<GoodsPropVosBean> getGoodsPropVos() {
        return goodsPropVos;
    }

    public void setGoodsPropVos(List<GoodsPropVosBean> goodsPropVos) {
        this.goodsPropVos = goodsPropVos;
    }

    public String getJumpUrl() {
        // Builds "/goods/{id}" and appends "/{activityId}" only for a positive activity id. For id
        // 100, activityId 0 gives "/goods/100" and activityId 7 gives "/goods/100/7"; a negative
        // activityId is left out like 0.
        String jump = "/goods/" + id;
        if (activityId > 0) {
            jump = jump + "/" + activityId;
        }
        return jump;
    }

    public long getOriginalPrice() {
        return originalPrice;
    }

    public long getSellPrice() {
        return sellPrice;
    }

    public long getAppPrice() {
        return appPrice;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public String getPicture0() {
        // Returns "" rather than null when CollectionUtils.isCollectionEmpty reports the list
        // empty; otherwise returns the first picture.
        return !CollectionUtils.isCollectionEmpty(pictures) ? pictures.get(0) : "";
    }


    public String getName() {
        return name;
    }

    public boolean isSameDefaultSku(GoodsDetailBean detailBean) {
        // Only beans with the same id are compared, and then their default SKUs must be equal by
        // GoodsSkuBean.equals. A null argument, a different id, or no default SKU on this bean all
        // give false, even when the other bean also lacks one.
        if (detailBean != null && detailBean.getId() == getId()) {
            GoodsSkuBean skuBean1 = getDefSku();
            GoodsSkuBean skuBean2 = detailBean.getDefSku();
            return skuBean1 != null && skuBean1.equals(skuBean2);
        }
        return false;
    }

    /**
     * Picks the first SKU whose isDefaultSkuBool is true and stops, so later SKUs also flagged
     * default are ignored. Returns null when skus is null or nothing is flagged; defaultSkuId is
     * not consulted.
     */
    private GoodsSkuBean getDefSku() {
        GoodsSkuBean skuBean = null;
        if (skus == null) {
            return null;
        }
        for (GoodsSkuBean skuBeanN : skus) {
            if (skuBeanN.isDefaultSkuBool()) {
                skuBean = skuBeanN;
                break;
            }
        }
        return skuBean;
    }

    /**
     * Returns one pair per entry of goodsPropVos: the position of the default SKU's option within
     * that property's option names, then the number of option names. Example: optionCode "M,Red"
     * with properties [S,M,L] and [Red,Blue] gives (1,3) and (0,2). An option missing from its
     * list yields -1, as does a property beyond the parts of optionCode. The list is empty when
     * there is no default SKU or its stock is below 1.
     */
    public List<Pair<Integer, Integer>> getDefSkuPropSelections() {
        List<Pair<Integer, Integer>> ret = new ArrayList<>();
        // Any exception thrown below, such as from a null option code or a null goodsPropVos, is
        // logged and the pairs collected so far are returned.
        try {
            GoodsSkuBean defSku = getDefSku();
            if (defSku == null || defSku.getStock() < 1) {
                return ret;
            }
            List<GoodsPropVosBean> propVos = goodsPropVos;
            // 规格组合，如：尺码,颜色
            String skuOptionCode = defSku.getOptionCode();
            // Part sdx of the split is matched with property sdx, so the option code and
            // goodsPropVos must list properties in the same order.
            String[] ops = skuOptionCode.split(",");
            for (int sdx = 0; sdx < propVos.size(); ++sdx) {
                GoodsPropVosBean propVo = propVos.get(sdx);
                List<String> options = propVo.getOptionNames();
                int pos;
                // A failure for one property is logged and recorded as position -1, and the
                // remaining properties are still processed.
                try {
                    pos = sdx < ops.length ? options.indexOf(ops[sdx]) : -1;
                } catch (Exception e) {
                    pos = -1;
                    NLog.e(e);
                }
                ret.add(new Pair<>(pos, CollectionUtils.sizeOf(options)));
            }
        } catch (Exception e) {
            NLog.e(e);
        }
        return ret;
    }

    public long getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    /**
     * True when activityStatus is 1 and v is 1 or 2. For example, v 2 with activityStatus 1 gives
     * true, while v 0 or activityStatus 0 gives false.
     */
    private boolean isLimitBuy() {
        return (v == 1 && activityStatus == 1) || (v == 2 && activityStatus == 1);
    }

    public int getRestriction() {
        return restriction;
    }

    /**
     * Example: with v 1, activityStatus 1, activityBuyLimit 2 and restriction 5 the result is 2;
     * with activityStatus 0 it is 5.
     */
    public int getRestrictionReal() {
        return isLimitBuy() ? activityBuyLimit : restriction;
    }

    /**
     * 判断是否下架商品
     */
    public boolean isStatusOffShelves() {
        return status == 2;
    }

    public List<GoodsSkuBean> getSkus() {
        return skus;
    }

    /**
     * Tests the same status field as isStatusOffShelves, but for code 4 instead of 2.
     */
    public boolean isStatusRemoved() {
        return status == 4;
    }

    public int getSales() {
        return sales;
    }

    public boolean isExistSku() {
        return existSku;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategory() {
        return category;
    }

    public String getDetails() {
        return details;
    }

    public String getSellerCode() {
        return sellerCode;
    }

    public DiscountInfoBean getDiscountInfo() {
        return discountInfo;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public int getActivityJoinUser() {
        return activityJoinUser;
    }

    public int getStock() {
        return stock;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public int getPostage() {
        return postage;
    }

    public long getDefaultSkuId() {
        return defaultSkuId;
    }

    public List<GoodsLabelBean> getLabels() {
        return labels;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getSystemTime() {
        return systemTime;
    }

    public int getChannel() {
        return channel;
    }

    /**
     * Held as an int, while the other price fields in this class are long.
     */
    public int getSavePrice() {
        return savePrice;
    }

    public PriceMap getPriceMap() {
        return priceMap;
    }

    /**
     * Only addCart 1 allows adding to the cart; 0 or any other value gives false.
     */
    public boolean canAddCart() {
        return addCart == 1;
    }

    public int getSelfFlag() {
        return selfFlag;
    }

    public String getExtension() {
        return extension;
    }

    public int getRemindState() {
        return remindState;
    }

    public void setAddCart(int addCart) {
        this.addCart = addCart;
    }

    public void setSelfFlag(int selfFlag) {
        this.selfFlag = selfFlag;
    }

    public void setActivityJoinUser(int activityJoinUser) {
        this.activityJoinUser = activityJoinUser;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setPriceMap(PriceMap priceMap) {
        this.priceMap = priceMap;
    }

    public void setLabels(List<GoodsLabelBean> labels) {
        this.labels = labels;
    }

    public void setRestriction(int restriction) {
        this.restriction = restriction;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setV(int v) {
        this.v = v;
    }

    /**
     * Replacing skus changes what getDefSku, isSameDefaultSku and getDefSkuPropSelections see.
     */
    public void setSkus(List<GoodsSkuBean> skus) {
        this.skus = skus;
    }

    /**
     * Stored only: getDefSku chooses the default by each SKU's own flag, so changing this id does
     * not change which SKU it returns.
     */
    public void setDefaultSkuId(long defaultSkuId) {
        this.defaultSkuId = defaultSkuId;
    }

    public void setDiscountInfo(DiscountInfoBean discountInfo) {
        this.discountInfo = discountInfo;
    }

    public void setAppPrice(long appPrice) {
        this.appPrice = appPrice;
    }

    /**
     * Together with setV, decides whether getRestrictionReal returns activityBuyLimit or
     * restriction.
     */
    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setRemindState(int remindState) {
        this.remindState = remindState;
    }

    public void setPostage(int postage) {
        this.postage = postage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGoodsMallVO(GoodsMallVoBean goodsMallVO) {
        this.goodsMallVO = goodsMallVO;
    }

    public void setOriginalPrice(long originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    public GoodsMallVoBean getGoodsMallVO() {
        return goodsMallVO;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public void setSellPrice(long sellPrice) {
        this.sellPrice = sellPrice;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setExistSku(boolean existSku) {
        this.existSku = existSku;
    }

    public void setSellerCode(String sellerCode) {
        this.sellerCode = sellerCode;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setVirtual(boolean virtual) {
        this.virtual = virtual;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setGoodsExtends(GoodsExtendsBean goodsExtends) {
        this.goodsExtends = goodsExtends;
    }

    public void setHaitaoMall(boolean haitaoMall) {
        this.haitaoMall = haitaoMall;
    }

    public void setSavePrice(int savePrice) {
        this.savePrice = savePrice;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Changes the id used by getJumpUrl and by the id match in isSameDefaultSku.
     */
    public void setId(long id) {
        this.id = id;
    }
}

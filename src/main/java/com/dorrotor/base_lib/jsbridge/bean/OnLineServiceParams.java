/*
 * A parameter tree for opening online service. The top level holds a page name and up to three
 * payloads: a goods detail, a trade detail whose orders field holds one OrdersBean, and an
 * OnlineGoodsCardVO card. Each nested type is a static class with plain getters and setters, so it
 * can be built and filled on its own. Nothing here picks one payload over another; any of them may
 * be null, and readers must check each one.
 */
package com.dorrotor.base_lib.jsbridge.bean;

import com.dorrotor.base_lib.service.online.OnlineGoodsCardVO;

/**
 * H5 打开在线客服的参数（商品或订单卡片、页面名）。
 */
public class OnLineServiceParams {

    private String pageName;
    /**
     * goodsDetail, tradeDetail and cardInfo are independent references with no rule between them,
     * so one, several or none can be set at once.
     */
    private GoodsDetailBean goodsDetail;
    private TradeDetailBean tradeDetail;
    private OnlineGoodsCardVO cardInfo;

    /**
     * Goods payload. sellPrice is a Long, so a missing price stays null instead of reading as 0.
     */
    public static class GoodsDetailBean {

        private String name;
        private String sku;
        private Long sellPrice;
        private String picture;
        private String url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSku() {
            return sku;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public Long getSellPrice() {
            return sellPrice;
        }

        public void setSellPrice(Long sellPrice) {
            this.sellPrice = sellPrice;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }


    /**
     * Trade payload. tradeId is a primitive and reads 0 when unset, while payment is a Long and
     * can be null.
     */
    public static class TradeDetailBean {

        private long tradeId;
        private Long payment;
        /**
         * Holds one OrdersBean, not a collection, so a trade carries a single item title and icon
         * here.
         */
        private OrdersBean orders;

        public long getTradeId() {
            return tradeId;
        }

        public void setTradeId(long tradeId) {
            this.tradeId = tradeId;
        }

        public Long getPayment() {
            return payment;
        }

        public void setPayment(Long payment) {
            this.payment = payment;
        }

        public OrdersBean getOrders() {
            return orders;
        }

        public void setOrders(OrdersBean orders) {
            this.orders = orders;
        }
    }


    /**
     * Title and icon of the ordered item, reached through TradeDetailBean.getOrders(), which may
     * return null.
     */
    public static class OrdersBean {

        private String itemTitle;
        private String itemIcon;

        public String getItemTitle() {
            return itemTitle;
        }

        public void setItemTitle(String itemTitle) {
            this.itemTitle = itemTitle;
        }

        public String getItemIcon() {
            return itemIcon;
        }

        public void setItemIcon(String itemIcon) {
            this.itemIcon = itemIcon;
        }
    }


    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public GoodsDetailBean getGoodsDetail() {
        return goodsDetail;
    }

    public void setGoodsDetail(GoodsDetailBean goodsDetail) {
        this.goodsDetail = goodsDetail;
    }

    public TradeDetailBean getTradeDetail() {
        return tradeDetail;
    }

    public void setTradeDetail(TradeDetailBean tradeDetail) {
        this.tradeDetail = tradeDetail;
    }

    public OnlineGoodsCardVO getCardInfo() {
        return cardInfo;
    }

    public void setCardInfo(OnlineGoodsCardVO cardInfo) {
        this.cardInfo = cardInfo;
    }
}

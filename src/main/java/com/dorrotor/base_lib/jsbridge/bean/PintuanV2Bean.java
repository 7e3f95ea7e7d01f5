/*
 * Holds the data for a group-buy share: the share title, description, image, path and appId, and
 * the goods shown with its sell and group price. It also carries the status, rebate, server and
 * end timestamps, a list of recommended goods, the mini-program QR and subscription fields, three
 * guide texts and a popup flag. Accessors store and return values unchanged, and lists are kept by
 * reference. isAlive judges liveness only from localEndTime against the device clock. Nothing here
 * derives localEndTime from endTime or systemTime, so a caller must set it before isAlive can be
 * true.
 */
package com.dorrotor.base_lib.jsbridge.bean;

import java.util.ArrayList;
import java.util.List;

public class PintuanV2Bean {

    private String title;
    private String desc;
    private String dataUrl;
    private String path;
    private String appId;
    // 是否为发起方
    private boolean isGroupLeader;
    // 已参与成员详情
    private long groupDetailId;
    // 商品图片
    private String goodsPicture;
    // 商品名称
    private String goodsName;
    // 商品id
    private long goodsId;
    // 原价
    private long sellPrice;
    // 抱团价
    private long groupBuyPrice;
    // 是否为新用户购买
    private boolean firstPay;
    // 团购状态
    private int status;
    // 推广员返现
    private long rebate;
    // 系统时间戳
    private long systemTime;
    // 结束时间戳
    private long endTime;
    // 推荐商品列表
    private List<RecommendGoodsBean> recommendList;
    /**
     * Public and also behind accessors; defaults to 0, so isAlive returns false until it is set to
     * a future time in milliseconds since the epoch, as System.currentTimeMillis counts.
     */
    public long localEndTime;// 本地统一倒计时结束

    private String realQrCodeUrl;

    // 订阅信息
    private String miniProgramsQRCode;
    private String miniProgramsQRPath;
    private String miniProgramsQRScene;
    private String miniProgramsQRAppId;

    // 是否显示弹窗
    private boolean popup;

    /**
     * Builds a filled sample by writing the private fields directly. groupDetailId, status,
     * localEndTime, realQrCodeUrl, the QR path, scene and appId, and the guide texts keep their
     * defaults, so isAlive on this sample returns false.
     */
    public static PintuanV2Bean createDebugBean(){
        PintuanV2Bean bean = new PintuanV2Bean();
        bean.title = "【仅剩1个名额】我1元拼了demo婴儿柔湿巾 10抽*10包";
        bean.desc = "大家快来买呀~";
        bean.dataUrl = "https://images.example/cc0a17a437c767652ba0e5d674aa0eb7-w800_h800.jpg";
        bean.path = "pages/pintuanShare/index";
        bean.appId = "MINI_PROGRAM_APP_ID";
        bean.isGroupLeader = true;
        bean.goodsPicture = "https://images.example/cc0a17a437c767652ba0e5d674aa0eb7-w800_h800.jpg";
        bean.goodsName = "demo婴儿柔湿巾 10抽*10包";
        bean.goodsId = 19209;
        bean.sellPrice = 200003;
        bean.groupBuyPrice = 59022;
        bean.miniProgramsQRCode = "https://images.example/0b7186f219f7cf02ae0fd95deaf79c3b-w430_h430.jpg";
        bean.firstPay = true;
        bean.popup = true;
        bean.rebate= 34600;
        // systemTime and endTime each read the clock in a separate call, so endTime minus
        // systemTime can be a few milliseconds more than three days.
        bean.systemTime = System.currentTimeMillis();
        // The product 1000 * 3600 * 24 * 3 is computed in int arithmetic, giving 259,200,000,
        // which is under Integer.MAX_VALUE; it is then widened to long for the addition. A span of
        // 25 days (2,160,000,000) or more would overflow int before widening.
        bean.endTime = System.currentTimeMillis() + 1000 * 3600 * 24 * 3;

        List<RecommendGoodsBean> list = new ArrayList<>();
        // Each pass makes its own bean and picture list, so the three entries are separate objects
        // with equal values and groupBuyDefineId -1.
        for (int i = 0; i < 3; i++) {
            RecommendGoodsBean recommendGoodsBean = new RecommendGoodsBean();

            List<String> pictures = new ArrayList<>();
            pictures.add("https://images.example/cc0a17a437c767652ba0e5d674aa0eb7-w800_h800.jpg");
            // Direct writes to RecommendGoodsBean's private fields compile because the nested
            // class sits inside this top-level class.
            recommendGoodsBean.pictures = pictures;
            recommendGoodsBean.name = "demo婴儿柔湿巾 10抽*10包";
            recommendGoodsBean.goodsId = 19209;
            recommendGoodsBean.sellPrice= 20011;
            recommendGoodsBean.groupPrice = 5922;
            recommendGoodsBean.groupBuyDefineId = -1;
            list.add(recommendGoodsBean);
        }
        bean.setRecommendList(list);

        return bean;
    }

    public String getAppId() {
        return appId;
    }

    public String getDataUrl() {
        return dataUrl;
    }

    public String getDesc() {
        return desc;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsPicture() {
        return goodsPicture;
    }

    public long getGroupBuyPrice() {
        return groupBuyPrice;
    }

    public long getGroupDetailId() {
        return groupDetailId;
    }

    /**
     * The three guide texts are declared below these getters; field order does not matter in Java,
     * and each reads null until its setter runs.
     */
    public String getGuideContext1() {
        return guideContext1;
    }

    public String getGuideContext2() {
        return guideContext2;
    }

    public String getGuideContext3() {
        return guideContext3;
    }


    // 分享引导上下文
    private String guideContext1;
    private String guideContext2;
    private String guideContext3;

    public String getMiniProgramsQRAppId() {
        return miniProgramsQRAppId;
    }

    public String getMiniProgramsQRCode() {
        return miniProgramsQRCode;
    }

    public String getMiniProgramsQRPath() {
        return miniProgramsQRPath;
    }

    public String getMiniProgramsQRScene() {
        return miniProgramsQRScene;
    }



    public String getPath() {
        return path;
    }


    public long getRebate() {
        return rebate;
    }

    /**
     * Returns the stored list itself, or null if setRecommendList was never called.
     */
    public List<RecommendGoodsBean> getRecommendList() {
        return recommendList;
    }

    public long getSellPrice() {
        return sellPrice;
    }

    public int getStatus() {
        return status;
    }

    public long getSystemTime() {
        return systemTime;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFirstPay() {
        return firstPay;
    }

    /**
     * Pairs with setIsGroupLeader; both keep the field's is prefix in their names.
     */
    public boolean isIsGroupLeader() {
        return isGroupLeader;
    }


    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDataUrl(String dataUrl) {
        this.dataUrl = dataUrl;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }


    public void setFirstPay(boolean firstPay) {
        this.firstPay = firstPay;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsPicture(String goodsPicture) {
        this.goodsPicture = goodsPicture;
    }

    public void setGroupBuyPrice(long groupBuyPrice) {
        this.groupBuyPrice = groupBuyPrice;
    }

    public void setGroupDetailId(long groupDetailId) {
        this.groupDetailId = groupDetailId;
    }

    public void setGuideContext1(String guideContext1) {
        this.guideContext1 = guideContext1;
    }

    public void setGuideContext2(String guideContext2) {
        this.guideContext2 = guideContext2;
    }

    public void setGuideContext3(String guideContext3) {
        this.guideContext3 = guideContext3;
    }

    public void setIsGroupLeader(boolean isGroupLeader) {
        this.isGroupLeader = isGroupLeader;
    }

    public void setMiniProgramsQRAppId(String miniProgramsQRAppId) {
        this.miniProgramsQRAppId = miniProgramsQRAppId;
    }

    public void setMiniProgramsQRCode(String miniProgramsQRCode) {
        this.miniProgramsQRCode = miniProgramsQRCode;
    }

    public void setMiniProgramsQRPath(String miniProgramsQRPath) {
        this.miniProgramsQRPath = miniProgramsQRPath;
    }

    public void setMiniProgramsQRScene(String miniProgramsQRScene) {
        this.miniProgramsQRScene = miniProgramsQRScene;
    }

    public void setPath(String path) {
        this.path = path;
    }


    public void setRebate(long rebate) {
        this.rebate = rebate;
    }

    public void setRecommendList(List<RecommendGoodsBean> recommendList) {
        this.recommendList = recommendList;
    }

    public void setSellPrice(long sellPrice) {
        this.sellPrice = sellPrice;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getLocalEndTime() {
        return localEndTime;
    }

    public void setLocalEndTime(long localEndTime) {
        this.localEndTime = localEndTime;
    }

    public String getRealQrCodeUrl() {
        return realQrCodeUrl;
    }

    /**
     * 是否存活
     */
    public boolean isAlive(){
        // Strictly greater than now: localEndTime = now + 60000 gives true, while a value equal to
        // now or the default 0 gives false. It uses the device clock, not systemTime.
        return this.localEndTime > System.currentTimeMillis();
    }

    public void setRealQrCodeUrl(String realQrCodeUrl) {
        this.realQrCodeUrl = realQrCodeUrl;
    }

    public boolean isPopup() {
        return popup;
    }

    public void setPopup(boolean popup) {
        this.popup = popup;
    }

    /**
     * Static nested holder for one recommended item: pictures, name, id, sell price, group price
     * and a group definition id. It keeps no reference to an outer PintuanV2Bean.
     */
    public static class RecommendGoodsBean {
        // 商品图片
        private List<String> pictures;
        // 商品名字
        private String name;
        // 商品id
        private long goodsId;
        // 商品原价
        private long sellPrice;
        // 商品拼团价
        private long groupPrice;
        // 抱团id
        private long groupBuyDefineId;

        public long getGoodsId() {
            return goodsId;
        }

        /**
         * createDebugBean sets this to -1; otherwise it is 0 until setGroupBuyDefineId runs.
         */
        public long getGroupBuyDefineId() {
            return groupBuyDefineId;
        }

        public long getGroupPrice() {
            return groupPrice;
        }

        public String getName() {
            return name;
        }

        /**
         * Returns the stored list itself, not a copy, or null if never set.
         */
        public List<String> getPictures() {
            return pictures;
        }

        public long getSellPrice() {
            return sellPrice;
        }

        public void setGoodsId(long goodsId) {
            this.goodsId = goodsId;
        }

        public void setGroupBuyDefineId(long groupBuyDefineId) {
            this.groupBuyDefineId = groupBuyDefineId;
        }

        public void setGroupPrice(long groupPrice) {
            this.groupPrice = groupPrice;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPictures(List<String> pictures) {
            this.pictures = pictures;
        }

        public void setSellPrice(long sellPrice) {
            this.sellPrice = sellPrice;
        }
    }
}

/*
 * Goods record of five plain fields.
 */
package com.dorrotor.base_lib.bean;

/**
 * 组合商品。
 */
public class CombineGoodsBean {

    private long goodsId;
    private String goodsName;
    private String goodsCover;
    /**
     * goodsType and sourceType are raw ints with no range check, and both default to 0 when unset.
     */
    private int goodsType;
    private int sourceType;

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsCover() {
        return goodsCover;
    }

    public void setGoodsCover(String goodsCover) {
        this.goodsCover = goodsCover;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
}

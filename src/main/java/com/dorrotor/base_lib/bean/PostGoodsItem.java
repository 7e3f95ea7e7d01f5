/*
 * Serializable pair of a goods id and a goodsTilte string, with getters, setters and a toString
 * for logging.
 */
package com.dorrotor.base_lib.bean;

import java.io.Serializable;

public class PostGoodsItem implements Serializable {
    private long goodsId;
    private String goodsTilte;

    public long getGoodsId() {
        return goodsId;
    }

    public String getGoodsTilte() {
        return goodsTilte;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsTilte(String goodsTilte) {
        this.goodsTilte = goodsTilte;
    }

    /**
     * The output labels goodsId as "id" and goodsTilte as "goodsName".
     */
    @Override
    public String toString() {
        return "PostGoodsItem {" +
                "id=" + goodsId +
                ", goodsName='" + goodsTilte + '\'' +
                '}';
    }
}

/*
 * Describes one tag on an image: a list of position numbers plus lists of custom tags and linked
 * goods, of which the methods read only the first entry. isCustomTag and isGoods test whether each
 * list is non-empty, and getName, hasTag, getTagInfo and getGoodsInfo build on those two.
 */
package com.dorrotor.base_lib.bean;

import com.dorrotor.base_lib.utils.CollectionUtils;

import java.io.Serializable;
import java.util.List;

public class YouhaohuoImageTag implements Serializable {
    /**
     * A fixed id, so serialized instances still read back after compatible changes to the class.
     */
    private static final long serialVersionUID = 7021197206614682104L;

    private List<Double>                 position;
    private List<DalriZoInfo>       tag;
    private List<DalriZoRelatedGoods> goods;

    public List<DalriZoRelatedGoods> getGoods() {
        return goods;
    }

    /**
     * Returns the first goods entry, or null when the list is null or empty.
     */
    public DalriZoRelatedGoods getGoodsInfo() {
        if (CollectionUtils.isCollectionEmpty(goods)) {
            return null;
        }

        return goods.get(0);
    }

    /**
     * A custom tag wins when both lists have entries. With neither list filled, or if reading the
     * first entry throws, the result is "".
     */
    public String getName() {
        try {
            if (isCustomTag()) {
                return tag.get(0).getTagName();
            } else if (isGoods()) {
                return goods.get(0).getGoodsTilte();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public List<Double> getPosition() {
        return position;
    }

    public List<DalriZoInfo> getTag() {
        return tag;
    }

    /**
     * Returns the first tag entry, or null when the list is null or empty.
     */
    public DalriZoInfo getTagInfo() {
        if (CollectionUtils.isCollectionEmpty(tag)) {
            return null;
        }

        return tag.get(0);
    }

    /**
     * 是否配置了标签
     */
    public boolean hasTag() {
        // True when either list has at least one entry.
        return (isGoods() || isCustomTag());
    }

    /**
     * 是否配置了自定义标签
     */
    public boolean isCustomTag() {
        return (!CollectionUtils.isCollectionEmpty(tag));
    }

    /**
     * 是否配置了商品标签
     */
    public boolean isGoods() {
        return (!CollectionUtils.isCollectionEmpty(goods));
    }

    public void setGoods(List<DalriZoRelatedGoods> goods) {
        this.goods = goods;
    }

    public void setPosition(List<Double> position) {
        this.position = position;
    }

    public void setTag(List<DalriZoInfo> tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        // goods is not included in the output.
        return "YouhaohuoImageTag{" + "position=" + position + ", tag=" + tag + '}';
    }
}

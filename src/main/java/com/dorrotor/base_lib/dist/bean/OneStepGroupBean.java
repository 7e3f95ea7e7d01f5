/*
 * Mutable holder for one share group: a type code, id, name, sell price, a text template and an
 * ordered list of items. The list starts empty and grows through addItemBean.
 */
package com.dorrotor.base_lib.dist.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 一键分享的一组素材（1 图片 / 2 视频）及其文案。
 */
public class OneStepGroupBean {

    private int type;
    private long id;
    private String name;
    private long sellPrice;
    private String templeString;
    private List<OneStepItemBean> itemBeanList;

    public OneStepGroupBean(int type) {

    this.type = type;

    // Created here so addItemBean works right after construction; if setItemBeanList is later
    // given null, addItemBean throws NullPointerException.
    this.itemBeanList = new ArrayList<>();

    }

    

    public void addItemBean(OneStepItemBean itemBean) {

    itemBeanList.add(itemBean);

    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(long sellPrice) {
        this.sellPrice = sellPrice;
    }

    public String getTempleString() {
        return templeString;
    }

    public void setTempleString(String templeString) {
        this.templeString = templeString;
    }

    /**
     * Returns the live list, not a copy, so changes made by callers show up in this bean.
     */
    public List<OneStepItemBean> getItemBeanList() {
        return itemBeanList;
    }

    /**
     * Replaces the list by reference, so later addItemBean calls append to the caller's list.
     */
    public void setItemBeanList(List<OneStepItemBean> itemBeanList) {
        this.itemBeanList = itemBeanList;
    }
}

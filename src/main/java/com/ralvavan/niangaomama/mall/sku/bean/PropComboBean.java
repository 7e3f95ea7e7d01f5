/*
 * Represents one spec combo as an ordered list of PropBean, one per property, used both as a query
 * to SkuStockCalculator and as its cache key. Equality and hashing come from the list, so two
 * combos with the same index and size pairs in the same order are equal. The copy methods build
 * fresh PropBean instances, letting callers derive variants without touching the original. Several
 * checks tell partly chosen combos from fully chosen ones.
 */
package com.ralvavan.niangaomama.mall.sku.bean;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 使用此Bean代表一个规格组合，即sku商品的规格定义。
 */
@Keep
public class PropComboBean implements Cloneable {

    /**
     * {@link PropBean}表示单项规格参数数据承载实体
     */
    private List<PropBean> propBeans;


    /**
     * 在currentCombo的基础上，将根据位置positionOfDiffPops使用newOptionIndex替换此规格的选择项
     *
     * @return 新的规格组合，参数异常时返回 null
     */
    public PropComboBean copyAndModifyCombo(int positionOfDiffPops, int newOptionIndex) {
        // The deep copy keeps this combo unchanged, which matters because callers hold it as a
        // cache key or reuse it for every option. A null list, a position outside the list, or a
        // newOptionIndex at or above the option count throws and is caught, returning null. A
        // negative newOptionIndex is not rejected, so it can mark the property as unchosen again.
        try {
            PropComboBean newCombo = new PropComboBean();
            List<PropBean> newPropBeanList = new ArrayList<>();
            for (PropBean propBean : propBeans) {
                PropBean propBeanCopy = new PropBean(propBean.getSelectOptionIndex(), propBean.getOptionSize());
                newPropBeanList.add(propBeanCopy);
            }
            PropBean propBeanModify = newPropBeanList.get(positionOfDiffPops);
            if (newOptionIndex >= propBeanModify.getOptionSize()) {
                throw new IllegalArgumentException("参数异常 newOptionIndex 大于 optionSize");
            }
            propBeanModify.setSelectOptionIndex(newOptionIndex);
            newCombo.setPropBeans(newPropBeanList);
            return newCombo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The same deep copy without a change; a null list gives null.
     */
    public PropComboBean copyCombo() {
        try {
            PropComboBean newCombo = new PropComboBean();
            List<PropBean> newPropBeanList = new ArrayList<>();
            for (PropBean propBean : propBeans) {
                PropBean propBeanCopy = new PropBean(propBean.getSelectOptionIndex(), propBean.getOptionSize());
                newPropBeanList.add(propBeanCopy);
            }
            newCombo.setPropBeans(newPropBeanList);
            return newCombo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PropComboBean)) {
            return false;
        }
        PropComboBean that = (PropComboBean) o;
        return Objects.equals(propBeans, that.propBeans);
    }

    /**
     * Debug text of the indexes; for example, indexes 0 and -1 give "f(0,-1)".
     */
    public String getDesc() {
        if (!CollectionUtils.isCollectionEmpty(propBeans)) {
            StringBuilder sb = new StringBuilder();
            sb.append("f(");
            int size = propBeans.size();
            for (int i = 0; i < size; i++) {
                PropBean propBean = propBeans.get(i);
                sb.append(propBean.getSelectOptionIndex());
                if (i < size - 1) {
                    sb.append(",");
                }
            }
            sb.append(")");
            return sb.toString();
        }
        return "";
    }

    public List<PropBean> getPropBeans() {
        return propBeans;
    }


    /**
     * 获得此规格描述中，第i个规格选择的选值下标
     *
     * @return 选值下标，越界或异常时返回 -1
     */
    public int getSelectOptionIndex(int i) {
        try {
            if (i >= 0 && i < propBeans.size()) {
                return propBeans.get(i).getSelectOptionIndex();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 检查是否有任一项被选择
     *
     * @return true-有一个或以上被选中   false-无一个被选中
     */
    public boolean hasAnySelection() {
        if (CollectionUtils.isCollectionEmpty(propBeans)) {
            return false;
        }
        for (PropBean propBean : propBeans) {
            if (propBean.isHasSelection()) {
                return true;
            }
        }
        return false;
    }


    @Override
    public int hashCode() {
        // Consistent with equals: a null list hashes to 0, and any other list hashes from its
        // PropBean hashes in order.
        return propBeans != null ? propBeans.hashCode() : 0;
    }

    /**
     * 检查是否每一项规格都已有选择
     *
     * @return true-所有规格均有选择   false-规格为空或有规格未选择
     */
    public boolean isMetaSku() {
        if (CollectionUtils.isCollectionEmpty(propBeans)) {
            return false;
        }
        for (PropBean propBean : propBeans) {
            if (!propBean.isHasSelection()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 检查是否是合法的库存组合, 即所有规格的选择项 不能有 -1
     *
     * @return true-所有规格均有选择 false-有规格未选择
     */
    public boolean isValidStockCombo() {
        // Unlike isMetaSku, only the exact value -1 counts as unchosen here, so an index of -2, or
        // one past the option count, still passes.
        if (CollectionUtils.isCollectionEmpty(propBeans)) {
            return false;
        }
        for (PropBean propBean : propBeans) {
            if (propBean.getSelectOptionIndex() == -1) {
                return false;
            }
        }
        return true;
    }


    public void setPropBeans(List<PropBean> propBeans) {
        this.propBeans = propBeans;
    }
}

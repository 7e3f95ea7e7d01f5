/*
 * Holds one property's state inside a spec combo: how many options it has and which option index
 * is chosen; any index outside 0..optionSize-1, such as -1, means nothing is chosen.
 */
package com.ralvavan.niangaomama.mall.sku.bean;

import androidx.annotation.Keep;

/**
 * 规格单项组合
 */
@Keep
public class PropBean implements Cloneable {

    /**
     * 当前存在多少种可选值 等同于 单项规格的可选项名称数量
     */
    private int optionSize;

    /**
     * 当前在规格中，已选择属性的取值索引下标
     */
    private int selectOptionIndex;

    /**
     * Arguments run index first and size second, the reverse of the field order.
     */
    public PropBean(int selectOptionIndex, int optionSize) {
        this.selectOptionIndex = selectOptionIndex;
        this.optionSize = optionSize;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PropBean)) {
            return false;
        }

        PropBean that = (PropBean) o;

        if (selectOptionIndex != that.selectOptionIndex) {
            return false;
        }
        return optionSize == that.optionSize;
    }

    /**
     * Example: index -1 and size 3 give 31*(-1)+3 = -28. Equal beans always hash equally, which
     * the stock cache relies on through PropComboBean.
     */
    @Override
    public int hashCode() {
        int result = selectOptionIndex;
        result = 31 * result + optionSize;
        return result;
    }

    public int getOptionSize() {
        return optionSize;
    }

    public int getSelectOptionIndex() {
        return selectOptionIndex;
    }

    public void setOptionSize(int optionSize) {
        this.optionSize = optionSize;
    }

    public void setSelectOptionIndex(int selectOptionIndex) {
        this.selectOptionIndex = selectOptionIndex;
    }

    /**
     * 是否含有选中项
     * 检查规格是否已经选中某一可选项
     *
     * @return true-有选择 false-未选择
     */
    public boolean isHasSelection() {
        return selectOptionIndex >= 0 && selectOptionIndex < optionSize;
    }
}

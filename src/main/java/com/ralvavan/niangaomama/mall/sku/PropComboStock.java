/*
 * Computes and caches stock for property combinations of a goods item. Callers set the property
 * definitions and a map of SKUs keyed by comma-joined option names. isPropComboValid checks a
 * combination against the definitions, and getComboOptionName turns a chosen combination into that
 * key. getComboStock sums SKU stock over the completions of a partial choice, recursing property
 * by property and memoizing in stockMap. getSelectPropCombo starts from an unselected combination
 * and reads the filled cache to choose what to return.
 */
package com.ralvavan.niangaomama.mall.sku;

import com.dorrotor.base_lib.net.goods.GoodsPropVosBean;
import com.dorrotor.base_lib.net.goods.GoodsSkuBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.ralvavan.niangaomama.mall.sku.bean.PropBean;
import com.ralvavan.niangaomama.mall.sku.bean.PropComboBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PropComboStock {
    /**
     * Cache from combination to summed stock; only getComboStock fills it, neither setter clears
     * it, and lookups depend on how PropComboBean defines equality.
     */
    private final Map<PropComboBean, Integer> stockMap;

    private Map<String, GoodsSkuBean> skuBeanMap;

    /**
     * Property definitions, matched by position with a combination's PropBeans; while this is null
     * or empty every combination is invalid and every stock reads 0.
     */
    private List<GoodsPropVosBean> goodsPropVosBeans;

    public void setSkuBeanMap(Map<String, GoodsSkuBean> skuBeanMap) {
        this.skuBeanMap = skuBeanMap;
    }

    public void setGoodsPropVosBeans(List<GoodsPropVosBean> goodsPropVosBeans) {
        this.goodsPropVosBeans = goodsPropVosBeans;
    }

    public PropComboStock() {
        this.stockMap = new HashMap<>();
        this.skuBeanMap = new HashMap<>();
    }

    /**
     * 获取这个组合的总库存
     */
    public int getComboStock(PropComboBean bean) {
        if (bean == null || !isPropComboValid(bean)) {
            return 0;
        }

        int stock = 0;

        try {
            // A cached value is returned before any recursion, so repeated calls on the same
            // combination reuse the earlier sum.
            if (stockMap.containsKey(bean)) {
                return stockMap.get(bean);
            }
            //如果未选择完整
            final List<PropBean> beans = bean.getPropBeans();
            PropBean propNotSelect = null;
            int propPos = 0;
            // Only the first property without a selection is expanded here; later unselected ones
            // are left to the recursive calls on the copies.
            for (int i = 0, size = beans.size(); i < size; i++) {
                PropBean propBean = beans.get(i);
                if (!propBean.isHasSelection()) {
                    propNotSelect = propBean;
                    propPos = i;
                    break;
                }
            }

            if (propNotSelect == null) {
                //全部选择完毕
                stock = getMetaSkuStock(bean);
            } else {
                final int optionSize = propNotSelect.getOptionSize();
                for (int i = 0; i < optionSize; i++) {
                    // The stock of each copy, one per option index of the open property, is added;
                    // if each copy fixes that option, a combo with 2 and 3 options and nothing
                    // chosen sums 2 × 3 = 6 SKU stocks.
                    final PropComboBean copy = bean.copyAndModifyCombo(propPos, i);
                    stock += getComboStock(copy);
                }
            }

            // Only combinations passing isValidStockCombo are stored; others are recomputed on
            // every call.
            if (bean.isValidStockCombo()) {
                this.stockMap.put(bean, stock);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return stock;
    }

    /**
     * 如果属性已经设置完毕，从meta数据中获取到具体的sku, 并获取具体的库存
     */
    public int getMetaSkuStock(PropComboBean propComboBean) {
        // The lookup key is the comma-joined option names, e.g. options "Red" and "L" give
        // "Red,L"; a key absent from the map, or a null map, counts as 0.
        final String comboOptionName = this.getComboOptionName(propComboBean);

        if (skuBeanMap != null) {
            final GoodsSkuBean goodsSkuBean = skuBeanMap.get(comboOptionName);
            if (goodsSkuBean != null) {
                return goodsSkuBean.getStock();
            }
        }

        return 0;
    }

    /**
     * 判断propCombo内容是否有效
     */
    public boolean isPropComboValid(PropComboBean propComboBean) {
        if (propComboBean == null) {
            return false;
        }
        boolean result = false;
        try {
            final List<PropBean> propBeans = propComboBean.getPropBeans();

            if (CollectionUtils.isEmpty(this.goodsPropVosBeans)
                    || CollectionUtils.isEmpty(propBeans)) {
                return result;
            }

            int size = CollectionUtils.size(propBeans);
            int size1 = CollectionUtils.size(this.goodsPropVosBeans);
            if (size != size1) {
                return result;
            }

            // Each PropBean must have the same option count as the definition at the same position
            // and a selected index below that count; negative indexes are not rejected here.
            for (int i = 0, propSize = propBeans.size(); i < propSize; i++) {
                final PropBean propBean = propBeans.get(i);
                final GoodsPropVosBean propVosBean = this.goodsPropVosBeans.get(i);
                if (propBean.getOptionSize() != propVosBean.getOptionNames().size()) {
                    return result;
                }

                if (propBean.getSelectOptionIndex() >= propBean.getOptionSize()) {
                    return result;
                }
            }

            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public String getComboOptionName(PropComboBean propComboBean) {
        boolean validPropComboBean = isPropComboValid(propComboBean);
        if (!validPropComboBean) {
            return "";
        }
        String name = "";

        try {
            final List<PropBean> propBeans = propComboBean.getPropBeans();
            int propSize = propBeans.size();
            final ArrayList<String> comboNameList = new ArrayList<>();
            StringBuilder sb = new StringBuilder();

            for (int pos = 0; pos < propSize; pos++) {
                final PropBean propBean = propBeans.get(pos);
                int index = propBean.getSelectOptionIndex();

                List<String> optionNames = this.goodsPropVosBeans.get(pos).getOptionNames();
                // Indexes outside the option list, such as a negative one, contribute no name, so
                // a partly chosen combination yields a shorter key.
                if (index >= 0 && index < optionNames.size()) {
                    final String optionName = optionNames.get(index);
                    comboNameList.add(optionName);
                }
            }

            int listSize = comboNameList.size();

            for (int i = 0; i < listSize; i++) {
                sb.append(comboNameList.get(i));
                if (i < listSize - 1) {
                    sb.append(",");
                }
            }

            name = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return name;
    }

    /**
     * 若只有一个PropCombo库存大于0则返回它，否则返回未选择的PropCombo
     */
    public PropComboBean getSelectPropCombo() {
        PropComboBean propCombo = new PropComboBean();
        final List<PropBean> result = new ArrayList<>();
        if (!CollectionUtils.isEmpty(goodsPropVosBeans)) {
            for (GoodsPropVosBean vosBean : goodsPropVosBeans) {
                // Each property is built with -1 and the option count of the matching definition.
                final PropBean propBean = new PropBean(-1, vosBean.getOptionSize());
                result.add(propBean);
            }
        }
        propCombo.setPropBeans(result);

        // Called to fill stockMap; the returned total is discarded.
        this.getComboStock(propCombo);

        if (!CollectionUtils.isEmpty(stockMap)) {
            int count = 0;
            PropComboBean selectCombo = null;
            // Counts every cached entry with positive stock, including entries from earlier calls;
            // if exactly one exists it is returned, otherwise the fresh unselected combination is.
            for (Map.Entry<PropComboBean, Integer> entry : stockMap.entrySet()) {
                if (entry.getValue() > 0) {
                    count++;
                    selectCombo = entry.getKey();
                }
            }

            if (count == 1) {
                return selectCombo;
            }
        }

        return propCombo;
    }

}

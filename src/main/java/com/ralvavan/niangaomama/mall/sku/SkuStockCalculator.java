/*
 * Counts how much stock can still be reached from a partly chosen spec combo. The caller first
 * supplies the property definitions through setPropVos and a map from option-name keys to SKU
 * beans through setSkuStockMap; without propVos every combo is invalid and counts as 0.
 * countAvailableStock expands the first unchosen property into each of its options and recurses
 * until every property is chosen. It then reads each full combo's stock through buildComboKey and
 * getComboStock. Results for combos with no -1 index are memoised in stockCache, which
 * findSingleStockCombo later scans to find a single in-stock SKU.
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

public class SkuStockCalculator {

    /**
     * 规格组合&剩余可用库存数 缓存映射表
     */
    public final Map<PropComboBean, Integer> stockCache = new HashMap<>();


    /**
     * Keyed by the option names of a full combo joined with commas in propVos order, as built by
     * buildComboKey; getComboStock reads stock from the GoodsSkuBean values.
     */
    public Map<String, GoodsSkuBean> mSkuStockMap = new HashMap<>();

    /**
     * Property i of every PropComboBean is checked against, and named from, element i of this
     * list, so both must use the same order.
     */
    public List<GoodsPropVosBean> propVos;

    public void setPropVos(List<GoodsPropVosBean> propVos) {
        this.propVos = propVos;
    }

    public void setSkuStockMap(Map<String, GoodsSkuBean> skuStockMap) {
        mSkuStockMap = skuStockMap;
    }

    /**
     * 统计剩余可选的库存数目
     *
     * @param prop 查询使用的规格组合
     * @return 此规格组合下剩余可用的库存数目
     */
    public int countAvailableStock(PropComboBean prop) {
        // A null combo, or one whose sizes do not match propVos, counts as 0 stock and is never
        // cached.
        if (prop == null || !isValidCombo(prop)) {
            return 0;
        }

        // 统计剩余可用库存
        int totalStock = 0;
        try {
            // Cache keys compare by value (the list of index and size pairs), so a separately
            // built combo with the same indexes hits the entry; a combo stored as a key must not
            // be mutated afterwards, since its hash would change.
            if (stockCache.containsKey(prop)) {
                // 读缓存
                return stockCache.get(prop);
            }

            List<PropBean> propBeans = prop.getPropBeans();
            int propSize = propBeans.size();

            // 找到第一个未选中的规格（从左至右）
            PropBean unselectedProp = null;
            int diffPopsIndex = 0;
            // Only the leftmost unchosen property is expanded per call and the recursion handles
            // the rest, so each full combo below this one is visited once.
            for (int i = 0; i < propSize; i++) {
                PropBean propBean = propBeans.get(i);
                if (!propBean.isHasSelection()) {
                    // 找到未选中的, 记录下 index
                    unselectedProp = propBean;
                    diffPopsIndex = i;
                    break;
                }
            }

            // Example: two properties with 2 and 3 options and the query f(-1,-1). Property 0
            // expands to f(0,-1) and f(1,-1), and each of those expands property 1, so six full
            // combos are looked up and their stocks summed.
            if (unselectedProp == null) {
                // 已经找不到未选中的规格, 即为当前查询组合的库存
                totalStock = getComboStock(prop);
            } else {
                // 对此规格所有可能取值，求和统计累加剩下的库存
                int optionSize = unselectedProp.getOptionSize();
                for (int selectOptionIndex = 0; selectOptionIndex < optionSize; selectOptionIndex++) {
                    // copyAndModifyCombo leaves prop untouched; if it returns null, the recursive
                    // call returns 0 for that option.
                    PropComboBean comboBean = prop.copyAndModifyCombo(diffPopsIndex, selectOptionIndex);
                    // 递归统计该组合的库存数目
                    int stock = countAvailableStock(comboBean);
                    totalStock += stock;
                }
            }

            // A combo containing -1 is not stored, so expanding an all -1 root caches only fully
            // chosen combos; an index that is another negative value passes this check and is
            // cached.
            if (prop.isValidStockCombo()) {
                stockCache.put(prop, totalStock);
            }
            return totalStock;
        } catch (Exception e) {
            // The sum gathered so far is returned uncached.
            e.printStackTrace();
        }
        return totalStock;
    }

    /**
     * Looks up one SKU by the comma-joined names of the chosen options; a null map or an unknown
     * key yields 0.
     */
    public int getComboStock(PropComboBean propComboBean) {
        String propKey = buildComboKey(propComboBean);
        int stock = 0;
        if (mSkuStockMap != null) {
            GoodsSkuBean skuInfoBean = mSkuStockMap.get(propKey);
            if (skuInfoBean != null) {
                stock = skuInfoBean.getStock();
            }
        }
        return stock;
    }

    /**
     * 找到当前的组合，是否只有一个SKU，且有库存
     */
    public PropComboBean findSingleStockCombo() {
        //生成初始下的规格组合
        PropComboBean rootCombo = new PropComboBean();
        // Root combo: one PropBean per property with index -1 and that property's option count, so
        // the count below walks every full combo and fills the cache.
        List<PropBean> rootPropList = new ArrayList<>();
        if (!CollectionUtils.isCollectionEmpty(propVos)) {
            for (GoodsPropVosBean propVosBean : propVos) {
                rootPropList.add(new PropBean(-1, propVosBean.getOptionSize()));
            }
        }
        rootCombo.setPropBeans(rootPropList);
        //每个组合的库存数缓存一下
        countAvailableStock(rootCombo);

        // stockCache is not cleared here, so entries from earlier queries take part in this count.
        // With no cached entries, the root combo is returned.
        if (!CollectionUtils.isMapEmpty(stockCache)) {
            //  找出只有一个有库存的SKU的规格组合
            int count = 0;
            PropComboBean singleStockCombo = null;
            for (Map.Entry<PropComboBean, Integer> integerEntry : stockCache.entrySet()) {
                if (integerEntry.getValue() > 0) {
                    count++;
                    singleStockCombo = integerEntry.getKey();
                }
            }
            // Exactly one cached combo with stock above 0 is returned as the one to preselect;
            // zero or several fall through to the unchosen root.
            if (count == 1) {
                return singleStockCombo;
            }
        }
        return rootCombo;//到这里都没return，说明没有唯一有库存的SKU，那就不能固定规格选项，还需要继续选
    }

    /**
     * 检查规格组合与实际定义是否一致、合法
     *
     * @param propCombo 规格组合
     * @return 是否一致、合法
     */
    public boolean isValidCombo(PropComboBean propCombo) {
        if (propCombo == null) {
            return false;
        }

        try {
            List<PropBean> selectProps = propCombo.getPropBeans();
            // Negative indexes pass the checks below, since -1 marks an unchosen property;
            // exceptions such as null option names give false.
            if (CollectionUtils.isCollectionEmpty(propVos) || CollectionUtils.isCollectionEmpty(selectProps)) {
                return false;
            }
            if (CollectionUtils.sizeOf(selectProps) != CollectionUtils.sizeOf(propVos)) {
                return false;
            }
            int size = selectProps.size();
            for (int i = 0; i < size; i++) {
                PropBean propBean = selectProps.get(i);
                GoodsPropVosBean propVosBean = propVos.get(i);
                // The option count must equal the definition's number of names, and the index must
                // lie below it.
                if (propBean.getOptionSize() != propVosBean.getOptionNames().size()
                        || propBean.getSelectOptionIndex() >= propBean.getOptionSize()) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Joins the chosen option names with commas in property order, skipping properties whose index
     * is out of range. Example: names [[A,B],[X,Y]] with indexes (1,0) give "B,X", and indexes
     * (-1,0) give "X".
     */
    public String buildComboKey(PropComboBean stockComboBean) {
        if (!isValidCombo(stockComboBean)) return "";
        String propStrKey = "";
        try {
            List<PropBean> propWithSelects = stockComboBean.getPropBeans();
            int totalSize = propWithSelects.size();
            List<String> selectedPrpKeys = new ArrayList<>();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < totalSize; i++) {
                int selectOptionIndex = propWithSelects.get(i).getSelectOptionIndex();
                List<String> optionsAllChoose =
                        propVos.get(i)
                                .getOptionNames();
                // An index of -1 falls outside this range, so partly chosen combos produce a key
                // made only from their chosen names.
                if (selectOptionIndex >= 0 && selectOptionIndex < optionsAllChoose.size()) {
                    // 取出实际规格名，与其他规格名用 , 连接成字符串key
                    selectedPrpKeys.add(optionsAllChoose.get(selectOptionIndex));
                }
            }
            int selectSize = selectedPrpKeys.size();
            for (int i = 0; i < selectSize; i++) {
                builder.append(selectedPrpKeys.get(i));
                if (i < selectSize - 1) {
                    builder.append(",");
                }
            }
            propStrKey = builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return propStrKey;
    }

}

/*
 * Maps recommendation-service goods records into the goods bean used by the page components, and
 * parses comma-separated id strings into Long lists. The conversion copies fields one by one,
 * renaming name and subName to title1 and title2. It copies the nested price map and group-buy
 * entity into fresh objects only when the source has them. The parser never throws; on a bad token
 * it keeps what it parsed so far.
 */
package com.ralvavan.niangaomama.synetro;

import android.text.TextUtils;

import com.dorrotor.base_lib.synetro.MicroGoodsBean;
import com.dorrotor.base_lib.net.goods.AlgoGoodsRecommendBean;
import com.dorrotor.base_lib.net.goods.GoodsDetailBean;
import com.dorrotor.base_lib.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MicroBeanConvertUtil {

    /**
     * Returns the shared immutable empty list for null or empty input, so callers must not add to
     * that result; otherwise returns a new ArrayList with one bean per source item, in source
     * order.
     */
    public static List<MicroGoodsBean> convertGoodsRecommend2MicroGoods(List<AlgoGoodsRecommendBean> algoGoodsRecommendList) {
        if (CollectionUtils.isEmpty(algoGoodsRecommendList)) {
            return Collections.emptyList();
        }

        List<MicroGoodsBean> microGoodsList = new ArrayList<>();
        for (AlgoGoodsRecommendBean algoGoodsRecommend : algoGoodsRecommendList) {
            MicroGoodsBean microGoods = new MicroGoodsBean();

            microGoods.setOriginalPrice(algoGoodsRecommend.getOriginalPrice());
            microGoods.setOldUserAppPrice(algoGoodsRecommend.getOldUserAppPrice());
            microGoods.setGoodsId(algoGoodsRecommend.getGoodsId());
            microGoods.setSellPrice(algoGoodsRecommend.getSellPrice());
            microGoods.setStock(algoGoodsRecommend.getStock());
            microGoods.setPictures(algoGoodsRecommend.getPictures());
            microGoods.setAppPrice(algoGoodsRecommend.getAppPrice());
            microGoods.setTitle1(algoGoodsRecommend.getName());
            microGoods.setTitle2(algoGoodsRecommend.getSubName());
            microGoods.setActivityId(algoGoodsRecommend.getActivityId());
            microGoods.setBgImage(algoGoodsRecommend.getBgImage());
            microGoods.setExtension(algoGoodsRecommend.getExtension());
            microGoods.setTestStatus(algoGoodsRecommend.getTestStatus());
            microGoods.setTestId(algoGoodsRecommend.getTestId());
            microGoods.setAlgoId(String.valueOf(algoGoodsRecommend.getAlgoId()));

            // A fresh PriceMap is filled from three fields, so the target does not share the
            // source object; when the source map is null the target's price map is left unset
            // rather than empty.
            GoodsDetailBean.PriceMap priceMap = new GoodsDetailBean.PriceMap();
            GoodsDetailBean.PriceMap algoPriceMap = algoGoodsRecommend.getPriceMap();
            if (algoPriceMap != null) {
                priceMap.setAppPrice(algoPriceMap.getAppPrice());
                priceMap.setMemberPrice(algoPriceMap.getMemberPrice());
                priceMap.setOriginSellPrice(algoPriceMap.getOriginSellPrice());
                microGoods.setPriceMap(priceMap);
            }

            // Group-buy data is copied the same way: only group price, sell price and sku id, and
            // only when the source entity is present.
            MicroGoodsBean.GroupBuyEntity groupBuyEntity = new MicroGoodsBean.GroupBuyEntity();
            MicroGoodsBean.GroupBuyEntity algoGroupBuy = algoGoodsRecommend.getGroupBuyEntity();
            if (algoGoodsRecommend.getGroupBuyEntity() != null) {
                groupBuyEntity.setGroupPrice(algoGroupBuy.getGroupPrice());
                groupBuyEntity.setSellPrice(algoGroupBuy.getSellPrice());
                groupBuyEntity.setSkuId(algoGroupBuy.getSkuId());
                microGoods.setGroupBuyEntity(groupBuyEntity);
            }

            microGoods.setCopyWritingInfo(algoGoodsRecommend.getCopyWritingInfo());
            microGoods.setMixedPageId(algoGoodsRecommend.getMixedPageId());

            microGoodsList.add(microGoods);
        }

        return microGoodsList;
    }

    /**
     * Splits on commas and parses each piece with Long.parseLong, which rejects spaces. Any
     * exception stops parsing and returns the ids parsed before it: "3,x,5" gives [3], and "1,,2"
     * gives [1] because the empty piece fails. "1,2," gives [1,2], since split drops trailing
     * empty pieces. Null or empty input gives an empty list.
     */
    public static List<Long> string2LongArray(String selCategoryIds) {
        List<Long> longList = new ArrayList<>();
        try {
            if(!TextUtils.isEmpty(selCategoryIds)){
                String[] strs = selCategoryIds.split(",");
                for(String s1: strs) {
                    longList.add(Long.parseLong(s1));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return longList;
    }
}

/*
 * Turns an activity detail response into a flat list of reward items for display. convertNew may
 * add one cash-back item first. It then passes each reward record through toItemBean and keeps
 * only records whose type is 1, 2 or 3, in list order. A null response gives an empty list, never
 * null. Each item carries the activity type, and record items also carry the response's
 * opportunity value.
 */
package com.dorrotor.niangaomama.learn.sign;

import com.dorrotor.base_lib.net.res.learn.ActivityDetailRes;
import com.dorrotor.base_lib.net.res.learn.LearnRewardListBean;
import com.dorrotor.niangaomama.learn.sign.bean.SignActivityRewardBean;

import java.util.ArrayList;
import java.util.List;

public class SignActivityRewardUtil {

    /**
     * Example: activity type 2, cash 5, and records of type 1 and type 7 give two items: the cash
     * item with item-type argument 3, then a coupon item with argument 2.
     */
    public static List<SignActivityRewardBean> convertNew(ActivityDetailRes detailRes){
        List<SignActivityRewardBean> itemBeans = new ArrayList<>();

        if(detailRes != null){
            // The cash item is added only for activity types 2 and 3 with cash above zero, so a
            // cash of 0 or below adds nothing.
            if((detailRes.getActivityType() == 3 || detailRes.getActivityType() == 2 ) && detailRes.getCash() > 0){
                //返现奖励
                SignActivityRewardBean newUserItem = new SignActivityRewardBean(detailRes.getActivityType(), 3);
                // The receive status is set on both the outer item and the nested cash bean, so
                // readers of either one see the same value.
                newUserItem.setStatus(detailRes.getCashReceiveStatus());
                SignActivityRewardBean.CashBackBean cashBackBean = new SignActivityRewardBean.CashBackBean();
                cashBackBean.setCash(detailRes.getCash());
                cashBackBean.setStatus(detailRes.getCashReceiveStatus());
                newUserItem.setCashBackBean(cashBackBean);
                itemBeans.add(newUserItem);
            }

            List<LearnRewardListBean.RewardRecordListBean> newBean = detailRes.getRewardRecordList();

            // A null or empty record list leaves the list with at most the cash item.
            if(newBean != null && newBean.size()>0){
                for(LearnRewardListBean.RewardRecordListBean bean : newBean){
                    // Every record gets the same activity type and opportunity from the response,
                    // not values from the record itself.
                    SignActivityRewardBean itemBean = toItemBean(detailRes.getActivityType(), detailRes.getOpportunity(), bean);
                    // toItemBean returns null for record types other than 1, 2 and 3; those
                    // records are dropped instead of added as empty items.
                    if(itemBean != null){
                        itemBeans.add(itemBean);
                    }
                }
            }
        }
        return itemBeans;
    }





    /**
     * Maps the record type to an item-type constructor argument and a nested bean: 1 gives 2 with
     * a CouponBean, 2 gives 1 with a SKUBean, and 3 gives 4 with a CourseBean. Each branch copies
     * status, record type, record id and opportunity to the outer item. The nested VO for that
     * type is read without a null check.
     */
    private static SignActivityRewardBean toItemBean(int activityType, int opportunity, LearnRewardListBean.RewardRecordListBean recordList){
        SignActivityRewardBean signActivityRewardBean = null;
        int recordType = recordList.getRecordType();
        if (recordType == 1) {//优惠券
            signActivityRewardBean = new SignActivityRewardBean(activityType, 2);
            signActivityRewardBean.setStatus(recordList.getRecordStatus());
            signActivityRewardBean.setRecordType(recordList.getRecordType());
            signActivityRewardBean.setRecordId(recordList.getRecordId());
            signActivityRewardBean.setTakeOpportunity(opportunity);
            LearnRewardListBean.RewardRecordListBean.CouponVOBean couponVO = recordList.getCouponVO();
            SignActivityRewardBean.CouponBean couponBean = new SignActivityRewardBean.CouponBean();
            couponBean.setGroupType(couponVO.getGroupType());
            // The record status, not a coupon field, sets the coupon's status, so it always
            // matches the outer item.
            couponBean.setStatus(recordList.getRecordStatus());
            couponBean.setName(couponVO.getName());
            couponBean.setDescription(couponVO.getDescription());
            couponBean.setValidTime(couponVO.getValidTime());
            couponBean.setFromTime(couponVO.getFromTime());
            couponBean.setEndTime(couponVO.getEndTime());
            couponBean.setOrderLimtDesc(couponVO.getOrderLimitDesc());
            couponBean.setValueType(couponVO.getValueType());
            couponBean.setValue(couponVO.getValue());
            couponBean.setValueTop(couponVO.getValueTop());
            couponBean.setValueBottom(couponVO.getValueBottom());
            signActivityRewardBean.setCouponBean(couponBean);
        } else if (recordType == 2) {//商品
            signActivityRewardBean = new SignActivityRewardBean(activityType, 1);
            signActivityRewardBean.setStatus(recordList.getRecordStatus());
            signActivityRewardBean.setRecordType(recordList.getRecordType());
            signActivityRewardBean.setRecordId(recordList.getRecordId());
            signActivityRewardBean.setTakeOpportunity(opportunity);
            LearnRewardListBean.RewardRecordListBean.GoodsVOBean goodsVO = recordList.getGoodsVO();
            SignActivityRewardBean.SKUBean skuBean = new SignActivityRewardBean.SKUBean();
            // Goods item name, picture and price go into the SKU bean's name, picture and price
            // fields.
            skuBean.setStatus(recordList.getRecordStatus());
            skuBean.setName(goodsVO.getItemName());
            skuBean.setPicture(goodsVO.getItemPic());
            skuBean.setPrice(goodsVO.getItemPrice());
            skuBean.setStock(goodsVO.getStock());
            signActivityRewardBean.setSKUBean(skuBean);
        } else if (recordType == 3) {//课程
            signActivityRewardBean = new SignActivityRewardBean(activityType, 4);
            signActivityRewardBean.setStatus(recordList.getRecordStatus());
            signActivityRewardBean.setRecordType(recordList.getRecordType());
            signActivityRewardBean.setRecordId(recordList.getRecordId());
            signActivityRewardBean.setTakeOpportunity(opportunity);
            LearnRewardListBean.RewardRecordListBean.CourseVO courseVO = recordList.getCourseVO();
            SignActivityRewardBean.CourseBean courseBean = new SignActivityRewardBean.CourseBean();
            // The course bean also takes its status from the record, like the coupon and SKU
            // branches.
            courseBean.setStatus(recordList.getRecordStatus());
            courseBean.setCourseId(courseVO.getCourseId());
            courseBean.setPicture(courseVO.getPicture());
            courseBean.setPrice(courseVO.getPrice());
            courseBean.setTitle(courseVO.getTitle());
            signActivityRewardBean.setCourseBean(courseBean);
        }
        return signActivityRewardBean;
    }
}

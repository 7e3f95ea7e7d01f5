/*
 * Turns an activity detail response into a flat list of reward beans for display. An optional
 * cash-back entry comes first, followed by one entry for each reward record whose type this mapper
 * knows. The second constructor argument is set per kind: 3 for cash, 1 for a single goods item, 2
 * for a coupon and 4 for a course. Each entry copies its status onto the outer bean and onto the
 * inner bean. The reward records also carry their record type, record id and the activity's
 * opportunity value.
 */
package com.dorrotor.niangaomama.learn.sign;

import com.dorrotor.base_lib.net.res.learn.ActivityDetailRes;
import com.dorrotor.base_lib.net.res.learn.LearnRewardListBean;
import com.dorrotor.niangaomama.learn.sign.bean.SignActivityRewardBean;

import java.util.ArrayList;
import java.util.List;

public class SignRewardMapper {
    /**
     * Never returns null; a null detail gives an empty list.
     */
    public static List<SignActivityRewardBean> buildRewardList(ActivityDetailRes activityDetail){
        List<SignActivityRewardBean> rewardBeanList = new ArrayList<>();
        // Cash is added only for activity types 2 and 3 with a positive amount, and it is always
        // placed before the records. Example: type 3 with cash 5 and records of types 1 and 4
        // gives [cash entry (3), coupon entry (2)]. The type 4 record is dropped.
        if(activityDetail != null) {
            //现金
            if ((activityDetail.getActivityType()==3 || activityDetail.getActivityType()==2) &&activityDetail.getCash() > 0) {
                // The cash entry does not get a record type, record id or opportunity; only its
                // status and the cash-back amount are set.
                SignActivityRewardBean rewardBean = new SignActivityRewardBean(
                        activityDetail.getActivityType(),
                        3);
                rewardBean.setStatus(activityDetail.getCashReceiveStatus());
                SignActivityRewardBean.CashBackBean cashBackBean = new SignActivityRewardBean.CashBackBean();
                cashBackBean.setCash(activityDetail.getCash());
                cashBackBean.setStatus(activityDetail.getCashReceiveStatus());
                rewardBean.setCashBackBean(cashBackBean);
                rewardBeanList.add(rewardBean);
            }

            //对应的奖品信息
            List<LearnRewardListBean.RewardRecordListBean> rewardRecordList = activityDetail.getRewardRecordList();
            // Records that buildRewardBean cannot map return null and are skipped, so the list may
            // be shorter than the record list.
            if (rewardRecordList != null && rewardRecordList.size() > 0) {
                for (LearnRewardListBean.RewardRecordListBean recordBean : rewardRecordList) {
                    SignActivityRewardBean rewardBean = buildRewardBean(activityDetail.getActivityType(), activityDetail.getOpportunity(), recordBean);
                    if (rewardBean != null) {
                        rewardBeanList.add(rewardBean);
                    }
                }
            }
        }
        return rewardBeanList;
    }
    /**
     * recordBean must not be null. The value object matching its record type (goods, coupon or
     * course) is read without a null check, so it must be present. Record types other than 1, 2
     * and 3 return null.
     */
    public static SignActivityRewardBean buildRewardBean(int activityType, int takeOpportunity, LearnRewardListBean.RewardRecordListBean recordBean){
        SignActivityRewardBean rewardBean = null;
        if(recordBean.getRecordType() == 2){
            //单品
            rewardBean = new SignActivityRewardBean(activityType, 1);
            // Record type 2 becomes a goods entry. Its stock and price are copied so the display
            // can use them.
            rewardBean.setStatus(recordBean.getRecordStatus());
            rewardBean.setRecordType(recordBean.getRecordType());
            rewardBean.setRecordId(recordBean.getRecordId());
            rewardBean.setTakeOpportunity(takeOpportunity);
            LearnRewardListBean.RewardRecordListBean.GoodsVOBean goodsVO = recordBean.getGoodsVO();
            SignActivityRewardBean.SkuBean skuBean = new SignActivityRewardBean.SkuBean();
            skuBean.setStatus(recordBean.getRecordStatus());
            skuBean.setItemName(goodsVO.getItemName());
            skuBean.setItemPic(goodsVO.getItemPic());
            skuBean.setItemPrice(goodsVO.getItemPrice());
            skuBean.setStock(goodsVO.getStock());
            rewardBean.setSKUBean(skuBean);
        } else if(recordBean.getRecordType() == 1){
            //优惠券
            rewardBean = new SignActivityRewardBean(activityType, 2);
            // Record type 1 becomes a coupon entry. The coupon's value fields, validity times and
            // order limit text are copied one by one.
            rewardBean.setStatus(recordBean.getRecordStatus());
            rewardBean.setRecordType(recordBean.getRecordType());
            rewardBean.setRecordId(recordBean.getRecordId());
            rewardBean.setTakeOpportunity(takeOpportunity);
            LearnRewardListBean.RewardRecordListBean.CouponVOBean couponVO = recordBean.getCouponVO();
            SignActivityRewardBean.CouponBean couponBean = new SignActivityRewardBean.CouponBean();
            couponBean.setGroupType(couponVO.getGroupType());
            couponBean.setStatus(recordBean.getRecordStatus());
            couponBean.setName(couponVO.getName());
            couponBean.setDescription(couponVO.getDescription());
            couponBean.setValidTime(couponVO.getValidTime());
            couponBean.setFromTime(couponVO.getFromTime());
            couponBean.setEndTime(couponVO.getEndTime());
            couponBean.setOrderLimitDesc(couponVO.getOrderLimitDesc());
            couponBean.setValueType(couponVO.getValueType());
            couponBean.setValue(couponVO.getValue());
            couponBean.setValueTop(couponVO.getValueTop());
            couponBean.setValueBottom(couponVO.getValueBottom());
            rewardBean.setCouponBean(couponBean);

        } else if(recordBean.getRecordType() == 3){
            //学习课程
            rewardBean = new SignActivityRewardBean(activityType, 4);
            // Record type 3 becomes a course entry with its id, picture, price and title.
            rewardBean.setStatus(recordBean.getRecordStatus());
            rewardBean.setRecordType(recordBean.getRecordType());
            rewardBean.setRecordId(recordBean.getRecordId());
            rewardBean.setTakeOpportunity(takeOpportunity);
            LearnRewardListBean.RewardRecordListBean.CourseVO courseVO = recordBean.getCourseVO();
            SignActivityRewardBean.CourseBean courseBean = new SignActivityRewardBean.CourseBean();
            courseBean.setStatus(recordBean.getRecordStatus());
            courseBean.setCourseId(courseVO.getCourseId());
            courseBean.setPicture(courseVO.getPicture());
            courseBean.setPrice(courseVO.getPrice());
            courseBean.setTitle(courseVO.getTitle());
            rewardBean.setCourseBean(courseBean);
        }
        return rewardBean;
    }
}

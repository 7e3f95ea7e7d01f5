/*
 * Reports a finished share to the analytics tracker, picking the event by goods type. Type 2 logs
 * a course share, types 3 and 4 log a column share, and type 1 logs a commodity share built as
 * JSON with fixed e-commerce labels. Null params or any other type log nothing.
 */
package com.dorrotor.base_lib.dist;

import app.exposure2.Tracker;

import com.dorrotor.base_lib.dist.bean.OneStepShareParams;
import com.dorrotor.base_lib.tracker.bean.content.ShareCourse;
import com.dorrotor.base_lib.tracker.bean.mall.ShareCommodity;
import com.dorrotor.base_lib.utils.JsonUtils;

public class OneStepShareTracker {

    public static void trackShare(String sharedLink, String shareMethod, OneStepShareParams shareParams) {
        if (shareParams == null) {
            return;
        }

        int goodsType = shareParams.getGoodsType();
        if (goodsType == 2) {
            ShareCourse shareCourse = new ShareCourse();
            shareCourse.setShare_method(shareMethod);
            shareCourse.setCourse_id(String.valueOf(shareParams.getGoodsId()));
            shareCourse.setCourse_title(shareParams.getGoodsName());
            shareCourse.setPosition(shareParams.getSharePosition());
            shareCourse.setShare_url(sharedLink);
            Tracker.CourseTracker.trackShareCourse(shareCourse);
        } else if (goodsType == 3 || goodsType == 4) {
            // The column event takes the link from the params, not the sharedLink argument used by
            // the other branches.
            Tracker.ElementTracker.trackShareColumn(shareMethod, shareParams.getSharePosition(), shareParams.getLink());
        } else if (goodsType == 1) {
            // Only the commodity branch is guarded: a failure while building, converting or
            // sending the event is printed and swallowed.
            try {
                Tracker.ShareCommodityTracker.trackShareCommodityJson(JsonUtils.toJSONObject(new ShareCommodity.Builder()
                        .share_method(shareMethod)
                        .business_line("电商")
                        .position("电商商品")
                        .column_name("商品详情页")
                        .share_url(sharedLink)
                        .commodity_id(String.valueOf(shareParams.getGoodsId()))
                        .commodity_name(shareParams.getGoodsName())
                        .commodity_price(shareParams.getGoodsSellePrice())
                        .build()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

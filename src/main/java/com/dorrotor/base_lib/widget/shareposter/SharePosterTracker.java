/*
 * Sends one share analytics event, chosen by the poster's share type. Each of four cases has its
 * own Tracker call: course (2), math (7 or 8), goods (1) and a fixed knowledge column (6). Null
 * params or any other type send nothing.
 */
package com.dorrotor.base_lib.widget.shareposter;

import com.dorrotor.base_lib.constant.SharePosterParams;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.tracker.bean.common.CommonShareBean;
import com.dorrotor.base_lib.tracker.bean.content.ShareCourse;
import com.dorrotor.base_lib.tracker.bean.mall.ShareCommodity;
import com.dorrotor.base_lib.utils.JSONUtils;

public class SharePosterTracker {

    /**
     * shareMethod is passed unchanged into every event, and each event carries the protected link
     * as its share URL.
     */
    public static void track(String shareMethod, SharePosterParams params) {
        if (params == null) {
            return;
        }
        int shareType = params.getShareType();
        if (shareType == 2) {//课程
            ShareCourse shareCourse = new ShareCourse();
            shareCourse.setShare_method(shareMethod);
            // The numeric goods id is sent as a string, and the goods name serves as the course
            // title.
            shareCourse.setCourse_id(String.valueOf(params.getGoodsId()));
            shareCourse.setCourse_title(params.getGoodsName());
            shareCourse.setPosition(params.getSharePosition());
            shareCourse.setShare_url(params.getProtectedLink());
            Tracker.Content.shareCourse(shareCourse);
        } else if ((shareType == 8) || (shareType == 7)) {//数学分享
            // Math shares send only the method, position and link.
            Tracker.Math.mathShare(shareMethod, params.getSharePosition(), params.getProtectedLink());

        } else if (shareType == 1) {//商品
            // Goods events use fixed business-line, position and column strings instead of params'
            // share position. Any exception from building the bean or converting it to JSON is
            // printed, and no event is sent.
            try {
                ShareCommodity shareCommodity = new ShareCommodity.Builder()
                        .share_method(shareMethod)
                        .business_line("电商")
                        .position("电商商品")
                        .column_name("商品详情页")
                        .share_url(params.getProtectedLink())
                        .commodity_id(String.valueOf(params.getGoodsId()))
                        .commodity_name(params.getGoodsName())
                        .commodity_price(params.getGoodsSellPrice())
                        .build();
                Tracker.Share.shareCommodity(JSONUtils.toJSONObject(shareCommodity));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (shareType == 6) {//知识百科
            // This event is built directly as a JSONObject, with a fixed column name.
            org.json.JSONObject shareBean = new CommonShareBean.Builder()
                    .columnName("知识百科")
                    .shareMethod(shareMethod)
                    .position(params.getSharePosition())
                    .shareUrl(params.getProtectedLink())
                    .build();
            Tracker.Content.freeCourseShare(shareBean);
        }
    }
}

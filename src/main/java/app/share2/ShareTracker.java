/*
 * Sends one share analytics event for a poster, choosing the payload by poster type. Types 1, 2,
 * 6, 7 and 8 each map to a Tracker call; a null params object or any other type sends nothing.
 * Several SharePosterParams fields are reused as tracking values: startTime serves as the course
 * or commodity id, shareChannel as the title or name, posterId as the position and scaleX as the
 * price.
 */
package app.share2;

import com.dorrotor.base_lib.constant.SharePosterParams;
import com.dorrotor.base_lib.tracker.bean.common.CommonShareBean;
import com.dorrotor.base_lib.tracker.bean.content.ShareCourse;
import com.dorrotor.base_lib.tracker.bean.mall.ShareCommodity;
import com.dorrotor.base_lib.utils.JsonUtils;

import app.exposure2.Tracker;

/**
 * 分享类埋点。
 */
public class ShareTracker {

    /**
     * 上报分享明细事件（按海报类型选择对应的埋点协议）
     */
    public static void trackShare(String shareMethod, SharePosterParams params) {
        if (params == null) {
            return;
        }
        int posterType = params.getPosterType();
        if (posterType == 2) {
            ShareCourse shareCourse = new ShareCourse();
            shareCourse.setShare_method(shareMethod);
            // startTime is sent as a decimal string id, and shareChannel fills the course title.
            shareCourse.setCourse_id(String.valueOf(params.getStartTime()));
            shareCourse.setCourse_title(params.getShareChannel());
            shareCourse.setPosition(params.getPosterId());
            shareCourse.setShare_url(params.getShareUrl());
            Tracker.CourseTracker.trackShareCourse(shareCourse);
            return;
        }
        // Types 7 and 8 send the same column event with only method, position and URL.
        if (posterType == 8 || posterType == 7) {
            Tracker.ElementTracker.trackShareColumn(shareMethod, params.getPosterId(), params.getShareUrl());
            return;
        }
        if (posterType == 1) {
            // Failures while building the payload or converting it to JSON are printed and
            // swallowed, so sharing continues without the event.
            try {
                ShareCommodity build = new ShareCommodity.Builder()
                        .share_method(shareMethod)
                        .business_line("电商")
                        .position("电商商品")
                        .column_name("商品详情页")
                        .share_url(params.getShareUrl())
                        .commodity_id(String.valueOf(params.getStartTime()))
                        .commodity_name(params.getShareChannel())
                        .commodity_price(params.getScaleX())
                        .build();
                Tracker.ShareCommodityTracker.trackShareCommodityJson(JsonUtils.toJSONObject(build));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        // Type 6 is reported as a share record under the fixed column name "知识百科".
        if (posterType == 6) {
            Tracker.CourseTracker.trackShareRecord(new CommonShareBean.Builder()
                    .columnName("知识百科")
                    .shareMethod(shareMethod)
                    .position(params.getPosterId())
                    .shareUrl(params.getShareUrl())
                    .build());
        }
    }
}

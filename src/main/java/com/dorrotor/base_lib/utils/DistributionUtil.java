/*
 * Builds share links and works out display prices. getDistUrl first runs the URL through
 * EducationSyneTroTracker, then adds a distUserId query parameter for a logged-in user;
 * getFinalLink chooses between that link and the tracker-only one. In both price methods a
 * positive pre-sell price replaces the origin price, and the knowledge price can be replaced again
 * by a matching activity price.
 */
package com.dorrotor.base_lib.utils;

import android.text.TextUtils;

import com.dorrotor.base_lib.bean.ActivityPriceInfo;
import com.dorrotor.base_lib.education_micro_page_track.EducationSyneTroTracker;

import java.util.List;

/**
 * 描述 : 分销链接与价格计算
 **/
public class DistributionUtil {

    /**
     * “推广链接”
     */
    public static String getDistUrl(String shareUrl, long distUserId) {
        shareUrl = EducationSyneTroTracker.INSTANCE.getChannelCodeFromUrl(shareUrl);
        if (LoginUtils.isLogin() == false)
            return shareUrl;
        // -1 means "use the logged-in user's id". If the id is still 0 or below after this, the
        // link is left unchanged.
        if (distUserId == -1)
            distUserId = LoginUtils.getUserId();
        if (distUserId > 0) {
            if (TextUtils.isEmpty(shareUrl)) {
                shareUrl = "";
            } else {
                // A URL that already contains the text "distUserId" anywhere is kept as it is.
                // Otherwise the parameter is joined with & when a query is present: "p?a=1" with
                // id 42 becomes "p?a=1&distUserId=42", and "p" becomes "p?distUserId=42".
                if (!shareUrl.contains("distUserId")) {
                    if (shareUrl.contains("?")) {
                        shareUrl = shareUrl + "&distUserId=" + distUserId;
                    } else {
                        shareUrl = shareUrl + "?distUserId=" + distUserId;
                    }
                }
            }
        }
        return shareUrl;
    }

    public static String getFinalLink(boolean isDist, String shareLink, long distUserId) {
        if (isDist)  {
            return getDistUrl(shareLink, distUserId);
        } else {
            return EducationSyneTroTracker.INSTANCE.getChannelCodeFromUrl(shareLink);
        }
    }

    public static long getKnowledgeReckonPrice(long originPrice, long preSellPrice, List<ActivityPriceInfo> activityInfos) {
        long finalPrice;

        //预售
        if (preSellPrice > 0) {
            finalPrice = preSellPrice;
        } else {
            finalPrice = originPrice;
        }

        //限时购
        if (null != activityInfos && activityInfos.size() >=1) {
            // Entries whose type and hasStart both equal 2 override the price; when several match,
            // the last one in the list wins.
            for (ActivityPriceInfo item : activityInfos) {
                if (item.getType() == 2
                        && item.getHasStart() == 2) {
                    finalPrice = item.getActivityPrice();
                }
            }
        }
        return finalPrice;
    }

    public static long getMathCoursePrice(long originPrice, long preSellPrice) {
        if (preSellPrice > 0) {
            return preSellPrice;
        } else {
            return originPrice;
        }
    }

}

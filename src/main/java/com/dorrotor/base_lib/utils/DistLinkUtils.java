/*
 * Resolves a selling price from override and activity-price data. It also builds share URLs from
 * the channel-code URL that EducationSyneTroTracker extracts, adding a distUserId query parameter
 * for logged-in users when asked.
 */
package com.dorrotor.base_lib.utils;

import android.text.TextUtils;

import com.dorrotor.base_lib.bean.ActivityPriceInfo;
import com.dorrotor.base_lib.education_micro_page_track.EducationSyneTroTracker;

import java.util.List;

public class DistLinkUtils {

    /**
     * 计算价格：覆盖价格大于 0 时优先使用；存在类型为 2 且状态为 2 的活动时取其活动价。
     */
    public static long resolveActivityPrice(long price, long overridePrice,
                                            List<ActivityPriceInfo> activityPriceInfos) {
        if (overridePrice > 0) {
            price = overridePrice;
        }
        if (activityPriceInfos != null && !activityPriceInfos.isEmpty()) {
            // Every entry is scanned, and the last one with type 2 and hasStart 2 wins and
            // replaces any override. For example, price 100, override 80 and one such activity
            // priced 50 return 50.
            for (ActivityPriceInfo info : activityPriceInfos) {
                if (info.getType() == 2
                        && info.getHasStart() == 2) {
                    price = info.getActivityPrice();
                }
            }
        }
        return price;
    }

    public static String appendDistUserId(String url, long distUserId) {
        String channelCodeFromUrl = EducationSyneTroTracker.INSTANCE.getChannelCodeFromUrl(url);
        // Logged-out users get the channel-code URL unchanged, even when buildDistUrl was asked
        // for a distUserId.
        if(!UserPrefs.isLogin()){
            return channelCodeFromUrl;
        }

        // -1 means use the logged-in user's id; an id of 0 or below is never appended.
        if(distUserId == -1){
            distUserId = UserPrefs.getUserId();
        }

        if(distUserId > 0){
            // An empty channel-code URL becomes "" and gets no distUserId.
            if(TextUtils.isEmpty(channelCodeFromUrl)){
                channelCodeFromUrl = "";
            }else {
                // Nothing is added if the URL already contains distUserId anywhere. Otherwise ? or
                // & is chosen by whether a query string already exists.
                if (!channelCodeFromUrl.contains("distUserId")) {
                    if (channelCodeFromUrl.contains("?")) {
                        channelCodeFromUrl = channelCodeFromUrl + "&distUserId=" + distUserId;
                    } else {
                        channelCodeFromUrl = channelCodeFromUrl + "?distUserId=" + distUserId;
                    }
                }
            }

        }
        return channelCodeFromUrl;

    }

    public static String buildDistUrl(boolean needDistUserId, String url, long distUserId) {
       if(needDistUserId){
           return appendDistUserId(url,distUserId);
       }else {
            return EducationSyneTroTracker.INSTANCE.getChannelCodeFromUrl(url);
       }

    }
}

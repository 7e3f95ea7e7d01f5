/*
 * Decides from promotion data whether a price activity, fission, group-buy or flash-sale element
 * applies; every method is a static, stateless predicate or lookup. Activity price entries are
 * matched by an integer type. The atmosphere and bottom variants differ only in which hasStart
 * values count: for type 1, atmosphere accepts 1 or 2 but bottom only 2. isLimitBuyDataEffect is
 * the only check that reads the system clock.
 */
package mall.dorrotor.com.content.detail.utils;

import com.dorrotor.base_lib.bean.ActivityPriceInfo;
import com.dorrotor.base_lib.bean.CourseSeckillVoBean;
import com.dorrotor.base_lib.bean.FissionDetailBean;
import com.dorrotor.base_lib.bean.GroupBuyInfoDetail;
import com.dorrotor.base_lib.utils.CollectionUtils;

import java.util.List;

public class KnowledgeSaleDataUtil {

    /**
     * Scans the whole list without stopping early and returns true if any entry has type 1; a null
     * or empty list gives false.
     */
    public static boolean showLimitTimePriceActivityView(List<ActivityPriceInfo> activityPriceInfoList) {
        boolean isContainLimitTimePriceActivity = false;
        if (activityPriceInfoList != null && activityPriceInfoList.size() >= 1) {
            for (ActivityPriceInfo activityPriceInfo : activityPriceInfoList) {
                if (activityPriceInfo.getType() == 1) {
                    isContainLimitTimePriceActivity = true;
                }
            }
        }
        return isContainLimitTimePriceActivity;
    }

    /**
     * Returns the last entry whose type matches, but only for type 1; any other type always yields
     * null, even when a matching entry exists.
     */
    public static ActivityPriceInfo findRightActivityInfo(int type, List<ActivityPriceInfo> activityPriceInfoList) {
        ActivityPriceInfo activityInfo = null;
        if (!CollectionUtils.isEmpty(activityPriceInfoList) && activityPriceInfoList.size() >= 1) {
            for (ActivityPriceInfo activityPriceInfo : activityPriceInfoList) {
                if (activityPriceInfo.getType() == type) {
                    if (type == 1) {
                        activityInfo = activityPriceInfo;
                    }
                }
            }
        }
        return activityInfo;
    }

    // 裂变数据是否有效
    public static boolean isFissionDataEffect(FissionDetailBean data) {
        // Only a non-null activity id matters; the bean's other fields are not checked.
        if (data != null && data.getActivityId() != null) {
            return true;
        }
        return false;
    }

    // 拼团数据是否有效
    public static boolean isGroupBuyDataEffect(GroupBuyInfoDetail data) {
        // A remaining time of 0 or less counts as not effective.
        if (data != null && data.getRemainTime() > 0) {
            return true;
        }
        return false;
    }

    // 限时购数据是否有效 - 处在某时段的限时购有效
    public static boolean isLimitBuyDataEffect(CourseSeckillVoBean data) {
        boolean ret = false;
        // Two windows count: before the start time with status 0, or strictly between start and
        // end with status 1. With start 1000 and end 2000, now 1500 with status 1 gives true,
        // while now exactly 2000 gives false. A null status throws NullPointerException on
        // unboxing, and the empty catch turns that into false.
        if (data != null) {
            try {
                long now = System.currentTimeMillis();
                if (data.getStartTime() != null && data.getEndTime() != null) {
                    if (System.currentTimeMillis() < data.getStartTime()) {
                        if (data.getStatus() == 0) {
                            ret = true;
                        }
                    } else if (data.getStartTime() < now && now < data.getEndTime() &&
                            data.getStatus() == 1) {
                        ret = true;
                    }
                }
            } catch (Exception e) {

            }
        }
        return ret;
    }

    // 底部限时购数据是否有效 - 进行中的限时购有效
    public static boolean isLimitBuyBottomDataEffect(CourseSeckillVoBean data) {
        boolean ret = false;
        if (data != null) {
            try {
                // The time fields are ignored; only status 1 counts, and a null status is checked
                // before unboxing.
                if (data.getStatus() != null && data.getStatus() == 1) {
                    ret = true;
                }
            } catch (Exception e) {

            }
        }
        return ret;
    }

    /**
     * activityPriceInfo must be non-null; types other than 1 and 2 always give false.
     */
    public static boolean isActivityPriceEffectAtmosphere(int type, ActivityPriceInfo activityPriceInfo) {
        boolean ret = false;
        if (type == 1) {
            if (activityPriceInfo.getHasStart() == 2 || activityPriceInfo.getHasStart() == 1) {
                ret = true;
            }
        } else if (type == 2) {
            if (activityPriceInfo.getHasStart() == 2) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Unlike the atmosphere check, type 1 here needs hasStart 2, so a type-1 activity with
     * hasStart 1 passes the atmosphere check but not this one.
     */
    public static boolean isActivityPriceEffectBottom(int type, ActivityPriceInfo activityPriceInfo) {
        boolean ret = false;
        if (type == 1) {
            if (activityPriceInfo.getHasStart() == 2) {
                ret = true;
            }
        } else if (type == 2) {
            if (activityPriceInfo.getHasStart() == 2) {
                ret = true;
            }
        }
        return ret;
    }

    // 只看列表中第一个该类型的活动
    public static boolean isTypeInListAtmosphere(int type, List<ActivityPriceInfo> activityPriceInfoList) {
        if (activityPriceInfoList != null && activityPriceInfoList.size() >= 1) {
            for (ActivityPriceInfo activityPriceInfo : activityPriceInfoList) {
                if (activityPriceInfo.getType() == type) {
                    // For entries [type 1 with hasStart 0, type 1 with hasStart 2] queried with
                    // type 1, this returns false because the second entry is never reached.
                    return isActivityPriceEffectAtmosphere(type, activityPriceInfo);
                }
            }
        }
        return false;
    }

    // 只看列表中第一个该类型的活动
    public static boolean isTypeInListBottom(int type, List<ActivityPriceInfo> activityPriceInfoList) {
        if (activityPriceInfoList != null && activityPriceInfoList.size() >= 1) {
            for (ActivityPriceInfo activityPriceInfo : activityPriceInfoList) {
                if (activityPriceInfo.getType() == type) {
                    return isActivityPriceEffectBottom(type, activityPriceInfo);
                }
            }
        }
        return false;
    }
}

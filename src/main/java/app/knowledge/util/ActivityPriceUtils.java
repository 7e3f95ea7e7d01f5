package app.knowledge.util;

import com.dorrotor.base_lib.bean.ActivityPriceInfo;
import com.dorrotor.base_lib.bean.CourseSeckillVoBean;
import com.dorrotor.base_lib.bean.FissionDetailBean;
import com.dorrotor.base_lib.bean.GroupBuyInfoDetail;
import com.dorrotor.base_lib.utils.CollectionUtils;

import java.util.List;

/**
 * 活动价工具类
 */
public class ActivityPriceUtils {

    /**
     * 查找指定类型的活动价信息，仅 type 为 1 时查找，多个匹配时取最后一个
     * @param type 活动类型
     * @param activityPriceInfoList 活动价信息列表
     * @return 指定类型的活动价信息，如果不存在则返回 null
     */
    public static ActivityPriceInfo findActivityPrice(int type,
                                                      List<ActivityPriceInfo> activityPriceInfoList) {
        ActivityPriceInfo result = null;
        // Null and empty lists return null. A null element in the list would throw.
        if(!CollectionUtils.isCollectionEmpty(activityPriceInfoList) && activityPriceInfoList.size() >= 1) {
            for(ActivityPriceInfo activityPriceInfo : activityPriceInfoList) {
                // Only type 1 is ever matched; any other type returns null even if present. The
                // last match wins, unlike hasActivityInProgress, which uses the first.
                if(activityPriceInfo.getType() == type && type == 1) {
                    result = activityPriceInfo;
                }
            }
        }
        return result;
    }

    /**
     * 判断活动是否进行中
     * @param type 活动类型
     * @param activityPriceInfo 活动价信息
     * @return type 为 1 时 hasStart 为 1 或 2 返回 true，type 为 2 时 hasStart 为 2 返回 true
     */
    public static boolean isActivityInProgress(int type,
                                               ActivityPriceInfo activityPriceInfo) {
        // The info must be non-null. Type 1 counts hasStart 1 or 2 as in progress, type 2 only 2,
        // and other types are always false.
        if(type == 1) {
            return activityPriceInfo.getHasStart() == 2 || activityPriceInfo.getHasStart() == 1;
        }else if(type == 2) {
            return activityPriceInfo.getHasStart() == 2;
        }
        return false;
    }

    /**
     * 判断活动是否已开始
     * @param type 活动类型
     * @param activityPriceInfo 活动价信息
     * @return type 为 1 或 2 且 hasStart 为 2 时返回 true
     */
    public static boolean isActivityStarted(int type,
                                            ActivityPriceInfo activityPriceInfo) {
        // Both supported types require hasStart 2; any other type returns false.
        if(type == 1) {
            return activityPriceInfo.getHasStart() == 2;
        }else if(type == 2) {
            return activityPriceInfo.getHasStart() == 2;
        }
        return false;
    }

    /**
     * 判断是否有裂变活动
     * @param fissionDetailBean 裂变详情
     * @return true:有裂变活动，false:无裂变活动
     */
    public static boolean hasFissionActivity(FissionDetailBean fissionDetailBean) {
        return fissionDetailBean != null && fissionDetailBean.getActivityId() != null;
    }

    /**
     * 判断拼团是否进行中
     * @param groupBuyInfoDetail 拼团详情
     * @return 剩余时间大于 0 时返回 true
     */
    public static boolean isGroupBuyActive(GroupBuyInfoDetail groupBuyInfoDetail) {
        // A remaining time of exactly 0 counts as inactive.
        return groupBuyInfoDetail != null && groupBuyInfoDetail.getRemainTime() > 0;
    }

    /**
     * 判断秒杀是否已启用
     * @param courseSeckillVoBean 秒杀详情
     * @return status 为 1 时返回 true
     */
    public static boolean isSeckillEnabled(CourseSeckillVoBean courseSeckillVoBean) {
        // Any exception from the getters yields false instead of propagating.
        try {
            return courseSeckillVoBean != null
                && courseSeckillVoBean.getStatus() != null
                && courseSeckillVoBean.getStatus() == 1;
        }catch(Exception e) {
            return false;
        }
    }

    /**
     * 判断秒杀是否有效
     * @param courseSeckillVoBean 秒杀详情
     * @return 开始前 status 为 0，或处于开始与结束时间之间且 status 为 1 时返回 true
     */
    public static boolean isSeckillRunning(CourseSeckillVoBean courseSeckillVoBean) {
        boolean isInTimeRange = false;
        try {
            if(null != courseSeckillVoBean) {
                long curTime = System.currentTimeMillis();
                // A missing start or end time yields false. A null status or any other exception
                // is caught and also yields false.
                if(null != courseSeckillVoBean.getStartTime()
                    && null != courseSeckillVoBean.getEndTime()) {
                    long seckillStartTime = courseSeckillVoBean.getStartTime();
                    long seckillEndTime = courseSeckillVoBean.getEndTime();
                    // With start 1000 and end 2000: now 500 with status 0 is true; now 1000 is
                    // false; now 1500 with status 1 is true; now 2000 is false.
                    if(System.currentTimeMillis() < seckillStartTime) {
                        isInTimeRange = courseSeckillVoBean.getStatus() == 0;
                    }else {
                        isInTimeRange = seckillStartTime < curTime
                            && curTime < seckillEndTime
                            && courseSeckillVoBean.getStatus() == 1;
                    }
                }
            }
        }catch(Exception e) {
            isInTimeRange = false;
        }
        return isInTimeRange;
    }

    /**
     * 按列表中第一个指定类型的活动判断是否进行中
     * @param type 活动类型
     * @param activityPriceInfoList 活动价信息列表
     * @return 无该类型活动时返回 false
     */
    public static boolean hasActivityInProgress(int type,
                                                List<ActivityPriceInfo> activityPriceInfoList) {
        // Only the first activity of the given type is checked, and later ones of that type are
        // ignored.
        if(activityPriceInfoList != null && activityPriceInfoList.size() >= 1) {
            for(ActivityPriceInfo activityPriceInfo : activityPriceInfoList) {
                if(activityPriceInfo.getType() == type) {
                    return isActivityInProgress(type, activityPriceInfo);
                }
            }
        }
        return false;
    }

    /**
     * 按列表中第一个指定类型的活动判断是否已开始
     * @param type 活动类型
     * @param activityPriceInfoList 活动价信息列表
     * @return 无该类型活动时返回 false
     */
    public static boolean hasActivityStarted(int type,
                                             List<ActivityPriceInfo> activityPriceInfoList) {
        // Only the first activity of the given type is checked.
        if(activityPriceInfoList != null && activityPriceInfoList.size() >= 1) {
            for(ActivityPriceInfo activityPriceInfo : activityPriceInfoList) {
                if(activityPriceInfo.getType() == type) {
                    return isActivityStarted(type, activityPriceInfo);
                }
            }
        }
        return false;
    }

    /**
     * 判断列表中是否存在 type=1 的活动
     * @param activityPriceInfoList 活动价信息列表
     * @return true:存在 type=1 的活动，false:不存在
     */
    public static boolean hasTypeOneActivity(List<ActivityPriceInfo> activityPriceInfoList) {
        if(activityPriceInfoList != null && activityPriceInfoList.size() >= 1) {
            for(ActivityPriceInfo activityPriceInfo : activityPriceInfoList) {
                if(activityPriceInfo.getType() == 1) {
                    return true;
                }
            }
        }
        return false;
    }
}

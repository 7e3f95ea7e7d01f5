/*
 * Picks which baby, if any, the main guide should feature, and keeps a stored per-baby record of
 * the phases already shown. findEvaMainGuideBean keeps babies that pass the three-year birthday
 * check and whose current phase is not in that record. It then keeps those with evaluatedThisPhase
 * 0 and returns one chosen by comparing birthdays. recordMainShowWithBaby appends a phase to the
 * record, which later selections read. The flag for whether the guide showed is held only in
 * memory and resets when the process restarts.
 */
package com.dorrotor.evaluation.guide;

import android.text.TextUtils;

import com.dorrotor.base_lib.net.evaluation.EvaStartCheckBean;
import com.dorrotor.base_lib.utils.SharePreferenceUtils;
import com.dorrotor.base_lib.utils.TimeFormatterUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 科学育儿引导入口流式化控制展示工具类
 */
public class EvaluationEntranceUtil {

    public static boolean sEvaEnable = true;                    //测评功能是否开启
    /**
     * Static and not persisted, so it lasts only for the current process.
     */
    private static boolean sGuideInMainShowed = false;   //显示了科学育儿引导

    /**
     * Separator between phase descriptions in a baby's stored record, as in "A:B".
     */
    private static final String DIVIDER = ":";

    /**
     * A year is counted as 365 days, so three years is 1095 days with no leap days.
     */
    private static final int ONE_YEAR = 365;

    /**
     * 找出所有宝宝中在主引导层最 合理展示的 宝宝账户信息
     *
     * @param data 孕期+宝宝 列表
     * @return 返回 null表示没找到合适的展示项，否则非null
     */
    public static EvaStartCheckBean findEvaMainGuideBean(List<EvaStartCheckBean> data) {
        // A null or empty list yields null, as does any later step that filters everything out.
        if (data == null || data.size() < 1) {
            return null;
        }
        //步骤 0:获取所有的评估后的宝宝 // 没做 交由外部归拢后传入

        //步骤 1:保留 3岁以下且本阶段未展示过的宝宝
        data = sortValidAgeList(data);
        if (data.size() < 1) {
            return null;
        }

        //步骤 2:排除 当前所处阶段 已经评估过的
        data = sortValidStateList(data);
        if (data.size() < 1) {
            return null;
        }

        //步骤 3:找出 年龄最小的哪个宝宝
        return sortSmallestBean(data);
    }


    /**
     * 记录本次 科学育儿引导显示了
     *
     * @param babyId 宝宝ID
     * @param evaluatedDesc "评估阶段"（孕产中、0~6个月阶段）
     */
    public static void recordMainShowWithBaby(long babyId, String evaluatedDesc) {
        // Stores the whole new record under the baby id as a string. Recording the same phase
        // twice appends it twice, which the check still treats as one match.
        SharePreferenceUtils.recordShowInBabyPeriod(String.valueOf(babyId),
                createMainRecordStr(babyId, evaluatedDesc));
    }

    /**
     * （本次启动）记录显示了主引导
     */
    public static void recordGuideShowInMain() {
        sGuideInMainShowed = true;
    }

    /**
     * （本次启动）判断是否显示了主引导
     *
     * @return 是/否
     */
    public static boolean isGuideInMainShowed() {
        return sGuideInMainShowed;
    }


    //过滤出 3岁以下且当前阶段未展示过引导的宝宝
    private static List<EvaStartCheckBean> sortValidAgeList(List<EvaStartCheckBean> data) {
        List<EvaStartCheckBean> childAgeLittleThan = new ArrayList<>();
        if (data == null || data.size() < 1) {
            return childAgeLittleThan;
        }

        for (EvaStartCheckBean inner : data) {
            // Keeps an entry only when both tests pass: birthday within the three-year window, and
            // its current phase description not yet recorded for that baby.
            if (babyAgeIn3Years(inner) && !hasMainRecordInPeriod(inner.getBabyInfo().getBabyId(), inner.getEvaluatedDesc())) {
                childAgeLittleThan.add(inner);
            }
        }
        return childAgeLittleThan;
    }

    //利用 status 过滤出当前所处阶段尚未测试的
    private static List<EvaStartCheckBean> sortValidStateList(List<EvaStartCheckBean> data) {
        List<EvaStartCheckBean> noEvaluatedInStage = new ArrayList<>();
        if (data == null || data.size() < 1) {
            return noEvaluatedInStage;
        }

        for (EvaStartCheckBean inner : data) {
            // Only entries whose evaluatedThisPhase is exactly 0 are kept.
            if (inner.getEvaluatedThisPhase() == 0) {
                noEvaluatedInStage.add(inner);
            }
        }
        return noEvaluatedInStage;
    }

    //找出年龄最小的宝宝
    private static EvaStartCheckBean sortSmallestBean(List<EvaStartCheckBean> data) {
        if (data != null && data.size() > 0) {
            // Starts from the first entry. Each entry for which smallerOneToTwo(current, entry) is
            // false becomes the new choice, so a one-entry list returns that entry.
            EvaStartCheckBean smallestAgedBean = data.get(0);

            for (EvaStartCheckBean inner : data) {
                if (!TimeFormatterUtils.smallerOneToTwo(smallestAgedBean.getBabyInfo().getBabyBirthday(),
                        inner.getBabyInfo().getBabyBirthday())) {
                    smallestAgedBean = inner;
                }
            }
            return smallestAgedBean;
        }
        return null;
    }

    // 判断宝宝年龄在有效年龄范围
    private static boolean babyAgeIn3Years(EvaStartCheckBean inner) {
        // Passes 1095 days and the baby's birthday to the date helper.
        return TimeFormatterUtils.isXDaysBeforeToday(ONE_YEAR * 3, inner.getBabyInfo().getBabyBirthday());
    }


    //创建 某个宝宝的 展示记录， 格式 阶段A:阶段B
    private static String createMainRecordStr(long babyId, String evaluatedDesc) {

        String format = SharePreferenceUtils.getShowInBabyPeriod(String.valueOf(babyId));
        if (TextUtils.isEmpty(format)) {
            // Example: an empty record plus "X" gives "X", while a stored "X" plus "Y" gives
            // "X:Y".
            return String.valueOf(evaluatedDesc);
        } else {
            return format + DIVIDER + evaluatedDesc;
        }
    }

    //判断本次待展示的记录，之前是否展示过
    private static boolean hasMainRecordInPeriod(long babyId, String evaluatedDesc) {
        String format = SharePreferenceUtils.getShowInBabyPeriod(String.valueOf(babyId));
        if (TextUtils.isEmpty(format)) {
            return false;
        } else if (format.contains(DIVIDER)) {
            // Example: the record "A:B" splits into "A" and "B", so a description of "B" matches.
            // A record with no separator is compared whole in the branch below.
            String[] periods = format.split(DIVIDER);
            for (String period : periods) {
                if (period.equals(evaluatedDesc)) {
                    return true;
                }
            }
            return false;
        } else if (evaluatedDesc.equals(format)) {
            return true;
        }
        return false;
    }
}

/*
 * Static helpers that choose one evaluation check from a list. pickEvaluation narrows the list
 * with filterEligible, then filterUnevaluated, then takes an entry with pickFirst. Each list step
 * builds a new list and leaves its input unmodified. The public static flags hold process-wide
 * state; isStarted only reads started, and nothing in this class assigns either flag.
 */
package evaluation;

import com.dorrotor.base_lib.net.evaluation.EvaStartCheckBean;

import java.util.ArrayList;
import java.util.List;

public class EvaluationUtils {
    /**
     * Starts as true; no method here reads it.
     */
    public static boolean enabled = true;
    /**
     * Defaults to false until code outside this class sets it.
     */
    public static boolean started;

    /**
     * 是否弹出过
     */
    public static boolean isStarted() {
        return started;
    }

    /**
     * 此次是否弹出
     *
     * @param evaStartCheckBean 判断bean
     */
    public static boolean isEvaluationEligible(EvaStartCheckBean evaStartCheckBean) {
        evaStartCheckBean.getBabyInfo();
        throw null;
    }

    /**
     * A null or empty list returns null.
     */
    public static EvaStartCheckBean pickFirst(List<EvaStartCheckBean> evaStartCheckBeanList) {
        if (evaStartCheckBeanList != null && evaStartCheckBeanList.size() > 0) {
            EvaStartCheckBean firstValue = evaStartCheckBeanList.get(0);
            for (EvaStartCheckBean evaStartCheckBean : evaStartCheckBeanList) {
                firstValue.getBabyInfo();
                throw null;
            }
            return firstValue;
        } else {
            return null;
        }
    }

    /**
     * A null or empty input gives a new empty list, never null, so callers can check its size
     * directly.
     */
    public static List<EvaStartCheckBean> filterEligible(List<EvaStartCheckBean> evaStartCheckBeanList) {
        List<EvaStartCheckBean> filterEligibleList = new ArrayList<>();
        if (evaStartCheckBeanList != null && evaStartCheckBeanList.size() >= 1) {
            for (EvaStartCheckBean evaStartCheckBean : evaStartCheckBeanList) {
                if (isEvaluationEligible(evaStartCheckBean)) {
                    evaStartCheckBean.getBabyInfo();
                    throw null;
                }
            }
        }
        return filterEligibleList;
    }

    /**
     * Keeps, in their original order, the entries whose getEvaluatedThisPhase() is 0. For example,
     * values [0, 1, 0] keep the first and third entries. A null or empty input returns an empty
     * list.
     */
    public static List<EvaStartCheckBean> filterUnevaluated(List<EvaStartCheckBean> evaStartCheckBeanList) {
        List<EvaStartCheckBean> filterUnevaluatedList = new ArrayList<>();
        if (evaStartCheckBeanList != null && evaStartCheckBeanList.size() >= 1) {
            for (EvaStartCheckBean evaStartCheckBean : evaStartCheckBeanList) {
                if (evaStartCheckBean.getEvaluatedThisPhase() == 0) {
                    filterUnevaluatedList.add(evaStartCheckBean);
                }
            }
        }
        return filterUnevaluatedList;
    }

    /**
     * 选取评测
     *
     * @param checkList 验证列表
     * @return 评测验证对象
     */
    public static EvaStartCheckBean pickEvaluation(List<EvaStartCheckBean> checkList) {
        // A null or empty checkList returns null without running any filter.
        if (checkList != null && checkList.size() >= 1) {
            List<EvaStartCheckBean> filterEligibleList = filterEligible(checkList);
            if (filterEligibleList.size() >= 1) {
                List<EvaStartCheckBean> filterUnevaluatedList = filterUnevaluated(filterEligibleList);
                if (filterEligibleList.size() >= 1) {
                    return pickFirst(filterUnevaluatedList);
                }
            }
        }
        return null;
    }
}

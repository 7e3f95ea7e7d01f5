/*
 * Constants for the evaluation feature: a URL prefix and the baby-info phase codes, 0 for
 * pregnancy and 1 for born.
 */
package com.dorrotor.evaluation.constant;

public class EvaConstant {

    public static final String EVALUCATION_STEP_URL_PREFIX = "";

    public static final int BABY_INFO_PHASE_PREGNANT = 0; //孕期
    public static final int BABY_INFO_PHASE_BORN = 1;     //宝宝出生

}

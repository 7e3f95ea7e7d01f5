/*
 * Holds the result of a pre-start evaluation check: a description, an evaluated id, an int phase
 * flag and nested baby info. Getters expose all four values.
 */
package com.dorrotor.base_lib.net.evaluation;

import androidx.annotation.Keep;

@Keep
public class EvaStartCheckBean {

    private String evaluatedDesc;
    private long evaluatedId;
    private int evaluatedThisPhase;
    private BabyInfo2 babyInfo;

    /**
     * BabyInfo2 is a non-static inner class, so creating one needs an enclosing EvaStartCheckBean.
     * It has getters only, and no code shown here writes its fields.
     */
    public class BabyInfo2 {
        private long babyId;
        private String babyBirthday;

        public long getBabyId() {
            return babyId;
        }

        public String getBabyBirthday() {
            return babyBirthday;
        }
    }

    public BabyInfo2 getBabyInfo() {
        return babyInfo;
    }

    public String getEvaluatedDesc() {
        return evaluatedDesc;
    }

    public long getEvaluatedId() {
        return evaluatedId;
    }

    public int getEvaluatedThisPhase() {
        return evaluatedThisPhase;
    }

    public void setBabyInfo(BabyInfo2 babyInfo2) {
    }

    public void setEvaluatedDesc(String evaluatedDesc) {
        this.evaluatedDesc = evaluatedDesc;
    }

    public void setEvaluatedId(long evaluatedId) {
        this.evaluatedId = evaluatedId;
    }

    public void setEvaluatedThisPhase(int evaluatedThisPhase) {
        this.evaluatedThisPhase = evaluatedThisPhase;
    }
}

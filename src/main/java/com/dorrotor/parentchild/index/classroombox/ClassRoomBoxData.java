/*
 * Holds the two optional payloads of the classroom box: early-learning data and a math
 * recommendation. It reports which of them carry content. The adapter uses hasBox to decide
 * whether the row exists, and the other two checks to decide which panels are shown.
 */
package com.dorrotor.parentchild.index.classroombox;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.net.res.SyneTroEarlyLearningRes;
import com.dorrotor.base_lib.net.res.parentchild.MathBoxRecommendBean;

@Keep
public class ClassRoomBoxData {
    private SyneTroEarlyLearningRes earlyData;
    private MathBoxRecommendBean mathData;

    public ClassRoomBoxData() {
    }

    public ClassRoomBoxData(SyneTroEarlyLearningRes earlyData, MathBoxRecommendBean mathData) {
        this.earlyData = earlyData;
        this.mathData = mathData;
    }

    public SyneTroEarlyLearningRes getEarlyData() {
        return earlyData;
    }

    public void setEarlyData(SyneTroEarlyLearningRes earlyData) {
        this.earlyData = earlyData;
    }


    public MathBoxRecommendBean getMathData() {
        return mathData;
    }

    public void setMathData(MathBoxRecommendBean mathData) {
        this.mathData = mathData;
    }


    /**
     * 是否有数据
     */
    public boolean hasBox() {
        return hasPelroRia() || hasMath();
    }

    public boolean hasPelroRia() {
        // Early data counts only when its last subject is non-null; an object that exists but has
        // no last subject does not count.
        return earlyData != null && earlyData.getLastSubject() != null;
    }

    public boolean hasMath() {
        // Math data likewise counts only when it carries a course.
        return mathData != null && mathData.getCourse() != null;
    }

}

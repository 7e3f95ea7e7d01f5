/*
 * Static one-shot slots that pass a value from one screen to the learn home screen. Each provider
 * method stores a value, and the matching consume method returns it and sets the slot to null. A
 * second consume therefore returns null until the provider is called again. Two slots store the
 * JSON form of a small bean holding one id. The other string slots store a fixed marker. The month
 * slot is a Long and starts as null.
 */
package com.dorrotor.niangaomama.learn.v2.home;

import com.dorrotor.base_lib.utils.JSONUtils;

public class LearnHomeRefreshHelper {
    private static Long detailPhaseMonth;

    /**
     * Returns the month given to providerDetailPhaseMonth and clears it. For example, provide 3
     * and then consume twice: the first call returns 3 and the second returns null.
     */
    public static Long consumeDetailPhaseMonth() {
        Long temp = detailPhaseMonth;
        detailPhaseMonth = null;
        return temp;
    }

    public static void providerDetailPhaseMonth(long phaseMonth) {
        detailPhaseMonth = phaseMonth;
    }

    /**
     * Before the first consume this holds its initial value, not null. Callers that test for null
     * only see null after a consume.
     */
    private static String zeroToFiveNotify = "";

    public static String consumeZeroToFiveNotify() {
        String temp = zeroToFiveNotify;
        zeroToFiveNotify = null;
        return temp;
    }

    /**
     * Stores a fixed marker, so the next consume returns non-null once.
     */
    public static void providerZeroToFiveNotify() {
        zeroToFiveNotify = "zeroToFiveNotify";
    }



    private static String exitFromCertOrFirstJson = "";


    public static String consumeExitFromCertOrFirstJson() {
        String temp = exitFromCertOrFirstJson;
        exitFromCertOrFirstJson = null;
        return temp;
    }


    public static void providerExitFromCertOrFirstJson(String exitFromCertOrFirstJson) {
        LearnHomeRefreshHelper.exitFromCertOrFirstJson = exitFromCertOrFirstJson;
    }


    private static String zeroToFiveNotifyJsonNextSubject = "";


    public static String consumeZeroToFiveNotifyNextSubject() {
        String temp = zeroToFiveNotifyJsonNextSubject;
        zeroToFiveNotifyJsonNextSubject = null;
        return temp;
    }

    public static void providerZeroToFiveNotifyNextSubject(long subjectId) {
        // The consumer gets JSONUtils' serialized ZeroToFiveNotifyBean, not the raw id, and must
        // parse it back to read subjectId.
        zeroToFiveNotifyJsonNextSubject = JSONUtils.toJSONString(new ZeroToFiveNotifyBean(subjectId));
    }


    private static String babyCareNotifyJsonNextSource = "";


    public static String consumeBabyCareNotifyNextSource() {
        String temp = babyCareNotifyJsonNextSource;
        babyCareNotifyJsonNextSource = null;
        return temp;
    }

    public static void providerBabyCareNotifyNextSource(long sourceId) {
        // Same pattern as the subject slot, but wraps the id in BabyCareNotifyBean.
        babyCareNotifyJsonNextSource = JSONUtils.toJSONString(new BabyCareNotifyBean(sourceId));
    }


    private static String babyCareNotify = "";

    public static void providerBabyCareNotify() {
        babyCareNotify = "babyCareNotify";
    }


    public static String consumeBabyCareNotify() {
        String temp = babyCareNotify;
        babyCareNotify = null;
        return temp;
    }


    /**
     * Holds the id only so it can be serialized, through its getter, into the JSON stored above.
     */
    public static class ZeroToFiveNotifyBean {
        long subjectId;

        public ZeroToFiveNotifyBean(long subjectId) {
            this.subjectId = subjectId;
        }

        public long getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(long subjectId) {
            this.subjectId = subjectId;
        }
    }

    public static class BabyCareNotifyBean {
        long sourceId;

        public BabyCareNotifyBean(long sourceId) {
            this.sourceId = sourceId;
        }

        public long getSourceId() {
            return sourceId;
        }

        public void setSourceId(long sourceId) {
            this.sourceId = sourceId;
        }
    }

}

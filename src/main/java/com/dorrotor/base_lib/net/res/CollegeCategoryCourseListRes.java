/*
 * Read-only view of a course entry: ids, type codes, titles, pricing, a teacher and a motif. Every
 * field is exposed through getters, with no setters or value-setting constructors, so the values
 * arrive from outside the constructor path, and nested objects are null when absent.
 */
package com.dorrotor.base_lib.net.res;

import androidx.annotation.Keep;

@Keep
public class CollegeCategoryCourseListRes {
    private int bizType;
    private long courseId;
    private int courseType;
    private int sourceType;
    private String title;
    private String subTitle;
    private String subscribersStr;
    private boolean free;
    /**
     * amount and originalPrice are ints; the class does no price math and does not tie them to
     * free, so a free entry can still hold a non-zero amount.
     */
    private int amount;
    private int originalPrice;
    private TeacherBean teacher;
    private MotifBean motif;

    public int getBizType() {
        return bizType;
    }

    public long getCourseId() {
        return courseId;
    }

    public int getCourseType() {
        return courseType;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getSubscribersStr() {
        return subscribersStr;
    }

    public boolean isFree() {
        return free;
    }

    public int getAmount() {
        return amount;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    public TeacherBean getTeacher() {
        return teacher;
    }

    public MotifBean getMotif() {
        return motif;
    }

    /**
     * Nested static holder of three teacher strings, all readable only through getters.
     */
    @Keep
    public static class TeacherBean {
        private String fancyWordsImg;
        private String signature;
        private String head;

        public String getFancyWordsImg() {
            return fancyWordsImg;
        }

        public String getSignature() {
            return signature;
        }

        public String getHead() {
            return head;
        }
    }

    /**
     * The colors are kept as raw strings that nothing here parses or checks, so a malformed value
     * reaches the caller unchanged.
     */
    @Keep
    public static class MotifBean {
        private String fancyWordsColor;
        private String backgroundColor;
        private String backgroundImg;
        private String signatureColor;

        public String getFancyWordsColor() {
            return fancyWordsColor;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getBackgroundImg() {
            return backgroundImg;
        }

        public String getSignatureColor() {
            return signatureColor;
        }
    }
}

/*
 * Describes a first lesson with its own ids, title, progress, detail, cover, content id and module
 * address, plus a courseList of nested CourseListBean items. Every field is private and has no
 * setter, so values can only come in by reflective filling such as JSON mapping. Numeric fields
 * left out by the source read as 0 and strings as null.
 */
package com.dorrotor.base_lib.net.res.learn;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class EarlyFirstLessonRes {
    private long subjectId;
    private String title;
    private long courseId;
    private int courseProgress;
    private String detail;
    /**
     * contentId is a String, while subjectId, courseId and sourceId are longs.
     */
    private String contentId;
    private String frontCover;
    private String moduleAddress;
    private long sourceId;
    /**
     * Null when absent, so code reading it must check before looping.
     */
    private List<CourseListBean> courseList;

    public long getSubjectId() {
        return subjectId;
    }

    public String getTitle() {
        return title;
    }

    public long getCourseId() {
        return courseId;
    }

    public int getCourseProgress() {
        return courseProgress;
    }

    public String getDetail() {
        return detail;
    }

    public String getContentId() {
        return contentId;
    }

    public String getFrontCover() {
        return frontCover;
    }

    public String getModuleAddress() {
        return moduleAddress;
    }

    public long getSourceId() {
        return sourceId;
    }

    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    /**
     * Has the same field set as CourseListIndexRes.CourseListBean but is a separate class, so a
     * list of one can't be passed where the other is expected.
     */
    @Keep
    public static class CourseListBean {
        private String detail;
        private int phaseType;
        private long courseId;
        private String description;
        private String title;
        private int courseProgress;
        private String contentId;
        private String frontCover;
        private String moduleAddress;
        private long sourceId;
        /**
         * phaseType, description, signCount, ability and abilityTemplate exist only on the list
         * items, not on the outer lesson object.
         */
        private int signCount;
        private String ability;
        private String abilityTemplate;

        public String getDetail() {
            return detail;
        }

        public int getPhaseType() {
            return phaseType;
        }

        public long getCourseId() {
            return courseId;
        }

        public String getDescription() {
            return description;
        }

        public String getTitle() {
            return title;
        }

        public int getCourseProgress() {
            return courseProgress;
        }

        public String getContentId() {
            return contentId;
        }

        public String getFrontCover() {
            return frontCover;
        }

        public String getModuleAddress() {
            return moduleAddress;
        }

        public long getSourceId() {
            return sourceId;
        }

        public int getSignCount() {
            return signCount;
        }

        public String getAbility() {
            return ability;
        }

        public String getAbilityTemplate() {
            return abilityTemplate;
        }
    }
}

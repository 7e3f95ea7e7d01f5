/*
 * Describes a course index entry plus a nested courseList of CourseListBean items, all held as
 * private fields read through getters. setLike is the only mutator, so like is the one value that
 * can change after the object is filled. CourseListBean repeats part of the outer field set
 * (detail, phaseType, courseId, title, progress, cover, ability and others). It lacks subjectId,
 * subjectName, status, keyPoint, like, nextSubjectId, itemText and monthPhase, so code that needs
 * those must read them from the outer object.
 */
package com.dorrotor.base_lib.net.res.learn;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class CourseListIndexRes {
    private String detail;
    private int phaseType;
    private long courseId;
    private String description;
    private String title;
    private int signCount;
    private String moduleAddress;
    private int courseProgress;
    private String ability;
    private String abilityTemplate;
    private String frontCover;
    private long sourceId;
    private long subjectId;
    private String subjectName;
    private int status;
    private String keyPoint;
    private long nextSubjectId;
    private int like;
    /**
     * Null when absent, and an empty list and a null list are different states that a caller must
     * tell apart.
     */
    private List<CourseListBean> courseList;
    /**
     * contentId is a String, while courseId and sourceId are longs.
     */
    private String contentId;
    private String itemText;
    /**
     * A long here, while EarlyTaskStatisticsRes and LearnMusicBean keep their month phase as an
     * int.
     */
    private long monthPhase;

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

    public int getSignCount() {
        return signCount;
    }

    public String getModuleAddress() {
        return moduleAddress;
    }

    public int getCourseProgress() {
        return courseProgress;
    }

    public String getAbility() {
        return ability;
    }

    public String getAbilityTemplate() {
        return abilityTemplate;
    }

    public String getFrontCover() {
        return frontCover;
    }

    public long getSourceId() {
        return sourceId;
    }

    public long getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public int getStatus() {
        return status;
    }

    public String getKeyPoint() {
        return keyPoint;
    }

    public long getNextSubjectId() {
        return nextSubjectId;
    }

    public int getLike() {
        return like;
    }

    /**
     * Updates the like value in place, and no other field is adjusted with it.
     */
    public void setLike(int like) {
        this.like = like;
    }

    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    public String getContentId() {
        return contentId;
    }

    public String getItemText() {
        return itemText;
    }

    public long getMonthPhase() {
        return monthPhase;
    }

    /**
     * Its fields match EarlyFirstLessonRes.CourseListBean name for name and type for type, but the
     * two are distinct classes and can't be assigned to each other.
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

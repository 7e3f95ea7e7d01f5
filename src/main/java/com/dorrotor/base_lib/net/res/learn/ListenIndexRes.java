/*
 * Describes a listening index with sign-log figures, a birthday, a phase month and two int flags.
 * Its subjectList holds SubjectListBean entries, each with its own phaseMonth and a courseList of
 * courses. All values are read-only through getters.
 */
package com.dorrotor.base_lib.net.res.learn;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ListenIndexRes {
    private int signLogNum;
    private String signLogAll;
    /**
     * birthday is a plain long, not a date object, so callers convert it themselves.
     */
    private long birthday;
    /**
     * The index and each subject both carry a phaseMonth, so the two values can differ per
     * subject.
     */
    private int phaseMonth;
    /**
     * Null when absent, as is each subject's courseList, so check both before nested loops.
     */
    private List<SubjectListBean> subjectList;
    private int overMaxMonth;
    private int modifyBirthday;

    public int getSignLogNum() {
        return signLogNum;
    }

    public String getSignLogAll() {
        return signLogAll;
    }

    public long getBirthday() {
        return birthday;
    }

    public int getPhaseMonth() {
        return phaseMonth;
    }

    public List<SubjectListBean> getSubjectList() {
        return subjectList;
    }

    public int getOverMaxMonth() {
        return overMaxMonth;
    }

    public int getModifyBirthday() {
        return modifyBirthday;
    }

    @Keep
    public static class SubjectListBean {
        private long subjectId;
        private int phaseMonth;
        private List<CourseListBean> courseList;

        public long getSubjectId() {
            return subjectId;
        }

        public int getPhaseMonth() {
            return phaseMonth;
        }

        public List<CourseListBean> getCourseList() {
            return courseList;
        }

        @Keep
        public static class CourseListBean {
            private long courseId;
            private String courseCover;
            private String name;
            private String description;
            private int containsVideo;
            /**
             * listenCount is a String, not a number, so it can be shown as given but needs parsing
             * for arithmetic.
             */
            private String listenCount;
            private String duration;
            private String tag;

            public long getCourseId() {
                return courseId;
            }

            public String getCourseCover() {
                return courseCover;
            }

            public String getName() {
                return name;
            }

            public String getDescription() {
                return description;
            }

            public int getContainsVideo() {
                return containsVideo;
            }

            public String getListenCount() {
                return listenCount;
            }

            public String getDuration() {
                return duration;
            }

            public String getTag() {
                return tag;
            }
        }
    }
}

/*
 * Nests a record: a top-level isBuy int, a LastSubjectBean with subject details and a list of
 * CoursesBean, and a PreviewBean describing a subject. Every level is private with getters only,
 * and lastSubject, preview or courses may each be null, so callers must null-check each step of
 * the chain. The explicit no-argument constructor does nothing beyond the default.
 */
package com.dorrotor.base_lib.net.res;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class SyneTroEarlyLearningRes {
    private LastSubjectBean lastSubject;
    /**
     * This isBuy and the one in LastSubjectBean are separate fields; nothing here ties one to the
     * other.
     */
    private int isBuy;
    private PreviewBean preview;

    public SyneTroEarlyLearningRes() {
    }

    public LastSubjectBean getLastSubject() {
        return lastSubject;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public PreviewBean getPreview() {
        return preview;
    }

    @Keep
    public static class LastSubjectBean {
        private long subjectId;
        private int isBuy;
        private String subjectName;
        private List<CoursesBean> courses;
        /**
         * phaseMonth and phaseLesson are plain ints, unchecked against any range.
         */
        private int phaseMonth;
        private int phaseLesson;

        public long getSubjectId() {
            return subjectId;
        }

        public int getIsBuy() {
            return isBuy;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public List<CoursesBean> getCourses() {
            return courses;
        }

        public int getPhaseMonth() {
            return phaseMonth;
        }

        public int getPhaseLesson() {
            return phaseLesson;
        }

        @Keep
        public static class CoursesBean {
            private String courseName;
            private long courseId;
            /**
             * isLock and containsVideo are ints, not booleans, so readers must test them
             * numerically.
             */
            private int isLock;
            private int containsVideo;
            private String frontCover;
            private String tag;
            private int phase;

            public int getPhase() {
                return phase;
            }

            public String getCourseName() {
                return courseName;
            }

            public long getCourseId() {
                return courseId;
            }

            public int getIsLock() {
                return isLock;
            }

            public int getContainsVideo() {
                return containsVideo;
            }

            public String getFrontCover() {
                return frontCover;
            }

            public String getTag() {
                return tag;
            }
        }
    }

    @Keep
    public static class PreviewBean {
        private String subjectName;
        /**
         * subjectTime and previewTime are strings, so they are only shown or parsed by callers,
         * never computed here.
         */
        private String subjectTime;
        private String previewTime;
        private long subjectId;

        public long getSubjectId() {
            return subjectId;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public String getSubjectTime() {
            return subjectTime;
        }

        public String getPreviewTime() {
            return previewTime;
        }
    }
}

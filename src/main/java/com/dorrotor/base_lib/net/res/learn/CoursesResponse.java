/*
 * Describes a three-level course listing: each HistoryBean holds SubjectsBean entries, and each
 * subject holds CoursesBean entries. Top-level flags, a code, a Preview and a list of phase months
 * sit next to it. Most values are read-only, but setters on HistoryBean.subjects and on a
 * subject's lastSubject and informal flags let callers replace or mark entries after loading. Any
 * list may be null, so walking history, then subjects, then courses needs a null check at each
 * level.
 */
package com.dorrotor.base_lib.net.res.learn;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class CoursesResponse {
    private int isBuy;
    private List<HistoryBean> history;
    private int isLastMonth;
    private long babyCode;
    private String codeDesc;
    private Preview preview;
    /**
     * The elements are boxed Integers, and unboxing a null element to int throws
     * NullPointerException.
     */
    private List<Integer> phaseMonths;

    /**
     * A public no-argument constructor that leaves every field at its Java default.
     */
    public CoursesResponse() {
    }

    public int getIsBuy() {
        return isBuy;
    }

    public List<HistoryBean> getHistory() {
        return history;
    }

    public int getIsLastMonth() {
        return isLastMonth;
    }

    public long getBabyCode() {
        return babyCode;
    }

    public String getCodeDesc() {
        return codeDesc;
    }

    public Preview getPreview() {
        return preview;
    }

    public List<Integer> getPhaseMonths() {
        return phaseMonths;
    }

    @Keep
    public static class HistoryBean {
        private List<SubjectsBean> subjects;

        public List<SubjectsBean> getSubjects() {
            return subjects;
        }

        /**
         * Stores the given reference without copying, so later changes to the passed list show
         * through this object.
         */
        public void setSubjects(List<SubjectsBean> subjects) {
            this.subjects = subjects;
        }

        @Keep
        public static class SubjectsBean {
            private List<CoursesBean> courses;
            private int phaseLesson;
            private String subjectName;
            private String tag;
            private boolean lastSubject;
            private boolean informal;
            private long subjectId;

            public List<CoursesBean> getCourses() {
                return courses;
            }

            public int getPhaseLesson() {
                return phaseLesson;
            }

            public String getSubjectName() {
                return subjectName;
            }

            public String getTag() {
                return tag;
            }

            public boolean isLastSubject() {
                return lastSubject;
            }

            /**
             * lastSubject and informal are the only subject fields with setters, so code can mark
             * a subject after loading without rebuilding it.
             */
            public void setLastSubject(boolean lastSubject) {
                this.lastSubject = lastSubject;
            }

            public boolean isInformal() {
                return informal;
            }

            public void setInformal(boolean informal) {
                this.informal = informal;
            }

            public long getSubjectId() {
                return subjectId;
            }

            @Keep
            public static class CoursesBean {
                private String frontCover;
                /**
                 * duration is kept as a String, not a number, so any arithmetic on it needs
                 * parsing first.
                 */
                private String duration;
                private int phase;
                private int containsVideo;
                private int isLock;
                private String description;
                private String courseName;
                private long courseId;

                public String getFrontCover() {
                    return frontCover;
                }

                public String getDuration() {
                    return duration;
                }

                public int getPhase() {
                    return phase;
                }

                public int getContainsVideo() {
                    return containsVideo;
                }

                public int getIsLock() {
                    return isLock;
                }

                public String getDescription() {
                    return description;
                }

                public String getCourseName() {
                    return courseName;
                }

                public long getCourseId() {
                    return courseId;
                }
            }
        }
    }

    /**
     * Carries one subject's id, name and time, and subjectTime is a long whose unit this class
     * does not fix.
     */
    @Keep
    public static class Preview {
        private long subjectTime;
        private String subjectName;
        private long subjectId;

        public long getSubjectId() {
            return subjectId;
        }

        public long getSubjectTime() {
            return subjectTime;
        }

        public String getSubjectName() {
            return subjectName;
        }
    }
}

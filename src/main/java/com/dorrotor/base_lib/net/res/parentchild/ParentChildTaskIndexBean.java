/*
 * Read-only task index for a course: a title, course id, an int todayWeekDay and a list of
 * TaskBean entries, each nesting a list of FrontCoverBean cover and detail pairs. getTask is the
 * one bounds-checked accessor, while getTaskList returns the field's own list, so changes to it
 * show in this object.
 */
package com.dorrotor.base_lib.net.res.parentchild;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class ParentChildTaskIndexBean {
    private String title;
    private long courseId;
    private List<TaskBean> taskList;
    private int todayWeekDay;

    public String getTitle() {
        return title;
    }

    public long getCourseId() {
        return courseId;
    }

    public List<TaskBean> getTaskList() {
        return taskList;
    }

    public int getTodayWeekDay() {
        return todayWeekDay;
    }

    /** The task at index in taskList; null for a null or out-of-range index or no list. */
    public TaskBean getTask(Integer index) {
        // The null test on index must stay first: the later comparisons unbox the Integer and
        // would throw NullPointerException on null. With three tasks, index 2 returns the third
        // task, and index 3 or -1 returns null.
        if (index == null || taskList == null || index < 0 || index >= taskList.size()) {
            return null;
        }
        return taskList.get(index);
    }

    @Keep
    public static class TaskBean {
        private boolean audio;
        private long loreId;
        private String title;
        private String detail;
        private long sourceId;
        private String contentId;
        private String duration;
        private String frontCover;
        /**
         * Typed as ArrayList, unlike the List fields beside it, so getPreviewCovers can go
         * straight to any API that demands an ArrayList without copying.
         */
        private ArrayList<String> previewCovers;
        private List<FrontCoverBean> frontCoverList;
        private boolean lock;
        private String relationUrl;
        private int weekDay;
        private String taskTypeName;
        private String tips;
        /**
         * Null, not empty, when nothing filled it; check before iterating.
         */
        private List<String> abilities;
        /**
         * audio, video, image and imageMulti are separate booleans, not one type code, so nothing
         * here stops several being true at once; callers decide which one wins.
         */
        private boolean video;
        private boolean image;
        private boolean imageMulti;

        public boolean isAudio() {
            return audio;
        }

        public long getLoreId() {
            return loreId;
        }

        public String getTitle() {
            return title;
        }

        public String getDetail() {
            return detail;
        }

        public long getSourceId() {
            return sourceId;
        }

        public String getContentId() {
            return contentId;
        }

        public String getDuration() {
            return duration;
        }

        public String getFrontCover() {
            return frontCover;
        }

        public ArrayList<String> getPreviewCovers() {
            return previewCovers;
        }

        public List<FrontCoverBean> getFrontCoverList() {
            return frontCoverList;
        }

        public boolean isLock() {
            return lock;
        }

        public String getRelationUrl() {
            return relationUrl;
        }

        public int getWeekDay() {
            return weekDay;
        }

        public String getTaskTypeName() {
            return taskTypeName;
        }

        public String getTips() {
            return tips;
        }

        public List<String> getAbilities() {
            return abilities;
        }

        public boolean isVideo() {
            return video;
        }

        public boolean isImage() {
            return image;
        }

        public boolean isImageMulti() {
            return imageMulti;
        }

        @Keep
        public static class FrontCoverBean {
            private String frontCover;
            private String detail;

            public String getFrontCover() {
                return frontCover;
            }

            public String getDetail() {
                return detail;
            }
        }
    }
}

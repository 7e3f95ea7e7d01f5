/*
 * Holds a course property, a video playback progress string and a playing time number for a course
 * video tracking event, all set through plain setters that do no checking.
 */
package com.dorrotor.base_lib.tracker.bean.learn;

import androidx.annotation.Keep;

@Keep
public class CourseVideoPlayBean {

    /**
     * 课程属性
     */
    private String course_property;

    /**
     * 视频播放进度
     */
    private String video_playing_process;

    /**
     * 播放的时间
     */
    private long video_playing_time;

    public String getCourse_property() {
        return course_property;
    }

    public String getVideo_playing_process() {
        return video_playing_process;
    }

    public long getVideo_playing_time() {
        return video_playing_time;
    }

    public void setCourse_property(String course_property) {
        this.course_property = course_property;
    }

    public void setVideo_playing_process(String video_playing_process) {
        this.video_playing_process = video_playing_process;
    }

    /**
     * Kept as a long, unlike the other fields, so it is not turned into text here.
     */
    public void setVideo_playing_time(long video_playing_time) {
        this.video_playing_time = video_playing_time;
    }
}

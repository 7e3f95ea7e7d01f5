/*
 * Reports actions on the not-purchased early-education view as parent-child element clicks with
 * fixed labels, and builds a play tracker for a course video. Only selected courses add a slot
 * number to their label; the other callbacks do not use their arguments.
 */
package com.dorrotor.parentchild.index.classroombox.early;

import com.dorrotor.base_lib.net.res.SyneTroEarlyLearningRes;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.tracker.bean.common.CommonPlayCourseBean;
import app.playback.VideoPlayTracker;
import com.ralvavan.niangaomama.widget.learn.EarlyNotBuyView;

import dyp.com.library.nico.view.NicoVideoView;

public class ParentchildEarlyNotBuyViewTracker implements EarlyNotBuyView.ViewTracker {

    @Override
    public void onUnlockClick() {
        Tracker.ParentChild.AppElementClick("亲子课堂-早教未购-解锁课程", 1);
    }

    @Override
    public void onTrialClick() {
        Tracker.ParentChild.AppElementClick("亲子课堂-早教未购-进入课堂", 1);
    }

    @Override
    public void onCourseClick(long subjectId, long courseId) {
        Tracker.ParentChild.AppElementClick("亲子课堂-早教未购-视频海景房", 1);
    }

    @Override
    public void onCourseSelected(int index, long subjectId, long courseId) {
        // A zero-based index becomes a one-based slot, so index 2 is reported as slot 3.
        int position = index + 1;
        Tracker.ParentChild.AppElementClick("亲子课堂-早教未购-视频坑位" + position, 1);
    }

    @Override
    public void onMoreClick(int index) {
        Tracker.ParentChild.AppElementClick("亲子课堂-早教未购-进入试听", 1);
    }

    @Override
    public VideoPlayTracker createVideoListener(NicoVideoView nicoVideoView, SyneTroEarlyLearningRes
            .LastSubjectBean.CoursesBean coursesBean) {
        VideoPlayTracker videoPlayTraker = null;
        // Any exception while reading the course or building the tracker is printed and swallowed,
        // so the method returns null instead of throwing.
        try {
            // The column and page names are fixed; only the video title comes from the course.
            CommonPlayCourseBean.Builder builder = new CommonPlayCourseBean.Builder()
                    .columnName("早教视频")
                    .nativePageName("亲子页")
                    .videoTitle(coursesBean.getCourseName());
            videoPlayTraker = new VideoPlayTracker(nicoVideoView, builder);
        }catch (Exception e){
            e.printStackTrace();
        }
        return videoPlayTraker;
    }
}

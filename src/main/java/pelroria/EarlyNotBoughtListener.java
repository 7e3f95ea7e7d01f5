/*
 * Reports clicks in the not-purchased early-education view to the page tracker, each with a fixed
 * label and the value 1. It also builds a play tracker for a course video, tagged with a fixed
 * column name and page name plus the course's own name.
 */
package pelroria;

import app.playback.VideoPlayTracker;

import com.dorrotor.base_lib.net.res.SyneTroEarlyLearningRes;
import com.dorrotor.base_lib.tracker.bean.common.CommonPlayCourseBean;
import com.ralvavan.niangaomama.widget.learn.EarlyNotBuyView;

import dyp.com.library.nico.view.NicoVideoView;

import app.exposure2.Tracker;

public class EarlyNotBoughtListener implements EarlyNotBuyView.ViewTracker {
    @Override
    public void onMoreClick(int name) {
        Tracker.pageTracker.trackElementClickByIndex("亲子课堂-早教未购-进入试听", 1);
    }

    @Override
    public void onTrialClick() {
        Tracker.pageTracker.trackElementClickByIndex("亲子课堂-早教未购-进入课堂", 1);

    }

    @Override
    public void onUnlockClick() {
        Tracker.pageTracker.trackElementClickByIndex("亲子课堂-早教未购-解锁课程", 1);
    }

    @Override
    public void onCourseClick(long courseDetailId, long nestedId) {
        // The label is the same for every course, because the ids are not included.
        Tracker.pageTracker.trackElementClickByIndex("亲子课堂-早教未购-视频海景房", 1);
    }

    @Override
    public void onCourseSelected(int index, long courseDetailId, long nestedId) {
        // index is zero-based, so adding 1 makes index 0 report the slot label ending in 1.
        Tracker.pageTracker.trackElementClickByIndex("亲子课堂-早教未购-视频坑位" + (index + 1), 1);
    }

    @Override
    public VideoPlayTracker createVideoListener(NicoVideoView videoView, SyneTroEarlyLearningRes.LastSubjectBean.CoursesBean coursesBean) {
        // Any exception while building, such as a NullPointerException from a null coursesBean, is
        // printed and turned into a null return. Callers must therefore handle null.
        try {
            CommonPlayCourseBean.Builder data = new CommonPlayCourseBean.Builder()
                    .columnName("早教视频")
                    .nativePageName("亲子页")
                    .videoTitle(coursesBean.getCourseName());

            return new VideoPlayTracker(videoView, data);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }
}

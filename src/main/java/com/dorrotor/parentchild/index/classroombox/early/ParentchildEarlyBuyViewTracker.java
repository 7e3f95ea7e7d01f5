/*
 * Reports clicks on the purchased early-education view as parent-child element clicks. Each click
 * sends a fixed label with count 1. Course clicks append a slot number, and the ids and more index
 * are not used.
 */
package com.dorrotor.parentchild.index.classroombox.early;

import com.dorrotor.base_lib.tracker.Tracker;
import com.ralvavan.niangaomama.widget.learn.EarlyBuyView;

public class ParentchildEarlyBuyViewTracker implements EarlyBuyView.ViewTracker {

    @Override
    public void onTitleClicked() {
        Tracker.ParentChild.AppElementClick("亲子课堂-早教已购-进入课堂", 1);
    }

    @Override
    public void onPreviewClicked() {
        Tracker.ParentChild.AppElementClick("亲子课堂-早教已购-下节主题", 1);
    }

    @Override
    public void onCourseClicked(int index, long subjectId, long courseId) {
        // Turns the zero-based index into a one-based slot, so index 0 is reported as slot 1.
        int position = index + 1;
        Tracker.ParentChild.AppElementClick("亲子课堂-早教已购-视频坑位" + position, 1);
    }

    @Override
    public void onMoreClicked(int index) {
        Tracker.ParentChild.AppElementClick("亲子课堂-早教已购-查看更多", 1);
    }
}

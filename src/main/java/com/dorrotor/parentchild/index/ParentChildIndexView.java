/*
 * Callbacks the presenter uses to hand each loaded section and the letter popup to the screen. It
 * extends BabyInfoView, which supplies getContext2, the method the presenter calls for its
 * context.
 */
package com.dorrotor.parentchild.index;

import baby.profile.BabyInfoView;

import com.dorrotor.base_lib.net.res.banner.ParentChildLetterBean;
import com.dorrotor.parentchild.index.bedtimestory.BedTimeStoryData;
import com.dorrotor.parentchild.index.classroombox.ClassRoomData;
import com.dorrotor.parentchild.index.task.ParentChildTaskAndPostData;

public interface ParentChildIndexView extends BabyInfoView {
    void showTaskAndPost(ParentChildTaskAndPostData data);
    void showBedTimeStory(BedTimeStoryData data);
    void showClassRoom(ClassRoomData data);

    void showLetterDialog(ParentChildLetterBean.ImageBean imageBean);
}

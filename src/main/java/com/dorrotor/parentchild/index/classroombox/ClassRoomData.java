/*
 * Pairs the classroom box data with the knowledge list response for the classroom page.
 * hasKnowLedge tells whether that list has any entries.
 */
package com.dorrotor.parentchild.index.classroombox;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.net.res.parentchild.classrommlist.ParentChildClassRoomListRes;
import com.dorrotor.base_lib.utils.CollectionUtils;

@Keep
public class ClassRoomData {
    private ClassRoomBoxData boxData;
    private ParentChildClassRoomListRes knowleges;


    public ClassRoomData() {
    }

    public ClassRoomBoxData getBoxData() {
        return boxData;
    }

    public void setBoxData(ClassRoomBoxData boxData) {
        this.boxData = boxData;
    }

    public ParentChildClassRoomListRes getKnowleges() {
        return knowleges;
    }

    public void setKnowleges(ParentChildClassRoomListRes knowleges) {
        this.knowleges = knowleges;
    }


    public boolean hasKnowLedge() {
        // True only when the response exists and the size of its data list is greater than zero.
        return knowleges != null && CollectionUtils.sizeOf(knowleges.getData()) > 0;
    }
}

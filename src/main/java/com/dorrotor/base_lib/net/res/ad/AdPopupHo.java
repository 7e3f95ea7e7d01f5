/*
 * Holds a pop-up group: a flag, an id, start and end times, and a list of AdPopupDetailHo entries.
 * endTime and id are public while startTime is private, so startTime is read only through its
 * getter.
 */
package com.dorrotor.base_lib.net.res.ad;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class AdPopupHo {
    private int flag;
    public long endTime;
    private List<AdPopupDetailHo> publicPopUpDetailVO;
    private long startTime;
    public long id;

    public int getFlag() {
        return flag;
    }

    public long getEndTime() {
        return endTime;
    }

    public List<AdPopupDetailHo> getPublicPopUpDetailVO() {
        return publicPopUpDetailVO;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getId() {
        return id;
    }
}

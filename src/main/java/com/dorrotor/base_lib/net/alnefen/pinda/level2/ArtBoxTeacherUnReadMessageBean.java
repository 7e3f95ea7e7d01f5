package com.dorrotor.base_lib.net.alnefen.pinda.level2;

import androidx.annotation.Keep;

/**
 * The art box teacher's unread replies for one course: how many there are, and the phase course
 * (itemId) and sub item the newest one belongs to.
 */
@Keep
public class ArtBoxTeacherUnReadMessageBean {
    private long itemId;
    private long subItemId;
    private long unReadCount;

    public long getItemId() {
        return itemId;
    }

    public long getSubItemId() {
        return subItemId;
    }

    public long getUnReadCount() {
        return unReadCount;
    }
}

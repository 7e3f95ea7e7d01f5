/*
 * Event holding a user id and a baby id, with a static post helper that sends the given instance
 * on the default EventBus.
 */
package com.dorrotor.base_lib.event.notify;

/**
 * 宝宝信息变化。
 */
public class BabyInfoChangedEvent {

    private long userId;
    private long babyId;

    public BabyInfoChangedEvent(long userId, long babyId) {

    this.userId = userId;

    this.babyId = babyId;

    }

    

    /**
     * Takes a finished event rather than the ids, so the caller builds it first; nothing here
     * validates the ids.
     */
    public static void post(BabyInfoChangedEvent event) {

    org.greenrobot.eventbus.EventBus.getDefault().post(event);

    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getBabyId() {
        return babyId;
    }

    public void setBabyId(long babyId) {
        this.babyId = babyId;
    }
}

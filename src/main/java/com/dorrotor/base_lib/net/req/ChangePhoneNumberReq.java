/*
 * Carries the ids and the old and new numbers for one phone-number change, all fixed by the
 * five-argument constructor with no setters. The no-arg form leaves the ids 0 and both numbers
 * null.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class ChangePhoneNumberReq {
    private long bindId;
    private long phoneUserId;
    private long authLoginUserId;
    private String oldPhoneNumber;
    private String newPhoneNumber;

    public ChangePhoneNumberReq() {
    }

    /**
     * The three long ids come first and are easy to swap: bindId, phoneUserId, authLoginUserId,
     * then the old number before the new one.
     */
    public ChangePhoneNumberReq(long bindId, long phoneUserId, long authLoginUserId, String oldPhoneNumber, String newPhoneNumber) {
        this.bindId = bindId;
        this.phoneUserId = phoneUserId;
        this.authLoginUserId = authLoginUserId;
        this.oldPhoneNumber = oldPhoneNumber;
        this.newPhoneNumber = newPhoneNumber;
    }

    public long getBindId() {
        return bindId;
    }

    public long getPhoneUserId() {
        return phoneUserId;
    }

    public long getAuthLoginUserId() {
        return authLoginUserId;
    }

    public String getOldPhoneNumber() {
        return oldPhoneNumber;
    }

    public String getNewPhoneNumber() {
        return newPhoneNumber;
    }
}

/*
 * Request body pairing a user ID with a birthday value; both are fixed at construction, have no
 * setters, and may be null because they are boxed Longs.
 */
package com.dorrotor.base_lib.net.req.learn;

import androidx.annotation.Keep;

@Keep
public class EditListenBirthdayReq {

    private Long userId;
    private Long birthday;

    public EditListenBirthdayReq(Long userId, Long birthday) {
        this.userId = userId;
        this.birthday = birthday;
    }

    public Long getBirthday() {
        return birthday;
    }

    public Long getUserId() {
        return userId;
    }
}

/*
 * Immutable event tagged with one of three int notification types: comment (0), like (1) or
 * notification (2).
 */
package com.dorrotor.base_lib.event.notify;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MessageNotifyEvent {
    public static final int COMMENT = 0;
    public static final int LIKE = 1;
    public static final int Notification = 2;

    /**
     * Retained only in source, so it leaves no trace at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MessageNotifyType {
    }

    private final int type;

    public MessageNotifyEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

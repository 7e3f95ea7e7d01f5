/*
 * Generic envelope pairing a subType string with a content value of type T; both stay null until
 * they are set.
 */
package com.dorrotor.base_lib.net.live;

import androidx.annotation.Keep;


@Keep
public class LiveMsgData<T> {
    private String subType;
    /**
     * T is erased at runtime, so code that fills this field reflectively must be told the concrete
     * type some other way.
     */
    private T content;

    public LiveMsgData() {
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }
}

/*
 * Pairs a totalNumber count with a list of MessagesBean. totalNumber is stored on its own and is
 * not derived from the list's size.
 */
package com.dorrotor.base_lib.net.myBean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class MessageListBean {
    private int totalNumber;
    private List<MessagesBean> data;

    public int getTotalNumber() {
        return totalNumber;
    }

    public List<MessagesBean> getData() {
        return data;
    }
}

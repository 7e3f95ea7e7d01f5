/*
 * One page of a feed stream: the items plus algoId, timeId, the paging numbers and a nick name.
 */
package com.dorrotor.base_lib.net.feedstream.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class FeedStreamDataBean {
    private List<FeedStreamItemBean> data;
    private long algoId;
    /**
     * A long here, while FeedStreamReq.timeId is a String, so passing it back into the next
     * request needs a conversion.
     */
    private long timeId;
    private int totalPage;
    private int currentPage;
    private String nickName;

    public List<FeedStreamItemBean> getData() {
        return data;
    }

    public long getAlgoId() {
        return algoId;
    }

    public long getTimeId() {
        return timeId;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public String getNickName() {
        return nickName;
    }
}

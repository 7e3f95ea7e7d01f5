/*
 * Immutable page number and page size pair, fixed by the two-argument constructor; the no-argument
 * constructor leaves both at 0, and nothing can change them afterwards.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class MessageReqParams {
    private int pageNumber;
    private int pageSize;

    public MessageReqParams() {
    }

    public MessageReqParams(int pageNumber, int pageSize) {
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }
}

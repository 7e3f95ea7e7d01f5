/*
 * Carries paging values for a list request. The class has getters but no setters, so the values
 * read back are the ones given to the constructor.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class ParentingNeedRequestParams {
    private long pageNumber;
    private long pageSize;

    public ParentingNeedRequestParams(long pageNumber, long pageSize) {
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
    }

    public long getPageNumber() {
        return pageNumber;
    }

    public long getPageSize() {
        return pageSize;
    }
}

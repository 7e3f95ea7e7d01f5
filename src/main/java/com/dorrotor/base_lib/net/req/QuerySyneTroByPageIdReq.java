/*
 * Carries one long id fixed at construction, or 0 from the no-argument constructor.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class QuerySyneTroByPageIdReq {
    private long id;

    public QuerySyneTroByPageIdReq() {
    }

    public QuerySyneTroByPageIdReq(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}

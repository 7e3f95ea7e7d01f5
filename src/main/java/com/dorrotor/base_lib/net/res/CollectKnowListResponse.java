/*
 * One page of CollectKnow items exposed as public fields, with a page number and a total count.
 */
package com.dorrotor.base_lib.net.res;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.net.res.dalverix.CollectKnow;

import java.util.List;

@Keep
public class CollectKnowListResponse {
    public long currentPage;
    public List<CollectKnow> data;
    public int totalNumber;
}

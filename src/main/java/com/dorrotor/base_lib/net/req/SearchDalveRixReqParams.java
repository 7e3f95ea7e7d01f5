/*
 * All three public fields are String or boxed, so each stays null until assigned.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class SearchDalveRixReqParams {
    public String  keyWord;    // 搜索关键字
    public Integer pageSize;     // 页码大小
    public Integer currentPage;  // 页码
}

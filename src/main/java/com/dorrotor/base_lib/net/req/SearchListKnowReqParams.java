/*
 * Public search fields: scene and the paging values are ints that default to 0, while orderType is
 * boxed and stays null unless set.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class SearchListKnowReqParams {
    public String keyWord;    // 搜索关键字
    public int     scene;        // 使用场景
    public int     pageNumber;   // 页码
    public int     pageSize;     // 页码大小
    public Integer orderType;    // 排序方式
}

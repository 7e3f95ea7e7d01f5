/*
 * Public paging, ordering and filter fields; ageCode and tagCategoryId are boxed so they can stay
 * null, while the ints default to 0.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class KonwListReqParams {
    public int     pageNumber;  // 页码
    public int     pageSize;    // 页码大小
    public Integer ageCode;     // 宝宝年龄
    public int     orderType;   // 排序方式
    public Integer tagCategoryId; // 标签id
}

/*
 * Both public fields are boxed, so each is null until the caller assigns it.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class KonwTagReqParams {//用来请求该年龄所属全部的标签
    public Integer ageCode;     // 宝宝年龄
    public Integer setting;   // 标签获取范围

}

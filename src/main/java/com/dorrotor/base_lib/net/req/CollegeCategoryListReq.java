/*
 * Has no fields; an instance stands for a college category list request that takes no parameters.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class CollegeCategoryListReq {
}

/*
 * Declares no fields, so an instance carries no parameters at all.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class HotSearchReqParams {
}

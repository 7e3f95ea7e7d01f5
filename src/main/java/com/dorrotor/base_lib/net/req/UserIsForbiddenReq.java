/*
 * Declares an empty request type with no fields or methods, kept from code shrinking by @Keep.
 */
package com.dorrotor.base_lib.net.req;

import androidx.annotation.Keep;

@Keep
public class UserIsForbiddenReq {
}

/*
 * Empty base type for beans, marked @Keep so code shrinkers leave it intact.
 */
package com.dorrotor.base_lib.common.adapter;

import androidx.annotation.Keep;

@Keep
public class BaseBean {
}

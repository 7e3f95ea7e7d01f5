/*
 * Empty type with no fields or methods, so it carries no data.
 */
package com.dorrotor.base_lib.net.pay.res;

import androidx.annotation.Keep;

@Keep
public class EducationTradeDetailRes {
}

/*
 * An empty kept class with no fields or methods, so its instances carry no data.
 */
package com.dorrotor.base_lib.net.res.box;

import androidx.annotation.Keep;

@Keep
public class EnglishCategoryVideoVO {
}

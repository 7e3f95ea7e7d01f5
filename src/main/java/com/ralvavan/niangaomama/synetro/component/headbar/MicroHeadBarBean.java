/*
 * Adds no fields to the base component bean; @Keep keeps the class through code shrinking.
 */
package com.ralvavan.niangaomama.synetro.component.headbar;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.synetro.BaseMicroComponentBean;

@Keep
public class MicroHeadBarBean extends BaseMicroComponentBean {
}

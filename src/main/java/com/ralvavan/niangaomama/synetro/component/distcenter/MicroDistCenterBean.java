package com.ralvavan.niangaomama.synetro.component.distcenter;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.synetro.BaseMicroComponentBean;

/**
 * Data of the distribution centre banner. It carries only the common component fields: whether it
 * shows, and its link, are set on the adapter.
 */
@Keep
public class MicroDistCenterBean extends BaseMicroComponentBean {
}

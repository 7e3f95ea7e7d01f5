package com.ralvavan.niangaomama.synetro.component.babyguidelist;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.synetro.BaseMicroComponentBean;

/**
 * Data of the baby guide list component. It carries only the common component fields: the guides
 * themselves are fetched by MicroBabyGuideListExecutor.
 */
@Keep
public class MicroBabyGuideListBean extends BaseMicroComponentBean {
}

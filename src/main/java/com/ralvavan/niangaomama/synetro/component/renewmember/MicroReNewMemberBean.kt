/*
 * Wraps a list of MicroReNewInnerBean entries as a BaseMicroComponentBean so one component can
 * carry them.
 */
package com.ralvavan.niangaomama.synetro.component.renewmember

import androidx.annotation.Keep
import com.dorrotor.base_lib.synetro.BaseMicroComponentBean

@Keep
data class MicroReNewMemberBean(
    val list: List<MicroReNewInnerBean>
) : BaseMicroComponentBean() {

}

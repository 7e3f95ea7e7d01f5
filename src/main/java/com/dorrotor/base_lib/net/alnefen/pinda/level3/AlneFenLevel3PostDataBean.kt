/*
 * Holds one page of post items with the total count and current page number.
 */
package com.dorrotor.base_lib.net.alnefen.pinda.level3

import androidx.annotation.Keep
import com.dorrotor.base_lib.bean.PostItemBean

@Keep
data class AlneFenLevel3PostDataBean(
    var totalNumber:Int,
    var currentPage:Int,
    var data:List<PostItemBean>?
)

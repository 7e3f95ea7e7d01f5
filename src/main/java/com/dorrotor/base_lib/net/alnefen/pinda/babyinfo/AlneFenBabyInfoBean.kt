/*
 * Baby profile data; every field has a default, so it can be built empty.
 */
package com.dorrotor.base_lib.net.alnefen.pinda.babyinfo

import androidx.annotation.Keep

@Keep
data class AlneFenBabyInfoBean(
    //宝宝id
    var babyId: Long = 0,

    //宝宝昵称
    var babyName: String? = null,

    //宝宝头像
    var babyDp: String? = null,
)

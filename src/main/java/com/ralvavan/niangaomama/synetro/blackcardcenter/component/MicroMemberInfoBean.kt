/*
 * Member info that adds a list of rights items, whose entries may be null, to PersonalMemberBean.
 */
package com.ralvavan.niangaomama.synetro.blackcardcenter.component

import androidx.annotation.Keep
import com.dorrotor.base_lib.bean.MicroMemberRightsItem
import com.dorrotor.base_lib.net.member.PersonalMemberBean

@Keep
data class MicroMemberInfoBean(
    var rightList: List<MicroMemberRightsItem?>
) : PersonalMemberBean()

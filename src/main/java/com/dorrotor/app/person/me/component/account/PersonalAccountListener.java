/*
 * Callbacks the account header view raises on taps: the member card passes the membership flag,
 * avatar and edit taps pass the bound user details, and share passes the share key.
 */
package com.dorrotor.app.person.me.component.account;

import com.dorrotor.base_lib.net.myBean.PersonalDetailBean;

public interface PersonalAccountListener {
    void onMemberCardClick(boolean isMember);

    void onEditClick(PersonalDetailBean detailBean);

    void onShareClick(String shareKey);

    void onAvatarClick(PersonalDetailBean detailBean);
}

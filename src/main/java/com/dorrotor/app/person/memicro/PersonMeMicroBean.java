/*
 * Bundles the data shown on the "me" page: personal details, member information and the renewal
 * object built from them. The member accessors return 0 or false when no member bean is set, so
 * callers can read them before data arrives or after a failed build. getReNewMember and
 * getmReNewMember read the same field, and setReNewMember and setmReNewMember write it.
 */
package com.dorrotor.app.person.memicro;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.net.member.PersonalMemberBean;
import com.dorrotor.base_lib.net.member.ReNewMember;
import com.dorrotor.base_lib.net.myBean.PersonalDetailBean;

@Keep
public class PersonMeMicroBean {

    private PersonalDetailBean personalDetailBean;
    private PersonalMemberBean personalMemberBean;
    private ReNewMember mReNewMember;

    public PersonalDetailBean getPersonalDetailBean() {
        return personalDetailBean;
    }

    public PersonalMemberBean getPersonalMemberBean() {
        return personalMemberBean;
    }

    public ReNewMember getReNewMember() {
        return mReNewMember;
    }

    public long getSaveAmountTotal() {
        // Returns 0 when the member bean is absent; otherwise the bean's own total.
        return null != personalMemberBean ? personalMemberBean.getSaveAmountTotal() : 0;
    }

    public boolean getShowSaveAmount() {
        return null != personalMemberBean ? personalMemberBean.getShowSaveAmount() : false;
    }

    public ReNewMember getmReNewMember() {
        return mReNewMember;
    }

    /**
     * Reads the field into a local once, then returns false when member data is missing and the
     * bean's isMemberBoolean otherwise.
     */
    public boolean isMember() {
        PersonalMemberBean memberBean = personalMemberBean;
        if (null == memberBean) {
            return false;
        }

        return memberBean.isMemberBoolean();
    }

    public void setPersonalDetailBean(PersonalDetailBean personalDetailBean) {
        this.personalDetailBean = personalDetailBean;
    }

    public void setPersonalMemberBean(PersonalMemberBean personalMemberBean) {
        this.personalMemberBean = personalMemberBean;
    }

    public void setReNewMember(ReNewMember reNewMember) {
        mReNewMember = reNewMember;
    }

    public void setmReNewMember(ReNewMember mReNewMember) {
        this.mReNewMember = mReNewMember;
    }
}

/*
 * A kept data holder for a micro-page view: page name and id, user type and user id, plus an
 * integer flag. Fields are public and also exposed by getters and setters.
 */
package com.dorrotor.base_lib.tracker.bean.app;

import androidx.annotation.Keep;

@Keep
public class SyneTroViewBean {
    public String micro_page_name;
    public String micro_page_id;
    public String user_type;
    public String userid;

    /**
     * Starts at 1 for every new instance, from either constructor, until setOpenRecFlag changes
     * it.
     */
    public int openRecFlag = 1;

    /**
     * Leaves all four strings null; the two-argument constructor fills only the page name and id.
     */
    public SyneTroViewBean() {
    }

    public SyneTroViewBean(String micro_page_name, String micro_page_id) {
        this.micro_page_name = micro_page_name;
        this.micro_page_id = micro_page_id;
    }

    public String getMicro_page_id() {
        return micro_page_id;
    }

    public String getMicro_page_name() {
        return micro_page_name;
    }

    public int getOpenRecFlag() {
        return openRecFlag;
    }

    public String getUser_type() {
        return user_type;
    }

    public String getUserid() {
        return userid;
    }

    public void setMicro_page_id(String micro_page_id) {
        this.micro_page_id = micro_page_id;
    }

    public void setMicro_page_name(String micro_page_name) {
        this.micro_page_name = micro_page_name;
    }

    public void setOpenRecFlag(int openRecFlag) {
        this.openRecFlag = openRecFlag;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}

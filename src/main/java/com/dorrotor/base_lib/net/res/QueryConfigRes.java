/*
 * Nests configuration: the outer class holds a ValsBean, which holds an int order and a LoginBean
 * with two int switches.
 */
package com.dorrotor.base_lib.net.res;

import androidx.annotation.Keep;

@Keep
public class QueryConfigRes {

    /**
     * Any level of this chain may be null, so readers must null-check valsBean and then getLogin
     * before reading bindWx or bindPhone.
     */
    private ValsBean valsBean;

    public ValsBean getValsBean() {
        return valsBean;
    }

    @Keep
    public static class ValsBean {
        private LoginBean login;
        private int order;

        public LoginBean getLogin() {
            return login;
        }

        public int getOrder() {
            return order;
        }
    }

    /** Skip-bind switches for login: one for WeChat, one for the phone number. */
    @Keep
    public static class LoginBean {
        private int bindWx;
        private int bindPhone;

        public int getBindWx() {
            return bindWx;
        }

        public int getBindPhone() {
            return bindPhone;
        }
    }
}

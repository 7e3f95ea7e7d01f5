package com.dorrotor.base_lib.net.res;

import androidx.annotation.Keep;

@Keep
public class QueryConfigRes {

    private ValsBean valsBean;

    public ValsBean getValsBean() {
        return valsBean;
    }

    @Keep
    public static class ValsBean {
        private String login;
        private String order;

        public String getLogin() {
            return login;
        }

        public String getOrder() {
            return order;
        }
    }
}

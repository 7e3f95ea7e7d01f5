package com.dorrotor.base_lib.net.res.personal;

import androidx.annotation.Keep;

import com.google.gson.JsonArray;
import java.util.List;

@Keep
public class QueryHomeRes {
    private JsonArray config;

    public QueryHomeRes() {
    }

    public JsonArray getConfig() {
        return config;
    }

    @Keep
    public static class BaseConfigBean {
        private String subTitle;
        private String type;

        public BaseConfigBean() {
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    @Keep
    public static class NewUserBean {
        private List<String> url;
        private String title;
        private String subTitle;

        public List<String> getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }
    }
}

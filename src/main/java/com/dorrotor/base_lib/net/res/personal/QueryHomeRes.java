/*
 * Holds the personal page config as a raw Gson JsonArray, plus a shared list of type strings and
 * two bean classes: BaseConfigBean with a type and subtitle, and NewUserBean, which adds URLs and
 * a title. Because config stays untyped, mapping its elements to these beans is left to callers.
 * The shared types list comes from Arrays.asList, so it has a fixed size: set works, while add and
 * remove throw UnsupportedOperationException.
 */
package com.dorrotor.base_lib.net.res.personal;

import androidx.annotation.Keep;

import com.google.gson.JsonArray;
import java.util.Arrays;
import java.util.List;

@Keep
public class QueryHomeRes {

    /**
     * Every config type the personal page knows how to show.
     */
    public static final List<String> types = Arrays.asList("newUser", "course", "earlyLearning", "mathBox",
            "mom_radio_station", "growthEvaluation", "onlineService", "RedeemCode", "feedback", "bindAccount",
            "babyInfo", "myPosts", "mycollection", "myGiftCard");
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

        /**
         * The only setter in this file, so a caller can retag a config entry after mapping it.
         */
        public void setType(String type) {
            this.type = type;
        }
    }

    @Keep
    public static class NewUserBean extends BaseConfigBean {
        /**
         * A list of URL strings, null when absent.
         */
        private List<String> url;
        private String title;

        public List<String> getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }
    }
}

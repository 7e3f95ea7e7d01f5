/*
 * Collects the fields of one search-result event through chained setters and turns them into a
 * JSONObject in build(). The setters only store values and return the same Builder, so order does
 * not matter and later calls overwrite earlier ones. build() writes search_word, result_classify
 * and search_result without checks and adds the other five strings only when they are non-empty.
 * Here search_time is a String, so the time is written as whatever text the caller passes in.
 */
package com.dorrotor.base_lib.tracker.bean.search;

import android.text.TextUtils;

import androidx.annotation.Keep;

import org.json.JSONObject;

@Keep
public class SearchResultBean {
    @Keep
    public static class Builder {
        private String search_word;
        private String result_classify;
        /**
         * Defaults to false, and build() always writes it.
         */
        private boolean search_result;
        private String search_source;
        private String search_time;
        private String input_search_content;
        private String associational_word_id;
        private String search_platform;

        public Builder() {

        }

        public Builder search_word(String search_word) {
            this.search_word = search_word;
            return this;
        }

        public Builder result_classify(String result_classify) {
            this.result_classify = result_classify;
            return this;
        }

        public Builder search_result(boolean search_result) {
            this.search_result = search_result;
            return this;
        }

        public Builder search_source(String search_source) {
            this.search_source = search_source;
            return this;
        }

        /**
         * Takes the time as text; build() skips it when it is null or "".
         */
        public Builder setSearch_time(String search_time) {
            this.search_time = search_time;
            return this;
        }

        public Builder setInput_search_content(String input_search_content) {
            this.input_search_content = input_search_content;
            return this;
        }

        public Builder setAssociational_word_id(String associational_word_id) {
            this.associational_word_id = associational_word_id;
            return this;
        }

        public Builder setSearch_platform(String search_platform) {
            this.search_platform = search_platform;
            return this;
        }

        /**
         * Creates a fresh JSONObject on each call. An exception while filling it returns null
         * instead of throwing.
         */
        public JSONObject build() {
            try {
                JSONObject jsonObject = new JSONObject();
                // Not checked for emptiness: "" is written as an empty string. A null value adds
                // no key, because Android's JSONObject drops a mapping whose value is null.
                jsonObject.put("search_word", search_word);
                jsonObject.put("result_classify", result_classify);
                jsonObject.put("search_result", search_result);
                if (!TextUtils.isEmpty(search_source)) {
                    jsonObject.put("search_source", search_source);
                }
                if (!TextUtils.isEmpty(search_time)){
                    jsonObject.put("search_time", search_time);
                }
                if (!TextUtils.isEmpty(input_search_content)){
                    jsonObject.put("input_search_content", input_search_content);
                }
                if (!TextUtils.isEmpty(associational_word_id)){
                    jsonObject.put("associational_word_id", associational_word_id);
                }
                if (!TextUtils.isEmpty(search_platform)){
                    jsonObject.put("search_platform", search_platform);
                }
                return jsonObject;
            } catch (Exception e) {
                return null;
            }
        }
    }
}

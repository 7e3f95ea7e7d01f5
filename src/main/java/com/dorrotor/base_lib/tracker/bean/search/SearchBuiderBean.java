/*
 * Collects the fields of one search event through chained setters and turns them into an org.json
 * JSONObject in build(). Each setter stores its value on the Builder and returns the same
 * instance, so calls can come in any order and a repeated call overwrites the earlier value.
 * build() always writes the three boolean flags, writes the strings only when non-empty and the
 * time only when positive, and writes associational_word_id without any check. Nothing is
 * validated before build(), so the caller decides which fields matter.
 */
package com.dorrotor.base_lib.tracker.bean.search;

import android.text.TextUtils;

import androidx.annotation.Keep;

import org.json.JSONObject;

@Keep
public class SearchBuiderBean {

    @Keep
    public static class Builder {
        /**
         * The boolean flags default to false and are always written, so an unset flag appears in
         * the JSON as false, not as a missing key.
         */
        private boolean is_from_history;
        private boolean is_from_hot;
        private String search_word;
        private String search_source;
        /**
         * Holds a long; the default 0 means "not set" to build(), which omits the key.
         */
        private long search_time;
        private boolean is_from_associational_word;
        private String input_search_content;
        private String associational_word_id;
        private String associational_word_sindex;

        public Builder() {

        }

        public Builder setIs_from_history(boolean is_from_history) {
            this.is_from_history = is_from_history;
            return this;
        }

        public Builder setIs_from_hot(boolean is_from_hot) {
            this.is_from_hot = is_from_hot;
            return this;
        }

        public Builder setSearch_word(String search_word) {
            this.search_word = search_word;
            return this;
        }

        public Builder setSearch_source(String search_source) {
            this.search_source = search_source;
            return this;
        }

        public Builder setSearch_time(long search_time) {
            this.search_time = search_time;
            return this;
        }

        public Builder setIs_from_associational_word(boolean is_from_associational_word) {
            this.is_from_associational_word = is_from_associational_word;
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

        public Builder setAssociational_word_sindex(String associational_word_sindex) {
            this.associational_word_sindex = associational_word_sindex;
            return this;
        }

        /**
         * Builds a new JSONObject on each call, so the same Builder can be built again after more
         * setters. Any exception while filling it makes the method return null, so callers must
         * check for null before sending.
         */
        public JSONObject build() {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("is_from_history", is_from_history);
                jsonObject.put("is_from_hot", is_from_hot);
                if (!TextUtils.isEmpty(search_word)) {
                    jsonObject.put("search_word", search_word);
                }
                if (!TextUtils.isEmpty(search_source)) {
                    jsonObject.put("search_source", search_source);
                }
                // Only positive times are written; the default 0 or a negative value leaves
                // search_time out. For example, a Builder that never calls setSearch_time keeps 0
                // and the JSON has no search_time key.
                if (search_time>0){
                    jsonObject.put("search_time", search_time);
                }
                jsonObject.put("is_from_associational_word", is_from_associational_word);
                if (!TextUtils.isEmpty(input_search_content)) {
                    jsonObject.put("input_search_content", input_search_content);
                }
                if (!TextUtils.isEmpty(associational_word_sindex)) {
                    jsonObject.put("associational_word_sindex", associational_word_sindex);
                }
                // Put without an emptiness check, so an empty string is written as "". A null id
                // adds no key, because Android's JSONObject removes the mapping when the value is
                // null.
                jsonObject.put("associational_word_id", associational_word_id);
                return jsonObject;
            } catch (Exception e) {
                return null;
            }
        }
    }
}

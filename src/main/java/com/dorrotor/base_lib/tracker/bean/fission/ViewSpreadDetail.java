/*
 * Builds an immutable tracking event: values go into the Builder, build copies them into a new
 * instance, and the bean itself offers getters only.
 */
package com.dorrotor.base_lib.tracker.bean.fission;

import androidx.annotation.Keep;

/**
 * 浏览分销推广详情埋点，通过 Builder 创建。
 */
@Keep
public class ViewSpreadDetail {

    private String item_id;
    private String item_title;

    /**
     * Private, so Builder.build is the only way to create one.
     */
    private ViewSpreadDetail(Builder builder) {
        this.item_id = builder.item_id;
        this.item_title = builder.item_title;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getItem_title() {
        return item_title;
    }

    public static final class Builder {
        private String item_id;
        private String item_title;

        public Builder item_id(String item_id) {
            this.item_id = item_id;
            return this;
        }

        public Builder item_title(String item_title) {
            this.item_title = item_title;
            return this;
        }

        /**
         * Each call returns a new instance holding the builder's current values; later builder
         * calls do not affect beans already built, and unset fields stay null.
         */
        public ViewSpreadDetail build() {
            return new ViewSpreadDetail(this);
        }
    }
}

/*
 * Holds the four text fields of a topic share. The constructor is private, so outside code gets an
 * instance only through Builder.build(). The object stays mutable afterwards through its public
 * fields and setters.
 */
package com.dorrotor.base_lib.tracker.bean.topic;

import androidx.annotation.Keep;

@Keep
public class ShareTopic {
    public String topic_name;
    public String share_method;
    public String position;
    public String share_url;

    /**
     * Goes through the setters rather than assigning the fields directly. It copies the Builder's
     * current values, so changing the Builder after build() does not change an object that was
     * already built.
     */
    private ShareTopic(Builder builder) {
        setTopic_name(builder.topic_name);
        setShare_method(builder.share_method);
        setPosition(builder.position);
        setShare_url(builder.share_url);
    }

    public String getPosition() {
        return position;
    }

    public String getShare_method() {
        return share_method;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getTopic_name() {
        return topic_name;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setShare_method(String share_method) {
        this.share_method = share_method;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setTopic_name(String topic_name) {
        this.topic_name = topic_name;
    }

    @Keep
    public static final class Builder {
        private String topic_name;
        private String share_method;
        private String position;
        private String share_url;

        public Builder() {

        }

        public Builder topic_name(String topic_name) {
            this.topic_name = topic_name;
            return this;
        }

        public Builder share_method(String share_method) {
            this.share_method = share_method;
            return this;
        }

        public Builder position(String position){
            this.position = position;
            return this;
        }

        public Builder share_url(String share_url) {
            this.share_url = share_url;
            return this;
        }

        /**
         * Each call makes a new ShareTopic from the Builder's current values. Unset fields stay
         * null, and nothing is checked.
         */
        public ShareTopic build() {
            return new ShareTopic(this);
        }
    }
}

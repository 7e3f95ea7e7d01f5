// Stand-in for the qiyukf (Qiyu) customer-service SDK (com.qiyukf, not served): a plain stand-in
// (a product card sent into the chat, built with its Builder).
package com.qiyukf.unicorn.api;

/**
 * Only title and url can be read back in this stub, while the SDK's ProductDetail also has getters
 * for its other fields.
 */
public class ProductDetail {
    private String title;
    private String desc;
    private String note;
    private String picture;
    private String url;
    private boolean alwaysSend;
    private int show;
    private String agentId;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public static class Builder {
        private final ProductDetail detail = new ProductDetail();

        public Builder setTitle(String title) {
            detail.title = title;
            return this;
        }

        public Builder setDesc(String desc) {
            detail.desc = desc;
            return this;
        }

        public Builder setNote(String note) {
            detail.note = note;
            return this;
        }

        public Builder setPicture(String picture) {
            detail.picture = picture;
            return this;
        }

        public Builder setUrl(String url) {
            detail.url = url;
            return this;
        }

        public Builder setAlwaysSend(boolean alwaysSend) {
            detail.alwaysSend = alwaysSend;
            return this;
        }

        public Builder setShow(int show) {
            detail.show = show;
            return this;
        }

        public Builder setAgentId(String agentId) {
            detail.agentId = agentId;
            return this;
        }

        public ProductDetail build() {
            return detail;
        }
    }
}

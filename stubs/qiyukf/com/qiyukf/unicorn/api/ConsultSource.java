// Stand-in for the qiyukf (Qiyu) customer-service SDK (com.qiyukf, not served): a plain stand-in
// (where a consultation was opened from, and what it carries).
package com.qiyukf.unicorn.api;

import java.util.List;

public class ConsultSource {
    public final String uri;
    public final String title;
    public final String custom;
    public List<QuickEntry> quickEntryList;
    public int vipLevel;
    public ProductDetail productDetail;
    public boolean isSendProductonRobot;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}

/*
 * Static map from channel key to display item. The LinkedHashMap keeps insertion order, so
 * iterating it yields the four channels in the order the static block adds them.
 */
package com.dorrotor.base_lib.widget.share;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 分享渠道：渠道 key 与显示文案。
 */
public class ShareConstants {

    public static class ShareItem {
        private final String text;

        public ShareItem(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * Public and filled once at class load; any code holding the map can change the entries.
     */
    public static final Map<String, ShareItem> shareItems = new LinkedHashMap<>();

    static {
        shareItems.put("wxSession", new ShareItem("微信好友"));
        shareItems.put("wxTimeline", new ShareItem("朋友圈"));
        shareItems.put("createCover", new ShareItem("生成海报"));
        shareItems.put("copyLink", new ShareItem("复制链接"));
    }
}

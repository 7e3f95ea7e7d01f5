/*
 * An article card in the feed: its long id, cover, title and page view count as display text, read
 * through getters only.
 */
package com.dorrotor.base_lib.net.feedstream.bean.fushi.article;

import androidx.annotation.Keep;

@Keep
public class MicroFeedFuShiArticleBean {
    private long articleId;

    private String articleFrontCover;
    private String articleTitle;
    private String pageviewNumStr;

    public String getArticleFrontCover() {
        return articleFrontCover;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public String getPageviewNumStr() {
        return pageviewNumStr;
    }

    public long getArticleId() {
        return articleId;
    }
}

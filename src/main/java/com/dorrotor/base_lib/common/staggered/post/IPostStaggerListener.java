/*
 * Three host callbacks for a post card. Each receives the card's own bean, so the host can read
 * the post and author ids from it.
 */
package com.dorrotor.base_lib.common.staggered.post;

import com.dorrotor.base_lib.common.adapter.IBaseListener;

/**
 * 瀑布流帖子卡片的点击：打开帖子、打开作者主页、点赞。
 */
public interface IPostStaggerListener extends IBaseListener {

    void openArticlePage(MultiStaggerPostBean bean);

    void openPersonPage(MultiStaggerPostBean bean);

    void likeArticle(MultiStaggerPostBean bean);
}

/*
 * Builds a list item's post detail postcard by passing the post id unchanged to ArticleRouter, as
 * CourseRouter does.
 */
package com.dorrotor.base_lib.utils;

import com.alibaba.android.arouter.facade.Postcard;

/**
 * 列表条目跳转（帖子详情），路径同 ArticleRouter。
 */
public class ItemRouter {

    public static Postcard articleDetailPostcard(long postId) {
        return ArticleRouter.articleDetailPostcard(postId);
    }
}

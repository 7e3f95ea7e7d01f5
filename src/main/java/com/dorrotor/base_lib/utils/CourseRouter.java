/*
 * Builds the detail-page postcard for a course discussion post by passing its id unchanged to
 * ArticleRouter.
 */
package com.dorrotor.base_lib.utils;

import com.alibaba.android.arouter.facade.Postcard;

/**
 * 课程互动区条目（帖子）的详情页路由，路径同 ArticleRouter。
 */
public class CourseRouter {

    public static Postcard buildDetail(long postId) {
        return ArticleRouter.articleDetailPostcard(postId);
    }
}

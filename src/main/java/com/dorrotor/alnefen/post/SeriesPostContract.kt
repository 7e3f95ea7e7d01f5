/*
 * Declares the view and presenter pair for publishing a series post. publish takes no arguments.
 * The view hears create and edit outcomes separately: success with an ArticleSuccessBean, or
 * failure with a message that may be null.
 */
package com.dorrotor.alnefen.post

import com.dorrotor.app.post.release.bean.ArticleSuccessBean

class SeriesPostContract {

    interface IView {

        /**
         * 编辑文章成功
         */
        fun editArticleSuccess(bean: ArticleSuccessBean)

        /**
         * 创建文章成功
         */
        fun createArticleSuccess(bean: ArticleSuccessBean);

        /**
         * 编辑文章失败
         */
        fun editArticleFail(error : String?);

        /**
         * 创建文章失败
         */
        fun createArticleFail(error: String?);

    }

    interface IPresenter {

        /**
         * 发布
         */
        fun publish()

    }
}

/*
 * Presenter and view pair for a learn sign screen; the view also supplies a context through
 * BaseContextView and receives loading state, messages and the posted result with its title.
 */
package com.dorrotor.app.post.learn.base

import com.dorrotor.base_lib.base.BaseContextView

interface LearnSignBaseContract {

    interface IPresenter {
        fun obtainData()

        fun postBtnClick()

        fun showRate():Boolean
    }

    interface IView: BaseContextView {
        fun updateLoading(isLoading: Boolean, message: String)

        fun toastMessage(message: String)

        fun signSuccess(title: String, content: String, imgUrl: String, postId: Long)

    }
}

/*
 * Pairs a context-providing view with a presenter that resets a message count chosen by a string
 * key.
 */
package com.dorrotor.app.messages.community

import com.dorrotor.base_lib.base.BaseContextView

class CommunityMessageContract {
    interface IView : BaseContextView {

    }

    interface IPresenter {
        fun resetMessageCount(key: String)
    }
}

/*
 * Pairs an empty view interface with a presenter whose only call is initPage.
 */
package com.dorrotor.niangaomama.search.result

interface AllSearchResultContract {

    interface View {

    }

    interface Presenter {
        fun initPage()
    }

}

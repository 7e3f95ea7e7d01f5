/*
 * Art box level 2 contracts: the view adds a section for unread messages to the series view, and
 * the presenter adds nothing.
 */
package com.ralvavan.artbox.learn.level2

import com.dorrotor.alnefen.learn.state2.SeriesLevel2Contract

interface ArtBoxLevel2Contract {
    interface IArtBoxLevel2View : SeriesLevel2Contract.ISeriesLevel2View {
        /**
         * Description :显示未读消息模块
         */
        fun showUnReadMessageInfoLay()
    }

    interface IArtBoxLevel2Presenter : SeriesLevel2Contract.ISeriesLevel2Presenter
}

/*
 * Pairs a view callback that receives a possibly null SeriesAuditionBean with a presenter request
 * that loads it by course id and business symbol.
 */
package com.dorrotor.alnefen.audition

import com.dorrotor.base_lib.net.alnefen.SeriesAuditionBean

class SeriesAuditionContract {
    interface IView {
        /**
         * 获取试听内容
         */
        fun onLoadData(audition: SeriesAuditionBean?)
    }

    interface IPresenter {
        /**
         * 获取试听内容
         */
        fun loadData(courseId: Long, bizSymbol: String)
    }
}

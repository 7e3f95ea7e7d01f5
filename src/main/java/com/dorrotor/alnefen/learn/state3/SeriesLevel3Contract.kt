/*
 * Contract for a level-3 screen. The presenter loads data from alneFen, course and rela ids plus a
 * biz symbol, and the view receives that data or an error message. The view also switches
 * fragments by tag, supplies a page name, a DLNA attribute and a fragment helper, and tracks
 * element clicks.
 */
package com.dorrotor.alnefen.learn.state3

import com.dorrotor.base_lib.base.BaseContextView
import com.dorrotor.base_lib.net.alnefen.pinda.level3.AlneFenLevel3DataBean
import com.dorrotor.alnefen.learn.state3.fragment.SeriesLevel3FragmentHelper

interface SeriesLevel3Contract {
    interface ISeriesLevel3View : BaseContextView {
        fun onGetLevel3Data(
            level3DataBean: AlneFenLevel3DataBean
        )

        fun onLevel3DataError(message: String)

        fun showSelectFragment(
            tag: String,
            level3DataBean: AlneFenLevel3DataBean
        )

        fun getPageName(): String

        fun getDLNABusinessAttribute(): String

        fun generateFragmentHelper(): SeriesLevel3FragmentHelper

        fun trackElementClickEvent(elementName: String)

        fun getShowProductFragmentTag(): String
    }

    interface ISeriesLevel3Presenter {
        fun loadLevel3Data(
            alneFenId: Long,
            courseId: Long,
            relaId: Long,
            bizSymbol: String
        )
    }
}

/*
 * Defines the contract between a book shelf screen and its presenter. The presenter's requests for
 * resources, top info and subscription changes are answered through the matching view callbacks.
 */
package mall.dorrotor.com.freecourse.books.shelf

import androidx.core.util.Pair

import com.dorrotor.base_lib.base.BaseView
import com.dorrotor.base_lib.net.res.ad.AdPopupDetailHo
import com.dorrotor.base_lib.net.res.ad.AdPopupHo
import com.dorrotor.base_lib.net.res.freecourse.WeekBookListRes

interface BookShelfContract {

    interface View : BaseView{

        fun showResourcePlaceholder(adPopupDetailHo: Pair<AdPopupHo, AdPopupDetailHo>)

        /**
         * Nullable, so implementations must handle an absent result.
         */
        fun updateTopInfo(weekBookListRes: WeekBookListRes?)


        fun updateSubscribe(subscribeNew: Boolean)

    }

    interface Presenter{

        fun initResource(terminal: String)

        fun getTopInfo()

        fun changeSubscribe(isSubscribe: Boolean)
    }
}

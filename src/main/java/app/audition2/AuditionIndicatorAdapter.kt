/*
 * Supplies a MagicIndicator common navigator with one AuditionIndicatorItemView title per RelaBean
 * and draws no indicator. A title click goes through onItemClick, which calls the registered
 * listener and then reports the click to Sensors Data.
 */
package app.audition2

import android.content.Context
import android.view.View
import com.dorrotor.base_lib.net.alnefen.SeriesAuditionBean
import com.dorrotor.alnefen.audition.widget.AuditionIndicatorItemView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class AuditionIndicatorAdapter(private var relaBeans: List<SeriesAuditionBean.RelaBean>?) : CommonNavigatorAdapter() {
    private  var  onItemClickListener : ((position: Int, bean: SeriesAuditionBean.RelaBean?) -> Unit)? = null

    override fun getCount(): Int {
        // A null list counts as zero titles, so no title view is requested.
        return relaBeans?.size ?: 0
    }


    override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
        // Throws if the navigator passes a null context.
        return AuditionIndicatorItemView(context!!).apply {
            val relaBean = relaBeans?.get(index)
            // The two flags mark the first and last titles; with three beans, index 2 gives 2 + 1
            // == 3 and so is last.
            bind(relaBean, index == 0, index + 1 == count)
            setOnClickListener {
               onItemClick(index,relaBean,it)
            }
        }


    }

    @SensorsDataInstrumented
    fun onItemClick(position:Int, relaBean: SeriesAuditionBean.RelaBean?, view: View){
        // With no listener set, the click is still tracked.
        onItemClickListener?.invoke(position, relaBean)
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    override fun getIndicator(context: Context): IPagerIndicator? {
        // Returning null leaves the navigator with titles only.
        return null
    }

    fun setOnItemClickListener(onItemClickListener: ((position:Int, bean: SeriesAuditionBean.RelaBean?)->Unit)?){
        this.onItemClickListener = onItemClickListener
    }
}

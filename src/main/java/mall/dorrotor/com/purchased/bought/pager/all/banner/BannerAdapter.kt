/*
 * Collects ad banner entries from popup groups and shows them as a vertical list. setData replaces
 * the stored name and entries. addPopups appends only groups with a non-empty detail list, a flag
 * that passes the environment check and a time window containing now. getItemCount hides
 * everything until setVisible(true).
 */
package mall.dorrotor.com.purchased.bought.pager.all.banner

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.dorrotor.base_lib.net.res.ad.AdPopupDetailHo
import com.dorrotor.base_lib.net.res.ad.AdPopupHo
import com.ralvavan.niangaomama.R

import app.config.DefaultEnvConfig

/**
 * @desc    : 广告banner
 */
class BannerAdapter(context: Context) : DelegateAdapter.Adapter<BannerViewHolder>() {

    private var name = ""
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * getDataList hands out this same list rather than a copy.
     */
    private val dataList = ArrayList<AdPopupDetailHo>()
    private var visible = false
    val context: Context = context

    fun setData(name: String, popups: List<AdPopupHo>?) {
        this.name = name
        dataList.clear()
        addPopups(popups = popups)
    }

    override fun getItemCount(): Int {
        // setVisible does not refresh the list, so the owner has to notify the adapter after
        // changing it.
        return if (visible) {
            dataList.size
        } else {
            0
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    fun addPopups(popups: List<AdPopupHo>?) {
        if (!popups.isNullOrEmpty()) {
            for (popup in popups) {
                if (!popup.publicPopUpDetailVO.isNullOrEmpty() && (popup.flag !== DefaultEnvConfig.defaultEnvIndex)) {
                    val now = System.currentTimeMillis()
                    // Both bounds are inclusive: with startTime 1000 and endTime 2000, a now of
                    // 2000 still adds the entries.
                    if (popup.startTime <= now && now <= popup.endTime) {
                        dataList.addAll(popup.publicPopUpDetailVO)
                    }
                }
            }
        }
    }

    fun getDataList(): ArrayList<AdPopupDetailHo> {
        return dataList
    }

    fun isVisible(): Boolean {
        return visible
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        // Every holder gets the same name, which becomes the component name in its exposure data.
        holder.bind(name = name, position = position, data = dataList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view = inflater.inflate(
            R.layout.content_new_purchased_guess_content_banner,
            parent,
            false
        )
        return BannerViewHolder(view)
    }

    fun setVisible(visible: Boolean) {
        this.visible = visible
    }
}

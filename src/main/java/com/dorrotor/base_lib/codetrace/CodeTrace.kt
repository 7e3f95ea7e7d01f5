/*
 * Keeps process-wide in-memory lookups: a code and a name string per event id, and a series
 * channel config per tag name fetched from the pay service. A null key makes every getter return
 * null and every setter do nothing. getSeriesChannelConfig starts the two requests lazily when the
 * config map is empty, then reads the map straight away. Because results are stored only when each
 * request reports a value, that first call can return null, and later calls see the filled
 * entries.
 */
package com.dorrotor.base_lib.codetrace

import app.ServiceManager
import com.dorrotor.base_lib.base.rx.HttpRxObserver
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.alnefen.SeriesChannelCodeConfig
import com.dorrotor.base_lib.net.alnefen.SeriesChannelCodeReq
import com.dorrotor.base_lib.utils.CollectionUtils
import io.reactivex.disposables.Disposable

object CodeTrace {
    /**
     * A repeated event id overwrites the earlier code, and a null code is stored as a real entry.
     */
    private var traceCodes = HashMap<String, String?>()

    private var traceNames = HashMap<String, String?>()

    /**
     * Readable from outside but written only by the request callback below. Once any entry exists,
     * no further requests are made, even for a tag whose request failed.
     */
    var seriesChannelConfigs = HashMap<String, SeriesChannelCodeConfig>()
        private set

    fun putTraceCode(eventId: String?, code: String?) {
        eventId?.let {
            traceCodes[eventId] = code
        }
    }

    fun getTraceCode(eventId: String?): String? {
        return eventId?.let {
            traceCodes[eventId]
        }
    }

    fun putTraceName(eventId: String?, name: String?) {
        eventId?.let {
            traceNames[eventId] = name
        }
    }

    fun getTraceName(eventId: String?): String? {
        return eventId?.let {
            traceNames[eventId]
        }
    }

    /**
     * While the map stays empty, for example when both requests fail, each call with a non-null
     * key starts both requests again.
     */
    fun getSeriesChannelConfig(courseCategoryCode: String?): SeriesChannelCodeConfig? {
        return courseCategoryCode?.let {
            if (CollectionUtils.isEmpty(seriesChannelConfigs)) {
                initSeriesChannelCodes()
            }

            seriesChannelConfigs.get(it)
        }
    }

    private fun initSeriesChannelCodes() {
        initSeriesChannelCodesInner("assembling_blocks")
        initSeriesChannelCodesInner("art_boxes")
    }

    private fun initSeriesChannelCodesInner(
        tagName: String
    ) {
        // The observer label joins this object's string form with the tag name, giving each
        // request its own label.
        ServiceManager.getInstance().getPayService()
            .getSeriesChannelCode(SeriesChannelCodeReq(tagName))
            .compose(RxHelper.handleResult())
            .subscribe(object : HttpRxObserver<SeriesChannelCodeConfig>("$this$tagName") {
                // A failure is only printed, and the map keeps its previous content for this tag.
                override fun onFail(throwable: Throwable) {
                    throwable.printStackTrace()
                }
                override fun onValue(t: SeriesChannelCodeConfig) {
                    seriesChannelConfigs[tagName] = t
                }
                override fun onSubscribed(d: Disposable) {
                }
            })
    }
}

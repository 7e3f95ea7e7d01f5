/*
 * Loads a course's essence content as a JSON array and turns it into a flat list of display items
 * for the view. loadEssenceData checks the name, fetches through the education API, parses the
 * array inside the stream with parseEssenceItems, and passes the result to showCourseEssence, or
 * an empty list on failure. The parser keeps one open group item and adds image, quote and text
 * entries to it. It flushes that group into the output when a standalone entry arrives or the
 * array ends. Groups therefore never hold standalone entries, and empty groups are dropped.
 */
package com.dorrotor.evaluation.v2.learn.coursedetail.fragment.courseessence

import app.ServiceManager
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.dorrotor.base_lib.base.rx.HttpRxObserver
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.evaluation.v2.learn.guide.CourseEssenceItem
import learn.guide.CourseEssenceView
import java.util.ArrayList

/**
 * 课程精华 Presenter
 */
class CourseEssencePresenter(val mView: CourseEssenceView) {

    fun loadEssenceData(courseName: String?) {
        // A null or blank name never reaches the network; the view gets the net-error state
        // instead.
        if (courseName.isNullOrBlank()) {
            mView.showNetError()
            return
        }

        mView.hideLoading()
        val observable = ServiceManager.getInstance().getEducationApi().getJsonArrayByUrl(courseName)
        // Parsing happens inside map, so the observer receives the finished item list rather than
        // raw JSON.
        observable.map { jsonElem ->
            parseEssenceItems(jsonElem)
        }.compose(RxHelper.transformer()).subscribe(object : HttpRxObserver<List<CourseEssenceItem>>(mView.getContext2(), this.toString() + "loadEssenceData") {
            override fun onValue(data: List<CourseEssenceItem>) {
                mView.showCourseEssence(data)
            }

            override fun onFail(e: Throwable) {
                // A failed request still updates the view, with an empty list rather than an error
                // state.
                mView.showCourseEssence(ArrayList())
            }
        })
    }

    private fun parseEssenceItems(jsonElem: JsonArray): List<CourseEssenceItem> {
        val list = ArrayList<CourseEssenceItem>()
        try {
            if (jsonElem.isJsonArray) {
                // Type 1021 collects consecutive image/quote/text entries into one group item
                var cacheItem = CourseEssenceItem(1021)
                // Example: entries of type 1016, 1018, 1015, 1017 give a group holding the image
                // and the text, then the 1015 item, then a second group holding the quote.
                for (element in jsonElem) {
                    if (!element.isJsonObject) continue
                    val jsonObject = element.asJsonObject
                    // Types other than the five handled here match no branch and are skipped. A
                    // missing extendType throws, and the outer catch returns the items built so
                    // far, without the open group.
                    when (jsonObject["extendType"].asInt) {
                        1015 -> {
                            // Flushing before adding the standalone item keeps the earlier grouped
                            // entries ahead of it in display order; a fresh group starts
                            // afterwards.
                            flushItem(cacheItem, list)
                            list.add(CourseEssenceItem(
                                1015,
                                titleOrContent = getStringOrEmpty(jsonObject, "textContent")
                            ))
                            cacheItem = CourseEssenceItem(1021)
                        }
                        1016 -> {
                            val imageUrl = getStringOrEmpty(jsonObject, "imageContent")
                            if (imageUrl.isNotBlank()) {
                                cacheItem.getInnerItemsList().add(CourseEssenceItem(
                                    1016,
                                    imageUrl = imageUrl
                                ))
                            }
                        }
                        1017 -> {
                            val quoteContent = getStringOrEmpty(jsonObject, "textContent")
                            if (quoteContent.isNotBlank()) {
                                cacheItem.getInnerItemsList().add(CourseEssenceItem(
                                    1017,
                                    titleOrContent = quoteContent
                                ))
                            }
                        }
                        1018 -> {
                            val text = getStringOrEmpty(jsonObject, "textContent")
                            if (text.isNotBlank()) {
                                cacheItem.getInnerItemsList().add(CourseEssenceItem(
                                    1018,
                                    titleOrContent = text
                                ))
                            }
                        }
                        1019 -> {
                            flushItem(cacheItem, list)
                            list.add(CourseEssenceItem(
                                1019,
                                titleOrContent = getStringOrEmpty(jsonObject, "contentName"),
                                contentId = getStringOrEmpty(jsonObject, "contentId")
                            ))
                            cacheItem = CourseEssenceItem(1021)
                        }
                    }
                }
                // Adds the trailing group, which would otherwise be lost when the array ends with
                // grouped entries.
                flushItem(cacheItem, list)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    private fun flushItem(cacheItem: CourseEssenceItem, list: MutableList<CourseEssenceItem>) {
        if (cacheItem.getInnerItemsList().isNotEmpty()) {
            list.add(cacheItem)
        }
    }

    private fun getStringOrEmpty(jsonObject: JsonObject, key: String): String {
        return try {
            // A missing key gives null and a JSON null value cannot give a string, so both throw
            // and end in an empty string, which the image, quote and text branches then skip.
            jsonObject[key].asString
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}

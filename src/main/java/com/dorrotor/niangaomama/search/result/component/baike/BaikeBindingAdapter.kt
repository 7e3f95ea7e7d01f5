/*
 * Binding adapters for article results in search. setViewAndZan builds one line of view and like
 * counts. setHtmlText renders a string as HTML.
 */
package com.dorrotor.niangaomama.search.result.component.baike

import android.text.Html
import android.text.TextUtils
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.dorrotor.base_lib.net.res.search.SearchAllBaikeNodeVO

object BaikeBindingAdapter {
    /**
     * setViewAndZan
     *
     * @param view 文章浏览数量和赞的Text
     * @param baikeData 文章数据
     **/
    @JvmStatic
    @BindingAdapter("setViewAndZan")
    fun setViewAndZan(view: TextView, baikeData: SearchAllBaikeNodeVO?) {
        val bizType = baikeData?.bizType
        // TextUtils.isEmpty treats null as empty, so a null or "" count shows as "0". The elvis
        // below only satisfies the nullable type.
        var strText = if (TextUtils.isEmpty(baikeData?.pageviewNum)) {
            "0"
        } else {
            baikeData?.pageviewNum ?: "0"
        }
        var zanText = if (TextUtils.isEmpty(baikeData?.praiseNum)) {
            "0"
        } else {
            baikeData?.praiseNum ?: "0"
        }
        strText = "$strText 次浏览"
        // Only bizType 100 adds the like count. For example, pageviewNum "120", praiseNum null and
        // bizType 100 give "120 次浏览| 0 位宝妈认为有用". Any other bizType, or null data, gives only the
        // view part, such as "0 次浏览".
        when (bizType) {
            100 -> {
                strText += "| $zanText 位宝妈认为有用"
            }

        }

        view.text = strText

    }

    @BindingAdapter("setHtmlText")
    @JvmStatic
    fun setHtmlText(view: TextView, text: String?) {
        // Null text is shown as empty.
        view.text = Html.fromHtml(text ?: "")
    }
}

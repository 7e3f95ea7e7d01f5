/*
 * Holds fixed debug data for the column tabs. One list of sample tab beans is chosen by server
 * environment. debugChild is the fallback page that ColumnTabRoute.parseColumnChild returns when
 * no rule matches or building a page fails. testSort checks an ordering routine on sample strings.
 */
package com.ralvavan.niangaomama.columntab.debug

import com.dorrotor.base_lib.constant.AppUrlAddress
import com.ralvavan.niangaomama.columntab.ColumnTabBean
import columnchild.ChildIdentity

class ColumnTabDebugUtil {
    companion object {


        fun listOfColumnTabBeans(): List<ColumnTabBean> {


            // Returns seven beans, each a label, a URL and a hex color string. The test-server or
            // main-site list is chosen by AppUrlAddress.isTestServer(). Between them the URLs
            // exercise each routing branch: fushi, weekBook/index, a weekbook-tagged page, a
            // yuerbaike-tagged page, the radio list, a plain page and an external web page.
            return if (AppUrlAddress.isTestServer()) listOf(
                ColumnTabBean(
                    "营养辅食",
                    "http://m.testserver.example/parentingChannel/fushi/index",
                    "#FFDB56"
                ),
                ColumnTabBean(
                    "每周听书",
                    "http://m.testserver.example/weekBook/index",
                    "#AC9BFF"
                ),
                ColumnTabBean(
                    "每周听书2",
                    "http://m.testserver.example/page/1005?tag=weekbook",
                    "#ff00ff"
                ),
                ColumnTabBean(
                    "育儿百科",
                    "http://m.testserver.example/page/961?tag=yuerbaike",
                    "#82C9FF"
                ),
                ColumnTabBean("糕妈电台", "http://m.testserver.example/knowledge/momRadio/list", "#FFABE0"),
                ColumnTabBean("推荐微页面", "http://m.testserver.example/page/967", "#00ffff"),
                ColumnTabBean("电商H5面", "https://www.baidu.com", "#ffff00")
            ) else listOf(
                ColumnTabBean(
                    "营养辅食",
                    "https://m.mainsite.example/parentingChannel/fushi/index",
                    "#FFDB56"
                ),
                ColumnTabBean(
                    "每周听书",
                    "https://m.mainsite.example/weekBook/index",
                    "#AC9BFF"
                ),
                ColumnTabBean(
                    "每周听书2",
                    "https://m.mainsite.example/page/8648?tag=weekbook",
                    "#ff00ff"
                ),
                ColumnTabBean(
                    "育儿百科",
                    "https://m.mainsite.example/page/8874?tag=yuerbaike",
                    "#82C9FF"
                ),
                ColumnTabBean(
                    "糕妈电台",
                    "https://m.mainsite.example/knowledge/momRadio/list",
                    "#FFABE0"
                ),
                ColumnTabBean(
                    "推荐微页面",
                    "https://m.mainsite.example/page/9646",
                    "#00ffff"
                ),
                ColumnTabBean("电商H5面", "https://www.baidu.com", "#ffff00")
            )

        }

        /**
         * Creates a new ColumnTabDebugFragment on every call, typed as ChildIdentity.
         */
        fun debugChild(): ChildIdentity {
            return ColumnTabDebugFragment()
        }

        /**
         * 只用来验证排序代码是否正确
         * */
        fun testSort() {
            // Each key in order pulls its first match out of items into sorted, and keys with no
            // match, like f, are skipped. Traced: sorted becomes a, b, c, and items is left with
            // d, e. The final expression puts the leftovers after the ordered ones in their
            // original order, giving a, b, c, d, e.
            val order = listOf("a", "b", "c", "f")
            var items = listOf("c", "d", "a", "b", "e")
            var sorted = emptyList<String>()
            order.forEach { item ->
                items.firstOrNull { it == item }?.let {
                    sorted = sorted + it
                    items = items.minus(it)
                }
            }
            sorted + items
        }


    }
}

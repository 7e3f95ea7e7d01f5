/*
 * Returns hard-coded JSON arrays of page floors from two functions that take no parameters. Each
 * floor carries a type key plus syneTroDataId, syneTroId, _t and trackerAlias. Nothing is read or
 * computed: each function is one concatenation of string literals, so it yields the same text on
 * every call. Any change means editing the literals and keeping the JSON valid, with escaped
 * quotes, commas between objects and matching brackets. One array is indented with tabs and the
 * other with spaces, and a JSON parser ignores both.
 */
package com.ralvavan.niangaomama.synetro

/**
 * Holds only a companion object with no properties, so no instance state is ever created or
 * shared.
 */
class MicroDebugData {
    /**
     * Placing both functions here lets callers write MicroDebugData.meMicroDebug() or
     * MicroDebugData.seaViewMicroDebug() without constructing the class.
     */
    companion object {

        /**
         * Returns a JSON array of five floor objects, in this order of type: appMemberSaveMoney,
         * appGuideOpenMember, appMyOrder, appCourseStudy and appDisPreOccupy. Every floor carries
         * syneTroDataId 421659 and syneTroId 125, so those ids cannot tell floors apart; only
         * the type key and the array position do. The first two floors carry a list, and the last
         * three carry only column 4.
         */
        fun meMicroDebug():String {
            // Every \t and \n escape sits between JSON tokens, never inside a value, so parsers
            // treat it as whitespace. _t is a quoted string on floors but a bare number on list
            // items, so a model needs a different type at each level. The four appGuideOpenMember
            // items share title, link and goodsId "222", which is a string here but a number in
            // seaViewMicroDebug. Only image and prices tell them apart. memberPrice is below
            // originSellPrice in each item, for example 44444 − 4 = 44440 in the last. The last
            // three _t values descend (…977, …956, …954) rather than following array order.
            return "[{\n" +
                    "\t\t\"syneTroDataId\": 421659,\n" +
                    "\t\t\"_t\": \"1557125104911\",\n" +
                    "\t\t\"syneTroId\": 125,\n" +
                    "\t\t\"trackerAlias\": \"\",\n" +
                    "\t\t\"type\": \"appMemberSaveMoney\",\n" +
                    "\t\t\"saveMoneyText\": \"省钱默认文案\",\n" +
                    "\t\t\"list\": [{\n" +
                    "\t\t\t\t\"_t\": 1589188821997,\n" +
                    "\t\t\t\t\"image\": \"https://static.mallcdn.example/aa27e31471509805690f9374eafd82ae.jpg\",\n" +
                    "\t\t\t\t\"title\": \"路遥1\",\n" +
                    "\t\t\t\t\"subTitle\": \"路遥1111\"\n" +
                    "\t\t\t},\n" +
                    "\t\t\t{\n" +
                    "\t\t\t\t\"_t\": 1589188821997,\n" +
                    "\t\t\t\t\"image\": \"https://static.mallcdn.example/b9e1d1a06fd869b5cf34f8bdbee86c47.jpg\",\n" +
                    "\t\t\t\t\"title\": \"路遥2\",\n" +
                    "\t\t\t\t\"subTitle\": \"路遥22222\"\n" +
                    "\t\t\t},\n" +
                    "\t\t\t{\n" +
                    "\t\t\t\t\"_t\": 1589188821997,\n" +
                    "\t\t\t\t\"image\": \"https://static.mallcdn.example/4c661d57aa6d5e24fcd4327f2850b156.jpg\",\n" +
                    "\t\t\t\t\"title\": \"路遥3\",\n" +
                    "\t\t\t\t\"subTitle\": \"路遥33333333\"\n" +
                    "\t\t\t}\n" +
                    "\t\t]\n" +
                    "\t},\n" +
                    "\t{\n" +
                    "\t\t\"syneTroDataId\": 421659,\n" +
                    "\t\t\"_t\": \"1557125104911\",\n" +
                    "\t\t\"syneTroId\": 125,\n" +
                    "\t\t\"trackerAlias\": \"\",\n" +
                    "\t\t\"type\": \"appGuideOpenMember\",\n" +
                    "\t\t\"scrollingTexts\": [\"开卡1wwwww \", \"开卡2sdsdsdsdsd\"],\n" +
                    "\t\t\"image\": \"https://static.mallcdn.example/7f84179db49dbd4864a4b6ad3e2b3cc0.jpg\",\n" +
                    "\t\t\"imageLink\": \"https://www.baidu.com\",\n" +
                    "\t\t\"list\": [{\n" +
                    "\t\t\t\t\"_t\": 1589188821997,\n" +
                    "\t\t\t\t\"image\": \"https://static.mallcdn.example/b9e1d1a06fd869b5cf34f8bdbee86c47.jpg\",\n" +
                    "\t\t\t\t\"title\": \"路遥1\",\n" +
                    "\t\t\t\t\"type\": \"GOODS\",\n" +
                    "\t\t\t\t\"goodsId\": \"222\",\n" +
                    "\t\t\t\t\"originSellPrice\": 111111,\n" +
                    "\t\t\t\t\"memberPrice\": 11,\n" +
                    "\t\t\t\t\"link\": \"https://www.baidu.com\"\n" +
                    "\t\t\t},\n" +
                    "\t\t\t{\n" +
                    "\t\t\t\t\"_t\": 1589188821997,\n" +
                    "\t\t\t\t\"image\": \"https://static.mallcdn.example/f2ff2959c9c958a61bdc606858540ffb.jpg\",\n" +
                    "\t\t\t\t\"title\": \"路遥1\",\n" +
                    "\t\t\t\t\"type\": \"GOODS\",\n" +
                    "\t\t\t\t\"goodsId\": \"222\",\n" +
                    "\t\t\t\t\"originSellPrice\": 2222222,\n" +
                    "\t\t\t\t\"memberPrice\": 2222,\n" +
                    "\t\t\t\t\"link\": \"https://www.baidu.com\"\n" +
                    "\t\t\t},\n" +
                    "\t\t\t{\n" +
                    "\t\t\t\t\"_t\": 1589188821997,\n" +
                    "\t\t\t\t\"image\": \"https://static.mallcdn.example/1b7922198966111cf4ffe3329fea85d6-w1354_h768.png\",\n" +
                    "\t\t\t\t\"title\": \"路遥1\",\n" +
                    "\t\t\t\t\"type\": \"GOODS\",\n" +
                    "\t\t\t\t\"goodsId\": \"222\",\n" +
                    "\t\t\t\t\"originSellPrice\": 333333,\n" +
                    "\t\t\t\t\"memberPrice\": 33333,\n" +
                    "\t\t\t\t\"link\": \"https://www.baidu.com\"\n" +
                    "\t\t\t},\n" +
                    "\t\t\t{\n" +
                    "\t\t\t\t\"_t\": 1589188821997,\n" +
                    "\t\t\t\t\"image\": \"https://static.mallcdn.example/578e810a3e179006df70ee096b5245a9-w810_h752.png\",\n" +
                    "\t\t\t\t\"title\": \"路遥1\",\n" +
                    "\t\t\t\t\"type\": \"GOODS\",\n" +
                    "\t\t\t\t\"goodsId\": \"222\",\n" +
                    "\t\t\t\t\"originSellPrice\": 44444,\n" +
                    "\t\t\t\t\"memberPrice\": 4,\n" +
                    "\t\t\t\t\"link\": \"https://www.baidu.com\"\n" +
                    "\t\t\t}\n" +
                    "\t\t]\n" +
                    "\t},\n" +
                    "\t{\n" +
                    "\t\t\"syneTroDataId\": 421659,\n" +
                    "\t\t\"_t\": \"1557125104977\",\n" +
                    "\t\t\"syneTroId\": 125,\n" +
                    "\t\t\"trackerAlias\": \"\",\n" +
                    "\t\t\"type\": \"appMyOrder\",\n" +
                    "\t\t\"column\": 4\n" +
                    "\t},\n" +
                    "\t{\n" +
                    "\t\t\"syneTroDataId\": 421659,\n" +
                    "\t\t\"_t\": \"1557125104956\",\n" +
                    "\t\t\"syneTroId\": 125,\n" +
                    "\t\t\"trackerAlias\": \"\",\n" +
                    "\t\t\"type\": \"appCourseStudy\",\n" +
                    "\t\t\"column\": 4\n" +
                    "\t},\n" +
                    "\t{\n" +
                    "\t\t\"syneTroDataId\": 421659,\n" +
                    "\t\t\"_t\": \"1557125104954\",\n" +
                    "\t\t\"syneTroId\": 125,\n" +
                    "\t\t\"trackerAlias\": \"\",\n" +
                    "\t\t\"type\": \"appDisPreOccupy\",\n" +
                    "\t\t\"column\": 4\n" +
                    "\t}]"
        }

        /**
         * Returns a JSON array of two floors, both of type seaview, with column 2, goodsShowNumber
         * 1, loadMore true and the quoted trackFloorIndex "0". The floors share syneTroDataId
         * 482592, syneTroId 761, beginTime, endTime and goods ids 62701 and 67101. They differ
         * in template (1, then 2), borderColor, loadMoreWordColor and buttonBackgroundImage, so
         * the same goods appear once under each template value.
         */
        fun seaViewMicroDebug(): String {
            // savePrice is set independently of the other prices. In the first item 15510 − 12010
            // = 3500 while savePrice is 1000. In the last item 1500 − 1200 = 300 against a
            // savePrice of 9990. Both items have id 1, so only goodsId separates them. The second
            // item in each floor omits buttonBackgroundImage and leftTopIconBgImage, which the
            // floor level carries, so an item model has to accept those missing. Each list holds
            // two goods against a goodsShowNumber of 1. Read as epoch milliseconds, endTime −
            // beginTime = 8121600000, which is 94 days, and _t lies 172800951 ms after beginTime.
            return "[{\n" +
                    "            \"syneTroDataId\": 482592,\n" +
                    "            \"_t\": \"1623130549951\",\n" +
                    "            \"syneTroId\": 761,\n" +
                    "            \"trackFloorIndex\": \"0\",\n" +
                    "            \"column\": 2,\n" +
                    "            \"trackerAlias\": \"\",\n" +
                    "            \"type\": \"seaview\",\n" +
                    "            \"borderColor\": \"#8D2EBE\",\n" +
                    "            \"beginTime\": 1622957749000,\n" +
                    "            \"endTime\": 1631079349000,\n" +
                    "            \"goodsTags\": \"外双11钜惠,全网底价,限量5000件\",\n" +
                    "            \"goodsTagColor\": \"#8D2EBE\",\n" +
                    "            \"buttonBackgroundImage\": \"https://lanhu.oss-cn-beijing.aliyuncs.com/SketchPng3145bcf061bcd73b5557466626d2f5aebedb61dc0943b48b56b4b0a765bfb99a\",\n" +
                    "            \"leftTopIconBgImage\": \"https://lanhu.oss-cn-beijing.aliyuncs.com/SketchPng2efb1eb853cfbe673e13cc2efacf2c3f575a6aa2527c667a586e026bdd02c5ed\",\n" +
                    "            \"leftTopIconText\": \"立省40.6\",\n" +
                    "            \"leftTopIconWordColor\": \"#FFFFFF\",\n" +
                    "            \"loadMore\": true, \n" +
                    "            \"goodsShowNumber\":1, \n" +
                    "            \"loadMoreWordColor\":\"#8D2EBE\",\n" +
                    "            \"template\": 1, \n" +
                    "            \"list\": [\n" +
                    "                {\n" +
                    "                    \"id\":1,\n" +
                    "                    \"goodsId\":62701,\n" +
                    "                    \"activityId\":0,\n" +
                    "                    \"goodsName\":\"广绣留仙百褶裙·男神款\",\n" +
                    "                    \"goodsImage\":\"https://lanhu.oss-cn-beijing.aliyuncs.com/SketchPngd6b70c6c11411f2a86f213eabb964fd8d3ea7ae39222149820a35623a42e7b5b\",\n" +
                    "                    \"goodsStatus\": 1,\n" +
                    "                    \"tags\":\"\",\n" +
                    "                    \"buyPrice\":12010, \n" +
                    "                    \"buyPriceText\":\"双十一到手价\",\n" +
                    "                    \"marketingPrice\": 15510, \n" +
                    "                    \"marketingPriceText\":\"划线价\",\n" +
                    "                    \"buyButtonText\":\"快速抢购\",\n" +
                    "                    \"buyWordColor\":\"#B002FF\",\n" +
                    "                    \"savePrice\":1000, \n" +
                    "                    \"dailyPrice\":12000,\n" +
                    "                    \"dailyPriceText\":\"恢复日常价格\",\n" +
                    "                    \"buttonBackgroundImage\":\"https://lanhu.oss-cn-beijing.aliyuncs.com/SketchPng6dd0b1fe0e69f154a7938b8fc43fbb2a4e2b5973d1671150dd99050747e6bf2e\",\n" +
                    "                    \"leftTopIconBgImage\":\"https://lanhu.oss-cn-beijing.aliyuncs.com/SketchPngc89543c62e97e72502d336781fcf04cec00240e24740e4e5065fdfad8437568e\",\n" +
                    "                    \"leftTopIconText\":\"立省10.1\",\n" +
                    "                    \"leftTopIconWordColor\":\"#222222\"\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"id\":1,\n" +
                    "                    \"goodsId\":67101,\n" +
                    "                    \"activityId\":0,\n" +
                    "                    \"goodsName\":\"[412]0306mira测试拼团2.0普通商品\",\n" +
                    "                    \"goodsImage\":\"https://static.mallcdn.example/011d18092f318b9cc13837dac6d2077b-w750_h750.jpg?x-oss-process=image/resize,w_160/format,jpg/interlace,1/quality,Q_60/sharpen,90\",\n" +
                    "                    \"goodsStatus\": 5,\n" +
                    "                    \"tags\":\"内双11钜惠,全网底价,限量5000件\",\n" +
                    "                    \"buyPrice\":120010, \n" +
                    "                    \"buyPriceText\":\"双十一到手价\",\n" +
                    "                    \"marketingPrice\": 150010, \n" +
                    "                    \"marketingPriceText\":\"划线价\",\n" +
                    "                    \"buyButtonText\":\"快速抢购\",\n" +
                    "                    \"buyWordColor\":\"#B002FF\",\n" +
                    "                    \"savePrice\":1000, \n" +
                    "                    \"dailyPrice\":12000,\n" +
                    "                    \"dailyPriceText\":\"恢复日常价格\",\n" +
                    "                    \"leftTopIconText\":\"立省101\",\n" +
                    "                    \"leftTopIconWordColor\":\"#222222\"\n" +
                    "                }\n" +
                    "            ]\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"syneTroDataId\": 482592,\n" +
                    "            \"_t\": \"1623130549951\",\n" +
                    "            \"syneTroId\": 761,\n" +
                    "            \"trackFloorIndex\": \"0\",\n" +
                    "            \"column\": 2,\n" +
                    "            \"trackerAlias\": \"\",\n" +
                    "            \"type\": \"seaview\",\n" +
                    "            \"borderColor\": \"#170909\",\n" +
                    "            \"beginTime\": 1622957749000,\n" +
                    "            \"endTime\": 1631079349000,\n" +
                    "            \"goodsTags\": \"外双11钜惠,全网底价,限量5000件\",\n" +
                    "            \"goodsTagColor\": \"#8D2EBE\",\n" +
                    "            \"buttonBackgroundImage\": \"https://lanhu.oss-cn-beijing.aliyuncs.com/SketchPng147358971b4ce8cd6e38ddd4add183999cfef59565d58de1f45bd8ef0cfc690b\",\n" +
                    "            \"leftTopIconBgImage\": \"https://lanhu.oss-cn-beijing.aliyuncs.com/SketchPng2efb1eb853cfbe673e13cc2efacf2c3f575a6aa2527c667a586e026bdd02c5ed\",\n" +
                    "            \"leftTopIconText\": \"立省40.6\",\n" +
                    "            \"leftTopIconWordColor\": \"#FFFFFF\",\n" +
                    "            \"loadMore\": true, \n" +
                    "            \"goodsShowNumber\":1, \n" +
                    "            \"loadMoreWordColor\":\"#170909\",\n" +
                    "            \"template\": 2, \n" +
                    "            \"list\": [\n" +
                    "                {\n" +
                    "                    \"id\":1,\n" +
                    "                    \"goodsId\":62701,\n" +
                    "                    \"activityId\":0,\n" +
                    "                    \"goodsName\":\"广绣留仙百褶裙·男神款\",\n" +
                    "                    \"goodsImage\":\"https://lanhu.oss-cn-beijing.aliyuncs.com/SketchPngd6b70c6c11411f2a86f213eabb964fd8d3ea7ae39222149820a35623a42e7b5b\",\n" +
                    "                    \"goodsStatus\": 1,\n" +
                    "                    \"tags\":\"\",\n" +
                    "                    \"buyPrice\":12011, \n" +
                    "                    \"buyPriceText\":\"双十二到手价\",\n" +
                    "                    \"marketingPrice\": 15510, \n" +
                    "                    \"marketingPriceText\":\"划线价\",\n" +
                    "                    \"buyButtonText\":\"快速抢购\",\n" +
                    "                    \"buyWordColor\":\"#B002FF\",\n" +
                    "                    \"savePrice\":10011, \n" +
                    "                    \"dailyPrice\":12011,\n" +
                    "                    \"dailyPriceText\":\"恢复日常价格\",\n" +
                    "                    \"buttonBackgroundImage\":\"https://lanhu.oss-cn-beijing.aliyuncs.com/SketchPng147358971b4ce8cd6e38ddd4add183999cfef59565d58de1f45bd8ef0cfc690b\",\n" +
                    "                    \"leftTopIconBgImage\":\"https://lanhu.oss-cn-beijing.aliyuncs.com/SketchPngc89543c62e97e72502d336781fcf04cec00240e24740e4e5065fdfad8437568e\",\n" +
                    "                    \"leftTopIconText\":\"立省10.1\",\n" +
                    "                    \"leftTopIconWordColor\":\"#222222\"\n" +
                    "                },\n" +
                    "                {\n" +
                    "                    \"id\":1,\n" +
                    "                    \"goodsId\":67101,\n" +
                    "                    \"activityId\":0,\n" +
                    "                    \"goodsName\":\"[412]0306mira测试拼团2.0普通商品\",\n" +
                    "                    \"goodsImage\":\"https://static.mallcdn.example/011d18092f318b9cc13837dac6d2077b-w750_h750.jpg?x-oss-process=image/resize,w_160/format,jpg/interlace,1/quality,Q_60/sharpen,90\",\n" +
                    "                    \"goodsStatus\": 5,\n" +
                    "                    \"tags\":\"内双11钜惠,全网底价,限量5000件\",\n" +
                    "                    \"buyPrice\":1200, \n" +
                    "                    \"buyPriceText\":\"双十一到手价\",\n" +
                    "                    \"marketingPrice\": 1500, \n" +
                    "                    \"marketingPriceText\":\"划线价\",\n" +
                    "                    \"buyButtonText\":\"快速抢购\",\n" +
                    "                    \"buyWordColor\":\"#B002FF\",\n" +
                    "                    \"savePrice\":9990, \n" +
                    "                    \"dailyPrice\":88880,\n" +
                    "                    \"dailyPriceText\":\"恢恢日常价\",\n" +
                    "                    \"leftTopIconText\":\"立省101\",\n" +
                    "                    \"leftTopIconWordColor\":\"#222222\"\n" +
                    "                }\n" +
                    "            ]\n" +
                    "        }]"
        }
    }
}

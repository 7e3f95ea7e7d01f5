/*
 * Callbacks a pager reports to its host: a refresh request, plus pull-up and pull-down events for
 * the banner and the list.
 */
package mall.dorrotor.com.purchased

interface INewPurPagerListener {
    //刷新
    fun onRefresh();

    //上拉，banner保留
    fun bannerPullUp();
    //下拉，banner关闭
    fun bannerPullDown();

    //上拉，课程列表展现
    fun audioListPullUp();
    //下拉，课程列表展现
    fun audioListPullDown();
}

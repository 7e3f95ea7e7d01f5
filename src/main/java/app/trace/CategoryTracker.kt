/*
 * Records course-category trace nodes, either a bare node name or a category's list node under the
 * fixed category page type and name.
 */
package app.trace

import com.dorrotor.base_lib.lansanor.YieldNodeBean

/**
 * 课程分类页位点埋点工具类
 * 负责处理课程分类页各种交互的位点统计
 */
object CategoryTracker {

    /**
     * 通用位点
     * @param nodeName 节点名称
     */
    fun trackNode(nodeName: String) {
        val yieldNodeBean = YieldNodeBean()
        yieldNodeBean.t = System.currentTimeMillis()
        yieldNodeBean.nodeName = nodeName
        yieldNodeBean.record()
    }

    /**
     * 分类列表
     * @param categoryName 分类名称
     */
    fun trackCategoryList(categoryName: String) {
        val yieldNodeBean = YieldNodeBean()
        yieldNodeBean.t = System.currentTimeMillis()
        yieldNodeBean.pageType = "课程分类页"
        yieldNodeBean.pageName = "课程分类页"
        // Category "art" yields the node name "art_课程列表".
        yieldNodeBean.nodeName = "${categoryName}_课程列表"
        yieldNodeBean.record()
    }
}

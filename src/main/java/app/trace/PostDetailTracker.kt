/*
 * Records post-detail trace nodes, either a bare node name or a related-goods click carrying the
 * post id.
 */
package app.trace

import com.dorrotor.base_lib.lansanor.YieldNodeBean

/**
 * 帖子详情页位点埋点工具类
 * 负责处理帖子详情页各种交互的位点统计
 */
object PostDetailTracker {

    /**
     * 通用位点
     * @param name 节点名称
     */
    fun trackNode(name: String) {
        val yieldNodeBean = YieldNodeBean()
        yieldNodeBean.t = System.currentTimeMillis()
        yieldNodeBean.nodeName = name
        yieldNodeBean.record()
    }

    /**
     * 帖子详情页点击关联商品
     * @param jumpButton 页面名称
     * @param postId 帖子ID
     * @param isRelative true表示"帖子中关联的商品"，false表示"关联的商品"
     */
    fun trackPostRelatedGoods(jumpButton: String?, postId: Long?, isRelative: Boolean) {
        val yieldNodeBean = YieldNodeBean()
        yieldNodeBean.t = System.currentTimeMillis()
        yieldNodeBean.pageType = "帖子详情页"
        // A null or empty jumpButton both become "".
        yieldNodeBean.pageName = jumpButton?.takeIf { it.isNotEmpty() } ?: ""
        // A null postId is stored as the text "null" by Long?.toString().
        yieldNodeBean.pageId = postId.toString()
        yieldNodeBean.nodeName = if (isRelative) "帖子中关联的商品" else "关联的商品"
        yieldNodeBean.record()
    }
}

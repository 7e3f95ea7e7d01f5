/*
 * Callback pair for choosing a recommended goods item or asking for a refresh.
 */
package app.dalverix;

import com.dorrotor.base_lib.net.req.dalverix.QueryRecommendGoodsVo;

public interface RecommendGoodsCallback {
    void onGoodsSelected(QueryRecommendGoodsVo vo);
    void onRefresh();
}

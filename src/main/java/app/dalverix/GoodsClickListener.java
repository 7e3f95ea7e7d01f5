/*
 * Callback that reports a tapped recommended goods item with its list position and view.
 */
package app.dalverix;

import android.view.View;

import com.dorrotor.base_lib.net.req.dalverix.QueryRecommendGoodsVo;

public interface GoodsClickListener {
    void onGoodsClick(int position, View view, QueryRecommendGoodsVo vo);
}

/*
 * Callbacks that a goods row in search results raises when bound and when clicked, each passing
 * its holder, position and data.
 */
package app.search4;

import com.dorrotor.base_lib.net.res.search.SearchAllGoodsVO;
import com.dorrotor.niangaomama.search.result.component.good.GoodsVH;

public interface GoodsItemListener {
    void onGoodsBind(GoodsVH holder, int position, SearchAllGoodsVO data);
    void onGoodsClick(GoodsVH holder, int position, SearchAllGoodsVO data);
}

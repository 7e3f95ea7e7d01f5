/*
 * Click callbacks for a baike search row, passing its BaikeVH holder, position and node data.
 */
package app.search.baike;

import com.dorrotor.base_lib.net.res.search.SearchAllBaikeNodeVO;
import com.dorrotor.niangaomama.search.result.component.baike.BaikeVH;

public interface BaikeItemListener {

    void onBaikeItemClick(BaikeVH vh, int position, SearchAllBaikeNodeVO baikeVO);

    void onBaikeMoreClick(BaikeVH vh, int position, SearchAllBaikeNodeVO baikeVO);

}

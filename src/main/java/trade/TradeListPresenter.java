/*
 * Contract for a paged trade list: first load, next page, accumulated trades and an end flag.
 */
package trade;

import com.dorrotor.base_lib.net.pay.res.TradeDetailRes;

import java.util.List;

public interface TradeListPresenter {

    void initData();

    void loadNextPage();

    List<TradeDetailRes> getTrades();

    boolean isEnd();
}

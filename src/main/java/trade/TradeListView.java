/*
 * Tells a trade list whether a page was loaded or none remain, for either a first load or a
 * load-more.
 */
package trade;

public interface TradeListView {

    void onTradesLoaded(boolean isLoadMore);

    void onNoMoreTrades(boolean isLoadMore);
}

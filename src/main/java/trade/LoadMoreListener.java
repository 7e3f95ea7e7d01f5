/*
 * Callback invoked when a list asks for its next page of items.
 */
package trade;

public interface LoadMoreListener {
    void onLoadMore();
}

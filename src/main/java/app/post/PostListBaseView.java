/*
 * Callbacks a post list screen receives about refresh and remaining data.
 */
package app.post;

public interface PostListBaseView {

    void onRefreshComplete();

    void setHasMoreData(boolean hasMoreData);
}

package contract;

import com.dorrotor.base_lib.bean.PostItemBean;

import java.util.List;

/**
 * The page side of SeriesLevel3ShowWorkView: the presenter's calls reach the page under the names
 * it implements.
 */
public interface ShowWorkView extends SeriesLevel3ShowWorkView {

    void onDataLoaded(boolean isRefresh, List<PostItemBean> data);

    void onLoadError(boolean isRefresh, String msg);

    void onLoadMoreError(String msg);

    @Override
    default void showPosts(boolean refresh, List<PostItemBean> posts) {
        onDataLoaded(refresh, posts);
    }

    @Override
    default void showLoadError(boolean refresh, String message) {
        onLoadError(refresh, message);
    }
}

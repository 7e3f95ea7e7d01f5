package contract;

import android.content.Context;

import com.dorrotor.base_lib.bean.PostItemBean;

import java.util.List;

/**
 * The level-3 "show work" list page as SeriesLevel3ShowWorkPresenter sees it: first page or next
 * page of posts, an empty first page, a failed load, and a short tip.
 */
public interface SeriesLevel3ShowWorkView {

    Context getContext();

    void showPosts(boolean refresh, List<PostItemBean> posts);

    void showEmpty();

    void showLoadError(boolean refresh, String message);

    void showToast(String message);
}

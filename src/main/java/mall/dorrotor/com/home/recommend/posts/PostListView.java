/*
 * Declares what a post list screen must offer: error messages, ending a refresh, and the inherited
 * view callbacks.
 */
package mall.dorrotor.com.home.recommend.posts;

import baby.profile.BabyInfoView;

import com.dorrotor.base_lib.common.staggered.core.MultiStaggerView;

public interface PostListView extends BabyInfoView, MultiStaggerView {


    /**
     * view层展示错误信息
     *
     * @param msg String
     */
    @Override
    void showError(String msg);


    void finishRefresh();

}

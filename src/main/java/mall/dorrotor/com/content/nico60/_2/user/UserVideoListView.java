/*
 * Callbacks the presenter uses to hand list pages, subscribe outcomes and errors to the screen,
 * plus getVideoType, which it reads for each request.
 */
package mall.dorrotor.com.content.nico60._2.user;

import baby.profile.ContextProvider;

import com.dorrotor.base_lib.net.res.nico60.NgmmLoreListRes;

public interface UserVideoListView extends ContextProvider {
    void onDataLoaded(NgmmLoreListRes lore, int currentPage);

    void onLoadError(Throwable e);

    String getVideoType();

    void onLoadMoreSuccess(NgmmLoreListRes entity, int currentPage);

    void onLoadMoreError(Throwable e);

    void onSubscribeResult(boolean targetIsSubscribed, Boolean success);

    void onSubscribeError(Throwable e);
}

/*
 * Callbacks the list presenter uses to deliver page results, load failures, and praise, share and
 * subscribe outcomes to the screen, plus getVideoType for filtering list requests.
 */
package mall.dorrotor.com.content.nico60._2.list;

import baby.profile.BabyInfoView;

import com.dorrotor.base_lib.net.res.nico60.NgmmLoreListRes;

public interface VideoListView extends BabyInfoView {
    void finishRefresh();

    void onMoreLoaded(NgmmLoreListRes ngmmLoreListRes);

    void onListLoaded(NgmmLoreListRes ngmmLoreListRes);

    void onLoadError(Throwable ex);

    void onPraiseSuccess(NgmmLoreListRes.LoreListItem item, Boolean s);

    void onPraiseError(Throwable ex);

    void onSubscribeSuccess(boolean b, Boolean s);

    void onSubscribeError(Throwable ex);

    void onShareSuccess();

    String getVideoType();

}

/*
 * Routes the parenting-needs callback names onto a smaller set of abstract methods, so each action
 * is written once by the implementer. Both the tip "more" click and an info item click open the
 * need detail page, while the title "more" click opens the recommend page. Load success and
 * failure callbacks forward one-to-one to the onBasic/onMore methods.
 */
package parenting.need;

import com.dorrotor.niangaomama.parenting.need.bean.ParentingNeedDayBean;
import com.dorrotor.niangaomama.parenting.need.presenter.IParentingNeedPresenter;

import java.util.List;

/**
 * The parenting-needs presenter. The page and the model call it under other names too; those
 * forward to the ones below.
 */
public interface ParentingNeedPresenter extends IParentingNeedPresenter {

    void openRecommendPage();

    void openNeedDetailPage();

    List<ParentingNeedDayBean> getNeedDayItems();

    void onBasicInfoLoaded();

    void onBasicInfoFailed();

    void onMoreInfoLoaded();

    void onMoreInfoFailed();

    void showEmptyState();

    /**
     * The numbered loaders call loadBasicInfo, loadMoreInfo and refreshData, which this interface
     * inherits; overriding those changes both names at once.
     */
    default void loadBasicInfo2() {
        loadBasicInfo();
    }

    default void loadMoreInfo2() {
        loadMoreInfo();
    }

    default void refreshData2() {
        refreshData();
    }

    @Override
    default void onTitleMoreClick() {
        openRecommendPage();
    }

    @Override
    default void onTipMoreClick() {
        openNeedDetailPage();
    }

    @Override
    default void infoItemClick() {
        openNeedDetailPage();
    }

    /**
     * Finishing the info load is sent straight to showEmptyState; there is no separate completion
     * hook.
     */
    @Override
    default void infoLoadCompleted() {
        showEmptyState();
    }

    @Override
    default List<ParentingNeedDayBean> getParentingNeedDayItems() {
        return getNeedDayItems();
    }

    @Override
    default void loadBasicInfoSuccess() {
        onBasicInfoLoaded();
    }

    @Override
    default void loadBasicInfoFail() {
        onBasicInfoFailed();
    }

    @Override
    default void loadMoreInfoSuccess() {
        onMoreInfoLoaded();
    }

    @Override
    default void loadMoreInfoFail() {
        onMoreInfoFailed();
    }
}

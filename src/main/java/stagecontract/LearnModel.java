/*
 * Presents a series level-2 stage page to its presenter through the page's own callbacks. Each of
 * the seven SeriesLevel2StageView methods is a default that forwards straight to one on-method
 * with its arguments unchanged. An implementing page therefore writes the seven on-methods plus
 * getContext, which stays abstract.
 */
package stagecontract;

import com.dorrotor.alnefen.learn.state2.adapter.SeriesLevel2BgItemBean;
import com.dorrotor.alnefen.learn.state2.fragment.contract.SeriesLevel2RevertToParentData;
import com.dorrotor.base_lib.net.alnefen.pinda.level2.AlneFenLevel2RelaBean;

import java.util.List;

import stageview.SeriesLevel2StageView;

/**
 * The series level-2 stage page under the names it implements; the presenter's names forward to
 * them.
 */
public interface LearnModel extends SeriesLevel2StageView {

    void onEmpty();

    void onLoadFailed(String msg);

    void onLoadError(String msg);

    void onLoadSuccess();

    void onBgListLoaded(List<SeriesLevel2BgItemBean> models);

    void onCourseListLoaded(List<AlneFenLevel2RelaBean> models, int total, int selectedIndex);

    void onRevertToParent(SeriesLevel2RevertToParentData bean);

    /**
     * The names cross here: showMessage, meant for bad input, lands on onLoadError, while
     * showError, a failed request, lands on onLoadFailed.
     */
    @Override
    default void showMessage(String message) {
        onLoadError(message);
    }

    @Override
    default void showError(String message) {
        onLoadFailed(message);
    }

    @Override
    default void showEmptyState() {
        onEmpty();
    }

    /**
     * Ending the loading state is the success signal, so every hideLoading from the presenter
     * reaches the page as onLoadSuccess.
     */
    @Override
    default void hideLoading() {
        onLoadSuccess();
    }

    @Override
    default void updateRevertData(SeriesLevel2RevertToParentData data) {
        onRevertToParent(data);
    }

    @Override
    default void setBgList(List<SeriesLevel2BgItemBean> bgList) {
        onBgListLoaded(bgList);
    }

    @Override
    default void showCourseList(List<AlneFenLevel2RelaBean> courses, int total, int selectedIndex) {
        onCourseListLoaded(courses, total, selectedIndex);
    }
}

package stageview;

import android.content.Context;

import com.dorrotor.alnefen.learn.state2.adapter.SeriesLevel2BgItemBean;
import com.dorrotor.alnefen.learn.state2.fragment.contract.SeriesLevel2RevertToParentData;
import com.dorrotor.base_lib.net.alnefen.pinda.level2.AlneFenLevel2RelaBean;

import java.util.List;

/**
 * A series level-2 stage page as its presenter sees it.
 */
public interface SeriesLevel2StageView {

    Context getContext();

    /** A message for the user about bad input, e.g. missing course data. */
    void showMessage(String message);

    /** The stage request failed. */
    void showError(String message);

    void showEmptyState();

    void hideLoading();

    void updateRevertData(SeriesLevel2RevertToParentData data);

    void setBgList(List<SeriesLevel2BgItemBean> bgList);

    void showCourseList(List<AlneFenLevel2RelaBean> courses, int total, int selectedIndex);
}

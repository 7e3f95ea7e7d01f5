/*
 * Callbacks that VideoListPresenter drives: replacing or appending the list, showing messages, and
 * closing the indicators. getContext2 and dismissDialog come from BabyInfoView.
 */
package mall.dorrotor.com.content.nico60._1.list;

import baby.profile.BabyInfoView;

import com.dorrotor.base_lib.net.res.nico60.GetNgmmLoreListRes;

import java.util.ArrayList;

public interface VideoListView extends BabyInfoView {
    void showMessage(String msg);

    void setLoreList(ArrayList<GetNgmmLoreListRes> dataList);

    void appendLoreList(ArrayList<GetNgmmLoreListRes> dataList);

    void finishRefresh();

    void finishLoadMore();

}

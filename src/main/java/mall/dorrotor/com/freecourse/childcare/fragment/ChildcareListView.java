/*
 * Callbacks the presenter uses to show a node list and end a load-more, besides those from
 * BabyInfoView.
 */
package mall.dorrotor.com.freecourse.childcare.fragment;

import baby.profile.BabyInfoView;

import com.dorrotor.base_lib.net.res.freecourse.ChildcareNodeListResponse;

public interface ChildcareListView extends BabyInfoView {
    void showNodeList(ChildcareNodeListResponse response);

    void finishLoadMore();
}

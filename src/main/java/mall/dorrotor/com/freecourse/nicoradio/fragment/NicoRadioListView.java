/*
 * Callbacks through which the fragment receives node lists: showNodeList replaces the shown list
 * and appendNodeList adds a further page.
 */
package mall.dorrotor.com.freecourse.nicoradio.fragment;

import baby.profile.BabyInfoView;

import com.dorrotor.base_lib.net.res.freecourse.ChildcareNodeListResponse;

public interface NicoRadioListView extends BabyInfoView {

    void showNodeList(ChildcareNodeListResponse response);

    void appendNodeList(ChildcareNodeListResponse response);
}

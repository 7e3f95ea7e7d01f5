/*
 * Lists the callbacks the presenter uses to drive the detail screen. getContext2 and
 * dismissDialog, which the presenter also calls, come through BabyInfoView.
 */
package mall.dorrotor.com.content.nico60._1.detail;

import baby.profile.BabyInfoView;

import com.dorrotor.base_lib.net.res.QueryNgmmLoreRes;
import com.dorrotor.base_lib.net.res.nico60.GetNgmmLoreListRes;

import java.util.ArrayList;

public interface Nico60DetailView extends BabyInfoView {

    void showMessage(String message);

    void showUnsubscribeDialog(QueryNgmmLoreRes res);

    /**
     * subscribe is the state that was requested; success is the server's boxed reply.
     */
    void onSubscribeChanged(boolean subscribe, Boolean success);

    void showHotVideos(ArrayList<GetNgmmLoreListRes> listRes);

}

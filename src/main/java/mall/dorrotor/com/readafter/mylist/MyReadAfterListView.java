/*
 * Callbacks the presenter uses to drive the list screen: replace or extend its rows, or show a
 * message. It also inherits BabyInfoView, whose context, dialog and status methods the presenter
 * calls as well.
 */
package mall.dorrotor.com.readafter.mylist;

import baby.profile.BabyInfoView;

import com.dorrotor.base_lib.net.res.MyFollowReadListBean;

import java.util.ArrayList;

public interface MyReadAfterListView extends BabyInfoView {

    /**
     * 显示内容列表
     */
    void showList(ArrayList<MyFollowReadListBean> myFollowReadList);

    /**
     * 增加内容
     */
    void appendList(ArrayList<MyFollowReadListBean> myFollowReadList);

    /**
     * 显示toast
     */
    void showToast29(String msg);
}

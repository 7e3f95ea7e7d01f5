/*
 * Screen contract for the topic list. The presenter also calls showNetError, showContent and
 * dismissDialog, which are inherited through BabyInfoView rather than declared here.
 */
package topic.list;

import android.content.Context;

import baby.profile.BabyInfoView;

public interface TopicListView extends BabyInfoView {


    /**
     * 获取Context对象
     */
    Context getContext();


    void showMessage(String message);


    void showLoading();

    void finishLoadMore();
}

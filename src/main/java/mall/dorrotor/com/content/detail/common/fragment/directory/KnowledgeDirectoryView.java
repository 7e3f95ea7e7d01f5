/*
 * Screen contract the directory presenter calls: context, load-failed, empty and error states,
 * short messages, the first course page, the full grown list after each load-more, and the end of
 * load-more.
 */
package mall.dorrotor.com.content.detail.common.fragment.directory;

import android.content.Context;

import baby.profile.BabyInfoView;

import com.dorrotor.base_lib.bean.KnowledgeConciseBean;

import java.util.ArrayList;

public interface KnowledgeDirectoryView extends BabyInfoView {
    @Override
    Context getContext2();

    void showLoadFailed();
    void showEmptyState();
    void showError(String messageId);
    void showMessage(String messageId);

    void showCourses(ArrayList<KnowledgeConciseBean> result);
    void showLoadedCourses(ArrayList<KnowledgeConciseBean> result);
    void finishLoadMore();

}

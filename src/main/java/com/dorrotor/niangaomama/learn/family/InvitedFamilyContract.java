/*
 * Contract for the invited family screen: the presenter starts with a page size, and the view
 * shows a student list and an invitation key.
 */
package com.dorrotor.niangaomama.learn.family;

import com.dorrotor.base_lib.base.BaseContextView;
import com.dorrotor.base_lib.net.res.learn.LearnAccountInfo;

import java.util.List;

public interface InvitedFamilyContract {
    interface Presenter {
        void init(int pageSize);
    }

    interface View extends BaseContextView {
        void showContent(List<LearnAccountInfo> studentList);
        void setInvitationKey(String invitationKey);
    }
}

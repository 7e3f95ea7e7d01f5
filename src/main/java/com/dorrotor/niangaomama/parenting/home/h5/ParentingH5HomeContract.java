/*
 * Contract for the parenting H5 home: the presenter requests the new message count, and the view
 * shows it as a notice point.
 */
package com.dorrotor.niangaomama.parenting.home.h5;

import com.dorrotor.base_lib.base.BaseView;

public interface ParentingH5HomeContract {

    interface View extends BaseView {
        void showNoticePoint(int noticeCount);

    }

    interface Presenter{
        void requestNewMsgNum();

    }
}

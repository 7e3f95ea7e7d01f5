/*
 * Declares both sides of a sign-log list screen: the presenter offers init, loadMore and a like
 * action keyed by list position, and the view takes a first list response, a non-null list of
 * further entries, and calls that end refresh or load-more.
 */
package com.dorrotor.niangaomama.learn.index.record;

import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.res.learn.SignLogBean;

import java.util.ArrayList;

import javax.annotation.Nonnull;

public interface ECERecordContract {

    interface View extends BaseView {
        void toast(String mag);

        void initSignLogs(BaseListResponse<SignLogBean> response);

        void updateSignLogs(@Nonnull ArrayList<SignLogBean> signLogBeanList);

        void finishLoadMore();

        void finishRefresh();

    }

    interface Presenter {
        void init();

        void likePost(long postId, long sourceUserId, int position, boolean likeStatus);

        void loadMore();
    }
}

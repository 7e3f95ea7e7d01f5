/*
 * Callbacks the presenter drives: the finish methods close the pull indicators, onSignLogsLoaded
 * replaces the list with page one, onSignLogsAppended adds later pages, and showToast15 shows
 * server error messages.
 */
package com.dorrotor.niangaomama.learn.index.record;

import baby.profile.BabyInfoView;

import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.res.learn.SignLogBean;

import java.util.ArrayList;

public interface ECERecordView extends BabyInfoView {
    void finishLoadMore();

    void finishRefresh();

    void onSignLogsLoaded(BaseListResponse<SignLogBean> logBeanBaseListResponse);

    void showToast15(String message);

    void onSignLogsAppended(ArrayList<SignLogBean> signLogs);
}

/*
 * Sends a new custom tag name to the content API and, when the server returns a positive id, moves
 * that name to the front of a locally stored history and hands the view a bean with the id and
 * name. The view supplies the Context and the loading and success callbacks. Loading is shown
 * before the request and hidden on both the failure and the value path.
 */
package com.dorrotor.app.post.picktag.customtag.add;

import android.content.Context;

import app.content.ContentApi;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.SearchHistoryBean;
import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.net.myBean.AddTagInfoBean;
import com.dorrotor.base_lib.net.req.ContentTagModifyParams;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.utils.ToastUtils;

public class AddCustomTagPresenter {
    public final Context context;
    public final AddCustomTagView view;

    public AddCustomTagPresenter(AddCustomTagView view) {
        this.view = view;
        this.context = view.getContext2();
    }

    public void addCustomTag(String tagName) {
        view.showLoading("");
        ContentApi.modifyContentTags(new ContentTagModifyParams(11, tagName))
                .subscribe(new HttpRxObserver<Integer>(context, this + "addCustomTag") {
                    @Override
                    public void onFail(Throwable e) {
                        view.hideLoading();
                        // Server errors carry a message meant for the user, so it is shown as is;
                        // any other error gets a fixed network-trouble message.
                        if (e instanceof ServerException) {
                            ToastUtils.showDefaultToast(e.getMessage());
                        } else {
                            ToastUtils.showDefaultToast("网络开小差,请稍后重试");
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onValue(Integer id) {
                        view.hideLoading();
                        // A null, zero or negative id only hides the loading indicator: no toast
                        // is shown, no history is saved and the view is not told.
                        if (id != null && id > 0) {
                            saveSearchHistory(tagName);
                            AddTagInfoBean tagInfoBean = new AddTagInfoBean();
                            tagInfoBean.setTagId(id);
                            tagInfoBean.setTagName(tagName);
                            view.onAddTagSuccess(tagInfoBean);
                        }
                    }
                });
    }

    public void saveSearchHistory(String keyword) {
        SearchHistoryBean historyList = AppPreferences.getSearchHistory(getHistoryKey());
        // Removing before inserting at index 0 moves an existing name to the front instead of
        // duplicating it, e.g. saving b into [a, b, c] gives [b, a, c].
        if (historyList.contains(keyword)) {
            historyList.remove(keyword);
        }
        historyList.add(0, keyword);
        AppPreferences.setSearchHistory(historyList, getHistoryKey());
    }

    /**
     * A fixed key, so all custom-tag saves share one stored history list.
     */
    public String getHistoryKey() {
        return "KEY_picktag_search_history_custom_tag";
    }
}

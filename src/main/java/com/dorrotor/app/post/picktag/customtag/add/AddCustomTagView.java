/*
 * Callbacks the custom-tag presenter drives: loading on and off around the request, then the
 * created tag; it also provides a Context.
 */
package com.dorrotor.app.post.picktag.customtag.add;

import baby.profile.ContextProvider;

import com.dorrotor.base_lib.net.myBean.AddTagInfoBean;

public interface AddCustomTagView extends ContextProvider {
    void showLoading(String toastHint);
    void hideLoading();

    void onAddTagSuccess(AddTagInfoBean bean);
}

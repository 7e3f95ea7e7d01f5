/*
 * The contract for adding a custom tag: the presenter takes a tag name, and the view shows loading
 * and then receives the created tag bean.
 */
package com.dorrotor.app.post.picktag.customtag.add;

import com.dorrotor.base_lib.base.BaseContextView;
import com.dorrotor.base_lib.net.myBean.AddTagInfoBean;

public interface AddCustomTagContract {
    interface View extends BaseContextView {
        void startLoading(String msg);

        void stopLoading();

        void onAddCustomTagSuccess(AddTagInfoBean bean);
    }

    interface Presenter {
        void addCustomTag(String tagName);
    }
}

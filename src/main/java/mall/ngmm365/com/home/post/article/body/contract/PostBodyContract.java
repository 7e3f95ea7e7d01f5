/*
 * Contract between a post-body view that supplies a Context and a presenter that builds the body
 * adapter, loads post detail and forwards pause, destroy and back actions.
 */
package mall.ngmm365.com.home.post.article.body.contract;

import android.content.Context;

import com.dorrotor.base_lib.bean.PostDetailBean;

import mall.dorrotor.com.home.post.article.body.adapter.PostBodyDelegateAdapter;

public interface PostBodyContract {

    interface View {
        Context getViewContext();
    }

    interface Presenter {
        void init(PostDetailBean postDetailBean);

        PostBodyDelegateAdapter getAdapter();

        void destroy();

        void onPause();

        void webViewGoBack();
    }



}

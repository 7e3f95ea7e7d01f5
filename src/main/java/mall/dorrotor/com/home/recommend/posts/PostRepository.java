/*
 * Supplies the two requests a post tab needs, a page of posts and the pinned topics, as
 * Observables from ServiceManager, each passed through RxHelper.handleResult.
 */
package mall.dorrotor.com.home.recommend.posts;

import android.content.Context;

import app.ServiceManager;

import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.bean.TopicPinBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.PostListReq;
import com.dorrotor.base_lib.net.req.base.VoidReq;

import io.reactivex.Observable;

import java.util.ArrayList;

public class PostRepository {
    public Context context;

    public PostRepository(Context context) {
        this.context = context;
    }


    /**
     * The request carries tab type, tag id, page and page size, built by the presenter.
     */
    public Observable<BaseListResponse<PostItemBean>> requestPostList(PostListReq req) {
        return ServiceManager.getInstance().getPostApi().getPostList(req).compose(RxHelper.handleResult());
    }

    public Observable<ArrayList<TopicPinBean>> requestTopicPins(Context context) {
        return ServiceManager.getInstance().getPostService().getTopicPins(new VoidReq())
                .compose(RxHelper.handleResult());
    }


}

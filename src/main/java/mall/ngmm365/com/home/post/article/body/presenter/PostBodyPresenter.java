/*
 * Presents a post body, either as a generic PostBodyDelegateAdapter or as an article body backed
 * by a JsNavigationBridge web view. The bridge is built in the constructor, and its page callbacks
 * drive the article adapter's loading and error states. Links the web page opens natively are
 * first tagged with a community source query when they point at an app goods page, then opened
 * through H5LinkSkipper and recorded against the current post. Pause, destroy and back calls from
 * the page are forwarded to the bridge.
 */
package mall.ngmm365.com.home.post.article.body.presenter;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.dorrotor.base_lib.bean.PostDetailBean;
import com.dorrotor.base_lib.constant.AppUrlAddress;
import com.dorrotor.base_lib.event.EventBusX;
import com.dorrotor.base_lib.event.actions.Event;
import com.dorrotor.base_lib.jsbridge.JsNavigationBridge;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.lansanor.node_build.YNCommunity;

import java.net.URI;

import mall.dorrotor.com.home.post.article.body.adapter.ArticleBodyDelegateAdapter;
import mall.dorrotor.com.home.post.article.body.adapter.PostBodyDelegateAdapter;
import mall.ngmm365.com.home.post.article.body.contract.PostBodyContract;

public class PostBodyPresenter implements PostBodyContract.Presenter{

    private PostBodyDelegateAdapter adapter;
    /**
     * Created by getArticleAdapter; the bridge callbacks read this field when they fire, so they
     * rely on it being set first.
     */
    public ArticleBodyDelegateAdapter articleBodyDelegateAdapter;

    private PostBodyContract.View view;
    private final FragmentActivity activity;

    /**
     * Set by getArticleAdapter; while it is null, goods-link recording is skipped.
     */
    private PostDetailBean detailBean = null;

    private JsNavigationBridge webViewHolder;


    public PostBodyPresenter(FragmentActivity activity, PostBodyContract.View view) {
        this.view = view;
        this.activity = activity;

        initWebViewHolder();
    }

    private void initWebViewHolder() {
        // The bridge is created in the constructor, before any adapter exists, so each override
        // looks up the adapter field at call time.
        webViewHolder = new JsNavigationBridge(activity) {
            @Override
            public void onWebViewReceivedError() {
                articleBodyDelegateAdapter.showError();
            }

            @Override
            public void onWebViewPageFinished() {
                articleBodyDelegateAdapter.hideLoading();
            }

            @Override
            public void onWebViewPageStarted(String url) {
                articleBodyDelegateAdapter.showLoading();
            }

            @Override
            public void openNativePage(String url) {
                // The tagged URL is used both for navigation and for the goods check that follows.
                url = appendCommunityParamsIfNeed(url);
                H5LinkSkipper.newInstance().skip(url);
                recordGoodsOfPostPageIfNeed(url);
            }
        };
    }

    /**
     * Adds source_from=community_post to URLs whose host appears in the app host URL and whose
     * path contains "good". Any other URL comes back unchanged.
     */
    public String appendCommunityParamsIfNeed(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        try {
            URI uri = URI.create(url);
            if (uri == null) {
                return url;
            }

            // A URL with no host or no path, or one that is malformed, throws; the catch below
            // then returns the original URL.
            boolean isGoodsDeU = AppUrlAddress.getAppHostUrl().contains(uri.getHost()) &&
                    uri.getPath().contains("good");
            if (isGoodsDeU) {
                String query = uri.getRawQuery();
                // The new parameter is appended after any existing raw query, so the existing
                // parameters and their encoding are kept.
                query = query != null ? query + "&source_from=community_post" : "source_from=community_post";

                String fragment = uri.getRawFragment();
                int fragmentStart = url.indexOf('#');
                String base = fragmentStart >= 0 ? url.substring(0, fragmentStart) : url;
                int queryStart = base.indexOf('?');
                if (queryStart >= 0) {
                    base = base.substring(0, queryStart);
                }
                url = base + "?" + query + (fragment != null ? "#" + fragment : "");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * 如果是帖子也态跳转到详情页面的，就保存数据
     */
    public void recordGoodsOfPostPageIfNeed(String url) {
        // Recording needs a post title and id, which come only from a bean passed to
        // getArticleAdapter.
        if (TextUtils.isEmpty(url) || null == detailBean) {
            return;
        }
        try {
            // This check is stricter than the one in appendCommunityParamsIfNeed: the app host URL
            // followed directly by "good" must appear in the link.
            boolean isGoodsDeU = url.contains(AppUrlAddress.getAppHostUrl() + "good");
            if (isGoodsDeU) {

                YNCommunity.INSTANCE.recordGoodsOfPostPage(detailBean.getTitle(),
                        detailBean.getPostId(), true);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void init(PostDetailBean postDetailBean) {
        // Uses the adapter created by getAdapter, so getAdapter must be called before init.
        adapter.setPostDetail(postDetailBean);
        adapter.notifyDataSetChanged();
    }

    @Override
    public PostBodyDelegateAdapter getAdapter() {
        // The adapter is created once and reused, so repeated calls return the same instance.
        if (adapter == null) {
            adapter = new PostBodyDelegateAdapter(view.getViewContext());
        }
        return adapter;
    }

    @Override
    public void destroy() {
        view = null;
        // Playback is paused before the bridge is destroyed.
        if (null != webViewHolder) {
            webViewHolder.pauseH5Player();
            webViewHolder.onDestroy();
        }
    }

    @Override
    public void onPause() {
        webViewHolder.pauseH5Player();
    }

    @Override
    public void webViewGoBack() {
        // If a full-screen custom view, such as a video, is showing, back only closes it and the
        // article page stays open.
        if (null != webViewHolder.getCustomView()) {
            webViewHolder.onHideCustomView();
            return;
        }
        // Otherwise an event is posted on EventBusX asking the article page to close.
        EventBusX.post(new Event("com.ngmm.action.close_article_page"));
    }

    public ArticleBodyDelegateAdapter getArticleAdapter(PostDetailBean bean) {
        // The bean is replaced on every call, but the adapter is built only once, with the first
        // bean's post id and the shared bridge.
        this.detailBean = bean;
         if (null == articleBodyDelegateAdapter){
            articleBodyDelegateAdapter = new ArticleBodyDelegateAdapter(view.getViewContext(),
                    bean.getPostId(),
                    webViewHolder);
        }
        return articleBodyDelegateAdapter;
    }


}

/*
 * Controls the body area of a post or article detail page. It lazily builds the post and article
 * adapters and owns a JsNavigationBridge whose web view events drive the article adapter's loading
 * and error states. Links the page asks to open natively get a source parameter when they point at
 * base-URL goods pages. They are then dispatched through H5LinkSkipper and tracked against the
 * current post.
 */
package post.detail;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.config.ApiUrls;
import baby.profile.ContextProvider;
import app.data.DataBundle;
import app.eventbus.EventBusHelper;
import app.trace.PostDetailTracker;

import com.dorrotor.base_lib.bean.PostDetailBean;
import com.dorrotor.base_lib.jsbridge.JsNavigationBridge;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.utils.nlog.NLog;

import java.net.URI;

import mall.dorrotor.com.home.post.article.body.adapter.ArticleBodyDelegateAdapter;
import mall.dorrotor.com.home.post.article.body.adapter.PostBodyDelegateAdapter;

/**
 * <Description>
 * 文章正文区域控制器
 * <ClassName>PostDetailController</ClassName>
 */
public class PostDetailController {
    public PostDetailBean postDetail = null;
    public PostBodyDelegateAdapter postAdapter;
    public ArticleBodyDelegateAdapter articleAdapter;
    public JsNavigationBridge jsBridge;
    public final FragmentActivity activity;
    public ContextProvider presenter;

    public PostDetailController(FragmentActivity activity, ContextProvider presenter) {
        this.presenter = presenter;
        this.activity = activity;
        // The bridge is built in the constructor, but its callbacks use articleAdapter, so
        // createArticleAdapter must run before the web view reports any events.
        initJsBridge();
    }

    public void release() {
        presenter = null;
        if (jsBridge != null) {
            jsBridge.pauseH5Player();
            jsBridge.onDestroy();
        }
    }

    public PostBodyDelegateAdapter getPostAdapter() {
        if (postAdapter == null) {
            postAdapter = new PostBodyDelegateAdapter(presenter.getContext2());
        }
        return postAdapter;
    }

    /**
     * The adapter is created once, with the first post's id and the bridge; later calls only
     * replace postDetail, which trackLink reads.
     */
    public ArticleBodyDelegateAdapter createArticleAdapter(PostDetailBean value) {
        this.postDetail = value;
        if (articleAdapter == null) {
            articleAdapter = new ArticleBodyDelegateAdapter(presenter.getContext2(),
                    postDetail.getPostId(), jsBridge);
        }
        return articleAdapter;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void refreshPost(PostDetailBean value) {
        // Requires getPostAdapter to have been called first, since postAdapter is not created
        // here.
        postAdapter.setPostDetail(value);
        postAdapter.notifyDataSetChanged();
    }

    public final void initJsBridge() {
        jsBridge = new JsNavigationBridge(activity) {
            @Override
            public void onWebViewPageStarted(String value) {
                articleAdapter.showLoading();
            }

            @Override
            public void onWebViewReceivedError() {
                articleAdapter.showError();
            }

            @Override
            public void onWebViewPageFinished() {
                articleAdapter.hideLoading();
            }

            @Override
            public void openNativePage(String value) {
                String url = appendSourceFrom(value);
                // 统一url入口
                H5LinkSkipper.getInstance().dispatchUrl(url);
                trackLink(url);
            }


        };
    }

    public void suspendBridge() {
        jsBridge.pauseH5Player();
    }

    public final String appendSourceFrom(String value) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        try {
            URI uri = URI.create(value);
            if (uri == null) {
                return value;
            }
            String url = value;
            // The host match is a substring test against the base URL string, and the path only
            // needs to contain good somewhere.
            boolean isBabyGoods = ApiUrls.baseUrl().contains(uri.getHost())
                    && uri.getPath().contains("good");
            if (isBabyGoods) {
                String query = uri.getRawQuery();
                if (query != null) {
                    query = query + "&source_from=community_post";
                } else {
                    query = "source_from=community_post";
                }
                StringBuilder sb = new StringBuilder();
                if (uri.getScheme() != null) {
                    sb.append(uri.getScheme()).append(':');
                }
                // Raw components are reused so that escaped characters are kept exactly as they
                // arrived.
                sb.append("//").append(uri.getRawAuthority()).append(uri.getRawPath())
                        .append('?').append(query);
                if (uri.getRawFragment() != null) {
                    sb.append('#').append(uri.getRawFragment());
                }
                url = sb.toString();
            }
            return url;
        } catch (Exception e) {
            NLog.e(e);
            return value;
        }
    }

    public final void trackLink(String value) {
        // Nothing is tracked before createArticleAdapter has set postDetail, and only links
        // containing the base URL followed directly by good are reported.
        if (TextUtils.isEmpty(value) || postDetail == null) {
            return;
        }
        try {
            if (value.contains(ApiUrls.baseUrl() + "good")) {
                PostDetailTracker.INSTANCE
                        .trackPostRelatedGoods(postDetail.getTitle(), postDetail.getPostId(), true);
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    public void closePage() {
        // When the bridge holds a custom view, closing only hides that view; otherwise an event
        // carrying the close-article action is posted.
        if (jsBridge.getCustomView() != null) {
            jsBridge.onHideCustomView();
        } else {
            EventBusHelper.post(new DataBundle("com.ngmm.action.close_article_page"));
        }
    }
}
